/*
 * Shows the user's collected papers in a paged, pull-to-refresh list and lets each row toggle its
 * collected state. onCreateView inflates the layout, reads the user ID through SPStoreUtil, wires
 * the views in findView and requests the first page. Pull-to-refresh and scrolling to the end both
 * call getMyCollectionResourceList, whose asynchronous callbacks add rows to
 * MyCollectionPaperAdapter and update its footer status, the empty view and the refresh spinner.
 * The page and isClean fields are shared between those triggers and the callbacks. Row taps reach
 * collectResource or cancelCollectResource through the adapter's CallBack, and each success calls
 * the adapter's update.
 */
package cn.teltevex.melmetix.ui.my.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.adapter.MyCollectionPaperAdapter;
import cn.teltevex.melmetix.ui.my.bean.CollectionVideoBean;

import melmetix.my.api.GetMyCollectionResourceList;
import melmetix.resource.api.CancelCollect;
import melmetix.resource.api.Collect;

public class MyCollectionPaperFragment extends AFFragment {
    public static final String TAG = MyCollectionPaperFragment.class.getSimpleName();
    private View myPaperView;
    private RelativeLayout layout_no_data_view;
    private RecyclerView rvMyCollectionList;
    /**
     * Set by pull-to-refresh and reset only by a successful list response. A failed refresh
     * therefore leaves it set, and the next success still clears the old rows before adding new
     * ones.
     */
    private boolean isClean = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyCollectionPaperAdapter myCollectionPaperAdapter;

    /**
     * Page of the latest request, starting at 1. Scrolling to the end increments it before
     * requesting, and a failed request for that page steps it back.
     */
    private int page = 1; // 页码
    private String userID;


    public static MyCollectionPaperFragment newInstance() {
        MyCollectionPaperFragment myCollectionPaperFragment = new MyCollectionPaperFragment();
        return myCollectionPaperFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused if onCreateView runs again. findView and the
        // list request still run on every call, so each call creates a new adapter and requests
        // the page currently held in the field.
        if (myPaperView == null) {
            myPaperView = inflater.inflate(R.layout.fragment_my_collection, container, false);
        }
        getIntentData();
        findView(myPaperView);
        getMyCollectionResourceList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));

        return myPaperView;
    }

    private void getIntentData() {
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
    }

    private void findView(View myPaperView) {
        layout_no_data_view = (RelativeLayout) myPaperView.findViewById(R.id.layout_no_data_view);

        swipeRefreshLayout = (SwipeRefreshLayout) myPaperView.findViewById(R.id.swipeRefreshLayout);
        // Posted rather than called directly, so the spinner is turned on after the current layout
        // pass and shows while the first page loads. stopRefresh turns it off in every list
        // callback.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and sets isClean, so the response replaces the list
                // instead of being appended to it.
                isClean = true;
                page = 1;
                getMyCollectionResourceList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
            }
        });

        rvMyCollectionList = (RecyclerView) myPaperView.findViewById(R.id.rvMyCollectionList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCollectionList.setLayoutManager(linearLayoutManager);
        myCollectionPaperAdapter = new MyCollectionPaperAdapter(getContext());
        rvMyCollectionList.setAdapter(myCollectionPaperAdapter);
        myCollectionPaperAdapter.setCallBack(new MyCollectionPaperAdapter.CallBack() {
            @Override
            public void onClick(CollectionVideoBean video) {
                // Only an sfsc value of exactly "true" counts as collected and sends a cancel
                // request. Any other value sends a collect request.
                if (video.getSfsc().equals("true")) {
                    cancelCollectResource(video.getId(), video.getZylx());
                } else {
                    collectResource(video.getId(), video.getZylx());
                }
            }
        });
        rvMyCollectionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading starts only when scrolling stops with the last adapter item visible. For
                // example, with 10 items the last visible index must be 9, since 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == myCollectionPaperAdapter.getItemCount()) {
                    // 2: 加载中
                    myCollectionPaperAdapter.changeMoreStatus(2);
                    // The page is advanced before the request is sent, so the error paths step it
                    // back to allow the same page to be retried.
                    page++;
                    getMyCollectionResourceList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible position is recorded on every scroll, because
                // onScrollStateChanged does not supply it.
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 获取我的资源列表
     */
    private void getMyCollectionResourceList(String page, String pageSize) {
        GetMyCollectionResourceList.InParam inParam = new GetMyCollectionResourceList.InParam();
        inParam.set_loginid(userID);
        inParam.set_page(page);
        inParam.set_rows(pageSize);
        inParam.set_sclx("3");
        GetMyCollectionResourceList.execute(inParam, new GetMyCollectionResourceList.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().d("获取试卷收藏失败：" + s);
                showToast("获取试卷收藏失败");
                // Step back only for a later page that is still the current one. Example: page is
                // 3 and the request for "3" fails, so page becomes 2 and the next scroll asks for
                // 3 again. If a refresh has already reset page to 1, the values differ and nothing
                // changes.
                if (!"1".equals(page) && page.equals(String.valueOf(MyCollectionPaperFragment.this.page))) {
                    MyCollectionPaperFragment.this.page--;
                }
                // 3: 没有更多
                myCollectionPaperAdapter.changeMoreStatus(3);
                stopRefresh();
                showNoDataView();
            }

            @Override
            public void onSuccess(GetMyCollectionResourceList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // A refresh clears old rows only here, after a successful response, so a
                    // failed refresh keeps the current list on screen.
                    if (isClean) {
                        myCollectionPaperAdapter.clear();
                        isClean = false;
                    }
                    if (outParam.get_data() != null) {
                        myCollectionPaperAdapter.add(outParam.get_data().get_list());
                    }

                    // A short page means the end has been reached. A full page of exactly 10
                    // shows "loaded", and the next scroll fetches a page that may be empty. A null
                    // data or list also falls through to "loaded".
                    if (outParam.get_data() != null && outParam.get_data().get_list() != null
                            && outParam.get_data().get_list().size() < MelmeTixConstant.PAGE_SIZE_10) {
                        // 3: 没有更多
                        myCollectionPaperAdapter.changeMoreStatus(3);
                    } else {
                        // 1: 加载完成
                        myCollectionPaperAdapter.changeMoreStatus(1);
                    }
                } else {
                    showToast("获取试卷收藏失败");
                    Logger.getLogger().d("获取试卷收藏失败");
                    // The same rollback as in onError, but for a response that arrived without
                    // success. Here the footer status is left unchanged.
                    if (!"1".equals(page) && page.equals(String.valueOf(MyCollectionPaperFragment.this.page))) {
                        MyCollectionPaperFragment.this.page--;
                    }
                }
                // Runs for both successful and unsuccessful responses, so the empty view follows
                // the adapter's current contents and the spinner always stops.
                showNoDataView();
                stopRefresh();
            }
        });
    }

    /**
     * 是否显示无数据提示视图
     */
    private void showNoDataView() {
        // The no-data view shows when there is no adapter, no list, or an empty list. Otherwise it
        // is hidden.
        if (myCollectionPaperAdapter == null
                || myCollectionPaperAdapter.getCollectionVideoList() == null
                || myCollectionPaperAdapter.getCollectionVideoList().size() <= 0) {
            // 显示
            layout_no_data_view.setVisibility(View.VISIBLE);
        } else {
            // 隐藏
            layout_no_data_view.setVisibility(View.GONE);
        }
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void showToast(String msg) {
        // getContext is null once the fragment is detached, and a network callback can arrive
        // after that. In that case the toast is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 收藏
     */
    protected void collectResource(String resourceID, String resourceType) {
        Collect.InParam inParam = new Collect.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        // User type "02" sends sfls "0" and "01" sends "1". Any other type leaves sfls unset.
        if(UserManagerUtil.getUserType().equals("02")){
            inParam.set_sfls("0");
        }else if(UserManagerUtil.getUserType().equals("01")){
            inParam.set_sfls("1");
        }
        inParam.set_scdxbh(resourceID);
        inParam.set_sclx(resourceType);
        Collect.execute(inParam, new Collect.ResultListener() {
            @Override
            public void onError(String s) {
                showToast("收藏失败");
                Logger.getLogger().e("收藏失败: " + s);
            }

            @Override
            public void onSuccess(Collect.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // Only the new collected state, true, is passed to the adapter. No row or ID
                    // is passed.
                    myCollectionPaperAdapter.update(true);
                    showToast("收藏成功");
                } else {
                    showToast("收藏失败");
                    Logger.getLogger().e("收藏失败");
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    protected void cancelCollectResource(String resourceID, String resourceType) {
        CancelCollect.InParam inParam = new CancelCollect.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        // Uses the same user-type mapping as collectResource. The login ID comes from
        // UserManagerUtil, not from the userID field used for the list request.
        if(UserManagerUtil.getUserType().equals("02")){
            inParam.set_sfls("0");
        }else if(UserManagerUtil.getUserType().equals("01")){
            inParam.set_sfls("1");
        }
        inParam.set_scdxbh(resourceID);
        inParam.set_sclx(resourceType);
        CancelCollect.execute(inParam, new CancelCollect.ResultListener() {
            @Override
            public void onError(String s) {
                showToast("取消收藏失败");
                Logger.getLogger().e("取消收藏失败");
            }

            @Override
            public void onSuccess(CancelCollect.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // After a successful cancel the adapter receives false. The row stays in the
                    // list until the next refresh.
                    myCollectionPaperAdapter.update(false);
                    showToast("取消收藏成功");
                } else {
                    showToast("取消收藏失败");
                    Logger.getLogger().e("取消收藏失败");
                }
            }
        });
    }
}
