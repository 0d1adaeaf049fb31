/*
 * Shows the paged comments of type "2" for one video, with a header holding the total count, the
 * overall score and three category scores, plus an empty-state view. onCreateView reads the video
 * id, wires the views in findView and requests a page. The scroll listener then requests later
 * pages, and each response goes through setCommentInfo or, on failure, restoreLoadMore. page and
 * moreStatus are shared by the listener and the callbacks. moreStatus 1 allows a load-more, 2 is
 * set while one is pending, and 3 is set once a short page arrives.
 */
package cn.teltevex.melmetix.videolearning.ui.fragment;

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
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.melmetix.videolearning.ui.adapter.VideoTeacherCommentAdapter;

import rx.Observable;
import rx.functions.Action1;

import melmetix.videolearning.api.GetVideoCommentList;
import melmetix.videolearning.entity.Sppjfzlist_sub;

public class VideoTeacherCommentFragment extends AFFragment {
    public static final String TAG = VideoTeacherCommentFragment.class.getSimpleName();
    private View commentView;
    private RelativeLayout layout_no_data_view;
    private LinearLayout llStudentCommentLayout;
    private LinearLayout llTeacherCommentLayout;
    private RecyclerView rvCommentList;
    private TextView tvTotalCommentScore;
    private TextView tvTotalCommentPeopleCount;
    private TextView tvTeachingDesignScore;
    private TextView tvAppealScore;
    private TextView tvVideoEffectsScore;
    private VideoTeacherCommentAdapter videoTeacherCommentAdapter;


    /**
     * page is the last page requested, starting at 1. restoreLoadMore rolls it back when a
     * load-more fails.
     */
    private int page = 1;
    private int moreStatus = 1;
    private String mVideoId;


    public static VideoTeacherCommentFragment newInstance(String videoId) {
        VideoTeacherCommentFragment videoTeacherCommentFragment = new VideoTeacherCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        videoTeacherCommentFragment.setArguments(bundle);
        return videoTeacherCommentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the fragment's view is recreated.
        // onDestroyView detaches it from its old parent so it can be added again.
        if (commentView == null) {
            commentView = inflater.inflate(R.layout.fragemnt_video_teacher_comment, container, false);
        }
        if (getArguments() != null) {
            mVideoId = getArguments().getString("videoId");
        }
        findView(commentView);
        // Requests the current value of page, which is 1 on first creation. findView has just
        // built a new, empty adapter to receive the rows.
        getVideoCommentList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
        return commentView;
    }

    private void findView(View commentView) {
        layout_no_data_view = (RelativeLayout) commentView.findViewById(R.id.layout_no_data_view);
        llStudentCommentLayout = (LinearLayout) commentView.findViewById(R.id.llStudentCommentLayout);
        llTeacherCommentLayout = (LinearLayout) commentView.findViewById(R.id.llTeacherCommentLayout);
        tvTotalCommentScore = (TextView) commentView.findViewById(R.id.tvTotalCommentScore);
        tvTotalCommentPeopleCount = (TextView) commentView.findViewById(R.id.tvTotalCommentPeopleCount);
        // These three header views are filled from the response's sppjfzlist in setCommentInfo,
        // keyed by pfx.
        tvTeachingDesignScore = (TextView) commentView.findViewById(R.id.tvTeachingDesignScore);
        tvAppealScore = (TextView) commentView.findViewById(R.id.tvAppealScore);
        tvVideoEffectsScore = (TextView) commentView.findViewById(R.id.tvVideoEffectsScore);

        rvCommentList = (RecyclerView) commentView.findViewById(R.id.rvCommentList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvCommentList.setLayoutManager(linearLayoutManager);
        // Each findView call creates a new adapter, so the list starts empty for every new view.
        videoTeacherCommentAdapter = new VideoTeacherCommentAdapter(getContext());
        rvCommentList.setAdapter(videoTeacherCommentAdapter);
        rvCommentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The condition holds only when scrolling stops with the footer, the last row,
                // visible while no page is loading and the list is not finished. For example, 10
                // comments give a count of 11, so position 10 requests the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && moreStatus == 1 && lastVisibleItemPosition + 1 == videoTeacherCommentAdapter.getItemCount()) {
                    moreStatus = 2;
                    videoTeacherCommentAdapter.changeMoreStatus(2);
                    page = page + 1;
                    getVideoCommentList(String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible position is recorded on every scroll so onScrollStateChanged
                // can compare it with the item count once scrolling stops.
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }


    private void getVideoCommentList(String page, String pageSize) {
        GetVideoCommentList.InParam inParam = new GetVideoCommentList.InParam();
        inParam.set_spid(mVideoId);
        inParam.set_page(page);
        inParam.set_pageSize(pageSize);
        // This list asks for pjlx "2" and sends no login id, unlike the student list.
        inParam.set_pjlx("2");
        GetVideoCommentList.execute(inParam, new GetVideoCommentList.ResultListener() {
            @Override
            public void onError(String s) {
                // On a transport error the page is rolled back, and the empty view is shown if no
                // rows are loaded.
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
                    // An unsuccessful response rolls back the page but leaves the empty view
                    // unchanged.
                    restoreLoadMore(page);
                }
            }
        });
    }

    private void setCommentInfo(GetVideoCommentList.Data data) {
        // The header totals use the lspjrc count and the lspjzhdf score, with the score formatted
        // by NumberFormatUtil.
        tvTotalCommentPeopleCount.setText(getString(R.string.Video_Comment_People_Count, data.get_lspjrc()));

        tvTotalCommentScore.setText(getString(R.string.Video_Comments_Score, NumberFormatUtil
                .getFormatNumber(data.get_lspjzhdf())));

        // Entries with pfx "1", "2" and "3" go to teaching design, appeal and video effects, each
        // formatted by NumberFormatUtil. Other pfx values are ignored, and a category absent from
        // a non-empty list is not written. A null or empty list shows "0" in all three.
        // Observable.from emits synchronously, so every score is set before the rows are added.
        if (data.get_sppjfzlist() != null && data.get_sppjfzlist().size() > 0) {
            Observable.from(data.get_sppjfzlist())
                    .subscribe(new Action1<Sppjfzlist_sub>() {
                        @Override
                        public void call(Sppjfzlist_sub sppjfzlist_sub) {
                            if (sppjfzlist_sub.get_pfx().equals("1")) {
                                tvTeachingDesignScore.setText(getString(R.string.Video_Comments_Score, NumberFormatUtil
                                        .getFormatNumber(sppjfzlist_sub.get_pjfz())));
                            } else if (sppjfzlist_sub.get_pfx().equals("2")) {
                                tvAppealScore.setText(getString(R.string.Video_Comments_Score, NumberFormatUtil
                                        .getFormatNumber(sppjfzlist_sub.get_pjfz())));
                            } else if (sppjfzlist_sub.get_pfx().equals("3")) {
                                tvVideoEffectsScore.setText(getString(R.string.Video_Comments_Score, NumberFormatUtil
                                        .getFormatNumber(sppjfzlist_sub.get_pjfz())));
                            }
                        }
                    });
        } else {
            tvTeachingDesignScore.setText(getString(R.string.Video_Comments_Score, "0"));
            tvAppealScore.setText(getString(R.string.Video_Comments_Score, "0"));
            tvVideoEffectsScore.setText(getString(R.string.Video_Comments_Score, "0"));
        }
        // Rows are only appended here, so each page adds to those already loaded.
        videoTeacherCommentAdapter.add(data.get_sppjlist());
        // A page shorter than PAGE_SIZE_10 is treated as the last one. If that size is 10, 7 rows
        // set status 3 and stop the scroll listener, while 10 rows set 1 and allow another
        // request.
        if (data.get_sppjlist() != null && data.get_sppjlist().size() < MelmeTixConstant.PAGE_SIZE_10) {
            moreStatus = 3;
            videoTeacherCommentAdapter.changeMoreStatus(3);
        } else {
            moreStatus = 1;
            videoTeacherCommentAdapter.changeMoreStatus(1);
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
            videoTeacherCommentAdapter.changeMoreStatus(1);
        }
    }


    private void showNoDataView() {
        // The empty view is visible exactly when the adapter holds no rows, for example after the
        // first page fails or comes back empty.
        if (videoTeacherCommentAdapter != null && videoTeacherCommentAdapter.getVideoCommentList() != null && videoTeacherCommentAdapter.getVideoCommentList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (commentView != null) {
            // The retained view is removed from its container so the next onCreateView can return
            // it without it still having a parent.
            ViewGroup viewGroup = (ViewGroup) commentView.getParent();
            viewGroup.removeView(commentView);
        }
    }
}
