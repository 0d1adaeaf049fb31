/*
 * Shows a paged list of resource search results in a RecyclerView and opens a detail screen for
 * each tapped row. The search filters come from a CommonParameter that is stored as Gson JSON in
 * the fragment arguments, or set later through updataParameter. getData copies these filters into
 * a ResourceSearch request for 20 rows per page. Each response is turned into ResourceCenterBean
 * rows and appended to listData. The adapter, the click handler, the load-more check and the
 * empty-view toggle all read listData. The list is rebuilt from page 1 the first time the fragment
 * becomes visible and on each pull-to-refresh; stopping at the end of the list requests the next
 * page.
 */
package cn.teltevex.melmetix.resource.ui.fragment;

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
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.interfaces.ItemClickListener;
import cn.teltevex.appsupport.ui.fragment.LazyFragment;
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

import melmetix.resource.api.ResourceSearch;

/**
 * 资源列表
 */

public class ResourceListSearchAllFragment extends LazyFragment {

    private final String TAG = getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout layout_no_data_view;
    /**
     * Holds every loaded row across all pages. The click handler indexes this list with adapter
     * positions, so it has to match the order of the data given to the adapter.
     */
    private List<ResourceCenterBean> listData = new ArrayList<ResourceCenterBean>();
    private ResourceListAdaper adapter;
    private Context mContext;
    /**
     * True while a load-more request is waiting for its answer; the scroll listener checks it so
     * that it does not send a second request for a page.
     */
    public boolean isLoading;
    /**
     * 1-based page number sent to the server. Refresh resets it to 1, load-more increments it
     * before the request, and a failed load-more decrements it again.
     */
    public int page = 1;
    /**
     * Set when an item or one of its sub-views is tapped, and cleared in onResume.
     */
    private Boolean isRefreshData = false;
    private String userID;
    private String userType;
    private String key;//关键字
    private String trainType;//根据一级标题检索
    private String flag;

    private CommonParameter mCommonParameter;

    private Toast toast;


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }

        }
    };

    /**
     * Rows from the latest successful response that had data. The scroll listener asks for another
     * page only while this list is non-empty.
     */
    private ArrayList<ResourceSearch.Data_sub> datalistTmp;

    /**
     * Packs the arguments into the bundle that onCreate reads. The type parameter is stored under
     * "id" and areaId under "type", and onCreate reads "type" into trainType. baseInfo is turned
     * into JSON so it can be rebuilt as a CommonParameter.
     */
    public static ResourceListSearchAllFragment newInstance(int ID, String UUID, String type, String areaId, CommonParameter baseInfo) {
        ResourceListSearchAllFragment fragment = new ResourceListSearchAllFragment();
        Bundle args = new Bundle();
        args.putInt("pagNum", ID);
        args.putString("flag", UUID);
        args.putString("id", type);
        args.putString("type", areaId);
        args.putString("baseInfoStr", new Gson().toJson(baseInfo));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the filters used by the next getData call. It starts no request itself, so new
     * results appear only after refreshData or a pull-to-refresh.
     */
    public void updataParameter(String type, CommonParameter baseInfo) {
        this.trainType = type;
        this.mCommonParameter = baseInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // Keys that are missing fall back to 0, an empty string or "0". pageNum and ID are
            // only logged.
            Integer pageNum = arguments.getInt("pagNum", 0);
            flag = arguments.getString("flag", "");
            String ID = arguments.getString("id", "0");
            trainType = arguments.getString("type", "0");
            Log.i(TAG, "页码(pagNum): " + pageNum
                    + ";UUID(flag): " + flag
                    + ";业务ID(ID): " + ID
                    + ";一级栏目ID(type): " + trainType);
            String commonParameter = arguments.getString("baseInfoStr");
            // Without baseInfoStr, mCommonParameter stays null until updataParameter sets it, and
            // getData reads from it on every request.
            if (commonParameter != null) {
                Log.i(TAG, "commonParameter(地区ID等):" + commonParameter);
                mCommonParameter = new Gson().fromJson(commonParameter, CommonParameter.class);
            } else {
                Log.i(TAG, "commonParameter(地区ID等) is null ");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept and reused when the view is created again, so findView and all its
        // listeners run only when rootView is first inflated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_resource_list_search,container,false);
            mContext = getActivity();
            findView();
        }

        // userID and userType are read again on every view creation, so later requests and clicks
        // use the current stored values.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");

        // A reused rootView may still be attached to its old container, and Android throws if a
        // view that has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        userType = UserManagerUtil.getUserType();

        if (userType != null && userType.equals("02") || userType == null) {
        } else if (userType != null && userType.equals("01")) {
        }

        return rootView;
    }

    private void findView() {
        layout_no_data_view = (RelativeLayout) rootView.findViewById(R.id.layout_no_data_view);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_base);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ResourceListAdaper(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSubViewClick(View view, int postion) {
                isRefreshData = true;
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }

            @Override
            public void onItemClick(View view, int postion) {
                isRefreshData = true;
                Log.i(TAG,
                        "1-单附件资源 2-多附件资源 3-文章 4-助学视频 5-试卷:");
                Log.i(TAG, "resourceType=" + listData.get(postion).getType());

                Log.i(TAG, "onItemClick:resourceId=" + listData.get(postion).getId());
                // The row's type picks the screen. Types 1 and 2 open DataResouceDetailActivity, 3
                // opens NewsResourceDetailActivity and 5 opens PaperResourceDetailActivity, each
                // with the id and the type string. Any other type opens nothing.
                if ("1".equals(listData.get(postion).getType())) {
                    Intent intent = new Intent(mContext, DataResouceDetailActivity.class);
                    intent.putExtra("resourceID", listData.get(postion).getId());
                    intent.putExtra("resourceType", "1");//单附件
                    startActivity(intent);
                } else if ("2".equals(listData.get(postion).getType())) {
                    Intent intent = new Intent(mContext, DataResouceDetailActivity.class);
                    intent.putExtra("resourceID", listData.get(postion).getId());
                    intent.putExtra("resourceType", "2");//多附件
                    startActivity(intent);
                } else if ("3".equals(listData.get(postion).getType())) {
                    Intent intent = new Intent(mContext, NewsResourceDetailActivity.class);
                    intent.putExtra("resourceID", listData.get(postion).getId());
                    intent.putExtra("resourceType", "3");//文章
                    startActivity(intent);

                } else if ("4".equals(listData.get(postion).getType())) {
                    // 视频资源
                    Intent intent = new Intent();
                    intent.putExtra("videoId", listData.get(postion).getId());
                    if (userType != null && userType.equals("02")) {
                        intent.setAction("cn.teltevex.melmetix.videolearning.STUDENT_VIDEO_PLAYER_ACTION");
                    } else if (userType != null && userType.equals("01")) {
                        intent.setAction("cn.teltevex.melmetix.videolearning.TEACHER_VIDEO_PLAYER_ACTION");
                    }
                    startActivity(intent);
                } else if ("5".equals(listData.get(postion).getType())) {
                    Intent intent = new Intent(mContext, PaperResourceDetailActivity.class);
                    intent.putExtra("resourceID", listData.get(postion).getId());
                    intent.putExtra("resourceType", "5");//试卷
                    startActivity(intent);
                }
            }
        });

        // Both listData and the adapter are emptied before the request, so page 1 is not appended
        // to the old rows.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoading = false;
                page = 1;
                listData.clear();
                adapter.deleteAllData();
                mSwipeRefreshLayout.setRefreshing(true);
                getData(userID, "refresh");
                Log.i(TAG, "onRefresh: flag=" + flag );

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll, so the idle check below knows which position the list
                // stopped at.
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging starts only when scrolling settles with the last adapter item visible, no
                // request is pending and some rows are loaded. For example, with 21 adapter items
                // the scroll has to stop with position 20 visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == adapter.getItemCount()
                        && !isLoading
                        && (listData.size() > 0)) {
                    Log.i(TAG, "onScrollStateChanged: loadMore");
                    // An empty last response means no further rows came back, so state 2 is shown
                    // instead of sending another request.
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
        if (isRefreshData) {
            isRefreshData = false;
        }
    }

    /**
     * Does the same reset as pull-to-refresh but can be called from outside. Before the view
     * exists the adapter is null, so only the counters and listData are reset and no request is
     * sent.
     */
    public void refreshData() {
        isLoading = false;
        page = 1;
        listData.clear();
        if (adapter != null) {
            adapter.deleteAllData();
            mSwipeRefreshLayout.setRefreshing(true);
            getData(userID, "refresh");
        }
    }

    /**
     * 获取列表数据
     *
     * @param flag "refresh" 或 "loadMore"
     */
    private void getData(String loginid, final String flag) {
        // The flag parameter here is the request mode and hides the field of the same name. The
        // callbacks use it to decide how to update page and the adapter state.
        ResourceSearch.InParam inParam = new ResourceSearch.InParam();
        inParam.set_gjc(mCommonParameter.getKey());
        inParam.set_dqbh(mCommonParameter.getAreaId());
        inParam.set_pxorder("desc");
        inParam.set_pxrule(mCommonParameter.getPxbh());
        // sfls is "0" only when userType is "02", and "1" for every other value, including null.
        inParam.set_sfls(userType != null && userType.equals("02") ? "0" : "1");
        inParam.set_page(page + "");
        inParam.set_rows("20");

        inParam.set_cbs(mCommonParameter.getCbs());
        inParam.set_njs(mCommonParameter.getNjs());
        inParam.set_splxs(mCommonParameter.getSplxs());
        inParam.set_spfgs(mCommonParameter.getSpfgs());
        inParam.set_synfs(mCommonParameter.getSynfs());
        inParam.set_zylbs(mCommonParameter.getZylbs());
        inParam.set_zylxs(mCommonParameter.getZylxs());
        inParam.set_gjc(mCommonParameter.getKey());

        ResourceSearch.execute(inParam, new ResourceSearch.ResultListener() {
            @Override
            public void onError(String message) {
                // A failure clears the spinner and the loading flag. A failed load-more undoes its
                // page++, so page 2 goes back to 1 and the next scroll asks for page 2 again.
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                if ("loadMore".equals(flag)) {
                    page--;
                }
                adapter.changeState(3);
                Logger.getLogger().e("Get class information error :" + message);
                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                showNoDataView();
            }

            @Override
            public void onSuccess(ResourceSearch.OutParam outParam) {
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                // Only the exact string "true" counts as success. Anything else, including a null
                // response, goes to the failure branch.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    if (outParam.get_data() != null) {
                        datalistTmp = outParam.get_data();
                        if ((datalistTmp != null) && datalistTmp.size() > 0) {
                            // transformData appends to listData and the whole list is passed to
                            // the adapter. After a load-more the adapter therefore gets the old
                            // rows plus the new page, while a refresh has already emptied
                            // listData.
                            transformData(datalistTmp);
                            if ("refresh".equals(flag)) {
                                adapter.changeState(3);
                            } else if ("loadMore".equals(flag)) {
                                adapter.changeState(0);
                            }
                            adapter.setData(listData);
                        } else {//无更多数据
                            // An empty page while rows are already shown selects state 2. When
                            // nothing is shown at all, state 3 is selected.
                            if (listData.size() > 0) {
                                adapter.changeState(2);
                            } else {//无数据
                                adapter.changeState(3);
                            }
                        }
                    }
                } else {//failure
                    // The message code zyss_0001 together with isSuccess "false" shows its own
                    // search-error text. Every other failure shows the generic request-failure
                    // text.
                    if (outParam != null && "false".equals(outParam.get_isSuccess()) && "zyss_0001".equals(outParam.get_msgCode())) {
                        Toast.makeText(mContext, R.string.resource_search_error, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                    }
                    adapter.changeState(3);
                }
                // Runs at the end of every successful callback, so the empty view follows listData
                // whichever branch was taken.
                showNoDataView();
            }
        });
    }

    /**
     * 根据listData数据显示暂无数据view
     */
    private void showNoDataView() {
        if (listData != null && listData.size() > 0) {
            layout_no_data_view.setVisibility(View.INVISIBLE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each server row to a ResourceCenterBean in server order and appends it to listData. The
     * type string copied here is what onItemClick compares with "1" to "5".
     */
    private void transformData(ArrayList<ResourceSearch.Data_sub> datalist) {
        for (int i = 0; i < datalist.size(); i++) {
            ResourceSearch.Data_sub data = datalist.get(i);
            ResourceCenterBean bean = new ResourceCenterBean();
            bean.setId(data.get_id());
            bean.setTitle(data.get_zymc());
            bean.setCreateData(data.get_creatertime());
            bean.setIconImage(data.get_zyfm());
            bean.setType(data.get_zylx());
            listData.add(bean);
        }


    }

    /**
     * Reuses one Toast, so a new message replaces the text of the existing toast instead of
     * creating another one.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // isOnlyFistVisibleLoad comes from the base class. Setting it after the first visible
        // refresh stops later visibility changes from reloading, so pull-to-refresh and
        // refreshData remain the only ways to reload.
        if (isVisible && !isOnlyFistVisibleLoad) {
            refreshData();
            isOnlyFistVisibleLoad = true;
        }
    }


}
