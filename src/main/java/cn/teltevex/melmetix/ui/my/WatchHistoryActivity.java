/*
 * Shows the logged-in user's video watch history as a paged list. onCreate loads page 1. Pulling
 * to refresh resets page to 1 and sets isClean, and scrolling to the last item while idle loads
 * the next page. Every request goes through getVideoWatchHistory, which sets isLoading, tags the
 * call with requestSeq and drops any reply that is no longer the newest. A successful reply
 * appends rows, sets the adapter's more-status and isLastPage from the row count, and updates the
 * empty view; failures go through onLoadFailed, which undoes the page step.
 */
package cn.teltevex.melmetix.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.adapter.WatchHistoryAdapter;

import melmetix.videolearning.api.GetVideoWatchHistory;

/**
 * 观看历史界面
 */

public class WatchHistoryActivity extends BaseActivity {
    private RecyclerView rvWatchHistoryList;
    private WatchHistoryAdapter watchHistoryAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;// 下拉刷新控件
    private RelativeLayout layout_no_data_view;// 没有数据时显示的view
    private String userID;
    /**
     * Pages start at 1.
     */
    private int page = 1;
    /**
     * Set by pull-to-refresh so the old rows stay on screen until a successful reply clears them.
     * It stays set after a failed reply, so the next successful reply clears the list first.
     */
    private boolean isClean = false;
    /**
     * True while a request is pending, so the end of the list does not ask for more pages.
     */
    private boolean isLoading = false;
    /**
     * True once a reply has marked the last page.
     */
    private boolean isLastPage = false;
    /**
     * Number of the newest request. Replies to older requests are ignored.
     */
    private int requestSeq = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_history);

        getIntentData();
        findView();
        getVideoWatchHistory(String.valueOf(page),String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
    }

    private void getIntentData() {
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        layout_no_data_view = (RelativeLayout) findViewById(R.id.layout_no_data_view);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClean = true;
                page = 1;
                getVideoWatchHistory(String.valueOf(page),String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
            }
        });

        rvWatchHistoryList = (RecyclerView) findViewById(R.id.rvWatchHistoryList);

        watchHistoryAdapter = new WatchHistoryAdapter(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvWatchHistoryList.setLayoutManager(linearLayoutManager);
        rvWatchHistoryList.setAdapter(watchHistoryAdapter);

        rvWatchHistoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more only when scrolling has stopped on the final item, no request is
                // pending, and the last page has not been seen. For example, with 10 items the
                // last visible position must be 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == watchHistoryAdapter.getItemCount()
                        && !isLoading && !isLastPage) {
                    // Status 2 is set before the next page is requested. The reply later sets 3 or
                    // 1.
                    watchHistoryAdapter.changeMoreStatus(2);
                    // page is advanced before the request and onLoadFailed steps it back. So after
                    // page 3 fails, page is 2 and the next scroll asks for 3 again.
                    page++;
                    getVideoWatchHistory(String.valueOf(page),String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked on every scroll so onScrollStateChanged can test the position once
                // scrolling settles.
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void getVideoWatchHistory(String page, String pageSize) {
        GetVideoWatchHistory.InParam inParam = new GetVideoWatchHistory.InParam();
        inParam.set_loginid(userID);
        inParam.set_page(page);
        inParam.set_pageSize(pageSize);
        isLoading = true;
        // A newer call raises requestSeq, for example a refresh started while page 3 is loading.
        // The older reply then fails the check below and is dropped without touching the list or
        // the flags.
        final int seq = ++requestSeq;
        GetVideoWatchHistory.execute(inParam, new GetVideoWatchHistory.ResultListener() {
            @Override
            public void onError(String error) {
                if (seq != requestSeq) {
                    return;
                }
                onLoadFailed();
                showNoDataView();
            }

            @Override
            public void onSuccess(GetVideoWatchHistory.OutParam outParam) {
                if (seq != requestSeq) {
                    return;
                }
                // isLoading is cleared only here on success or in onLoadFailed, and stale replies
                // do neither, so it stays true until the newest request answers.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    isLoading = false;
                    if (isClean) {
                        watchHistoryAdapter.clear();
                        isClean = false;
                    }
                    watchHistoryAdapter.add(outParam.get_data());

                    // With a page size of 10, a reply of 7 rows marks the last page (status 3) and
                    // stops further loading. Exactly 10 rows, or null data, keeps status 1 and
                    // allows another page, which may come back empty and then mark the end.
                    if (outParam.get_data() != null && outParam.get_data().size() < MelmeTixConstant.PAGE_SIZE_10) {
                        watchHistoryAdapter.changeMoreStatus(3);
                        isLastPage = true;
                    } else {
                        watchHistoryAdapter.changeMoreStatus(1);
                        isLastPage = false;
                    }
                    showNoDataView();
                    stopRefresh();
                } else {
                    onLoadFailed();
                }
            }
        });
    }

    private void onLoadFailed() {
        isLoading = false;
        page--;
        // Replaces the loading status 2 with 3 if the end was already reached, or with 1
        // otherwise.
        watchHistoryAdapter.changeMoreStatus(isLastPage ? 3 : 1);
        stopRefresh();
    }

    /**
     * 初始化无数据的界面
     */
    private void showNoDataView() {
        // The empty view shows when the adapter or its list is missing or has no rows. It is
        // called after successful replies and after onError, but not after an unsuccessful reply.
        if (watchHistoryAdapter == null || watchHistoryAdapter.getWatchHistoryList() == null || watchHistoryAdapter.getWatchHistoryList().size() <= 0) {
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
}
