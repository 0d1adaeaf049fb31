/*
 * Shows a paged list of help-consultation posts fetched with GetHbhzList (query type "04") for the
 * user ID stored in preferences, turning each returned HbhzList_sub into a HelpConsultation bean
 * for MineResponseAdapter. The first load runs from lazyLoad once the view exists and the fragment
 * is visible. Swipe-to-refresh, coming back from the detail screen and scrolling to the bottom
 * then reload the list or fetch the next page. Callbacks share page, isLoading, listData and
 * datalistTmp, and refreshCount lets each response check whether the list was reset after it was
 * sent. Filter values stored by setFailter are sent with every request.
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
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.QuestionDetailActivity;
import cn.teltevex.melmetix.ui.consultation.adapter.MineResponseAdapter;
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
 * 我的回应
 */

public class MineResponseFragment extends LazyFragment {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private View mView;
    private RecyclerView mRecyclerView;
    private MineResponseAdapter adapter;
    private List<HelpConsultation> listData = new ArrayList<>();
    /**
     * Raw list from the latest successful response, replaced on each one even when it is null or
     * empty; the scroll listener asks for another page only while this is non-empty.
     */
    private ArrayList<HbhzList_sub> datalistTmp;
    /**
     * One-based page number sent as pageNum; reset to 1 on every reload, raised before a load-more
     * and lowered again when that load-more fails.
     */
    public int page = 1;
    /**
     * Stays true while a load-more is pending so that a second scroll to the bottom does not
     * request the same page twice.
     */
    public boolean isLoading;
    private boolean isPrepared;
    /**
     * Generation counter raised by every reset; getData captures it per request so callbacks from
     * an older generation are ignored.
     */
    private int refreshCount;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String userID;
    private Toast toast;
    private RelativeLayout layout_no_data_view;
    /**
     * Set when an item opens the detail screen so that the next onResume reloads the list once.
     */
    private Boolean isRefreshData = false;
    /**
     * Filter values, empty until setFailter is called, passed as qzdxlx, qzfxdxid and wtlx on each
     * request.
     */
    private String sxtj_fw = "";
    private String sxtj_id = "";
    private String sxtj_lx = "";


    public static MineResponseFragment newInstance(int pagNum, String flag, String id, String type) {
        MineResponseFragment fragment = new MineResponseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pagNum", pagNum);
        bundle.putString("flag", flag);
        bundle.putString("id", id);
        bundle.putString("type", type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are only logged here; missing keys fall back to 0, empty, "0" and "0".
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            Integer pageNo = bundle.getInt("pagNum", 0);
            String flag = bundle.getString("flag", "");
            String courseId = bundle.getString("id", "0");
            String trainType = bundle.getString("type", "0");
            Log.i(TAG, "pagNum: " + pageNo + "，flag: " + flag);
            Log.i(TAG, "id: " + courseId + ",type: " + trainType);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across onCreateView calls, so findView and its listeners are
        // set up only once per fragment instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_class_help_each_other, container, false);
            mContext = getActivity();
            findView();
        }
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");

        // A cached view may still be attached to the previous container, and adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // Marking the view as prepared lets lazyLoad run now if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    private void findView() {
        layout_no_data_view = (RelativeLayout) mView.findViewById(R.id.layout_no_data_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView_class);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MineResponseAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Set before leaving so that onResume reloads the list when the detail screen
                // returns.
                isRefreshData = true;

                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                Bundle bundle = new Bundle();
                // The clicked position indexes listData directly, so it must lie within the list
                // that was last given to the adapter.
                bundle.putString("id", listData.get(postion).getId());
                bundle.putString("name", listData.get(postion).getBt());
                // The whole bean is passed as JSON so the detail screen can show the post without
                // fetching it again.
                bundle.putString("baseInfoStr", new Gson().toJson(listData.get(postion)));
                intent.putExtra("bundle", bundle);
                intent.putExtra("flag","HelpEachOtherActivity");

                startActivity(intent);

            }

            @Override
            public void onItemSubViewClick(View view, int postion) {

            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoading = false;
                page = 1;
                // Raising the counter makes any response still in flight, such as a pending
                // load-more, be dropped when it arrives.
                refreshCount++;
                listData.clear();
                adapter.deleteAllData();
                mSwipeRefreshLayout.setRefreshing(true);
                getData(userID, "refresh");
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the adapter's last item visible; for example,
                // with 10 items a last visible position of 9 gives 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    if (!isLoading && listData.size() > 0) {
                        Log.i(TAG, "onScrollStateChanged: loadMore");
                        // A non-empty previous page means another page may exist. An empty one
                        // gives the adapter state 2, the same state used when a non-empty list
                        // receives an empty page.
                        if (datalistTmp != null && datalistTmp.size() > 0) {
                            isLoading = true;
                            adapter.changeState(1);
                            page++;
                            getData(userID, "loadMore");
                        } else {
                            adapter.changeState(2);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the flag first makes a single return from the detail screen trigger only one
        // reload.
        if (isRefreshData) {
            isRefreshData = false;
            refreshData();
        }
    }

    /**
     * Same reset as swipe-to-refresh, including the spinner; values stored by setFailter take
     * effect only on a reload like this one.
     */
    public void refreshData() {
        isLoading = false;
        page = 1;
        refreshCount++;
        listData.clear();
        adapter.deleteAllData();
        mSwipeRefreshLayout.setRefreshing(true);
        getData(userID, "refresh");
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    };

    /**
     * Only stores the filter values; nothing is fetched until the next getData call.
     */
    public void setFailter(String sxtj_fw, String sxtj_id, String sxtj_lx) {
        this.sxtj_fw = sxtj_fw;
        this.sxtj_id = sxtj_id;
        this.sxtj_lx = sxtj_lx;
    }

    /**
     * Requests pages of 10 using the current page field, and uses flag ("refresh", "loadMore" or
     * empty) to pick how the adapter state and page counter change afterward.
     */
    private void getData(String loginid, final String flag) {
        GetHbhzList.InParam inparam = new GetHbhzList.InParam();
        inparam.set_cxlx("04");
        inparam.set_hdrid(loginid);
        inparam.set_pageNum(page + "");
        inparam.set_pageSize("10");
        inparam.set_sfpb("0");
        inparam.set_loginid(loginid);
        inparam.set_qzdxlx(sxtj_fw);
        inparam.set_qzfxdxid(sxtj_id);
        inparam.set_wtlx(sxtj_lx);
        // Snapshot of the generation; if refresh is pulled while page 2 loads, requestCount is 1
        // and refreshCount becomes 2, so the older response is discarded.
        final int requestCount = refreshCount;
        GetHbhzList.execute(inparam, new GetHbhzList.ResultListener() {
            @Override
            public void onSuccess(GetHbhzList.OutParam outParam) {
                if (requestCount != refreshCount) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                if (null != outParam && "true".equals(outParam.get_isSuccess())
                        && null != outParam.get_data()) {
                    GetHbhzList.Data data = outParam.get_data();
                    datalistTmp = data.get_hbhzList();
                    if (datalistTmp != null && datalistTmp.size() > 0) {
                        // Converted items are appended to listData, so a load-more extends the
                        // list and a refresh fills the list cleared just before.
                        transformData(datalistTmp);

                        if ("refresh".equals(flag)) {
                            adapter.changeState(3);
                        } else if ("loadMore".equals(flag)) {
                            isLoading = false;
                            adapter.changeState(0);
                        }

                        // The adapter always receives the full accumulated list, not just the new
                        // page.
                        adapter.setData(listData);
                    } else {
                        // An empty page after earlier items uses state 2, while an empty first
                        // page uses state 3 and leads to the no-data view.
                        if (listData.size() > 0) {
                            adapter.changeState(2);
                        } else {
                            adapter.changeState(3);
                        }
                    }
                } else {
                    // A failed load-more steps the page counter back so the same page is asked for again.
                    if ("loadMore".equals(flag)) {
                        page--;
                    }
                    isLoading = false;
                    adapter.changeState(3);

                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                }

                // Runs after every non-stale success path so that the empty view matches listData.
                showNoDataView();
            }

            @Override
            public void onError(String errMsg) {
                // Errors from an older generation are ignored for the same reason as in onSuccess.
                if (requestCount != refreshCount) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // Mirrors the failed-success branch: a failed load-more steps page back so that
                // the next scroll asks for the same page again.
                if ("loadMore".equals(flag)) {
                    page--;
                }
                isLoading = false;
                adapter.changeState(3);

                Logger.getLogger().e("Get class information error :" + errMsg);

                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();

                showNoDataView();
            }
        });
    }

    /**
     * INVISIBLE hides the empty placeholder but keeps its layout space.
     */
    private void showNoDataView() {
        if (listData == null || listData.size() <= 0) {
            layout_no_data_view.setVisibility(View.VISIBLE);
        } else {
            layout_no_data_view.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Appends one bean per entry to listData in response order; flags count as true only for the
     * exact string "1".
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
            bean.setSfhd(false);
            if ("1".equals(sub.get_sfpb())) {
                bean.setSfpb(true);
            } else {
                bean.setSfpb(false);
            }
            if ("1".equals(sub.get_sfbjjh())) {
                bean.setSfjh(true);
            } else {
                bean.setSfjh(false);
            }
            // Any wtlx other than "01", including null, marks the post with sfjy instead of sfqbz,
            // so exactly one of the two is always true.
            if ("01".equals(sub.get_wtlx())) {
                bean.setSfqbz(true);
                bean.setSfjy(false);
            } else {
                bean.setSfqbz(false);
                bean.setSfjy(true);
            }
            // Publisher type "01" marks the author as a teacher; any other value, including null,
            // does not.
            if ("01".equals(sub.get_fbrtype())) {
                bean.setTeacher(true);
            } else {
                bean.setTeacher(false);
            }

            ArrayList<Image> itemList = new ArrayList<>();
            ArrayList<Nrxxs_sub> voiceList = new ArrayList<>();
            ArrayList<Nrxxs_sub> sub_nrxxs = sub.get_nrxxs();
            if (sub_nrxxs != null && sub_nrxxs.size() > 0) {
                for (int j = 0; j < sub_nrxxs.size(); j++) {
                    Nrxxs_sub nrxxs_sub = sub_nrxxs.get(j);
                    // Attachments of type "01" become Image entries at downloadImageUrl plus the
                    // file id with size 100 by 70, type "02" entries are kept as is in voiceList,
                    // and null entries or other types are dropped.
                    if (nrxxs_sub != null && "01".equals(nrxxs_sub.get_wjlx())) {
                        nrxxs_sub.get_wjid();
                        itemList.add(new Image(CommonUtil.downloadImageUrl + nrxxs_sub.get_wjid(), 100, 70));
                    } else if (nrxxs_sub != null && "02".equals(nrxxs_sub.get_wjlx())) {
                        nrxxs_sub.get_wjid();
                        voiceList.add(nrxxs_sub);

                    }
                }
            }

            // Both lists are always set, empty when the post has no matching attachments, never
            // null.
            bean.setTplist(itemList);
            bean.setVoiceList(voiceList);

            bean.setTeacherName(sub.get_qzjs());
            bean.setHdsl(sub.get_hds());
            listData.add(bean);
        }
    }

    /**
     * Reuses one Toast so that a new message replaces the text already shown instead of queuing
     * another toast.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 执行数据加载操作
     */
    @Override
    protected void lazyLoad() {
        // Runs only when the view is prepared and the fragment is visible, and clears isPrepared
        // so it loads once per onCreateView. The empty flag means neither the refresh nor the
        // load-more branch changes the adapter state on success.
        if (isPrepared && isVisible) {
            isLoading = false;
            page = 1;
            refreshCount++;
            listData.clear();
            adapter.deleteAllData();
            getData(userID, "");
            isPrepared = false;
        }
    }

}
