/*
 * Shows the signed-in user's feedback history as a paged list, with pull-to-refresh and load-more
 * on scroll. onCreate asks for page 1. A pull-to-refresh asks for page 1 again with isClean set,
 * and an idle scroll that reaches the last item asks for the next page. Every request goes through
 * getFeedBackList, whose callbacks share the page, isLoading, isClean and hasMore fields with the
 * scroll listener. A success appends rows and decides whether more pages exist, a failure rolls
 * the page back through restorePageAfterFailure, and both outcomes update the empty view and stop
 * the spinner.
 */
package cn.teltevex.appsupport.ui.feedback;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.adapter.FeedBackHistoryAdapter;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;

import melmetix.feedback.api.GetFeedBackList;

public class FeedBackHistoryActivity extends AFBaseActivity {

    private RecyclerView rvFeedbackList;

    private SwipeRefreshLayout swipeRefreshLayout;

    private FeedBackHistoryAdapter feedBackHistoryAdapter;

    /**
     * Set by pull-to-refresh so the next successful response replaces the list instead of
     * appending. It is cleared when the page-1 request answers, so a failed refresh leaves the
     * current list and page in place.
     */
    private boolean isClean = false;

    /**
     * True from the moment a request is sent until either of its callbacks runs. Only the scroll
     * listener checks it, so at most one load-more is in flight, but pull-to-refresh sends its
     * request regardless.
     */
    private boolean isLoading = false;

    /**
     * Starts true and is then set from the size of each successful page, so it is never changed by
     * a failed request.
     */
    private boolean hasMore = true;

    /**
     * The 1-based number of the last page asked for by load-more; a successful refresh resets it
     * to 1.
     */
    private int page = 1;

    /**
     * Shown whenever the adapter holds no rows after a response, whether that response succeeded
     * or failed.
     */
    private RelativeLayout layout_no_data_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_feed_back_history);
        findView();
        // Only the first page is requested here; the spinner started in findView stays on until
        // this request answers.
        getFeedBackList(String.valueOf(page));
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置不显示标题
            actionBar.setDisplayShowTitleEnabled(false);
        }

        layout_no_data_view = (RelativeLayout) findViewById(R.id.layout_no_data_view);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Posted rather than called directly, so the spinner is switched on once the layout has
        // been laid out; stopRefresh turns it off in either callback.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        isClean = true;
                        // Always sends "1" without touching the page field, which is only reset
                        // when this request succeeds.
                        getFeedBackList(String.valueOf(1));
                    }
                });

        rvFeedbackList = (RecyclerView) findViewById(R.id.rvFeedbackList);
        final  LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvFeedbackList.setLayoutManager(linearLayoutManager);
        feedBackHistoryAdapter = new FeedBackHistoryAdapter(this);
        rvFeedbackList.setAdapter(feedBackHistoryAdapter);
        rvFeedbackList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Refreshed on every scroll event, so the idle check sees the position at which
            // scrolling stopped.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reached the last item while idle: load the next page
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && hasMore
                        && lastVisibleItemPosition + 1 == feedBackHistoryAdapter.getItemCount()) {

                    // The page is advanced before the response arrives. A failed request restores
                    // it.
                    feedBackHistoryAdapter.changeMoreStatus(2);
                    // Example: after pages 1 and 2 have loaded, page becomes 3 and "3" is sent; if
                    // that fails it drops back to 2, and the next idle scroll at the end asks for
                    // 3 again.
                    page++;
                    getFeedBackList(String.valueOf(page));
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
     * The parameter is the page string as sent and shadows the field; the callbacks pass it to
     * restorePageAfterFailure so a failed page-1 request can be told from a failed load-more.
     */
    private void getFeedBackList(String page) {
        isLoading = true;
        GetFeedBackList.InParam inParam = new GetFeedBackList.InParam();
        // Each request carries the current login id and a fixed page size of PAGE_SIZE_10 rows.
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_page(page);
        inParam.set_rows(String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
        GetFeedBackList.execute(inParam, new GetFeedBackList.ResultListener() {
            @Override
            public void onError(String s) {
                isLoading = false;
                restorePageAfterFailure(page);
                // The error text s is not shown; the toast takes its text from getMsgDetail
                // instead.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(FeedBackHistoryActivity.this, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

                // The empty view still reflects the rows already held, so a failed load-more
                // leaves the existing list on screen.
                showNoDataView();
                stopRefresh();
            }

            @Override
            public void onSuccess(GetFeedBackList.OutParam outParam) {
                isLoading = false;
                // Only a response whose isSuccess string equals "true" and that carries data
                // counts as a success; anything else falls through to the failure branch below.
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true")
                        && outParam.get_data() != null) {
                    if (isClean) {
                        // A refresh throws away the old rows and resets the page field, so the
                        // next load-more asks for page 2.
                        feedBackHistoryAdapter.clear();
                        FeedBackHistoryActivity.this.page = 1;
                        isClean = false;
                    }
                    feedBackHistoryAdapter.add(outParam.get_data().get_yjfkList());

                    // Fewer than a full page means there is nothing more to load
                    if (outParam.get_data() != null && outParam.get_data().get_yjfkList().size() < MelmeTixConstant.PAGE_SIZE_10) {
                        feedBackHistoryAdapter.changeMoreStatus(3);
                        hasMore = false;
                    } else {
                        feedBackHistoryAdapter.changeMoreStatus(1);
                        hasMore = true;
                    }

                } else {
                    // Rolls back the page advance or drops the pending refresh exactly as onError
                    // does; the toast uses the server's message code when the response exists.
                    restorePageAfterFailure(page);
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(FeedBackHistoryActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }

                showNoDataView();

                stopRefresh();
            }
        });
    }

    /**
     * Decided from the adapter's list rather than the last response, so an empty later page keeps
     * the loaded rows visible.
     */
    private void showNoDataView() {
        if (feedBackHistoryAdapter != null && feedBackHistoryAdapter.getFeedBackList() != null
                && feedBackHistoryAdapter.getFeedBackList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    private void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * For a failed page-1 request this only drops a pending refresh, leaving the list untouched.
     * For a failed later page it steps the field back by one, so the same page is asked for again;
     * the page > 1 check keeps the field from going below 1.
     */
    private void restorePageAfterFailure(String failedPage) {
        if ("1".equals(failedPage)) {
            isClean = false;
        } else if (page > 1) {
            page--;
        }
    }
}
