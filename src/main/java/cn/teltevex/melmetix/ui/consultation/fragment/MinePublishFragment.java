/*
 * Shows the posts whose publisher id is the stored user id as a lazily loaded, paged list, fetched
 * through GetHbhzList ten items at a time. A swipe refresh, or a return from the detail screen,
 * resets to page 1 and clears the list. Scrolling to the end while idle requests the next page.
 * Each response is converted from HbhzList_sub items into HelpConsultation beans and appended to
 * listData, which the adapter then displays, and the empty view follows the size of listData.
 * Every request captures refreshCount, so a response that arrives after a newer refresh is
 * dropped.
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
import cn.teltevex.melmetix.ui.consultation.adapter.MinePublishAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.HelpConsultation;
import cn.teltevex.melmetix.ui.consultation.interface_view.ItemClickListener;
import cn.teltevex.melmetix.ui.widget.ninegridview.Image;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import melmetix.helpEachOther.api.GetHbhzList;
import melmetix.helpEachOther.entity.HbhzList_sub;
import melmetix.helpEachOther.entity.Nrxxs_sub;

public class MinePublishFragment extends LazyFragment
{
    private final String TAG = this.getClass().getSimpleName();

    private Context mContext;
    private View mView;
    private Toast toast;

    private RelativeLayout layout_no_data_view;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private MinePublishAdapter adapter;

    /**
     * Holds every page loaded so far, in adapter order; it is cleared only on refresh, and item
     * clicks index into it by position.
     */
    private List<HelpConsultation> listData = new ArrayList<>();
    /**
     * One-based page number sent as pageNum. It is incremented before a load-more request and
     * decremented again if that request fails.
     */
    public int page=1;

    private String userID;

    /**
     * Last page received. When it is null or empty, the scroll listener shows end state 2 instead
     * of requesting another page.
     */
    private ArrayList<HbhzList_sub> datalistTmp;

    /**
     * Set while a load-more request is pending, so further scrolls to the end do not send a second
     * request.
     */
    public boolean isLoading;

    /**
     * Set once the view is ready and cleared by lazyLoad, so the first fetch runs once per
     * onCreateView.
     */
    private boolean isPrepared;

    /**
     * Set when an item opens the detail screen, so onResume reloads page 1 on return.
     */
    private Boolean isRefreshData = false;

    /**
     * Generation counter. Each refresh increments it, which invalidates any response still pending
     * from an earlier request.
     */
    private int refreshCount;

    /**
     * Filter values sent with every request. They stay empty until setFailter is called.
     */
    private String sxtj_fw="",sxtj_id="",sxtj_lx="";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment MinePublishFragment.
     */
    public static MinePublishFragment newInstance(int pagNum, String flag, String id, String type) {


        MinePublishFragment fragment = new MinePublishFragment();
        Bundle args = new Bundle();
        args.putInt("pagNum",pagNum);
        args.putString("flag",flag);
        args.putString("id",id);
        args.putString("type",type);

        fragment.setArguments(args);
        return fragment;
    }

    public MinePublishFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Missing keys fall back to 0, an empty string, or "0"; these values are only logged
            // here.
            Integer pageNo = bundle.getInt("pagNum", 0);
            String flag = bundle.getString("flag", "");
            String id = bundle.getString("id", "0");
            String type = bundle.getString("type", "0");

            Log.i(TAG, "pagNum: " + pageNo + "，flag: " + flag);
            Log.i(TAG, "id: " + id+",type: "+type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused on later onCreateView calls, so findView and its
        // listeners are set up only the first time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_class_help_each_other, container, false);
            mContext = getActivity();
            findView();

        }
        // Re-read on every onCreateView, so getData uses the current stored user id.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");


        // A reused view may still be attached to its previous container. A view can have only one
        // parent, so it is detached before being returned.
        if (mView.getParent() != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            parent.removeView(mView);
        }


        // lazyLoad fetches only if the fragment is also visible; otherwise isPrepared stays true
        // and the fetch waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
        return mView;
    }

    private void findView() {
        layout_no_data_view= (RelativeLayout) mView.findViewById(R.id.layout_no_data_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView_class);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MinePublishAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSubViewClick(View view, int postion) {

            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }

            @Override
            public void onItemClick(View view, int postion) {

                isRefreshData = true;

                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                Bundle bundle = new Bundle();
                // The position must match listData, which is the same list passed to
                // adapter.setData, so both stay in the same order.
                bundle.putString("id", listData.get(postion).getId());

                bundle.putString("name", listData.get(postion).getBt());
                bundle.putBoolean("isCanReply", false);
                // The whole bean is serialized to JSON, so the detail screen receives every
                // converted field, including images and voice entries.
                bundle.putString("baseInfoStr", new Gson().toJson(listData.get(postion)));
                intent.putExtra("bundle", bundle);
                intent.putExtra("flag", "HelpEachOtherActivity");
                startActivity(intent);
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as refreshData: page 1, an empty list, and a new refreshCount so late
                // responses from older requests are ignored.
                isLoading = false;
                page=1;
                refreshCount++;
                listData.clear();
                adapter.deleteAllData();
                mSwipeRefreshLayout.setRefreshing(true);
                getData(userID, "refresh");
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on each scroll, so the idle check sees the position reached by the last
            // movement.
            int lastVisibleItemPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Triggers only once scrolling has stopped on the final adapter item. For example,
                // with 11 adapter items, the last visible position 10 gives 10 + 1 == 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == adapter.getItemCount()
                        && !isLoading && listData.size() > 0) {

                    Log.i(TAG, "onScrollStateChanged: loadMore");

                    // A non-empty last page means more may follow. An empty one means the end was
                    // reached, so only end state 2 is shown.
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
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so only one reload happens per return from the
        // detail screen.
        if(isRefreshData)
        {
            isRefreshData = false;
            refreshData();
        }
    }

    public void refreshData()
    {
        isLoading = false;
        page=1;
        refreshCount++;
        listData.clear();
        adapter.deleteAllData();
        mSwipeRefreshLayout.setRefreshing(true);
        getData(userID, "refresh");
    }

    /**
     * Only stores the filters; they take effect on the next getData call, such as a refresh.
     */
    public void setFailter(String fw,String id,String lx)
    {
        sxtj_fw = fw;
        sxtj_id = id;
        sxtj_lx = lx;

    }

    private void getData(String loginid,final String flag) {

        GetHbhzList.InParam inparam = new GetHbhzList.InParam();
        // Query type, page size 10 and sfpb "0" are fixed; the user id is sent both as publisher
        // id and as login id.
        inparam.set_cxlx("03");
        inparam.set_fbrid(loginid);
        inparam.set_pageNum(page+"");
        inparam.set_pageSize("10");
        inparam.set_sfpb("0");
        inparam.set_loginid(loginid);
        inparam.set_qzdxlx(sxtj_fw);
        inparam.set_qzfxdxid(sxtj_id);
        inparam.set_wtlx(sxtj_lx);
        // Captured per request and compared in both callbacks, so only the response from the
        // latest refresh generation updates the UI.
        final int requestCount = refreshCount;
        GetHbhzList.execute(inparam, new GetHbhzList.ResultListener() {
            @Override
            public void onError(String errMsg) {
                if (requestCount != refreshCount) {
                    return;
                }
                if ("loadMore".equals(flag)) {
                    // Undoes the increment made before the request. For example, if page 3 fails,
                    // page returns to 2, and the next scroll asks for page 3 again.
                    page--;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;

                adapter.changeState(3);
                Logger.getLogger().e("Get class information error :" + errMsg);
                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();

                showNoDataView();
            }

            @Override
            public void onSuccess(GetHbhzList.OutParam outParam) {
                if (requestCount != refreshCount) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);

                // Success requires the literal string "true" and a non-null data object; anything
                // else takes the failure branch.
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {

                    GetHbhzList.Data data = outParam.get_data();


                    // Stored before checking, so an empty page also signals the scroll listener
                    // that no more pages exist.
                    datalistTmp = data.get_hbhzList();
                    if (datalistTmp != null && datalistTmp.size() > 0) {

                        transformData(datalistTmp);
                        // Items are already appended to listData. A refresh shows state 3 and a
                        // load more shows state 0; the initial lazy load, with flag "", sets
                        // neither.
                        if ("refresh".equals(flag)) {
                            adapter.changeState(3);
                        } else if ("loadMore".equals(flag)) {
                            isLoading = false;
                            adapter.changeState(0);
                        }

                        adapter.setData(listData);
                    } else {
                        // An empty page shows end state 2 when items already exist, and state 3
                        // when the list has none.
                        if (listData.size() > 0) {
                            adapter.changeState(2);
                        } else {
                            adapter.changeState(3);
                        }
                    }

                } else {
                    isLoading = false;

                    adapter.changeState(3);
                    Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                }

                // Runs on every non-stale path, so the empty view always matches listData after a
                // response.
                showNoDataView();
            }
        });
    }

    private void showNoDataView()
    {
        if (listData != null && listData.size() > 0) {
            // INVISIBLE hides the empty view but keeps its layout space.
            layout_no_data_view.setVisibility(View.INVISIBLE);
        }
        else
        {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    private void transformData(ArrayList<HbhzList_sub> datalist)
    {
        // Appends to listData without clearing it; callers clear the list before a refresh.
        for(int i=0;i<datalist.size();i++)
        {
            HbhzList_sub sub = datalist.get(i);


            HelpConsultation bean = new HelpConsultation();
            bean.setId(sub.get_id());

            bean.setBt(sub.get_fbnr());
            bean.setMc_ask(sub.get_fbr());
            bean.setFbrid_ask(sub.get_fbrid());
            bean.setTx_ask(sub.get_fbrtx());
            bean.setRq(sub.get_fbsj());
            bean.setSfhd(false);
            // Only the exact value "1" maps to true; any other value, including null, gives false.
            if("1".equals(sub.get_sfpb()))
            {
                bean.setSfpb(true);
            }
            else
            {
                bean.setSfpb(false);
            }

            if("1".equals(sub.get_sfbjjh()))
            {
                bean.setSfjh(true);
            }
            else
            {
                bean.setSfjh(false);
            }

            // "01" marks the post as sfqbz and any other value as sfjy, so exactly one of the two
            // is true.
            if("01".equals(sub.get_wtlx()))
            {
                bean.setSfqbz(true);
                bean.setSfjy(false);
            }
            else
            {
                bean.setSfqbz(false);
                bean.setSfjy(true);
            }

            if("01".equals(sub.get_fbrtype()))
            {
                bean.setTeacher(true);
            }
            else
            {
                bean.setTeacher(false);
            }

            ArrayList<Image> itemList = new ArrayList<>();
            ArrayList<Nrxxs_sub> voiceList = new ArrayList<>();

            ArrayList<Nrxxs_sub> sub_nrxxs = sub.get_nrxxs();
            // Attachments of type "01" become Image entries, with the URL built as
            // downloadImageUrl plus wjid and size 100 by 70. Type "02" entries are kept as is in
            // voiceList. Null entries and other types are dropped.
            if (sub_nrxxs != null && sub_nrxxs.size() > 0) {
                for (int j = 0; j < sub_nrxxs.size(); j++) {
                    Nrxxs_sub nrxxs_sub = sub_nrxxs.get(j);
                    if (nrxxs_sub != null && "01".equals(nrxxs_sub.get_wjlx())) {
                        String wjid = nrxxs_sub.get_wjid();
                        itemList.add(new Image(CommonUtil.downloadImageUrl + nrxxs_sub.get_wjid(), 100, 70));
                    }
                    else  if (nrxxs_sub != null && "02".equals(nrxxs_sub.get_wjlx())) {
                        String wjid = nrxxs_sub.get_wjid();
                        voiceList.add(nrxxs_sub);

                    }
                }
            }

            bean.setTplist(itemList);
            bean.setVoiceList(voiceList);

            bean.setTeacherName(sub.get_qzjs());
            bean.setHdsl(sub.get_hds());


            listData.add(bean);
        }
    }



    /**
     * Reuses one Toast and replaces its text, so repeated messages update a single toast instead
     * of queuing new ones.
     */
    private void showToast(String msg)
    {

        if(toast==null)
        {
            toast = Toast.makeText(mContext, msg,Toast.LENGTH_SHORT);
        }
        else
        {
            toast.setText(msg);
        }
        toast.show();
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId())
            {

            }
        }
    };


    @Override
    protected void lazyLoad() {
        // Fetches only when the view is prepared and the fragment visible. The empty flag means
        // neither the refresh nor the load-more handling applies.
        if (!isPrepared || !isVisible) {
            return;
        }
        getData(userID, "");
        isPrepared = false;
    }


}
