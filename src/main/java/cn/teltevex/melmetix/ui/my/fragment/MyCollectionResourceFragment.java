/*
 * Shows the signed-in user's collected resources as a paged list with pull-to-refresh and
 * load-more on scroll. onCreateView reads the user ID, wires the views and listeners in findView,
 * then requests page 1. Each answer is appended to MyCollectionResourceAdapter, or replaces its
 * rows when a refresh set isClean. The fields page, isClean and loadMoreStatus are shared between
 * the scroll and refresh listeners and the request callbacks, and decide which page is asked for
 * next and whether another may be asked for. Tapping an item's toggle sends a collect or cancel
 * request and reports a success to the adapter through update(boolean).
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
import cn.teltevex.melmetix.ui.my.adapter.MyCollectionResourceAdapter;
import cn.teltevex.melmetix.ui.my.bean.CollectionVideoBean;

import melmetix.my.api.GetMyCollectionResourceList;
import melmetix.resource.api.CancelCollect;
import melmetix.resource.api.Collect;

public class MyCollectionResourceFragment extends AFFragment {

    public static final String TAG = MyCollectionResourceFragment.class.getSimpleName();


    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvMyCollectionList;
    private MyCollectionResourceAdapter myCollectionResourceAdapter;
    private RelativeLayout layout_no_data_view;

    private String userID;
    private View myResourceView;
    /**
     * Set by pull-to-refresh so that the next successful answer clears the old rows before adding
     * the new page 1; it is reset right after the clear so later pages append.
     */
    private boolean isClean = false;
    /**
     * One-based page number, sent to the server as a string; reset to 1 on refresh and advanced by
     * one before each load-more request.
     */
    private int page = 1;
    /**
     * Mirrors the last value given to adapter.changeMoreStatus: 1 lets the scroll listener load
     * another page, 2 is set while a load-more request is pending, and 3 is set after a short page
     * or an error, which blocks load-more until a later answer sets 1 again.
     */
    private int loadMoreStatus = 1;


    public static MyCollectionResourceFragment newInstance() {
        MyCollectionResourceFragment myCollectionResourceFragment = new MyCollectionResourceFragment();
        return myCollectionResourceFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in myResourceView and reused if onCreateView runs again on
        // this instance, but findView still runs every time and builds a new adapter and
        // listeners.
        if (myResourceView == null) {
            myResourceView = inflater.inflate(R.layout.fragment_my_collection, container, false);
        }
        // Must run before the first request, because userID is sent as the login ID of every list
        // request.
        getIntentData();
        findView(myResourceView);
        getMyCollectionResourceList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
        return myResourceView;
    }

    private void getIntentData() {
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
    }


    private void findView(View myVideoView) {
        layout_no_data_view = (RelativeLayout) myVideoView.findViewById(R.id.layout_no_data_view);
        swipeRefreshLayout = (SwipeRefreshLayout) myVideoView.findViewById(R.id.swipeRefreshLayout);
        // Posting defers setRefreshing(true) until the layout has been attached, so the spinner
        // shows during the first request; stopRefresh turns it off in both request callbacks.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Flagging isClean and resetting page before the request makes the success handler
                // drop the old rows and show page 1 from scratch.
                isClean = true;
                page = 1;
                getMyCollectionResourceList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
            }
        });

        rvMyCollectionList = (RecyclerView) myVideoView.findViewById(R.id.rvMyCollectionList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCollectionList.setLayoutManager(linearLayoutManager);
        myCollectionResourceAdapter = new MyCollectionResourceAdapter(getContext());
        rvMyCollectionList.setAdapter(myCollectionResourceAdapter);

        myCollectionResourceAdapter.setCallBack(new MyCollectionResourceAdapter.CallBack() {
            @Override
            public void onClick(CollectionVideoBean video) {
                // An item whose sfsc is "true" is un-collected on tap; any other value sends a
                // collect request. The item's ID and zylx value are passed on as the target and
                // its type.
                if (video.getSfsc().equals("true")) {
                    cancelCollectResource(video.getId(), video.getZylx());
                } else {
                    collectResource(video.getId(), video.getZylx());
                }
            }
        });

        rvMyCollectionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Refreshed on every onScrolled call and read only when scrolling stops, so it always
            // holds the last position seen during the scroll.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when scrolling has stopped, the last visible position is
                // the adapter's last item, and no other load-more is pending or blocked. For
                // example, with 11 items and position 10 visible, 10 + 1 == 11 triggers. Setting
                // status 2 before the request keeps a second idle event from asking for the same
                // page again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == myCollectionResourceAdapter.getItemCount()
                        && loadMoreStatus == 1) {
                    myCollectionResourceAdapter.changeMoreStatus(2);
                    loadMoreStatus = 2;
                    page = page + 1;
                    getMyCollectionResourceList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }


    /**
     * Builds the list request from string arguments with a fixed sclx of "2" and the stored
     * userID. Every answer, error or not, ends by stopping the spinner and re-checking the empty
     * view.
     */
    private void getMyCollectionResourceList(String page, String pageSize) {
        GetMyCollectionResourceList.InParam inParam = new GetMyCollectionResourceList.InParam();
        inParam.set_loginid(userID);
        inParam.set_page(page);
        inParam.set_rows(pageSize);
        inParam.set_sclx("2");
        GetMyCollectionResourceList.execute(inParam, new GetMyCollectionResourceList.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().d("获取资料收藏失败：" + s);
                showToast("获取资料收藏失败");

                // After an error, status 3 stops further load-more until a later answer sets
                // status 1.
                myCollectionResourceAdapter.changeMoreStatus(3);
                loadMoreStatus = 3;
                stopRefresh();
                showNoDataView();
            }

            @Override
            public void onSuccess(GetMyCollectionResourceList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {

                    // Clears only when a refresh is pending, so a refresh answer replaces the list
                    // while load-more answers append to it.
                    if (isClean) {
                        myCollectionResourceAdapter.clear();
                        isClean = false;
                    }
                    if (outParam.get_data() != null) {
                        myCollectionResourceAdapter.add(outParam.get_data().get_list());
                    }
                    // A page with fewer rows than PAGE_SIZE_10 is taken as the last one. If
                    // PAGE_SIZE_10 is 10, a page of 7 rows sets status 3 and a full page of 10
                    // sets status 1. A null data or list falls to the else branch and also allows
                    // another load.
                    if (outParam.get_data() != null && outParam.get_data().get_list() != null
                            && outParam.get_data().get_list().size() < MelmeTixConstant.PAGE_SIZE_10) {
                        myCollectionResourceAdapter.changeMoreStatus(3);
                        loadMoreStatus = 3;
                    } else {
                        myCollectionResourceAdapter.changeMoreStatus(1);
                        loadMoreStatus = 1;
                    }
                } else {
                    // An answer whose isSuccess is not "true" only logs and toasts; the rows and
                    // loadMoreStatus are left as they were.
                    Logger.getLogger().d("获取资料收藏失败");
                    showToast("获取资料收藏失败");
                }
                showNoDataView();
                stopRefresh();
            }
        });
    }

    /**
     * 是否展示加载无数据
     */
    private void showNoDataView() {
        // The empty view shows when there is no adapter, no list, or an empty list. A failed first
        // load therefore shows it, while a failed later page keeps the loaded rows and hides it.
        if (myCollectionResourceAdapter == null || myCollectionResourceAdapter.getCollectionVideoList() == null
                || myCollectionResourceAdapter.getCollectionVideoList().size() <= 0) {
            layout_no_data_view.setVisibility(View.VISIBLE);
        } else {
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
        // Callbacks can arrive after the fragment has lost its context, in which case the toast is
        // skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 收藏
     *
     * @param resourceID
     */
    protected void collectResource(String resourceID, String resourceType) {
        Collect.InParam inParam = new Collect.InParam();
        // The login ID here comes from UserManagerUtil, not from the userID field read in
        // getIntentData.
        inParam.set_loginid(UserManagerUtil.getloginID());
        // sfls is "0" for user type "02" and "1" for "01"; any other type leaves sfls unset.
        if (UserManagerUtil.getUserType().equals("02")) {
            inParam.set_sfls("0");
        } else if (UserManagerUtil.getUserType().equals("01")) {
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
                    // Only a response whose isSuccess is "true" reports the collected state to the
                    // adapter; any other outcome just toasts and logs.
                    myCollectionResourceAdapter.update(true);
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
     *
     * @param resourceID
     */
    protected void cancelCollectResource(String resourceID, String resourceType) {
        CancelCollect.InParam inParam = new CancelCollect.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        // Same sfls choice as in collectResource: "02" gives "0", "01" gives "1", and other types
        // leave it unset.
        if (UserManagerUtil.getUserType().equals("02")) {
            inParam.set_sfls("0");
        } else if (UserManagerUtil.getUserType().equals("01")) {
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
                    // Reports the un-collected state to the adapter only when isSuccess is "true".
                    myCollectionResourceAdapter.update(false);
                    showToast("取消收藏成功");
                } else {
                    showToast("取消收藏失败");
                    Logger.getLogger().e("取消收藏失败");
                }
            }
        });
    }

}
