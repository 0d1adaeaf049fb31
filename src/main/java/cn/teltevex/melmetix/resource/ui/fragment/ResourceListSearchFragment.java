/*
 * Shows a paged list of resource search results with pull-to-refresh, and opens a detail screen
 * for a tapped row. The search filters arrive as a CommonParameter stored as JSON in the fragment
 * arguments and restored in onCreate, or are swapped in later through updataParameter. The first
 * time the fragment becomes visible, refreshData resets to page one and calls getData. getData
 * builds a ResourceSearch request from the filters, page and user type, and its callback turns the
 * results into ResourceCenterBean rows appended to listData, which is then handed to the adapter.
 * Scrolling to the last row while idle asks for the next page, and a sequence counter lets only
 * the newest request's callback take effect.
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

public class ResourceListSearchFragment extends LazyFragment {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private RecyclerView mRecyclerView;
    private ResourceListAdaper adapter;
    /**
     * Rows shown in the list, in load order: cleared before every refresh, appended to by
     * transformData, and the list that item clicks index into.
     */
    private List<ResourceCenterBean> listData = new ArrayList<>();
    /**
     * One-based page number sent to the server; it is raised before a load-more request and
     * lowered again if that request fails, so it names the last page successfully asked for.
     */
    public int page = 1;
    /**
     * Set only while a load-more request is pending, so a second scroll to the bottom cannot start
     * another one; either callback or a refresh clears it.
     */
    public boolean isLoading;
    private String trainType;
    private String userID;
    private String flag;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Toast toast;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
        }
    };
    private Boolean isRefreshData = false;
    private RelativeLayout layout_no_data_view;
    private CommonParameter mCommonParameter;
    private String userType;
    /**
     * Raw items of the latest successful response that carried a data list; a non-empty value lets
     * the next scroll to the bottom request another page, while an empty or null one shows the end
     * state instead.
     */
    private ArrayList<ResourceSearch.Data_sub> datalistTmp;
    /**
     * Raised by every getData call; each callback compares its own captured value against it, so a
     * late response from an older request, such as a load-more that returns after a
     * pull-to-refresh, is dropped.
     */
    private int requestSeq;

    /**
     * The CommonParameter travels as a Gson JSON string under "baseInfoStr" and is decoded in
     * onCreate; pagNum and id are only logged there.
     */
    public static ResourceListSearchFragment newInstance(int pagNum, String flag, String businessID, String type, CommonParameter commonParameter) {
        ResourceListSearchFragment newInstance = new ResourceListSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pagNum", pagNum);
        bundle.putString("flag", flag);
        bundle.putString("id", businessID);
        bundle.putString("type", type);
        String baseInfoStr = new Gson().toJson(commonParameter);
        bundle.putString("baseInfoStr", baseInfoStr);
        newInstance.setArguments(bundle);
        return newInstance;
    }

    /**
     * Only replaces the filters; nothing reloads until getData next runs, for example through
     * refreshData.
     */
    public void updataParameter(String type, CommonParameter parameter) {
        trainType = type;
        mCommonParameter = parameter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle b = getArguments();
            // pageNo and businessID are only logged; the request page stays at its initial value
            // of 1.
            Integer pageNo = b.getInt("pagNum", 0);
            flag = b.getString("flag", "");
            String businessID = b.getString("id", "0");
            trainType = b.getString("type", "0");
            Log.i(TAG, "页码(pagNum): " + pageNo + ";UUID(flag): " + flag + ";业务ID(ID): " + businessID + ";一级栏目ID(type): " + trainType);
            String baseInfoStr = b.getString("baseInfoStr");
            // getData reads every filter from mCommonParameter, so it must be set here or through
            // updataParameter before the first load.
            if (baseInfoStr != null) {
                Log.i(TAG, "commonParameter(地区ID等):" + baseInfoStr);
                mCommonParameter = new Gson().fromJson(baseInfoStr, CommonParameter.class);
            } else {
                Log.i(TAG, "commonParameter(地区ID等) is null ");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so inflation, the adapter and all listeners are set up only
        // once even when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_resource_list_search, container, false);
            mContext = getActivity();
            findView();
        }
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        // A cached view may still be attached to its previous container, and a view with a parent
        // cannot be added again.
        ViewGroup view = (ViewGroup) rootView.getParent();
        if (null != view) {
            view.removeView(rootView);
        }
        // By the comments in this class, "02" is the student client and "01" the teacher client;
        // getData and the video branch of item clicks read this value.
        userType = UserManagerUtil.getUserType();
        if (userType != null && userType.equals("02")) {
            //学生端不处理
        } else if (userType == null || !userType.equals("01")) {
            //非学生、教师端不处理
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
            public void onItemSubViewClick(View subViewObj, int position) {
                isRefreshData = true;
            }

            @Override
            public void onItemLongClick(View view, int index) {
            }

            @Override
            public void onItemClick(View view, int index) {
                // Dispatches on the row's type string: 1 and 2 both open DataResouceDetailActivity
                // with that type passed on, 3 opens the article screen, 4 a video player and 5 the
                // paper screen; any other type does nothing.
                isRefreshData = true;
                Log.i(TAG, "1-单附件资源 2-多附件资源 3-文章 4-助学视频 5-试卷:");
                Log.i(TAG, "resourceType=" + listData.get(index).getType());
                Log.i(TAG, "onItemClick:resourceId=" + listData.get(index).getId());
                if ("1".equals(listData.get(index).getType())) {//1-单附件资源；
                    Intent intent = new Intent(mContext, DataResouceDetailActivity.class);
                    intent.putExtra("resourceID", listData.get(index).getId());//资源主键ID
                    intent.putExtra("resourceType","1");
                    startActivity(intent);
                } else if ("2".equals(listData.get(index).getType())) {//2-多附件资源
                    Intent intent = new Intent(mContext, DataResouceDetailActivity.class);
                    intent.putExtra("resourceID", listData.get(index).getId());//资源主键ID
                    intent.putExtra("resourceType","2");
                    startActivity(intent);
                } else if ("3".equals(listData.get(index).getType())) {//3-文章
                    Intent intent = new Intent(mContext, NewsResourceDetailActivity.class);
                    intent.putExtra("resourceID", listData.get(index).getId());//资源主键ID
                    intent.putExtra("resourceType","3");
                    startActivity(intent);
                } else if ("4".equals(listData.get(index).getType())) {//4-助学视频
                    // Type 4 uses an implicit intent whose action depends on the user type; the
                    // action is set only for "02" and "01".
                    Intent intent = new Intent();
                    intent.putExtra("videoId", listData.get(index).getId());//视频ID
                    if (userType != null && userType.equals("02")) {
                        //业务学生端
                        intent.setAction("cn.teltevex.melmetix.videolearning.STUDENT_VIDEO_PLAYER_ACTION");
                    } else if (userType != null && userType.equals("01")) {
                        //教师端
                        intent.setAction("cn.teltevex.melmetix.videolearning.TEACHER_VIDEO_PLAYER_ACTION");
                    }
                    startActivity(intent);
                } else if ("5".equals(listData.get(index).getType())) {//5-试卷
                    Intent intent = new Intent(mContext, PaperResourceDetailActivity.class);
                    intent.putExtra("resourceID",listData.get(index).getId());//资源主键ID
                    intent.putExtra("resourceType","5");
                    startActivity(intent);
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and empties both listData and the adapter, so the response
                // replaces the list rather than adding to it.
                isLoading = false;
                page = 1;
                listData.clear();
                adapter.deleteAllData();
                mSwipeRefreshLayout.setRefreshing(true);
                getData(userID, "refresh");
                Log.i(TAG, "onRefresh: flag=" + flag);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept from onScrolled because the idle-state callback does not carry a position.
            int lastVisibleItemPosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires only when the final adapter row is visible: with 20 items, a last
                    // visible position of 19 gives 19 + 1 == 20.
                    if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                        // Skipped while a load-more is pending or before any rows are loaded.
                        if (!isLoading && listData.size() > 0) {
                            Log.i(TAG, "onScrollStateChanged: loadMore");
                            // changeState(1) is shown while the next page loads; if the last
                            // response returned no items, changeState(2) is shown and no request
                            // is sent.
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
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefreshData) {
            isRefreshData = false;//不需要加载数据
        }
    }

    /**
     * Same reset as pull-to-refresh; if findView has not run yet, adapter is null, so only the
     * fields are reset and no request is sent.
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


    private void getData(String loginID, final String flagzone) {
        // Captured so the callbacks can tell whether a newer request has started since this one.
        final int seq = ++requestSeq;
        ResourceSearch.InParam param = new ResourceSearch.InParam();
        param.set_lmid(trainType);
        param.set_gjc(mCommonParameter.getKey());
        param.set_dqbh(mCommonParameter.getAreaId());
        param.set_pxorder("desc");
        param.set_pxrule(mCommonParameter.getPxbh());
        String type = userType;
        // sfls is "0" only for the student type "02"; every other value, null included, sends "1".
        if (type != null && type.equals("02")) {
            //学生端
            param.set_sfls("0");
        } else {
            //非学生端
            param.set_sfls("1");
        }
        // Pages are fixed at 20 rows and sent as strings.
        param.set_page("" + page);
        param.set_rows("20");
        param.set_cbs(mCommonParameter.getCbs());
        param.set_njs(mCommonParameter.getNjs());
        param.set_splxs(mCommonParameter.getSplxs());
        param.set_spfgs(mCommonParameter.getSpfgs());
        param.set_synfs(mCommonParameter.getSynfs());
        param.set_zylbs(mCommonParameter.getZylbs());
        param.set_zylxs(mCommonParameter.getZylxs());
        param.set_gjc(mCommonParameter.getKey());
        ResourceSearch.execute(param, new ResourceSearch.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                // Responses from superseded requests leave the list, page and spinner untouched.
                if (seq != requestSeq) {
                    return;
                }
                // Rolls the page back so the next scroll retries it: if page 3 fails, page returns
                // to 2 and the next load-more asks for 3 again.
                if ("loadMore".equals(flagzone)) {
                    page--;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                adapter.changeState(3);
                Logger.getLogger().e("Get class information error :" + errorMsg);
                Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                showNoDataView();
            }

            @Override
            public void onSuccess(ResourceSearch.OutParam outParamm) {
                if (seq != requestSeq) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                // Success requires _isSuccess to be exactly the string "true".
                if (outParamm != null && "true".equals(outParamm.get_isSuccess())) {
                    // A null data list appends nothing and leaves datalistTmp and the adapter
                    // state as they were; only the empty view is updated.
                    if (outParamm.get_data() != null) {
                        datalistTmp = outParamm.get_data();
                        if (datalistTmp != null && datalistTmp.size() > 0) {
                            transformData(datalistTmp);
                            // After a refresh the adapter is put in state 3, after a load-more in
                            // state 0; setData always receives the whole list loaded so far.
                            if ("refresh".equals(flagzone)) {
                                adapter.changeState(3);
                            } else if ("loadMore".equals(flagzone)) {
                                adapter.changeState(0);
                            }
                            adapter.setData(listData);
                        } else {
                            // An empty page gives state 2 if rows are already loaded and state 3
                            // if the list is empty.
                            if (listData.size() > 0) {
                                adapter.changeState(2);
                            } else {
                                adapter.changeState(3);
                            }
                        }
                    }
                } else {
                    // The message code zyss_0001 gets the resource_search_error text; any other
                    // failure gets the generic one.
                    if (outParamm != null && "false".equals(outParamm.get_isSuccess()) && "zyss_0001".equals(outParamm.get_msgCode())) {
                        Toast.makeText(mContext, R.string.resource_search_error, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
                    }
                    adapter.changeState(3);
                }
                // Runs on every success path that is not dropped, so the empty view matches
                // listData after each response.
                showNoDataView();
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the empty view's layout space.
     */
    private void showNoDataView() {
        if (listData != null && listData.size() > 0) {
            layout_no_data_view.setVisibility(View.INVISIBLE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends without clearing and keeps the server's order; the refresh paths clear listData
     * before requesting.
     */
    private void transformData(ArrayList<ResourceSearch.Data_sub> data_subArrayList) {
        for (int i = 0; i < data_subArrayList.size(); i++) {
            ResourceSearch.Data_sub sub = data_subArrayList.get(i);
            ResourceCenterBean bean = new ResourceCenterBean();
            bean.setId(sub.get_id());
            bean.setTitle(sub.get_zymc());
            bean.setCreateData(sub.get_creatertime());
            bean.setIconImage(sub.get_zyfm());
            bean.setType(sub.get_zylx());
            listData.add(bean);
        }
    }

    /**
     * Reuses one Toast, so repeated messages replace the shown text instead of queuing new toasts.
     */
    private void showToast(String str) {
        if (toast == null) {
            toast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }

    /**
     * Loads only the first time the fragment becomes visible, using the inherited
     * isOnlyFistVisibleLoad flag; after that, reloading needs pull-to-refresh or a direct
     * refreshData call.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        /**
         * 单独控制“可见时加载数据”功能
         */
        super.onFragmentVisibleChange(isVisible);
        if (isVisible && !isOnlyFistVisibleLoad) {
            refreshData();
            isOnlyFistVisibleLoad = true;
        }
    }


}
