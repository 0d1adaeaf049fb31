/*
 * Shows a paged, searchable list of learning videos from a remote service, with a chapter
 * directory, filter and sort controls, and collect/uncollect actions per row. All search criteria
 * live in fields: keyword, chapter IDs, style, type, scope and sort rule. Every list request reads
 * them through getVideoLearningList. Any action that changes the criteria sets page to 1 and
 * isClear to true before requesting, so the next successful response replaces the rows, while
 * scrolling to the end raises page and appends. requestCount drops responses that a newer request
 * has overtaken. A separate filter-condition call supplies the city scope option.
 */
package cn.teltevex.melmetix.videolearning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.appsupport.interfaces.ChapterDirectoryCallBack;
import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.ui.entity.Element;
import cn.teltevex.appsupport.ui.fragment.ChapterDirectoryFragment;
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.melmetix.videolearning.ui.adapter.ChapterVideoListAdapter;
import cn.teltevex.appsupport.ui.widget.CustomPopupWindow;

import melmetix.videolearning.api.GetCollection;
import melmetix.videolearning.api.GetCollectionCancle;
import melmetix.videolearning.api.GetFiltrationCondition;
import melmetix.videolearning.api.GetHomeVideoAreaList;
import melmetix.videolearning.api.GetVideoLearningList;
import melmetix.videolearning.entity.Gkfw_sub;
import melmetix.videolearning.entity.List_sub;

/**
 * 视频学习搜索
 */
public class VideoSearchActivity extends BaseActivity {

    private RecyclerView rvVideoList;

    /**
     * Holds the rows of every page loaded so far; it is emptied only when a successful response
     * arrives while isClear is set.
     */
    private ChapterVideoListAdapter chapterVideoListAdapter;

    /**
     * Its text is copied into searchVideo only when tvSearch is tapped, so typing alone never
     * changes what is requested.
     */
    private EditText etSearchVideo;

    LinearLayout llSortLayout;

    LinearLayout llFilterLayout;

    TextView tvSort;

    /**
     * Keyword sent as gjc on every list request; starts as the "searchVideo" intent extra, which
     * is null when the extra is absent.
     */
    private String searchVideo;

    /**
     * Read from SPStoreUtil under "MelmeTixTeacher" and "userID", and sent as loginid on every
     * service call here.
     */
    private String userID;

    /**
     * Hosts two drawers, the chapter directory and the filter panel; both are locked closed, so
     * only button handlers open them.
     */
    private DrawerLayout drawerLayout;

    private ChapterDirectoryFragment chapterDirectoryFragment;

    private TextView tvClean;

    private RelativeLayout layout_no_data_view;

    /**
     * Intent extra; when present, requests switch to the non-public scope and send its gkfwid as
     * orgcode.
     */
    private GetHomeVideoAreaList.Data_sub videoAreaInfo;

    /**
     * Chooses the sfggb value of every list request and is forwarded to the player; it becomes
     * false only when videoAreaInfo was passed in.
     */
    private boolean isSelectedVideoPublic = true;

    /**
     * Reset to 1 on every criteria change, raised by one on scroll-to-end, and lowered again when
     * a later page fails.
     */
    private int page = 1; //当前页码
    /**
     * Sent as the order argument of every list request in this class; only the rule changes.
     */
    private String order_desc = "1";

    private String order_esc = "0";

    /**
     * The order_rule_* strings are the pxrule values; the matching item in the sort popup copies
     * one into order_rule.
     */
    private String order_rule_create_time = "1";

    private String order_rule_student_comment_score = "2";

    private String order_rule_teacher_comment_score = "3";

    private String order_rule_teacher_watch_count = "4";

    private String order_rule_student_watch_count = "5";

    private String order_rule_teacher_watch_total_time = "6";

    private String order_rule_student_watch_total_time = "7";

    /**
     * Current sort rule, starting with the create-time rule until a sort item is tapped.
     */
    private String order_rule = order_rule_create_time;

    /**
     * Set by every criteria change; the next successful response clears the adapter and resets it.
     * Scroll paging leaves it false, so new rows are appended.
     */
    private boolean isClear = false;

    /**
     * True when no request is running and the latest page was full, or a next page failed.
     */
    private boolean canLoadMore = false;

    /**
     * Number of the latest list request. Responses to earlier requests are ignored.
     */
    private int requestCount = 0;

    /**
     * The three filter values change when the drawer buttons are tapped but reach the server only
     * with the next request, normally fired by tv_submit.
     */
    private String search_video_style = ""; //视频风格

    private String search_video_type = ""; //视频类型

    private String search_video_fw = ""; //视频范围

    /**
     * Built on the first sort tap and then reused; the seven sort item fields below stay null
     * until it is built.
     */
    private CustomPopupWindow popupWindow;

    TextView tvPreLessonPreparation;

    TextView tvAfterClassReview;

    TextView tvLecture;

    TextView tvExplore;

    TextView tvPublic;

    TextView tvCity;

    TextView tv_reset;

    TextView tv_submit;

    TextView tvSearch;

    private TextView tvCreateTime;

    private TextView tvStudentCommentScore;

    private TextView tvTeacherCommentScore;

    private TextView tvStudentWatchVideoCount;

    private TextView tvTeacherWatchVideoCount;

    private TextView tvStudentWatchVideoTotalTime;

    private TextView tvTeacherWatchVideoTotalTime;

    /**
     * The four chapter IDs come from the directory callback and are all cleared by tvClean, which
     * does not request again.
     */
    private String gradeID = "";

    private String bookID = "";

    private String chapterID = "";

    private String lessonID = "";

    RelativeLayout rlVideoFilterLayout;

    TextView tvChapterDirectory;

    LinearLayout llChapterDirectoryLayout;

    /**
     * The last filter-condition entry whose gkfwid is non-empty; its id becomes search_video_fw
     * when tvCity is chosen.
     */
    private Gkfw_sub gkfw_sub; //城市搜索


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_search);
        getIntentData();
        findView();
        // Runs after getIntentData, which sets userID, the keyword and the scope flag read by the
        // request, and after findView, because the response callback fills
        // chapterVideoListAdapter. The first page is always page 1.
        getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);
        // Runs beside the first list request; either response may arrive first, and they share no
        // state.
        getGkfw();

    }

    /**
     * Requests filter conditions and, from the scope list, shows the city option labelled with one
     * entry's name; failures and an onError call change nothing.
     */
    private void getGkfw() {
        GetFiltrationCondition.InParam inParam = new GetFiltrationCondition.InParam();
        inParam.set_loginid(userID);
        inParam.set_sfls("false");
        GetFiltrationCondition.execute(inParam, new GetFiltrationCondition.ResultListener() {
            @Override
            public void onSuccess(GetFiltrationCondition.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null && outParam.get_data().get_gkfw() != null) {
                    if (outParam.get_data().get_gkfw().size() > 0) {
                        // Each entry with a non-empty id overwrites gkfw_sub, so the last one
                        // wins: for entries with ids "", "x", "y", the option shows the third
                        // entry's name.
                        for (int i = 0; i < outParam.get_data().get_gkfw().size(); i++) {
                            if (!TextUtils.isEmpty(outParam.get_data().get_gkfw().get(i).get_gkfwid())) {
                                gkfw_sub = outParam.get_data().get_gkfw().get(i);
                                tvCity.setVisibility(View.VISIBLE);
                                tvCity.setText(gkfw_sub.get_gkfwmc());
                            }
                        }
                    } else {
                        // An empty scope list hides the city option; a failed or incomplete
                        // response leaves it as the layout set it.
                        tvCity.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Must run before findView, which copies searchVideo into the edit box, and before the first
     * request, which reads userID and the scope flag.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        searchVideo = intent.getStringExtra("searchVideo");
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        videoAreaInfo = (GetHomeVideoAreaList.Data_sub) intent.getSerializableExtra("videoAreaInfo");
        // Passing an area switches all list requests from the public scope to this area's scope.
        if (videoAreaInfo != null) {
            isSelectedVideoPublic = false;
        }

    }

    /**
     * Binds the views and wires the adapter callbacks, scroll paging, the chapter directory
     * fragment and one shared click handler.
     */
    private void findView() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        layout_no_data_view = (RelativeLayout) findViewById(R.id.layout_no_data_view);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        llChapterDirectoryLayout = (LinearLayout) findViewById(R.id.llChapterDirectoryLayout);
        rlVideoFilterLayout = (RelativeLayout) findViewById(R.id.rlVideoFilterLayout);
        ViewGroup.LayoutParams layoutparam = rlVideoFilterLayout.getLayoutParams();
        // Integer arithmetic sets the filter drawer to two-thirds of the screen width, e.g. 1080
        // px gives 1080 * 2 / 3 = 720 px.
        layoutparam.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        rlVideoFilterLayout.setLayoutParams(layoutparam);
        etSearchVideo = (EditText) findViewById(R.id.etSearchVideo);
        llSortLayout = (LinearLayout) findViewById(R.id.llSortLayout);
        llFilterLayout = (LinearLayout) findViewById(R.id.llFilterLayout);
        tvChapterDirectory = (TextView) findViewById(R.id.tvChapterDirectory);
        tvSort = (TextView) findViewById(R.id.tvSort);
        tvPreLessonPreparation = (TextView) findViewById(R.id.tvPreLessonPreparation);
        tvAfterClassReview = (TextView) findViewById(R.id.tvAfterClassReview);
        tvExplore = (TextView) findViewById(R.id.tvExplore);
        tvLecture = (TextView) findViewById(R.id.tvLecture);
        tvPublic = (TextView) findViewById(R.id.tvPublic);
        tvCity = (TextView) findViewById(R.id.tvCity);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        rvVideoList = (RecyclerView) findViewById(R.id.rvVideoList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvVideoList.setLayoutManager(linearLayoutManager);
        chapterVideoListAdapter = new ChapterVideoListAdapter(this);
        rvVideoList.setAdapter(chapterVideoListAdapter);
        // The List_sub overload toggles the row's collected state through the service; the String
        // overload opens the player for that video.
        chapterVideoListAdapter.setCallBack(new ChapterVideoListAdapter.CallBack() {
            @Override
            public void onClick(List_sub chapterVideo) {

                // Only the exact string "true" counts as collected; any other value makes the tap
                // a collect request.
                if (chapterVideo.get_sfsc().equals("true")) {
                    cancelCollectionVideo(chapterVideo.get_spid());
                } else {

                    collectionVideo(chapterVideo.get_spid());
                }

            }

            @Override
            public void onClick(String videoID) {

                Intent intent = new Intent(VideoSearchActivity.this, VideoPlayerActivity.class);
                intent.putExtra("videoId", videoID);
                // The video type is passed to the player together with the current scope flag.
                intent.putExtra("videoType", VideoPlayerActivity.TYPE_VIDEO_LEARNING);
                intent.putExtra("isSelectedVideoPublic", isSelectedVideoPublic);
                startActivity(intent);

            }
        });
        // Loads the next page when scrolling stops on the last adapter item, e.g. with 10 items
        // and the last visible index 9, 9 + 1 == 10 requests the next page.
        rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //到达底部了
                if (canLoadMore && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == chapterVideoListAdapter.getItemCount()) {

                    //改变状态为加载中
                    chapterVideoListAdapter.changeMoreStatus(2);
                    //拉取新数据
                    page = page + 1;
                    getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so the idle check compares the final position of the
                // gesture.
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Only fills the edit box; the intent keyword was already read from searchVideo for the
        // first request.
        if (!TextUtils.isEmpty(searchVideo)) {
            etSearchVideo.setText(searchVideo);
        }
        // Locked closed, so swipes cannot open either drawer; openDrawer calls from the click
        // handler still work.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tvClean = (TextView) findViewById(R.id.tvClean);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // On a new activity the field is still null here, so the fragment is created, given its
        // callback and added.
        if (chapterDirectoryFragment == null) {
            // The directory fragment is created here, added under its TAG and shown inside
            // R.id.content.
            chapterDirectoryFragment = ChapterDirectoryFragment.newInstance(ChapterDirectoryFragment.CHAPTER_DIRECTORY_VIDEO_SEARCH_FILTER);
            chapterDirectoryFragment.setChapterDirectoryCallBack(new ChapterDirectoryCallBack() {
                @Override
                public void onClick(Element level_0, Element level_1, Element level_2, Element level_3) {

                    if (drawerLayout.isDrawerOpen(llChapterDirectoryLayout)) {
                        drawerLayout.closeDrawer(llChapterDirectoryLayout);
                    }
                    if (level_0 != null && level_1 != null && level_2 != null && level_3 != null) {
                        page = 1;
                        isClear = true;
                        // level_0's business id must hold at least two "_"-separated parts, e.g.
                        // "g1_b2" gives gradeID "g1" and bookID "b2".
                        String[] businessID = level_0.getBusinessId().split("_");
                        gradeID = businessID[0];
                        bookID = businessID[1];
                        chapterID = level_1.getBusinessId();
                        lessonID = level_3.getBusinessId();
                        getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);
                    }

                }
            });
            fragmentTransaction.add(R.id.content, chapterDirectoryFragment, ChapterDirectoryFragment.TAG);
        } else {
            fragmentTransaction.show(chapterDirectoryFragment);
        }

        fragmentTransaction.commit();

        // Every control, including the sort items bound later, shares onClickListener, which
        // dispatches on the view id.
        tvChapterDirectory.setOnClickListener(onClickListener);
        llSortLayout.setOnClickListener(onClickListener);
        llFilterLayout.setOnClickListener(onClickListener);
        tvPreLessonPreparation.setOnClickListener(onClickListener);
        tvAfterClassReview.setOnClickListener(onClickListener);
        tvClean.setOnClickListener(onClickListener);
        tvLecture.setOnClickListener(onClickListener);
        tvExplore.setOnClickListener(onClickListener);
        tvPublic.setOnClickListener(onClickListener);
        tvCity.setOnClickListener(onClickListener);
        tv_submit.setOnClickListener(onClickListener);
        tv_reset.setOnClickListener(onClickListener);
        tvSearch.setOnClickListener(onClickListener);
    }

    /**
     * Filter buttons only change fields and selection states; sort items and tvSearch request at
     * once, the filter drawer requests on tv_submit, and tvClean and tv_reset never request.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int id = view.getId();

            // A new keyword search clears the three filter values but keeps the chapter IDs and
            // the sort rule.
            if (id == R.id.tvSearch) {
                searchVideo = etSearchVideo.getText().toString();
                search_video_style = "";
                search_video_type = "";
                search_video_fw = "";
                isClear = true;
                page = 1;
                getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);
            } else if (id == R.id.tvChapterDirectory) {

                if (!drawerLayout.isDrawerOpen(llChapterDirectoryLayout)) {
                    drawerLayout.openDrawer(llChapterDirectoryLayout);
                }

            } else if (id == R.id.llSortLayout) {

                // Tapping the sort bar alternates between showing and dismissing the popup.
                if (popupWindow == null) {
                    showVideoFilterSortPopupWindow();
                } else {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        showVideoFilterSortPopupWindow();
                    }
                }
            } else if (id == R.id.llFilterLayout) {

                if (!drawerLayout.isDrawerVisible(rlVideoFilterLayout)) {
                    drawerLayout.openDrawer(rlVideoFilterLayout);
                }

            } else if (id == R.id.tvPreLessonPreparation) {
                // Type and style buttons act as pairs: choosing one deselects its partner, and the
                // value is used only after tv_submit.
                search_video_type = "01";
                tvPreLessonPreparation.setSelected(true);
                tvAfterClassReview.setSelected(false);

            } else if (id == R.id.tvAfterClassReview) {
                search_video_type = "02";
                tvPreLessonPreparation.setSelected(false);
                tvAfterClassReview.setSelected(true);
            } else if (id == R.id.tvExplore) {
                search_video_style = "02";
                tvExplore.setSelected(true);
                tvLecture.setSelected(false);

            } else if (id == R.id.tvLecture) {

                search_video_style = "01";
                tvExplore.setSelected(false);
                tvLecture.setSelected(true);
            } else if (id == R.id.tvPublic) {
                // The public choice sends an empty scope value, the same value as no scope choice
                // at all.
                search_video_fw = "";
                tvPublic.setSelected(true);
                tvCity.setSelected(false);
            } else if (id == R.id.tvCity) {
                // If the filter conditions have not loaded, choosing the city still marks it
                // selected but sends an empty scope value.
                if (gkfw_sub != null) {

                    search_video_fw = gkfw_sub.get_gkfwid();
                } else {
                    search_video_fw = "";
                }

                tvPublic.setSelected(false);
                tvCity.setSelected(true);
            } else if (id == R.id.tv_reset) {
                tvPreLessonPreparation.setSelected(false);
                tvAfterClassReview.setSelected(false);
                tvLecture.setSelected(false);
                tvExplore.setSelected(false);
                tvPublic.setSelected(false);
                tvCity.setSelected(false);
                search_video_style = "";
                search_video_type = "";
                search_video_fw = "";
            } else if (id == R.id.tv_submit) {

                // Closes the filter drawer and restarts from page 1 with the current filters,
                // chapter and sort rule.
                if (drawerLayout.isDrawerOpen(rlVideoFilterLayout)) {
                    drawerLayout.closeDrawer(rlVideoFilterLayout);
                }
                isClear = true;
                page = 1;
                getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);

            } else if (id == R.id.tvCreateTime) {

                // Each of the seven sort items repeats one pattern: show its label in tvSort,
                // dismiss the popup, store its rule and request page 1.
                tvSort.setText(tvCreateTime.getText().toString());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                isClear = true;
                page = 1;
                order_rule = order_rule_create_time;
                getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);

            } else if (id == R.id.tvStudentCommentScore) {
                tvSort.setText(tvStudentCommentScore.getText().toString());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                isClear = true;
                page = 1;
                order_rule = order_rule_student_comment_score;
                getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);
            } else if (id == R.id.tvTeacherCommentScore) {

                tvSort.setText(tvTeacherCommentScore.getText().toString());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                isClear = true;
                page = 1;
                order_rule = order_rule_teacher_comment_score;
                getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);
            } else if (id == R.id.tvStudentWatchVideoCount) {

                tvSort.setText(tvStudentWatchVideoCount.getText().toString());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                isClear = true;
                page = 1;
                order_rule = order_rule_student_watch_count;
                getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);
            } else if (id == R.id.tvTeacherWatchVideoCount) {

                tvSort.setText(tvTeacherWatchVideoCount.getText().toString());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                isClear = true;
                page = 1;
                order_rule = order_rule_teacher_watch_count;
                getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);
            } else if (id == R.id.tvStudentWatchVideoTotalTime) {

                tvSort.setText(tvStudentWatchVideoTotalTime.getText().toString());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                isClear = true;
                page = 1;
                order_rule = order_rule_student_watch_total_time;
                getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);
            } else if (id == R.id.tvTeacherWatchVideoTotalTime) {

                tvSort.setText(tvTeacherWatchVideoTotalTime.getText().toString());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                isClear = true;
                page = 1;
                order_rule = order_rule_teacher_watch_total_time;
                getVideoLearningList(gradeID, bookID, chapterID, lessonID, order_desc, order_rule, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10), search_video_style, search_video_type, search_video_fw);

            } else if (id == R.id.tvClean) {

                // Clears the directory selection and the four chapter IDs without a new request,
                // so the rows shown stay until the next search, filter or sort.
                if (chapterDirectoryFragment != null) {

                    chapterDirectoryFragment.cleanSelect();
                }
                if (drawerLayout.isDrawerOpen(llChapterDirectoryLayout)) {
                    drawerLayout.closeDrawer(llChapterDirectoryLayout);
                }
                gradeID = "";
                bookID = "";
                chapterID = "";
                lessonID = "";

            }
        }
    };

    /**
     * 显示视频筛选和排序页面
     */
    private void showVideoFilterSortPopupWindow() {

        if (popupWindow == null) {

            popupWindow = new CustomPopupWindow.Builder().setContext(this).setContentView(R.layout.video_filter_sort_layout).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setFocus(true).setOutSideCancel(true).setAnimationStyle(R.style.video_filter_sort_popup_anim_style).builder();
            tvCreateTime = (TextView) popupWindow.findViewById(R.id.tvCreateTime);
            tvStudentCommentScore = (TextView) popupWindow.findViewById(R.id.tvStudentCommentScore);
            tvTeacherCommentScore = (TextView) popupWindow.findViewById(R.id.tvTeacherCommentScore);
            tvStudentWatchVideoCount = (TextView) popupWindow.findViewById(R.id.tvStudentWatchVideoCount);
            tvTeacherWatchVideoCount = (TextView) popupWindow.findViewById(R.id.tvTeacherWatchVideoCount);
            tvStudentWatchVideoTotalTime = (TextView) popupWindow.findViewById(R.id.tvStudentWatchVideoTotalTime);
            tvTeacherWatchVideoTotalTime = (TextView) popupWindow.findViewById(R.id.tvTeacherWatchVideoTotalTime);
            tvCreateTime.setOnClickListener(onClickListener);
            tvStudentCommentScore.setOnClickListener(onClickListener);
            tvTeacherCommentScore.setOnClickListener(onClickListener);
            tvStudentWatchVideoCount.setOnClickListener(onClickListener);
            tvTeacherWatchVideoCount.setOnClickListener(onClickListener);
            tvStudentWatchVideoTotalTime.setOnClickListener(onClickListener);
            tvTeacherWatchVideoTotalTime.setOnClickListener(onClickListener);
        }
        // 显示窗口
        popupWindow.showAsDropDown(llSortLayout); //以某个控件作为参考点，在它的左下角部

    }

    /**
     * The page and order_rule parameters shadow the fields of the same name. The keyword comes
     * from the searchVideo field, not a parameter.
     */
    private void getVideoLearningList(String grade, String book, String zjmlid, String ksid, String order, String order_rule, String page, String pageSize, String videoStyle, String videoType, String gkfw) {
        // Builds the request from the arguments and from fields: the keyword, user ID and scope.
        GetVideoLearningList.InParam inParam = new GetVideoLearningList.InParam();
        // Cleared before sending, so no scroll can start another page until this request answers.
        canLoadMore = false;
        // Numbers this request, e.g. a filter submit sent as request 5 and then a sort change sent
        // as 6: a late answer to 5 is dropped because 5 != 6.
        final int requestNo = ++requestCount;
        inParam.set_nj(grade);
        inParam.set_cb(book);
        inParam.set_loginid(userID);
        inParam.set_lx("1");
        inParam.set_ksid(ksid);
        // Public scope sends sfggb "1"; otherwise sfggb is "0", and orgcode is added only when an
        // area was passed in.
        if (isSelectedVideoPublic) {
            inParam.set_sfggb("1");
        } else {
            inParam.set_sfggb("0");
            if (videoAreaInfo != null) {
                inParam.set_orgcode(videoAreaInfo.get_gkfwid());
            }
        }

        inParam.set_pxorder(order);
        inParam.set_pxrule(order_rule);
        inParam.set_page(page);
        inParam.set_pageSize(pageSize);
        inParam.set_gjc(searchVideo);
        inParam.set_spfg(videoStyle);
        inParam.set_splx(videoType);
        inParam.set_gkfw(gkfw);
        GetVideoLearningList.execute(inParam, new GetVideoLearningList.ResultListener() {
            @Override
            public void onSuccess(GetVideoLearningList.OutParam outParam) {
                // A response to any earlier request is ignored entirely, so it cannot clear,
                // append or change the paging state.
                if (requestNo != requestCount) {
                    return;
                }
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // The clear happens only on success, so a failed new search leaves the old
                    // rows and keeps isClear set for the next response.
                    if (isClear) {
                        chapterVideoListAdapter.clear();
                        isClear = false;
                    }
                    chapterVideoListAdapter.add(outParam.get_data().get_list());
                    // If PAGE_SIZE_10 is 10, a page of 7 rows ends paging, while 10 rows, or a
                    // null list, allow another page and set canLoadMore.
                    if (outParam.get_data().get_list() != null && outParam.get_data().get_list().size() < MelmeTixConstant.PAGE_SIZE_10) {
                        chapterVideoListAdapter.changeMoreStatus(3);
                    } else {
                        chapterVideoListAdapter.changeMoreStatus(1);
                        canLoadMore = true;
                    }
                    showNoDataView();
                } else {
                    // An unsuccessful answer stops paging: canLoadMore stays false, and the
                    // no-data view is not updated.
                    chapterVideoListAdapter.changeMoreStatus(3);
                }
            }

            @Override
            public void onError(String message) {

                if (requestNo != requestCount) {
                    return;
                }
                // A failed next page is requested again by the next scroll to the end.
                if (VideoSearchActivity.this.page > 1) {
                    VideoSearchActivity.this.page -= 1;
                    canLoadMore = true;
                }
                showNoDataView();
                chapterVideoListAdapter.changeMoreStatus(3);
            }
        });

    }


    /**
     * Shows the empty placeholder when the adapter, its list, or every row is missing, and hides
     * it otherwise.
     */
    private void showNoDataView(){

        if(chapterVideoListAdapter==null || chapterVideoListAdapter.getChapterVideoList()==null || chapterVideoListAdapter.getChapterVideoList().size()<=0){
            layout_no_data_view.setVisibility(View.VISIBLE);

        } else {
            layout_no_data_view.setVisibility(View.GONE);

        }


    }

    /**
     * Marks a video as collected; on success the adapter gets update(true), which carries no video
     * id, and failures change nothing.
     */
    public void collectionVideo(String videoID) {

        GetCollection.InParam inParam = new GetCollection.InParam();
        inParam.set_loginid(userID);
        inParam.set_sclx("1");
        inParam.set_scdxbh(videoID);
        inParam.set_sfls("false");
        GetCollection.execute(inParam, new GetCollection.ResultListener() {
            @Override
            public void onSuccess(GetCollection.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    chapterVideoListAdapter.update(true);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Removes a video from the collection by spid; on success the adapter gets update(false), and
     * failures leave the row unchanged.
     */
    public void cancelCollectionVideo(String videoID) {

        GetCollectionCancle.InParam inParam = new GetCollectionCancle.InParam();
        inParam.set_loginid(userID);
        inParam.set_spid(videoID);
        inParam.set_sfls("false");
        GetCollectionCancle.execute(inParam, new GetCollectionCancle.ResultListener() {
            @Override
            public void onSuccess(GetCollectionCancle.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    chapterVideoListAdapter.update(false);
                }
            }

            @Override
            public void onError(String message) {

            }
        });

    }

}
