/*
 * Lists the signed-in user's past activities one page at a time. onCreateView reuses a cached root
 * view, builds the adapter and scroll listener in findView, and requests the current page.
 * Scrolling to the end raises the page and requests again. Each response is added to the adapter,
 * and changeMoreStatus tells the adapter whether more may follow; loadMoreFailed steps the page
 * back when a later page fails. After each successful callback, the no-data panel follows the
 * adapter's list.
 */
package cn.teltevex.melmetix.waityou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.appsupport.ui.AFBaseFragment;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.adapter.MyHistoryActivityAdapter;

import melmetix.dengnizuoti.api.HistoryActivityList;

/**
 * 我的历史参与Fragment
 */

public class MyHistoryActivityFragment extends AFBaseFragment {
    private View view;
    private RecyclerView rvActivityList;
    private RelativeLayout layout_no_data_view;
    private MyHistoryActivityAdapter myHistoryTracksAdapter;

    /**
     * Next page number to request, starting at 1; the scroll listener raises it and loadMoreFailed
     * lowers it.
     */
    private int page = 1;

    public MyHistoryActivityFragment() {
    }

    public static MyHistoryActivityFragment newInstance() {
        MyHistoryActivityFragment fragment = new MyHistoryActivityFragment();
        Bundle args = new Bundle();
        // The arguments Bundle is empty, and nothing in this class reads it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_participating_activities_history, container, false);
        }
        findView(view);
        getHistoryActivityList(page);
        return view;
    }

    /**
     * 绑定控件
     */
    private void findView(View view) {
        layout_no_data_view = (RelativeLayout) view.findViewById(R.id.layout_no_data_view);
        rvActivityList = (RecyclerView) view.findViewById(R.id.rvActivityList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvActivityList.setLayoutManager(linearLayoutManager);
        myHistoryTracksAdapter = new MyHistoryActivityAdapter(getContext());
        rvActivityList.setAdapter(myHistoryTracksAdapter);
        // The listener keeps the last visible position from onScrolled and checks it once
        // scrolling stops.
        rvActivityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // newState表示RecyclerView的滚动状态 0:停止滚动，1:拖动，2:惯性滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition + 1 == myHistoryTracksAdapter.getItemCount()) {
                    //底部加载更多
                    myHistoryTracksAdapter.changeMoreStatus(2);
                    // Example: if getItemCount() is 10 and scrolling stops with position 9
                    // visible, page 1 becomes 2 and page 2 is requested.
                    page++;
                    getHistoryActivityList(page);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见item的位置
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    /**
     * 接口：获取历史参与活动列表
     */
    private void getHistoryActivityList(final int page) {
        // The page parameter hides the field; the callbacks pass this requested number to
        // loadMoreFailed, which compares it with the field's value at the time of failure.
        HistoryActivityList.InParam para = new HistoryActivityList.InParam();
        para.set_loginid(UserManagerUtil.getloginID());
        para.set_page(String.valueOf(page));//页码
        // Rows per page is PAGE_SIZE_10, the same value the success branch uses to spot the last
        // page.
        para.set_rows(String.valueOf(MelmeTixConstant.PAGE_SIZE_10));//页大小
        HistoryActivityList.execute(para, new HistoryActivityList.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), "");
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                // On an error the adapter's list is not changed and the no-data panel is not
                // updated.
                loadMoreFailed(page);
            }

            @Override
            public void onSuccess(HistoryActivityList.OutParam outParam) {
                if (outParam != null && outParam.get_success() != null && outParam.get_success().equals("true")) {
                    myHistoryTracksAdapter.add(outParam.get_rows());
                    // A short page, such as 7 rows when PAGE_SIZE_10 were asked for, sets status
                    // 3; a full page sets 1 so scrolling can load again, and a null row list also
                    // sets 1.
                    if (outParam.get_rows() != null && outParam.get_rows().size() < MelmeTixConstant.PAGE_SIZE_10) {
                        myHistoryTracksAdapter.changeMoreStatus(3);
                    } else {
                        myHistoryTracksAdapter.changeMoreStatus(1);
                    }
                } else {
                    // A null response passes an empty message code.
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    loadMoreFailed(page);
                }
                // Runs after both branches of a response, so a first page with no rows shows the
                // panel.
                showNoDataView();
            }
        });
    }

    /**
     * A failed load-more steps the page back so the same page is asked for again, unless a later
     * load-more has already moved on.
     */
    private void loadMoreFailed(int page) {
        // Example: page 3 fails while the field is still 3, so the field drops to 2 and the next
        // scroll to the end asks for page 3 again; a failure of page 1 changes nothing.
        if (page > 1 && this.page == page) {
            this.page = page - 1;
            myHistoryTracksAdapter.changeMoreStatus(1);
        }
    }

    /**
     * 显示无数据的图片
     */
    private void showNoDataView() {
        if (myHistoryTracksAdapter != null && myHistoryTracksAdapter.getHistoryActivityList() != null && myHistoryTracksAdapter.getHistoryActivityList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null) {
            // Detaching lets the next onCreateView return the cached root, since a view that still
            // has a parent cannot be added to another container.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }
}
