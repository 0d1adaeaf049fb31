/*
 * Shows the user's collected videos as a paged list with pull-to-refresh and load-more on scroll,
 * following the same flow as the resource list: onCreateView reads the user ID, wires the views
 * and requests page 1. Answers append to MyCollectionVideoAdapter, or replace its rows after a
 * refresh. Instead of a load-more status field, a failed load-more rolls the page number back so
 * the same page is asked for next time. Collect and cancel go through GetCollection and
 * GetCollectionCancle, keyed by the video's spid. onDestroyView detaches the cached root view so
 * onCreateView can return it again.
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

import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.adapter.MyCollectionVideoAdapter;
import cn.teltevex.melmetix.ui.my.bean.CollectionVideoBean;

import melmetix.my.api.GetMyCollectionVideoList;
import melmetix.videolearning.api.GetCollection;
import melmetix.videolearning.api.GetCollectionCancle;

public class MyCollectionVideosFragment extends AFFragment {

    public static final String TAG = MyCollectionVideosFragment.class.getSimpleName();


    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvMyCollectionList;
    private MyCollectionVideoAdapter myCollectionVideoAdapter;
    private RelativeLayout layout_no_data_view;

    private String userID;
    private View myVideoView;
    /**
     * Raised by pull-to-refresh so the next successful answer clears the old rows first; reset
     * once they are cleared.
     */
    private boolean isClean = false;
    /**
     * One-based page number; reset on refresh, advanced before each load-more and stepped back
     * when a load-more fails.
     */
    private int page = 1;


    public static MyCollectionVideosFragment newInstance() {
        MyCollectionVideosFragment myCollectionVideosFragment = new MyCollectionVideosFragment();
        return myCollectionVideosFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached across view re-creation; onDestroyView removes it from its old
        // parent so it can be returned here again.
        if (myVideoView == null) {
            myVideoView = inflater.inflate(R.layout.fragment_my_collection, container, false);
        }
        getIntentData();
        findView(myVideoView);
        getMyCollectionVideoList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
        return myVideoView;
    }

    private void getIntentData() {
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
    }


    private void findView(View myVideoView) {
        layout_no_data_view = (RelativeLayout) myVideoView.findViewById(R.id.layout_no_data_view);
        swipeRefreshLayout = (SwipeRefreshLayout) myVideoView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClean = true;
                page = 1;
                getMyCollectionVideoList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
            }
        });

        rvMyCollectionList = (RecyclerView) myVideoView.findViewById(R.id.rvMyCollectionList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCollectionList.setLayoutManager(linearLayoutManager);
        myCollectionVideoAdapter = new MyCollectionVideoAdapter(getContext());
        rvMyCollectionList.setAdapter(myCollectionVideoAdapter);

        myCollectionVideoAdapter.setCallBack(new MyCollectionVideoAdapter.CallBack() {
            @Override
            public void onClick(CollectionVideoBean video) {
                // Uses the video's spid as the target for both collecting and cancelling.
                if (video.getSfsc().equals("true")) {
                    cancelCollectionVideo(video.getSpid());
                } else {
                    collectionVideo(video.getSpid());
                }
            }
        });

        rvMyCollectionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition; // 标记上次滑动位置

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires whenever scrolling stops with the adapter's last item visible.
                // changeMoreStatus(2) is set and page advances before the request is sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == myCollectionVideoAdapter.getItemCount()) {
                    myCollectionVideoAdapter.changeMoreStatus(2);
                    page = page + 1;
                    getMyCollectionVideoList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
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
     * Sends a fixed sclx of "1" with the stored userID. The page parameter shadows the field,
     * which is why the callbacks reach the field through MyCollectionVideosFragment.this.page.
     */
    private void getMyCollectionVideoList(String page, String pageSize) {
        GetMyCollectionVideoList.InParam inParam = new GetMyCollectionVideoList.InParam();
        inParam.set_loginid(userID);
        inParam.set_page(page);
        inParam.set_rows(pageSize);
        inParam.set_sclx("1");
        GetMyCollectionVideoList.execute(inParam, new GetMyCollectionVideoList.ResultListener() {
            @Override
            public void onError(String s) {
                // Steps the page back only when the failed request was not page 1 and is still the
                // current page. For example, if page "3" fails while the field is 3, it returns to
                // 2 and the next scroll asks for 3 again; if a refresh has meanwhile reset the
                // field to 1, "3" no longer matches and nothing changes.
                if (!"1".equals(page) && page.equals(String.valueOf(MyCollectionVideosFragment.this.page))) {
                    MyCollectionVideosFragment.this.page--;
                }
                showNoDataView();
                stopRefresh();
            }

            @Override
            public void onSuccess(GetMyCollectionVideoList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {

                    // Clears only on a pending refresh, so the refresh answer replaces the list
                    // and later pages append.
                    if (isClean) {
                        myCollectionVideoAdapter.clear();
                        isClean = false;
                    }
                    if (outParam.get_data() != null) {
                        myCollectionVideoAdapter.add(outParam.get_data().get_list());
                    }
                    // Fewer rows than PAGE_SIZE_10 marks the last page with status 3; a full page,
                    // or a null data or list, sets status 1.
                    if (outParam.get_data() != null && outParam.get_data().get_list() != null
                            && outParam.get_data().get_list().size() < MelmeTixConstant.PAGE_SIZE_10) {
                        myCollectionVideoAdapter.changeMoreStatus(3);
                    } else {
                        myCollectionVideoAdapter.changeMoreStatus(1);
                    }
                } else {
                    // An answer without isSuccess "true" sets status 1 and applies the same page
                    // rollback as onError, so the failed page can be asked for again.
                    myCollectionVideoAdapter.changeMoreStatus(1);
                    if (!"1".equals(page) && page.equals(String.valueOf(MyCollectionVideosFragment.this.page))) {
                        MyCollectionVideosFragment.this.page--;
                    }
                }
                // Reached for every answer, whatever isSuccess holds.
                showNoDataView();
                stopRefresh();
            }
        });
    }

    /**
     * 是否展示加载无数据
     */
    private void showNoDataView() {
        if (myCollectionVideoAdapter == null || myCollectionVideoAdapter.getCollectionVideoList() == null
                || myCollectionVideoAdapter.getCollectionVideoList().size() <= 0) {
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

    public void collectionVideo(String videoID) {
        GetCollection.InParam inParam = new GetCollection.InParam();
        // Collects with the stored userID, a fixed sclx of "1" and sfls "false".
        inParam.set_loginid(userID);
        inParam.set_sclx("1");
        inParam.set_scdxbh(videoID);
        inParam.set_sfls("false");
        GetCollection.execute(inParam, new GetCollection.ResultListener() {
            @Override
            public void onError(String s) {

            }

            @Override
            public void onSuccess(GetCollection.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // The adapter is told of the new state only on isSuccess "true"; other answers
                    // change nothing on screen.
                    myCollectionVideoAdapter.update(true);
                }

            }
        });
    }

    public void cancelCollectionVideo(String videoID) {
        GetCollectionCancle.InParam inParam = new GetCollectionCancle.InParam();
        inParam.set_loginid(userID);
        // The cancel request carries the spid and sfls, but no sclx or type.
        inParam.set_spid(videoID);
        inParam.set_sfls("false");

        GetCollectionCancle.execute(inParam, new GetCollectionCancle.ResultListener() {
            @Override
            public void onError(String s) {

            }

            @Override
            public void onSuccess(GetCollectionCancle.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    myCollectionVideoAdapter.update(false);
                }

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because onCreateView returns the same cached View, it must leave its old parent here,
        // since Android will not add a view that still has a parent to another container.
        if (myVideoView != null) {
            ViewGroup parent = (ViewGroup) myVideoView.getParent();
            parent.removeView(myVideoView);
        }
    }
}
