/*
 * Shows a paged, pull-to-refresh list of question posts in a RecyclerView, fetched ten at a time
 * through GetHbhzList. onCreateView inflates and wires the view once, reads the stored userID and
 * calls lazyLoad for the first request. After that, a swipe refresh, a return from the detail
 * screen and a scroll to the bottom each call getData. getData's callbacks turn each HbhzList_sub
 * into a HelpConsultation through transformData, append it to listData and hand the whole list to
 * the adapter. The shared fields page, isLoading and refreshCount coordinate paging, block a
 * second load-more and discard replies that a later refresh has superseded.
 */
package cn.teltevex.melmetix.ui.consultation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.ui.fragment.LazyFragment;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.QuestionDetailActivity;
import cn.teltevex.melmetix.ui.consultation.adapter.HelpConsultationForMasterAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.HelpConsultation;
import cn.teltevex.melmetix.ui.consultation.interface_view.ItemClickListener;
import cn.teltevex.melmetix.ui.widget.ninegridview.Image;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import melmetix.helpEachOther.api.GetHbhzList;
import melmetix.helpEachOther.entity.HbhzList_sub;
import melmetix.helpEachOther.entity.Nrxxs_sub;

/**
 * A simple {@link LazyFragment} subclass.
 * Use the {@link MasterAnswerQuestionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MasterAnswerQuestionFragment extends LazyFragment {
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private View mView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private HelpConsultationForMasterAdapter adapter;
    /**
     * The fragment's own accumulated rows; the click handler reads detail data from here by
     * position, so it must stay in the same order as the adapter's items.
     */
    private List<HelpConsultation> listData = new ArrayList<>();
    /**
     * One-based page number sent as pageNum; the scroll listener raises it before a load-more, and
     * a failed load-more lowers it again.
     */
    public int page = 1;
    /**
     * Set only by the scroll listener, so a second load-more cannot start while one is in flight;
     * refresh, errors and a successful non-empty load-more clear it.
     */
    public boolean isLoading;
    private RelativeLayout layout_no_data_view;
    private Toast toast;
    /**
     * Set when the detail screen is opened; onResume checks it to reload the list once on return.
     */
    private Boolean isRefreshData = false;
    private String userID;
    /**
     * The item list from the most recent successful reply; the scroll listener treats it being
     * empty or null as no further pages.
     */
    private ArrayList<HbhzList_sub> datalistTmp;

    /**
     * True once the view is ready; lazyLoad consumes it, so the initial request runs once per
     * onCreateView.
     */
    private boolean isPrepared;

    /**
     * Generation counter for refreshes; getData captures it, and a callback whose captured value
     * differs is ignored. For example, a load-more captures 2, the user pulls to refresh (now 3),
     * and the late load-more reply is dropped without touching page or the list.
     */
    private int refreshCount;

    public MasterAnswerQuestionFragment() {
        // Required empty public constructor
    }

    /**
     * @param pageNum
     * @return A new instance of fragment MasterAnswerQuestionFragment.
     */
    public static MasterAnswerQuestionFragment newInstance(int pageNum, String flag, String id, String type) {
        // Stores the four values under the keys "pagNum", "flag", "id" and "type"; onCreate only
        // reads and logs them.
        MasterAnswerQuestionFragment fragment = new MasterAnswerQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("pagNum", pageNum);
        args.putString("flag", flag);
        args.putString("id", id);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Defaults are 0, "", "0" and "0" when a key is absent; the values go no further than
            // the log.
            Integer pageNo = bundle.getInt("pagNum", 0);
            String flag = bundle.getString("flag", "");
            String courseId = bundle.getString("id", "0");
            String trainType = bundle.getString("type", "0");
            Log.i(TAG, "pagNum: " + pageNo + "，flag: " + flag);
            Log.i(TAG, "id: " + courseId + ",type: " + trainType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once per fragment instance and reused on later
        // onCreateView calls, so the adapter, listeners and listData survive view recreation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_master_answer_question, container, false);
            mContext = getActivity();
            findView();
        }
        // Re-read on every onCreateView and passed to each request as loginid.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");

        // A reused view can still be attached to its previous parent, and Android refuses to add a
        // view that already has one, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    private void findView() {
        layout_no_data_view = (RelativeLayout) mView.findViewById(R.id.layout_no_data_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView_class);
        mRecyclerView.setHasFixedSize(true);          //item改变时不改变recyclerView高度
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HelpConsultationForMasterAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new ItemClickListener() {

            @Override
            public void onItemSubViewClick(View view, int postion) {
                // Marks the tapped row as read under source type "05", but only when the row is
                // flagged unread; it uses the adapter's items, not listData.
                List<HelpConsultation> dataList = adapter.getItems();
                if (dataList != null && dataList.size() > 0) {
                    HelpConsultation ztyry_sub = dataList.get(postion);
                    if (ztyry_sub != null) {
                        if (ztyry_sub.isIfUnRead()) {
                            TyMessageManager.getInstance().updateReadMessageStats("05", ztyry_sub.getId()); //sourceType=05为互帮互助消息
                        }
                    }
                }
            }

            // Does the same read marking as a sub-view click, with no navigation.
            @Override
            public void onItemLongClick(View view, int postion) {
                List<HelpConsultation> dataList = adapter.getItems();
                if (dataList != null && dataList.size() > 0) {
                    HelpConsultation ztyry_sub = dataList.get(postion);
                    if (ztyry_sub != null) {
                        if (ztyry_sub.isIfUnRead()) {
                            TyMessageManager.getInstance().updateReadMessageStats("05", ztyry_sub.getId()); //sourceType=05为互帮互助消息
                        }
                    }
                }
            }

            @Override
            public void onItemClick(View view, int postion) {
                List<HelpConsultation> dataList = adapter.getItems();
                if (dataList != null && dataList.size() > 0) {
                    HelpConsultation ztyry_sub = dataList.get(postion);
                    if (ztyry_sub != null) {
                        if (ztyry_sub.isIfUnRead()) {
                            TyMessageManager.getInstance().updateReadMessageStats("05", ztyry_sub.getId()); //sourceType=05为互帮互助消息
                        }
                    }
                }
                // After the read marking, the detail screen gets the row's id, its Bt text as
                // "name", isCanReply false and the whole bean as JSON; the flag makes onResume
                // reload from page 1 on return.
                isRefreshData = true;        //更新列表数据标志
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", listData.get(postion).getId());
                bundle.putString("name", listData.get(postion).getBt());
                bundle.putBoolean("isCanReply", false);               //是否可以回复
                bundle.putString("baseInfoStr", (new Gson()).toJson(listData.get(postion)));
                intent.putExtra("bundle", bundle);
                intent.putExtra("flag", "HelpEachOtherActivity");
                startActivity(intent);
            }
        });

        //下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging at page 1 and bumps refreshCount so any in-flight reply is
                // dropped. Both listData and the adapter are emptied first, so the reply's rows
                // are not appended to old ones.
                isLoading = false;           //为加载更多数据时
                page = 1;
                refreshCount++;
                listData.clear();
                adapter.deleteAllData();
                mSwipeRefreshLayout.setRefreshing(true);
                getData(userID, "refresh");
            }
        });

        //上拉加载更多监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll and read only when scrolling stops.
            int lastVisibleItemPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more needs four things: scrolling has stopped, the last visible position is
                // the adapter's last (for example position 9 with a count of 10), no load is in
                // flight and the list is not empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition + 1 == adapter.getItemCount() && !isLoading && listData.size() > 0) {
                    Log.i(TAG, "onScrollStateChanged: loadMore");
                    // A last page shorter than ten rows still counts as data, so one more request
                    // goes out; its empty reply empties datalistTmp, and later scrolls only set
                    // state 2 without a request.
                    if (datalistTmp != null && datalistTmp.size() > 0) {
                        isLoading = true;
                        // Adapter state codes as used here: 1 before a load-more, 0 after a
                        // load-more page arrives, 2 when there are no more rows, and 3 after a
                        // refresh, a failure or an empty first page.
                        adapter.changeState(1);
                        page++;
                        getData(userID, "loadMore");    //加载更多的是有数据的时候
                    } else {
                        adapter.changeState(2);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so later resumes without a detail visit do not
        // refetch.
        if (isRefreshData) {
            isRefreshData = false;
            refreshData();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Mirrors the swipe-refresh handler step for step, including the generation bump that
        // invalidates pending replies.
        isLoading = false;           //为加载更多数据时
        page = 1;
        refreshCount++;
        listData.clear();
        adapter.deleteAllData();
        mSwipeRefreshLayout.setRefreshing(true);
        getData(userID, "refresh");
    }

    /**
     * 获取数据
     */
    private void getData(String loginid, final String flag) {
        //互帮互助
        GetHbhzList.InParam inparam = new GetHbhzList.InParam();
        // Every filter is a fixed code except pageNum and loginid; the page size of "10" is what
        // makes short pages possible.
        inparam.set_cxlx("01");     //01按班级id查 02按发帖人ID查
        inparam.set_gkfw("01");    //01我加入的，02公开
        inparam.set_pageNum("" + page);
        inparam.set_pageSize("10");
        inparam.set_qzdxlx("02");     //01圈子，02班级
        inparam.set_sfpb("0");     //0没飘飘，1飘飘的
        inparam.set_loginid(loginid);
        // Captured per request and compared in both callbacks with the field's current value.
        final int requestCount = refreshCount;
        GetHbhzList.execute(inparam, new GetHbhzList.ResultListener() {
            @Override
            public void onError(String error) {
                // A stale error leaves the spinner, page and isLoading to the newer request that
                // superseded it.
                if (requestCount != refreshCount) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                // Rolls back a failed load-more so the next scroll asks for the same page again,
                // e.g. page 3 fails, goes back to 2, and the next scroll raises it to 3 once more.
                if ("loadMore".equals(flag)) {
                    page--;
                }
                // Rows already loaded stay visible; showNoDataView shows the empty view only when
                // listData has nothing.
                adapter.changeState(3);

                Logger.getLogger().e("Get class information error :" + error);
                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                showNoDataView();
            }

            @Override
            public void onSuccess(GetHbhzList.OutParam result) {
                if (requestCount != refreshCount) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // Success needs a non-null result, get_isSuccess equal to the exact string "true",
                // and non-null data; anything else takes the failure branch below.
                if (result != null && "true".equals(result.get_isSuccess()) && result.get_data() != null) {
                    GetHbhzList.Data data = result.get_data();
                    // Replaced with this page's list even when it is null or empty, which is what
                    // the scroll listener checks next.
                    datalistTmp = data.get_hbhzList();
                    if (datalistTmp != null && datalistTmp.size() > 0) {
                        // transformData appends to listData, then the whole list goes to the
                        // adapter: page 1 alone after a refresh cleared it, or all pages so far
                        // after a load-more.
                        transformData(datalistTmp);
                        // The initial lazyLoad request passes "" as the flag, which matches
                        // neither branch, so the adapter state is left as is while the data is
                        // still set.
                        if ("refresh".equals(flag)) {
                            adapter.changeState(3);
                        } else if ("loadMore".equals(flag)) {
                            isLoading = false;
                            adapter.changeState(0);
                        }
                        adapter.setData(listData);
                    } else {
                        // An empty page means "no more" when earlier rows exist, and state 3 when
                        // the list is empty.
                        if (listData.size() > 0) {
                            adapter.changeState(2);
                        } else {
                            adapter.changeState(3);
                        }
                    }
                } else {
                    // Handled like onError, with the page rollback and a toast, but nothing is
                    // logged.
                    isLoading = false;
                    if ("loadMore".equals(flag)) {
                        page--;
                    }
                    adapter.changeState(3);
                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                }
                showNoDataView();
            }


        });
    }

    /**
     * INVISIBLE rather than GONE keeps the empty view's layout space either way.
     */
    private void showNoDataView() {
        if (listData != null && listData.size() > 0) {
            layout_no_data_view.setVisibility(View.INVISIBLE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    };

    /**
     * Converts each server item field by field into a new bean and appends it; it never clears
     * listData, so callers clear it first for a refresh.
     */
    private void transformData(ArrayList<HbhzList_sub> datalist) {
        for (int i = 0; i < datalist.size(); i++) {
            HbhzList_sub sub = datalist.get(i);
            HelpConsultation bean = new HelpConsultation();
            bean.setId(sub.get_id());
            bean.setBt(sub.get_fbnr());
            bean.setMc_ask(sub.get_fbr());
            bean.setFbrid_ask(sub.get_fbrid());
            bean.setTx_ask(sub.get_fbrtx());
            bean.setRq(sub.get_fbsj());
            bean.setTeacherName(sub.get_qzjs());  //已解决才获取

            //是否已回答
            if ("02".equals(sub.get_wtzt())) {        //问题状态 01未回答  02已回答
                bean.setSfhd(true);
            } else {
                bean.setSfhd(false);
            }

            // These three flags are always false here, whatever the server sent.
            bean.setSfpb(false);
            if ("1".equals(sub.get_sfbjjh())) {        //是否被教师加精 0否1是
                bean.setSfjh(true);
            } else {
                bean.setSfjh(false);
            }
            bean.setSfqbz(false);
            bean.setSfjy(false);
            if ("01".equals(sub.get_fbrtype())) {        //01教师，02学生
                bean.setTeacher(true);
            } else {
                bean.setTeacher(false);
            }

            // Attachments are split by type: "01" becomes an Image from downloadImageUrl plus the
            // file id, with fixed sizes 100 and 70; "02" is kept as-is for voice; null entries and
            // other types are skipped.
            ArrayList<Image> itemList = new ArrayList<>();
            ArrayList<Nrxxs_sub> voiceList = new ArrayList<>();

            ArrayList<Nrxxs_sub> sub_nrxxs = sub.get_nrxxs();
            if (sub_nrxxs != null && sub_nrxxs.size() > 0) {
                for (int j = 0; j < sub_nrxxs.size(); j++) {
                    Nrxxs_sub nrxxs_sub = sub_nrxxs.get(j);
                    if (nrxxs_sub != null && "01".equals(nrxxs_sub.get_wjlx())) {    //01：图片、
                        String smallTpUrl = nrxxs_sub.get_wjid();
                        itemList.add(new Image(CommonUtil.downloadImageUrl + smallTpUrl, 100, 70));
                    } else if (nrxxs_sub != null && "02".equals(nrxxs_sub.get_wjlx())) {  //02：语音
                        voiceList.add(nrxxs_sub);
                    }
                }
            }
            bean.setTplist(itemList);
            bean.setVoiceList(voiceList);
            bean.setHdsl(sub.get_hds());   //回答的数量
            listData.add(bean);
        }
    }


    /**
     * Reuses one Toast and only swaps its text, so quick repeated calls replace the message on
     * screen rather than queueing new ones.
     */
    private void showToast(String toastMsg) {
        if (toast == null) {
            toast = Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(toastMsg);
        }
        toast.show();
    }

    @Override
    protected void lazyLoad() {
        // Needs both the prepared flag from onCreateView and the inherited isVisible flag; each
        // call of onCreateView allows at most one initial request.
        if (!isPrepared || !isVisible) {
            return;
        }
        // Uses the current page and an empty flag, so the success branch leaves the adapter state
        // unchanged.
        getData(userID, "");
        isPrepared = false;
    }

}
