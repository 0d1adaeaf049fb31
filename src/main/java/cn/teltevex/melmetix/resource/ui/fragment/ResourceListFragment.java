/*
 * Shows a paged list of resources for one column, identified by trainType, inside a lazily loaded
 * fragment, and can offer that column's sub-columns as tabs. The first time the fragment becomes
 * visible, refreshData resets paging and calls two requests. getChildLmData builds the sub-column
 * tabs, and getData fetches 20 rows per page, which transformData appends to listData for the
 * adapter. page, isLoading, requestSeq, ifchildLm and trainType are shared between the swipe
 * refresh, the scroll-to-load-more listener, tab selection and the request callbacks. Tapping an
 * item opens a detail screen chosen by the item's type string.
 */
package cn.teltevex.melmetix.resource.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.interfaces.ItemClickListener;
import cn.teltevex.appsupport.ui.fragment.LazyFragment;
import cn.teltevex.appsupport.ui.widget.colortrackview.ColorTrackTabLayout;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;
import cn.teltevex.melmetix.resource.ui.DataResouceDetailActivity;
import cn.teltevex.melmetix.resource.ui.NewsResourceDetailActivity;
import cn.teltevex.melmetix.resource.ui.PaperResourceDetailActivity;
import cn.teltevex.melmetix.resource.ui.adapter.ResourceListAdaper;
import cn.teltevex.melmetix.resource.ui.bean.CommonParameter;
import cn.teltevex.melmetix.resource.ui.bean.ResourceCenterBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import melmetix.resource.api.ColumnDetailList;
import melmetix.resource.api.GetChildLMList;

public class ResourceListFragment extends LazyFragment {

    /**
     * Resolved at runtime, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    private String userType;
    private String userID;
    private String flag;// 消息对象的UUID
    private String trainType;

    private Context mContext;

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private List<ResourceCenterBean> listData = new ArrayList<>();
    /**
     * The raw rows of the most recent successful page. The scroll listener checks its size to
     * decide whether to ask for another page or only switch the adapter to state 2.
     */
    private ArrayList<ColumnDetailList.Data_sub> datalistTmp;
    private ResourceListAdaper adapter;
    /**
     * Blocks repeated load-more triggers: set before a load-more request and cleared by refresh
     * and by both request callbacks.
     */
    public boolean isLoading;
    /**
     * A 1-based page number sent as a string. Load-more increments it before requesting and a
     * failed load-more decrements it, so the same page is tried again: page 2 loaded, scroll makes
     * it 3, an error sets it back to 2.
     */
    public int page = 1;
    /**
     * Counts getData calls so that callbacks from superseded requests are ignored. For example, a
     * load-more takes seq 4 and a refresh then takes seq 5; the late load-more reply sees 4 != 5
     * and returns without touching the list.
     */
    private int requestSeq;
    /**
     * Becomes true once a sub-column tab is selected. From then on refreshes skip getChildLmData,
     * so the tab row is not rebuilt from the sub-column's own children.
     */
    private boolean ifchildLm=false;   //是否存在栏目的标识

    /**
     * Set on item clicks and cleared again in onResume.
     */
    private Boolean isRefreshData = false;
    /**
     * Restored from JSON in onCreate. getData reads the area ID from it.
     */
    private CommonParameter mCommonParameter;
    private ColorTrackTabLayout mTab;
    private View viewline;

    private RelativeLayout layout_no_data_view;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    };

    /**
     * Bundle values must be primitives or strings here, so the CommonParameter is stored as a Gson
     * JSON string and parsed back in onCreate. pagNum and id are only logged on the receiving
     * side.
     */
    public static ResourceListFragment newInstance(int pagNum, String flag, String id, String type, CommonParameter commonParameter) {
        ResourceListFragment fragment = new ResourceListFragment();
        Bundle args = new Bundle();
        //fragment里参数全部只能通过Bundle传递
        args.putInt("pagNum", pagNum);
        args.putString("flag", flag);
        args.putString("id", id);
        args.putString("type", type);
        Gson gson = new Gson();
        args.putString("baseInfoStr", gson.toJson(commonParameter)); // commonParameter转JSON串，用args传入fragment
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // Defaults apply when a key is absent: pagNum 0, flag "", id "0", type "0".
            Integer pagNum = args.getInt("pagNum", 0);
            flag = args.getString("flag", "");
            String id = args.getString("id", "0");
            trainType = args.getString("type", "0");
            Log.i(TAG, "页码(pagNum): " + pagNum + ";UUID(flag): " + flag + ";业务ID(ID): " + id + ";一级栏目ID(type): " + trainType);
            String baseInfoStr = args.getString("baseInfoStr");
            if (baseInfoStr != null) {
                Log.i(TAG, "commonParameter(地区ID等):" + baseInfoStr);
                Gson gson = new Gson();
                // When baseInfoStr is missing, mCommonParameter stays null.
                mCommonParameter = gson.fromJson(baseInfoStr, CommonParameter.class);
            } else {
                Log.i(TAG, "commonParameter(地区ID等) is null ");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives view recreation, so inflation, findView and all listener setup run
        // only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_resource_list, container, false);
            mContext = getActivity();
            findView();
        }
        // Re-read from shared preferences on every view creation.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        // A reused rootView may still be attached to its previous parent. Adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // "02" is handled as the student role. The requests below send sfls "0" for it and "1" for
        // any other value.
        userType = UserManagerUtil.getUserType();
        if (userType != null && userType.equals("02")) {

        } else if (userType != null && userType.equals("01")) {

        }
        return rootView;
    }

    private void findView() {
        mTab = (ColorTrackTabLayout) rootView.findViewById(R.id.tab2);
        viewline = rootView.findViewById(R.id.viewline);

        layout_no_data_view = (RelativeLayout) rootView.findViewById(R.id.layout_no_data_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_base);
        // Item changes do not resize the RecyclerView itself, so layout passes can skip measuring
        // it.
        mRecyclerView.setHasFixedSize(true);

        //采用线性布局
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ResourceListAdaper(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                isRefreshData = true;
//1-单附件资源 2-多附件资源 3-文章 4-助学视频 5-试卷
                Log.i(TAG, "1-单附件资源 2-多附件资源 3-文章 4-助学视频 5-试卷:");
                Log.i(TAG, "resourceType=" + listData.get(postion).getType());
                Log.i(TAG, "onItemClick:resourceId=" + listData.get(postion).getId());

                // Dispatches on the item's type string. Types 1 and 2 both open the data detail
                // screen with the type passed along, 3 opens the news screen and 5 opens the paper
                // screen. Type 4 goes through an implicit intent, and any other value does
                // nothing.
                if ("1".equals(listData.get(postion).getType())) {
                    Intent intent = new Intent(mContext, DataResouceDetailActivity.class);
                    intent.putExtra("resourceID", listData.get(postion).getId());
                    intent.putExtra("resourceType", "1");
                    startActivity(intent);
                } else if ("2".equals(listData.get(postion).getType())) {
                    Intent intent = new Intent(mContext, DataResouceDetailActivity.class);
                    intent.putExtra("resourceID", listData.get(postion).getId());
                    intent.putExtra("resourceType", "2");
                    startActivity(intent);
                } else if ("3".equals(listData.get(postion).getType())) {
                    //跳转到文章(新闻)展示界面
                    Intent intent = new Intent(mContext, NewsResourceDetailActivity.class);
                    intent.putExtra("resourceID", listData.get(postion).getId());
                    intent.putExtra("resourceType", "3");
                    startActivity(intent);
                } else if ("4".equals(listData.get(postion).getType())) {
                    // No component is set; the action picked from userType selects the student
                    // ("02") or teacher ("01") video player.
                    Intent intent = new Intent();
                    intent.putExtra("videoId", listData.get(postion).getId());
                    if (userType != null && userType.equals("02")) { // 学生的界面
                        intent.setAction("cn.teltevex.melmetix.videolearning.STUDENT_VIDEO_PLAYER_ACTION");
                    } else if (userType != null && userType.equals("01")) {  // 老师的界面
                        intent.setAction("cn.teltevex.melmetix.videolearning.TEACHER_VIDEO_PLAYER_ACTION");
                    }
                    startActivity(intent);
                } else if ("5".equals(listData.get(postion).getType())) {
                    //跳转到试卷界面
                    Intent intent = new Intent(mContext, PaperResourceDetailActivity.class);
                    intent.putExtra("resourceID", listData.get(postion).getId());
                    intent.putExtra("resourceType", "5");
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }

            @Override
            public void onItemSubViewClick(View view, int postion) {
                isRefreshData = true;
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset, and both the local list and the adapter are emptied before page
                // 1 is requested. Otherwise the refreshed rows would be appended after the old
                // ones.
                isLoading = false;
                page = 1;
                listData.clear();
                adapter.deleteAllData();
                mSwipeRefreshLayout.setRefreshing(true);
                // Sub-column tabs are fetched again only while no tab has been chosen.
                if(!ifchildLm){
                    getChildLmData();
                }
                getData(userID, "refresh");
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll callback and read once scrolling stops.
            int lastVisibleItemPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more needs all of these: a non-empty column ID, an idle scroll state, the
                // last visible position being the adapter's last item, no load already running,
                // and at least one row. With 20 items, position 19 gives 19 + 1 == 20 and
                // triggers.
                if (!TextUtils.isEmpty(trainType) && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == adapter.getItemCount() && !isLoading && listData.size() > 0) {
                    Log.i(TAG, "onScrollStateChanged: loadMore");
                    // An empty or missing last page means no request is sent, and the adapter is
                    // only set to state 2.
                    if (datalistTmp != null && datalistTmp.size() > 0) {
                        isLoading = true;
                        adapter.changeState(1);
                        page++;
                        if(!ifchildLm){
                            getChildLmData();
                        }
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
        if (isRefreshData) {
            isRefreshData = false;
        }
    }

    /**
     * Does the same work as the swipe refresh, but is callable from tab selection and from first
     * visibility. When the view has not been built yet (adapter null), it clears listData and
     * sends no request.
     */
    public void refreshData() {
        isLoading = false;
        page = 1;
        listData.clear();
        if(adapter!=null){
            adapter.deleteAllData();
            mSwipeRefreshLayout.setRefreshing(true);
            if(!ifchildLm){
                getChildLmData();
            }
            getData(userID, "refresh");
        }
    }

    /**
     * Requests the children of the current trainType. The tab row and divider are hidden on error
     * or on an empty child list, and left unchanged when isSuccess is not "true".
     */
    private void getChildLmData() {
        GetChildLMList.InParam lmInparam = new GetChildLMList.InParam();
        lmInparam.set_lmid(trainType);
        lmInparam.set_sfls((userType != null && userType.equals("02")) ? "0" : "1");
        GetChildLMList.execute(lmInparam, new GetChildLMList.ResultListener() {
            @Override
            public void onSuccess(GetChildLMList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    if (outParam.get_data() != null && outParam.get_data().size() > 0) {
                        mTab.setVisibility(View.VISIBLE);
                        viewline.setVisibility(View.VISIBLE);
                        ArrayList<GetChildLMList.Data_sub> data = outParam.get_data();
                        // Old tabs are cleared before re-adding. Each tab's tag holds its child
                        // column ID, and tabs are added unselected (false), so no onTabSelected
                        // fires during the build.
                        mTab.removeAllTabs();
                        for (GetChildLMList.Data_sub subData : data) {
                            mTab.addTab(mTab.newTab().setText(subData.get_lmmc()).setTag(subData.get_lmid()), false);
                        }

                        mTab.setTabPaddingLeftAndRight(20, 20);
                        // Selecting a tab swaps trainType for the child ID and reloads page 1.
                        // Setting ifchildLm first keeps refreshData from replacing the tabs.
                        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                ifchildLm=true;
                                trainType = tab.getTag().toString();
                                refreshData();
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });


                    } else {
                        mTab.setVisibility(View.GONE);
                        viewline.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onError(String error) {
                mTab.setVisibility(View.GONE);
                viewline.setVisibility(View.GONE);
            }
        });
    }


    /**
     * The flag parameter shadows the field of the same name and is "refresh" or "loadMore". It
     * decides the adapter state on success and whether page is rolled back on failure.
     */
    private void getData(String loginId, final String flag) {
        // Captured per call so the callbacks can compare it with the latest requestSeq.
        final int seq = ++requestSeq;
        ColumnDetailList.InParam inparam = new ColumnDetailList.InParam();
        inparam.set_lmid(trainType);
        inparam.set_dqbh(mCommonParameter.getAreaId());
        inparam.set_pxorder("desc");
        inparam.set_pxrule("");
        inparam.set_sfls((userType != null && userType.equals("02")) ? "0" : "1");
        inparam.set_page(page + "");
        inparam.set_rows("20");

        ColumnDetailList.execute(inparam, new ColumnDetailList.ResultListener() {
            @Override
            public void onSuccess(ColumnDetailList.OutParam outParam) {
                if (seq != requestSeq) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {

                    // isSuccess "true" with null data only stops the spinner and updates the empty
                    // view.
                    if (outParam.get_data() != null) {
                        datalistTmp = outParam.get_data();
                        if (datalistTmp != null && datalistTmp.size() > 0) {
                            // New rows are appended to listData, and the whole accumulated list is
                            // handed to the adapter.
                            transformData(datalistTmp);
                            if ("refresh".equals(flag)) {
                                adapter.changeState(3);
                            } else if ("loadMore".equals(flag)) {
                                adapter.changeState(0);
                            }
                            adapter.setData(listData);
                        } else {
                            // An empty page gives state 2 when earlier rows exist and state 3 when
                            // the list is empty.
                            if (listData.size() > 0){
                                adapter.changeState(2);
                            }else{
                                adapter.changeState(3);
                            }
                        }
                    }
                } else {
                    if (outParam != null && "false".equals(outParam.get_isSuccess())) {
                        // The message code "zyss_0001" gets its own toast text, and every other
                        // failure shows the generic request-failed text.
                        if ("zyss_0001".equals(outParam.get_msgCode())) {
                            Toast.makeText(mContext, R.string.resource_search_error, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                    }
                    // Only load-more advanced page, so only load-more rolls it back.
                    if ("loadMore".equals(flag)) {
                        page--;
                    }
                    adapter.changeState(3);
                }
                // Runs after every current response, success or failure.
                showNoDataView();
            }

            @Override
            public void onError(String error) {
                if (seq != requestSeq) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                if ("loadMore".equals(flag)) {
                    page--;
                }
                adapter.changeState(3);
                Logger.getLogger().e("Get class information error :" + error);
                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                showNoDataView();
            }
        });
    }

    /**
     * Visible only while listData holds no rows. INVISIBLE keeps the layout's space when rows
     * exist.
     */
    private void showNoDataView() {
        if (listData != null && listData.size() > 0) {
            layout_no_data_view.setVisibility(View.INVISIBLE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts each server row in order and appends it without clearing; both refresh paths empty
     * listData beforehand. zymc becomes the title, creatertime the date and zyfm the icon. zylx
     * becomes the type string that the click handler dispatches on.
     */
    private void transformData(ArrayList<ColumnDetailList.Data_sub> datalist) {
        for (int i = 0; i < datalist.size(); i++) {
            ColumnDetailList.Data_sub data_sub = datalist.get(i);
            ResourceCenterBean resourceCenterBean = new ResourceCenterBean();
            resourceCenterBean.setId(data_sub.get_id());                        //typeId
            resourceCenterBean.setTitle(data_sub.get_zymc());                   //title
            resourceCenterBean.setCreateData(data_sub.get_creatertime());       //timestamp
            resourceCenterBean.setIconImage(data_sub.get_zyfm());               //mainPhotoId
            resourceCenterBean.setType(data_sub.get_zylx());
            listData.add(resourceCenterBean);
        }
    }

    /**
     * 描述:x-viewpage中fragment懒加载
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The inherited isOnlyFistVisibleLoad flag is set after the first load, so only the first
        // visible change triggers refreshData. Later reloads come from swipe, scroll or tab
        // selection.
        if (isVisible && !isOnlyFistVisibleLoad) {
            refreshData();
            isOnlyFistVisibleLoad = true;
        }
    }
}
