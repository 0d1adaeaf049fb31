/*
 * Shows the paged comments of type "1" for one video, with a summary header, an add-comment button
 * and an empty-state view. onCreateView reads the video id, wires the views through findView and
 * requests a page. The scroll listener then requests later pages, and each response goes through
 * setCommentInfo or, on failure, restoreLoadMore. page, moreStatus and isClear are shared by the
 * scroll listener, the request callbacks and the RxBus handler. moreStatus 1 allows a load-more, 2
 * is set while one is pending, and 3 is set once a short page arrives. A CommentSuccessEvent
 * reloads from page 1 after clearing the adapter, and the subscription is cancelled in
 * onDestroyView.
 */
package cn.teltevex.melmetix.videolearning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.appsupport.util.NumberFormatUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.melmetix.videolearning.ui.VideoCommentActivity;
import cn.teltevex.melmetix.videolearning.ui.adapter.VideoStudentCommentAdapter;
import cn.teltevex.appsupport.event.CommentSuccessEvent;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.videolearning.api.GetVideoCommentList;

public class VideoStudentCommentFragment extends AFFragment {
    public static final String TAG = VideoStudentCommentFragment.class.getSimpleName();
    private View commentView;
    private RelativeLayout layout_no_data_view;
    private LinearLayout llStudentCommentLayout;
    private LinearLayout llTeacherCommentLayout;
    private RecyclerView rvCommentList;
    private TextView tvAddComment;
    private TextView tvTotalCommentScore;
    private TextView tvTotalCommentPeopleCount;
    private VideoStudentCommentAdapter videoStudentCommentAdapter;
    private String mVideoId;
    /**
     * Subscription to CommentSuccessEvent, created in each onCreateView and cancelled in
     * onDestroyView.
     */
    private Subscription rxSbscription;

    /**
     * page is the last page requested, starting at 1. isClear marks that the next successful
     * response must clear the adapter before adding rows.
     */
    private int page = 1;
    private int moreStatus = 1;
    private boolean isClear = false;


    public static VideoStudentCommentFragment newInstance(String videoId) {
        VideoStudentCommentFragment videoStudentCommentFragment = new VideoStudentCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        videoStudentCommentFragment.setArguments(bundle);
        return videoStudentCommentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is recreated.
        // onDestroyView detaches it from its old parent so it can be added again.
        if (commentView == null) {
            commentView = inflater.inflate(R.layout.fragment_vdieo_student_comment, container, false);
        }
        if (getArguments() != null) {
            mVideoId = getArguments().getString("videoId");
        }
        findView(commentView);
        // Requests the current value of page, which is 1 on first creation.
        getVideoCommentList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
        rxSbscription = RxBus.getInstance()
                .toObservable(CommentSuccessEvent.class)
                .subscribe(new Action1<CommentSuccessEvent>() {
                    @Override
                    public void call(CommentSuccessEvent commentSuccessEvent) {
                        // A successful comment restarts paging from page 1. isClear makes
                        // setCommentInfo drop the old rows so they are not shown twice.
                        if (commentSuccessEvent.isSuccess()) {
                            page = 1;
                            isClear = true;
                            getVideoCommentList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
                        }
                    }
                });
        return commentView;
    }

    private void findView(View commentView) {
        layout_no_data_view = (RelativeLayout) commentView.findViewById(R.id.layout_no_data_view);
        llStudentCommentLayout = (LinearLayout) commentView.findViewById(R.id.llStudentCommentLayout);
        llTeacherCommentLayout = (LinearLayout) commentView.findViewById(R.id.llTeacherCommentLayout);
        // Only the student section of this layout is used; the teacher section is hidden.
        llTeacherCommentLayout.setVisibility(View.GONE);

        tvTotalCommentScore = (TextView) commentView.findViewById(R.id.tvTotalCommentScore);
        tvTotalCommentPeopleCount = (TextView) commentView.findViewById(R.id.tvTotalCommentPeopleCount);

        rvCommentList = (RecyclerView) commentView.findViewById(R.id.rvCommentList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvCommentList.setLayoutManager(linearLayoutManager);
        videoStudentCommentAdapter = new VideoStudentCommentAdapter(getContext());
        rvCommentList.setAdapter(videoStudentCommentAdapter);
        rvCommentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires when scrolling stops with the footer visible while no page is loading
                // and the list is not finished. For example, 10 comments give a count of 11, so a
                // last visible position of 10 requests the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && moreStatus == 1 && lastVisibleItemPosition + 1 == videoStudentCommentAdapter.getItemCount()) {
                    moreStatus = 2;
                    videoStudentCommentAdapter.changeMoreStatus(2);
                    page = page + 1;
                    getVideoCommentList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible position is recorded on every scroll so onScrollStateChanged
                // can compare it with the item count when scrolling stops.
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        tvAddComment = (TextView) commentView.findViewById(R.id.tvAddComment);
        tvAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), VideoCommentActivity.class);
                // The comment screen receives the video id under the same "videoId" key used for
                // this fragment's arguments.
                intent.putExtra("videoId", mVideoId);
                getContext().startActivity(intent);
            }
        });
    }

    private void getVideoCommentList(String page, String pageSize) {
        GetVideoCommentList.InParam inParam = new GetVideoCommentList.InParam();
        // The request includes the login id and asks for pjlx "1"; page and pageSize are passed as
        // strings.
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_spid(mVideoId);
        inParam.set_page(page);
        inParam.set_pageSize(pageSize);
        inParam.set_pjlx("1");
        GetVideoCommentList.execute(inParam, new GetVideoCommentList.ResultListener() {
            @Override
            public void onError(String s) {
                // On a transport error the page counter is rolled back, and the empty view is
                // shown if no rows are loaded yet.
                restoreLoadMore(page);
                showNoDataView();
            }

            @Override
            public void onSuccess(GetVideoCommentList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // The response may arrive after the fragment is detached. setCommentInfo uses
                    // getString and the views, so it runs only while isAdded is true.
                    if (isAdded()) {
                        setCommentInfo(outParam.get_data());
                    }
                } else {
                    // A response whose isSuccess is not "true" rolls back the page like an error,
                    // but leaves the empty view as it was.
                    restoreLoadMore(page);
                }
            }
        });
    }

    private void setCommentInfo(GetVideoCommentList.Data data) {
        tvTotalCommentPeopleCount.setText(getString(R.string.Video_Comment_People_Count, data.get_xspjrc()));

        tvTotalCommentScore.setText(getString(R.string.Video_Comments_Score, NumberFormatUtil
                .getFormatNumber(data.get_xspjzhdf())));

        // The add-comment button is hidden when sfypj is "true" and shown for any other value,
        // including null.
        if (data.get_sfypj() != null && data.get_sfypj().equals("true")) {
            tvAddComment.setVisibility(View.GONE);
        } else {
            tvAddComment.setVisibility(View.VISIBLE);
        }

        // Clearing before add keeps a fresh page 1 from being appended after the old rows.
        if(isClear){
            videoStudentCommentAdapter.clear();
            isClear = false;
        }

        videoStudentCommentAdapter.add(data.get_sppjlist());
        // A page shorter than PAGE_SIZE_10 is treated as the last one. If that size is 10, 7 rows
        // set status 3, which stops the scroll listener, while 10 rows set 1 and allow another
        // request.
        if (data.get_sppjlist() != null && data.get_sppjlist().size() < MelmeTixConstant.PAGE_SIZE_10) {
            moreStatus = 3;
            videoStudentCommentAdapter.changeMoreStatus(3);
        } else {
            moreStatus = 1;
            videoStudentCommentAdapter.changeMoreStatus(1);
        }
        showNoDataView();
    }

    /**
     * The rollback only happens when the failed request is still the latest one. For example, if
     * page 3 fails while page is 3, page returns to 2 and status to 1, so stopping at the footer
     * asks for page 3 again. A failed page 1 changes nothing.
     */
    private void restoreLoadMore(String requestedPage) {
        // A load-more request that did not succeed steps the page back so it can be requested again.
        if (!"1".equals(requestedPage) && requestedPage.equals(String.valueOf(page))) {
            page = page - 1;
            moreStatus = 1;
            videoStudentCommentAdapter.changeMoreStatus(1);
        }
    }

    private void showNoDataView() {
        // The empty view is visible exactly when the adapter holds no rows, for example after the
        // first page fails or comes back empty.
        if (videoStudentCommentAdapter != null && videoStudentCommentAdapter.getVideoCommentList() != null && videoStudentCommentAdapter.getVideoCommentList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the bus from calling into a fragment whose view is gone;
        // onCreateView subscribes again.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        if (commentView != null) {
            // The retained view is removed from its container so the next onCreateView can return
            // it without it still having a parent.
            ViewGroup viewGroup = (ViewGroup) commentView.getParent();
            viewGroup.removeView(commentView);
        }
    }
}
