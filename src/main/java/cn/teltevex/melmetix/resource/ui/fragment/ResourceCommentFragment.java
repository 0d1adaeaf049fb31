/*
 * Shows a comment list for one resource, with a score summary and page-by-page loading, for either
 * the student tab (userType "02") or the teacher tab ("01"). onCreateView reads the arguments,
 * wires the list in findView, requests page 1 through getCommentList and subscribes to
 * CommentSuccessEvent on RxBus so a new comment reloads the list from page 1. Scrolling to the end
 * asks for the next page. setCommentInfo fills the summary, appends the rows and updates the
 * paging state, while restoreLoadMore steps the page back after a failed load-more. page,
 * moreStatus and isClear are shared by all these paths.
 */
package cn.teltevex.melmetix.resource.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.appsupport.event.CommentSuccessEvent;
import cn.teltevex.appsupport.util.NumberFormatUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;
import cn.teltevex.melmetix.resource.ui.adapter.ResourceCommentAdapter;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.resource.api.DataEvaluateList;

public class ResourceCommentFragment extends AFFragment {
    public static final String TAG = ResourceCommentFragment.class.getSimpleName();
    private View commentView;

    private RelativeLayout layout_no_data_view;

    private LinearLayout llStudentCommentLayout;

    private LinearLayout llTeacherCommentLayout;

    private TextView tvTotalCommentScore;

    private TextView tvTotalCommentPeopleCount;

    private RecyclerView rvCommentList;

    private ResourceCommentAdapter resourceCommentAdapter;

    private String resourceID;

    private String resourceType;

    /**
     * page is the last page requested, starting at 1.
     */
    private int page = 1;
    /**
     * moreStatus is 1 when another page may be loaded, 2 while one is loading and 3 once a short
     * page has arrived. Scrolling starts a load only at 1, and each value is also passed to the
     * adapter.
     */
    private int moreStatus = 1;

    /**
     * Set by a reload so that the next successful response replaces the rows instead of being
     * appended; it is reset as soon as the rows are cleared.
     */
    private boolean isClear = false;

    private String userType;

    /**
     * Kept so onDestroyView can stop the event subscription.
     */
    private Subscription rxSbscription;

    public static ResourceCommentFragment newInstance(String resourceID, String resourceType, String userType) {
        ResourceCommentFragment resourceCommentFragment = new ResourceCommentFragment();
        Bundle args = new Bundle();
        args.putString("resourceID", resourceID);
        args.putString("resourceType", resourceType);
        args.putString("userType", userType);
        resourceCommentFragment.setArguments(args);
        return resourceCommentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (commentView == null) {
            commentView = inflater.inflate(R.layout.fragment_resource_comment_list, container, false);
        }
        if (getArguments() != null) {
            resourceID = getArguments().getString("resourceID");
            resourceType = getArguments().getString("resourceType");
            userType = getArguments().getString("userType");//区分tab页面，学生和老师
        }
        findView(commentView);
        // The first page is requested as soon as the view is built.
        getCommentList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
        rxSbscription = RxBus.getInstance().toObservable(CommentSuccessEvent.class).subscribe(new Action1<CommentSuccessEvent>() {
            @Override
            public void call(CommentSuccessEvent commentSuccessEvent) {
                // A reload only happens when this tab's type equals the current user's type. For
                // example, a student's comment refreshes the "02" tab and leaves the "01" tab as
                // it is.
                if (commentSuccessEvent.isSuccess() && userType != null && userType.equals(UserManagerUtil.getUserType())) {
                    //评论成功后从第一页重新加载
                    page = 1;
                    isClear = true;
                    getCommentList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
                }
            }
        });
        return commentView;
    }

    private void findView(View commentView) {
        layout_no_data_view = (RelativeLayout) commentView.findViewById(R.id.layout_no_data_view);
        llStudentCommentLayout = (LinearLayout) commentView.findViewById(R.id.llStudentCommentLayout);
        tvTotalCommentScore = (TextView) commentView.findViewById(R.id.tvTotalCommentScore);
        tvTotalCommentPeopleCount = (TextView) commentView.findViewById(R.id.tvTotalCommentPeopleCount);
        rvCommentList = (RecyclerView) commentView.findViewById(R.id.rvCommentList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvCommentList.setLayoutManager(linearLayoutManager);
        resourceCommentAdapter = new ResourceCommentAdapter(getContext());
        rvCommentList.setAdapter(resourceCommentAdapter);
        rvCommentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll, so by the time scrolling goes idle it holds the last
            // visible position.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more when scrolling stops with the last item visible, no page is loading
                // and the list is not finished. For example, with 10 items the last visible
                // position must be 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && moreStatus == 1 && lastVisibleItemPosition + 1 == resourceCommentAdapter.getItemCount()) {
                    //加载更多
                    moreStatus = 2;
                    resourceCommentAdapter.changeMoreStatus(2);
                    // The page number is raised before the request, so restoreLoadMore can compare
                    // the failed request with the current page.
                    page++;
                    getCommentList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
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
     * 获取课件／试卷的评论列表
     */
    private void getCommentList(String page, String pageSize) {
        // Builds the request for one page of comments and passes the result on to setCommentInfo,
        // or to restoreLoadMore on failure.
        DataEvaluateList.InParam inParam = new DataEvaluateList.InParam();
        inParam.set_zyid(resourceID);
        inParam.set_zylx(resourceType);
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_page(page);
        inParam.set_rows(pageSize);
        // The filter is crossed over from the tab type: "02" sends "01" and "01" sends "02". Any
        // other type sends no filter.
        if (userType != null && userType.equals("02")) {
            inParam.set_pjlx("01");
        } else if (userType != null && userType.equals("01")) {
            inParam.set_pjlx("02");
        }
        DataEvaluateList.execute(inParam, new DataEvaluateList.ResultListener() {
            @Override
            public void onError(String error) {
                // After the user has left, the fragment has no context for its toast and strings.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), "获取评论列表失败", Toast.LENGTH_SHORT).show();
                Logger.getLogger().e("获取评论列表失败: " + error);
                // page here is the String parameter, the page this request asked for, not the
                // field.
                restoreLoadMore(page);
                // After an error the no-data view appears only if the adapter holds no rows.
                showNoDataView();
            }

            @Override
            public void onSuccess(DataEvaluateList.OutParam outParam) {
                if (!isAdded()) {
                    return;
                }
                // A response counts as good only when it is present, its success flag is the
                // string "true" and it carries data. Otherwise the rows already shown are kept.
                if (outParam == null || !"true".equals(outParam.get_isSuccess()) || outParam.get_data() == null) {
                    Toast.makeText(getContext(), "获取评论列表失败", Toast.LENGTH_SHORT).show();
                    Logger.getLogger().e("获取评论列表失败");
                    restoreLoadMore(page);
                    return;
                }
                setCommentInfo(outParam.get_data());
            }
        });
    }

    /**
     * The student tab sets both the people count and the score, from the xs fields; the teacher
     * tab sets only the score, from the ls field.
     */
    private void setCommentInfo(DataEvaluateList.Data data) {
        if (userType != null && userType.equals("02")) {
            tvTotalCommentPeopleCount.setText(getString(R.string.Resource_Comment_People_Count, data.get_xspjrc()));
            tvTotalCommentScore.setText(getString(R.string.Resource_Comments_Score,
                    NumberFormatUtil.getPfFormatNumber(data.get_xspjzhdf())));
        } else if (userType != null && userType.equals("01")) {
            tvTotalCommentScore.setText(getString(R.string.Resource_Comments_Score,
                    NumberFormatUtil.getPfFormatNumber(data.get_lspjzhdf())));
        }

        // Clearing happens only after a good response arrives, so a failed reload leaves the old
        // rows visible.
        if (isClear) {
            resourceCommentAdapter.clear();
            isClear = false;
        }
        resourceCommentAdapter.add(data.get_pjlist());
        // A page shorter than the page size ends the list. With a size of 10, 7 rows give 3;
        // exactly 10 rows give 1, so one more request runs and ends the list if it returns fewer.
        // A null list also gives 1.
        if (data.get_pjlist() != null && data.get_pjlist().size() < MelmeTixConstant.PAGE_SIZE_10) {
            moreStatus = 3;
            resourceCommentAdapter.changeMoreStatus(3);
        } else {
            moreStatus = 1;
            resourceCommentAdapter.changeMoreStatus(1);
        }
        showNoDataView();
    }

    private void restoreLoadMore(String requestedPage) {
        // A load-more request that did not succeed steps the page back so it can be requested again.
        if (!"1".equals(requestedPage) && requestedPage.equals(String.valueOf(page))) {
            page = page - 1;
            moreStatus = 1;
            resourceCommentAdapter.changeMoreStatus(1);
        }
    }

    /**
     * The empty view shows whenever the adapter's list is null or empty, whatever the last
     * response was.
     */
    private void showNoDataView() {
        if (resourceCommentAdapter != null && resourceCommentAdapter.getResourceCommentList() != null
                && resourceCommentAdapter.getResourceCommentList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops later comment events from starting requests for a view that no
        // longer exists.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        if (commentView != null) {
            ViewGroup vg = (ViewGroup) commentView.getParent();
            vg.removeView(commentView);
        }
    }

}
