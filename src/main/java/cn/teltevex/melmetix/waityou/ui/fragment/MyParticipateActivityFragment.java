/*
 * Shows the signed-in user's participated activities as a paged list, loading one page per request
 * and asking for the next page when scrolling stops on the last item. onCreateView inflates the
 * layout once, wires the list through findView, then requests the page held in the page field. The
 * scroll listener and the request callbacks share that counter and the adapter. Each successful
 * result is appended to the adapter and sets the adapter's more-status from the row count. A
 * failed request rolls the counter back through loadMoreFailed, and the empty-data layout is
 * refreshed after every response.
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
import cn.teltevex.melmetix.waityou.ui.adapter.MyParticipateActivityAdapter;

import melmetix.dengnizuoti.api.ParticipateActivityList;

/**
 * 功能：参加的活动-历史
 */
public class MyParticipateActivityFragment extends AFBaseFragment {

    private RecyclerView rvActivityList;
    private MyParticipateActivityAdapter myParticipateActivityAdapter;
    /**
     * 1-based number of the most recently requested page; the scroll listener raises it before
     * each load-more and only loadMoreFailed lowers it.
     */
    private int page = 1;

    /**
     * The arguments bundle is empty, so the fragment carries no parameters.
     */
    public static MyParticipateActivityFragment newInstance() {
        MyParticipateActivityFragment myParticipateActivityFragment = new MyParticipateActivityFragment();
        //newInstance构造法传参
        Bundle bundle = new Bundle();
        myParticipateActivityFragment.setArguments(bundle);
        return myParticipateActivityFragment;
    }

    /**
     * The root view is cached so inflation happens only once; onDestroyView detaches it so a later
     * onCreateView can return it again.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse the cached view, but findView and the
        // page request still run every time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_participating_activities_history, container, false);
        }

        findView(view);

        // On first creation this requests page 1.
        getParticipateActivityList(page);

        return view;
    }

    private RelativeLayout layout_no_data_view;//无数据跳转布局

    private void findView(View view) {

        layout_no_data_view = (RelativeLayout) view.findViewById(R.id.layout_no_data_view);//无数据跳转布局

        rvActivityList = (RecyclerView) view.findViewById(R.id.rvActivityList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvActivityList.setLayoutManager(linearLayoutManager);
        myParticipateActivityAdapter = new MyParticipateActivityAdapter(getContext());
        rvActivityList.setAdapter(myParticipateActivityAdapter);
        rvActivityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Written by onScrolled and read when scrolling stops, so it always holds the position
            // from the last scroll step.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当停止滑动的时候并且最后一个可见的是adapter的最后一个的时候
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == myParticipateActivityAdapter.getItemCount()) {
                    myParticipateActivityAdapter.changeMoreStatus(2);
                    //加载更多
                    page = page + 1;
                    getParticipateActivityList(page);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取最后一个可见的item position标识
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Page and row count are sent as strings, with PAGE_SIZE_10 rows per page; the callbacks keep
     * this page argument so loadMoreFailed can compare it with the field.
     */
    private void getParticipateActivityList(final int page) {
        ParticipateActivityList.InParam inParam = new ParticipateActivityList.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_page(String.valueOf(page));
        inParam.set_rows(String.valueOf(MelmeTixConstant.PAGE_SIZE_10));

        ParticipateActivityList.execute(inParam, new ParticipateActivityList.ResultListener() {
            @Override
            public void onError(String s) {
                // A transport error has no message code, so the message is looked up with an empty
                // code.
                String msgDetail = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), "");
                Toast.makeText(getContext(), msgDetail, Toast.LENGTH_SHORT).show();
                loadMoreFailed(page);
            }

            @Override
            public void onSuccess(ParticipateActivityList.OutParam outParam) {
                // Only a success value equal to the string "true" counts as success; a null
                // result, a null flag or any other value is treated as failure, and the result's
                // msgCode is used for the message when a result exists.
                if (outParam == null || outParam.get_success() == null || !outParam.get_success().equals("true")) {
                    String msgDetail = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(getContext(), msgDetail, Toast.LENGTH_SHORT).show();
                    loadMoreFailed(page);
                } else {
                    myParticipateActivityAdapter.add(outParam.get_rows());
                    // Fewer rows than the page size sets status 3, while a full page or null rows
                    // sets status 1. Example: 7 rows < 10 gives 3, and 10 rows gives 1.
                    if (outParam.get_rows() != null && outParam.get_rows().size() < MelmeTixConstant.PAGE_SIZE_10) {
                        myParticipateActivityAdapter.changeMoreStatus(3);
                    } else {
                        myParticipateActivityAdapter.changeMoreStatus(1);
                    }
                }
                //显示无数据跳转
                showNoDataView();
            }
        });

    }

    /**
     * A failed load-more steps the page back so the same page is asked for again, unless a later
     * load-more has already moved on.
     */
    private void loadMoreFailed(int page) {
        // Example: page 3 fails while the field is 3, so the field becomes 2 and the next
        // load-more asks for page 3 again. Page 1 is never rolled back, and if another load-more
        // has already moved the field to 4, nothing changes.
        if (page > 1 && this.page == page) {
            this.page = page - 1;
            myParticipateActivityAdapter.changeMoreStatus(1);
        }
    }

    /**
     * The empty-data layout is hidden only when the adapter's list has at least one row; it is
     * shown when the adapter or its list is null or empty.
     */
    private void showNoDataView() {
        //有数据
        if (myParticipateActivityAdapter != null && myParticipateActivityAdapter.getParticipateActivityList() != null &&
                myParticipateActivityAdapter.getParticipateActivityList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);//隐藏无数据跳转布局
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);//显示无数据跳转布局
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached view lets the next onCreateView hand it to a new container without
        // it still having a parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }
}
