/*
 * Plays one weekend-tutoring course video inside a screen that also shows course details, related
 * courses, a practice-question entry and a paged comment list. Loading is a chain of callbacks:
 * onCreate calls getAdds, whose success calls getCourseDetail, which fills the views and the
 * controller in setCourseDetail, then getFileRevertPathList resolves file ids to playable paths
 * and hands off to initVideoPlayer, with initVideo as the fallback when that lookup fails. During
 * playback the controller reports positions to showQuestionDialog, which compares them with the
 * head of queues built by convertQuestion and pops question or pause dialogs. Watch time is sent
 * through saveCoursePlayEnd when playback is initialised, when it completes and when the screen is
 * destroyed, and comment paging state (page, isClear, moreStatus) is shared by the scroll
 * listener, the comment-success event and the course-switch callbacks.
 */
package cn.teltevex.melmetix.weekend.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.CircleImageView;
import cn.teltevex.aflibraries.components.AFActivity;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.bean.support.VideoEntity;
import cn.teltevex.appsupport.event.CommentSuccessEvent;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.ui.widget.QuestionDialogFragment;
import cn.teltevex.appsupport.ui.widget.VideoPauseDialogFragment;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.appsupport.video.OnVideoAlertDialogListener;
import cn.teltevex.appsupport.video.OnVideoCollectedListener;
import cn.teltevex.appsupport.video.TyVideoPlayerController;
import cn.teltevex.player.OnPlayerStateListener;
import cn.teltevex.player.OnVideoBackListener;
import cn.teltevex.player.VideoClarity;
import cn.teltevex.player.VideoPlayerManager;
import cn.teltevex.player.WdVideoPlayer;
import cn.teltevex.melmetix.videolearning.ui.VideoExerciseQuestionListActivity;
import cn.teltevex.melmetix.weekend.R;
import cn.teltevex.melmetix.weekend.ui.adapter.WeekendCourseCommentAdapter;
import cn.teltevex.melmetix.weekend.ui.adapter.WeekendPlayCourseAdapter;
import cn.teltevex.melmetix.weekend.ui.adapter.WeekendPlayCourseListAdapter;
import cn.teltevex.melmetix.weekend.ui.weight.NoticeTestAnswerDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.transcoding.api.GetFileRevertPathList;
import melmetix.transcoding.entity.FileRevertlist_sub;
import melmetix.videolearning.api.GetAdds;
import melmetix.weekend.api.CancelCollect;
import melmetix.weekend.api.Collect;
import melmetix.weekend.api.GetCourseDetail;
import melmetix.weekend.api.GetEvaluateList;
import melmetix.weekend.api.GetShowTaskInfo;
import melmetix.weekend.api.SaveCoursePlayEnd;
import melmetix.weekend.api.SaveVideoShowTaskAnswer;
import melmetix.weekend.entity.Dtlist_sub;
import melmetix.weekend.entity.KcWjZsd;
import melmetix.weekend.entity.SpttxxList_sub;
import melmetix.weekend.entity.TktList_sub;
import melmetix.weekend.entity.XxList_sub;
import melmetix.weekend.entity.ZmkjTtxxList_sub;
import melmetix.weekend.entity.ZsdList_sub;

//周末辅导播放界面
public class WeekendCoursePlayActivity extends AFActivity {

    /**
     * Read from the intent in getIntentData; courseID is overwritten when another course is picked
     * from either course list, and every later request, including collect, comments and answer
     * saving, uses the new value.
     */
    private String courseID, topicID;
    private WdVideoPlayer videoPlayer;
    private TyVideoPlayerController controller;
    private String videoPath;

    /**
     * Becomes true only when the controller calls onInitAlertDialog with true, and false when it
     * calls with false; onComplete and onDestroy report watch time only while it is true.
     */
    private boolean isPlayVideo = false;
    /**
     * Cleared only by the positive button of the mobile-data prompt, so it records that the user
     * already agreed to play over a metered connection.
     */
    private boolean isShow234GPlayVideo = true;
    private QuestionDialogFragment questionDialogFragment;
    private VideoPauseDialogFragment videoPauseDialogFragment;

    /**
     * The three queues are rebuilt by convertQuestion for every loaded course: timed questions in
     * server order, pause notices, and questions that carry no show time.
     */
    private int videoCount = 0;
    private LinkedList<TestQuestion> testQuestionList;
    private LinkedList<SpttxxList_sub> spztxxList;
    private LinkedList<TestQuestion> testQuestionNoDurationList;

    /**
     * Selects which queue the question dialog callbacks advance: false moves through the timed
     * queue and restarts the player, true chains through the untimed queue without resuming
     * playback.
     */
    private boolean isShowNoDurection = false;
    /**
     * The timed question currently armed; showQuestionDialog fires it when playback reaches its
     * time, and the dialog callbacks replace it with the next queue head.
     */
    private TestQuestion question;
    /**
     * The tcdxlx value that marks a server entry as a pause notice instead of a question;
     * convertQuestion routes matching entries to spztxxList.
     */
    private String ttlx_zanting = "02";
    /**
     * The pause notice currently armed, compared against playback position the same way as
     * question.
     */
    private SpttxxList_sub spztxxInfo;
    private int lastShowDialogTime = 0; // 记录上次显示答题或暂停弹框的视频所在时间
    /**
     * Filled once by getAdds before the first course loads and never cleared, so the same ads are
     * queued ahead of every course shown on this screen.
     */
    List<VideoEntity> addsList = new ArrayList<>();
    /**
     * Rebuilt for each course in setCourseDetail: one entry per ad with type "0", then the course
     * video with type "1"; both the path lookup and the fallback rely on these type codes.
     */
    ArrayList<FileRevertlist_sub> fileRevertlist = new ArrayList<>();
    private boolean isLoadFirst = false;

    /**
     * Held so onDestroy can unsubscribe; otherwise the bus would keep delivering comment events to
     * this activity after it is gone.
     */
    private Subscription rxSbscription;

    private NestedScrollView mNestedScrollView;
    private LinearLayout llLearningMoreCourseLayout, llCourseIntroductionLayout, llIntroductionLayout;
    private TextView tvCourseName, tvCourseName2,
            tvLikeCount, tvWatchCount, tvQuestionCount, tvCourseIntroduction, tvCloseIntroduction, tvCourseIntroductionTitle,
            tvUserName, tvContent, tvMoreCourse, tvCloseCourse, tvCommentCount;
    private CircleImageView ivAvatar;

    private RecyclerView rvCourseList, rvCommentList;
    private WeekendPlayCourseAdapter weekendPlayCourseAdapter;
    private WeekendPlayCourseListAdapter weekendPlayCourseListAdapter;
    private WeekendCourseCommentAdapter weekendCourseCommentAdapter;

    private RecyclerView rvWeekendLearningCourseList;

    private LinearLayout llCourseListLayout, llQuestionLayout;
    private ImageView ivComment;
    private RelativeLayout layout_no_data_view;

    /**
     * One listener serves three views and dispatches on view id; the question entry does not use
     * local data but asks the server for the learner's task state.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.llIntroductionLayout) {
                llCourseIntroductionLayout.setVisibility(View.VISIBLE);
            } else if (id == R.id.tvCloseIntroduction) {
                llCourseIntroductionLayout.setVisibility(View.GONE);
            } else if (id == R.id.llQuestionLayout) {
                getShowTaskInfo();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekend_course_play);
        // Order matters: the ids must be read before any request, and the controller must exist
        // before getAdds, because its callback chain ends in setCourseDetail, which fills the
        // controller.
        getIntentData();
        findView();
        controller = new TyVideoPlayerController(this);
        getAdds();
        // When a comment is posted elsewhere and a success event arrives, the list reloads from
        // the first page.
        rxSbscription = RxBus.getInstance().toObservable(CommentSuccessEvent.class).subscribe(new Action1<CommentSuccessEvent>() {
            @Override
            public void call(CommentSuccessEvent commentSuccessEvent) {
                if (commentSuccessEvent.isSuccess()) {
                    // Resetting page and setting isClear makes the adapter drop the old rows
                    // before adding the fresh first page instead of appending to them.
                    page = 1;
                    isClear = true;
                    getCommentList(String.valueOf(page));
                }
            }
        });
    }

    private void getIntentData() {
        // getStringExtra returns null when an extra is absent, and such a null id is passed on
        // as-is to every request.
        courseID = getIntent().getStringExtra("courseID");
        topicID = getIntent().getStringExtra("topicID");
        isLoadFirst = true;
    }

    private void findView() {
        mNestedScrollView = (NestedScrollView) findViewById(R.id.NestedScrollView);

        llLearningMoreCourseLayout = (LinearLayout) findViewById(R.id.llLearningMoreCourseLayout);
        llCourseIntroductionLayout = (LinearLayout) findViewById(R.id.llCourseIntroductionLayout);
        llIntroductionLayout = (LinearLayout) findViewById(R.id.llIntroductionLayout);

        videoPlayer = (WdVideoPlayer) findViewById(R.id.wd_video_player);

        tvCourseName = (TextView) findViewById(R.id.tvCourseName);
        tvCourseName2 = (TextView) findViewById(R.id.tvCourseName2);
        tvLikeCount = (TextView) findViewById(R.id.tvLikeCount);
        tvWatchCount = (TextView) findViewById(R.id.tvWatchCount);
        llQuestionLayout = (LinearLayout) findViewById(R.id.llQuestionLayout);
        llQuestionLayout.setOnClickListener(onClickListener);
        tvQuestionCount = (TextView) findViewById(R.id.tvQuestionCount);
        tvCourseIntroduction = (TextView) findViewById(R.id.tvCourseIntroduction);
        tvCloseIntroduction = (TextView) findViewById(R.id.tvCloseIntroduction);
        tvCourseIntroductionTitle = (TextView) findViewById(R.id.tvCourseIntroductionTitle);
        ivAvatar = (CircleImageView) findViewById(R.id.ivAvatar);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvContent = (TextView) findViewById(R.id.tvContent);

        llCourseListLayout = (LinearLayout) findViewById(R.id.llCourseListLayout);
        tvMoreCourse = (TextView) findViewById(R.id.tvMoreCourse);

        rvCourseList = (RecyclerView) findViewById(R.id.rvCourseList);
        // Horizontal strip of related courses; the full vertical list lives in the "more" panel
        // below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCourseList.setLayoutManager(linearLayoutManager);
        // Choosing a course reloads the whole screen for it: the comment paging restarts at page 1
        // with a clear, and getCourseDetail rebuilds the details, question queues and player.
        weekendPlayCourseAdapter = new WeekendPlayCourseAdapter(this, new WeekendPlayCourseAdapter.CallBack() {
            @Override
            public void onClick(String selectCourseID) {
                courseID = selectCourseID;
                page = 1;
                isClear = true;
                isLoadFirst = false;
                getCourseDetail();
            }
        });
        rvCourseList.setAdapter(weekendPlayCourseAdapter);

        tvCloseCourse = (TextView) findViewById(R.id.tvCloseCourse);
        rvWeekendLearningCourseList = (RecyclerView) findViewById(R.id.rvWeekendLearningCourseList);
        rvWeekendLearningCourseList.setLayoutManager(new LinearLayoutManager(this));
        // Same switch behaviour as the horizontal strip, for the expanded list shown by
        // tvMoreCourse.
        weekendPlayCourseListAdapter = new WeekendPlayCourseListAdapter(this, new WeekendPlayCourseListAdapter.CallBack() {
            @Override
            public void onClick(String selectCourseID) {
                courseID = selectCourseID;
                page = 1;
                isClear = true;
                isLoadFirst = false;
                getCourseDetail();
            }
        });
        rvWeekendLearningCourseList.setAdapter(weekendPlayCourseListAdapter);

        layout_no_data_view = (RelativeLayout) findViewById(R.id.layout_no_data_view);
        rvCommentList = (RecyclerView) findViewById(R.id.rvCommentList);
        LinearLayoutManager linearLayoutManagerList = new LinearLayoutManager(this);
        rvCommentList.setLayoutManager(linearLayoutManagerList);
        weekendCourseCommentAdapter = new WeekendCourseCommentAdapter(this);
        rvCommentList.setAdapter(weekendCourseCommentAdapter);
        // With its own nested scrolling off, the comment list scrolls as part of the outer
        // NestedScrollView, whose bottom check below is what loads further pages.
        rvCommentList.setNestedScrollingEnabled(false);

        tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);
        ivComment = (ImageView) findViewById(R.id.ivComment);
        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeekendCoursePlayActivity.this, WeekendCommentActivity.class);
                intent.putExtra("courseID", courseID);
                startActivity(intent);
            }
        });

        tvMoreCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLearningMoreCourseLayout.setVisibility(View.VISIBLE);
            }
        });

        tvCloseCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLearningMoreCourseLayout.setVisibility(View.GONE);
            }
        });

        tvCloseIntroduction.setOnClickListener(onClickListener);
        llIntroductionLayout.setOnClickListener(onClickListener);

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This fires when the scroll reaches the bottom, where scrollY equals the content
                // height minus the viewport height. Each time that happens while no page is loading
                // and the list is not finished, the page number goes up by one and the next page
                // is appended.
                if (moreStatus == 1 && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Marking the list as loading before the request stops repeated scroll events
                    // at the bottom from requesting the same page again; the response sets it back
                    // to 1 or to 3.
                    moreStatus = 2;
                    page += 1;
                    getCommentList(String.valueOf(page));
                }
            }
        });
    }

    /**
     * 非wifi情况下的弹窗提示
     */
    private void show234GPlayVideoDialog() {
        // Confirming clears isShow234GPlayVideo so the prompt is not needed again; cancelling only
        // closes the dialog and leaves the flag set.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("播放提示")
                .setMessage("您正在使用流量，是否继续播放")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isShow234GPlayVideo = false;
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }


    /**
     * 获取广告列表
     */
    private void getAdds() {
        // Requests ads with sfggb set to "1" for the current login; each ad's file id is kept as
        // its url so it can be matched to resolved paths later.
        GetAdds.InParam inParam = new GetAdds.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_sfggb("1");
        GetAdds.execute(inParam, new GetAdds.ResultListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(WeekendCoursePlayActivity.this, "获取广告失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetAdds.OutParam outParam) {
                // The url field temporarily holds the ad file id; getFileRevertPathList or
                // initVideo later sets the real playable address.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    if (outParam.get_data() != null && outParam.get_data().size() > 0) {
                        for (int i = 0; i < outParam.get_data().size(); i++) {
                            GetAdds.Data_sub data_sub = outParam.get_data().get(i);
                            VideoEntity videoEntity = new VideoEntity();
                            videoEntity.setUrl(data_sub.get_ggwjid());
                            videoEntity.setTitle(data_sub.get_ggmc());
                            videoEntity.setAdds(true);
                            addsList.add(videoEntity);
                        }
                    }
                } else {
                    Toast.makeText(WeekendCoursePlayActivity.this, "获取广告失败", Toast.LENGTH_SHORT).show();
                }
                // Reached on success whether or not ads came back, so the course always loads
                // after addsList has been filled or left empty.
                getCourseDetail();
            }
        });
    }

    /**
     * 课程详情接口
     */
    private void getCourseDetail() {
        // Fetches the course by topic id and course id; only a fully successful response with data
        // reaches setCourseDetail.
        GetCourseDetail.InParam inParam = new GetCourseDetail.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_ztid(topicID);
        inParam.set_kcid(courseID);
        GetCourseDetail.execute(inParam, new GetCourseDetail.ResultListener() {
            @Override
            public void onError(String s) {
                // The error path looks up a message with an empty code, while the failure path
                // below passes the server's msgCode, or "" when the response itself is null.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendCoursePlayActivity.this, "");
                Toast.makeText(WeekendCoursePlayActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetCourseDetail.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true") && outParam.get_data() != null) {
                    setCourseDetail(outParam.get_data());
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendCoursePlayActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(WeekendCoursePlayActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setCourseDetail(GetCourseDetail.Data data) {
        // Uses the current page field; callers that switch course or reload have already reset it
        // to 1 and set isClear.
        getCommentList(String.valueOf(page));

        // An empty or null total shows "0" instead of leaving the field blank.
        tvQuestionCount.setText(TextUtils.isEmpty(data.get_lxtTotal()) ? "0" : data.get_lxtTotal());

        //习题
        question = null;
        spztxxInfo = null;
        testQuestionList = convertQuestion(data.get_spttxxList());

        // Everything below, including player setup, runs only when the course file block is
        // present; otherwise the views and the player keep their previous content.
        if (data.get_kcWjZsd() != null) {
            KcWjZsd kcWjZsd = data.get_kcWjZsd();

            //视频
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.setUrl(kcWjZsd.get_wjid());
            videoEntity.setTitle(kcWjZsd.get_kcbt());
            videoEntity.setAdds(false);

            // sfsc "1" marks the course as already collected, which sets the controller's initial
            // collect icon.
            if (kcWjZsd.get_sfsc() != null && kcWjZsd.get_sfsc().equals("1")) {
                videoEntity.setCollectioned(true);
            } else {
                videoEntity.setCollectioned(false);
            }
            tvCourseName.setText(kcWjZsd.get_kcbt());
            tvCourseName2.setText(kcWjZsd.get_kcbt());

            if (TextUtils.isEmpty(kcWjZsd.get_kcjj())) {
                tvCourseIntroductionTitle.setVisibility(View.GONE);
                tvCourseIntroduction.setVisibility(View.GONE);
            } else {
                tvCourseIntroductionTitle.setVisibility(View.VISIBLE);
                tvCourseIntroduction.setVisibility(View.VISIBLE);
                tvCourseIntroduction.setText(kcWjZsd.get_kcjj());
            }

            // The teacher photo path is relative and is prefixed with the file server address;
            // teacher_icon is the placeholder.
            ImageUtil.loadImageSmall(this, MyUtil.getFileServerAddress() + kcWjZsd.get_lszp(), R.drawable.teacher_icon, ivAvatar);
            tvUserName.setText(kcWjZsd.get_zjls());
            tvContent.setText(kcWjZsd.get_lsjj());

            if (data.get_zmkjKctjxx() != null) {
                tvLikeCount.setText(data.get_zmkjKctjxx().get_scs());
                tvWatchCount.setText(data.get_zmkjKctjxx().get_bfcs());
            }

            if (data.get_zmkjKcxxList() != null && data.get_zmkjKcxxList().size() > 0) {
                llCourseListLayout.setVisibility(View.VISIBLE);
                // More than five related courses shows the "more" link; for example 6 courses show
                // it and 5 hide it.
                if (data.get_zmkjKcxxList().size() <= 5) {
                    tvMoreCourse.setVisibility(View.GONE);
                } else {
                    tvMoreCourse.setVisibility(View.VISIBLE);
                }
                weekendPlayCourseAdapter.add(data.get_zmkjKcxxList());
                weekendPlayCourseListAdapter.add(data.get_zmkjKcxxList());
            } else {
                llCourseListLayout.setVisibility(View.GONE);
            }

            // The controller is reused across course switches, so its ads, video and play list are
            // emptied before the new course is added.
            controller.removeAdvertisement();
            controller.removeVideo();
            controller.removePlayList();
            controller.addVideo(videoEntity.getUrl(), videoEntity);

            // Example with two ads: the list becomes [ad1 "0", ad2 "0", course video "1"], and
            // each ad is also registered on the controller under its file id.
            fileRevertlist.clear();
            for (int i = 0; i < addsList.size(); i++) {
                VideoEntity videoAdvEntity = addsList.get(i);
                controller.addAdvertisement(videoAdvEntity.getUrl(), videoAdvEntity);

                FileRevertlist_sub fileRevert = new FileRevertlist_sub();
                fileRevert.set_fileid(videoAdvEntity.getUrl());
                fileRevert.set_filetype("0");
                fileRevertlist.add(fileRevert);
            }

            FileRevertlist_sub fileRevert = new FileRevertlist_sub();
            fileRevert.set_fileid(kcWjZsd.get_wjid());
            fileRevert.set_filetype("1");
            fileRevertlist.add(fileRevert);

            // Asks the transcoding service for playable paths of every ad and the video; player
            // setup continues in its callback.
            getFileRevertPathList(fileRevertlist);
        }
    }


    /**
     * 视频习题转化类
     */
    private LinkedList<TestQuestion> convertQuestion(ArrayList<SpttxxList_sub> spttxxList) {
        // Entries whose tcdxlx equals ttlx_zanting go to spztxxList as pause dialogs. Entries
        // without wzhTtwz go to testQuestionNoDurationList. Only questions with a time are
        // returned. On null or empty input, spztxxList and testQuestionNoDurationList are left
        // empty.
        LinkedList<TestQuestion> testQuestionList = new LinkedList<>();
        testQuestionNoDurationList = new LinkedList<>();
        spztxxList = new LinkedList<>();

        if (spttxxList != null && spttxxList.size() != 0) {
            for (SpttxxList_sub alertQuestion : spttxxList) {
                // A pause notice is queued as-is and skips all question conversion below.
                if (ttlx_zanting.equals(alertQuestion.get_tcdxlx())) {
                    spztxxList.add(alertQuestion);
                    continue;
                }
                TestQuestion testQuestion = new TestQuestion();
                boolean isShow = true;
                testQuestion.setShowVideoQuestionID(alertQuestion.get_id());
                // wzhTtwz is the show time in milliseconds; without it the question gets an empty
                // time and is kept only in the untimed queue.
                if (!TextUtils.isEmpty(alertQuestion.get_wzhTtwz())) {
                    testQuestion.setShowQuestionDuration(alertQuestion.get_wzhTtwz());
                } else {
                    testQuestion.setShowQuestionDuration("");
                    isShow = false;
                }
                testQuestion.setTestQuestionNum(alertQuestion.get_px());
                testQuestion.setTestQuestionID(alertQuestion.get_tmid());
                testQuestion.setTestQuestionType(alertQuestion.get_tx());
                testQuestion.setTestQuestionTopic(alertQuestion.get_tg());
                testQuestion.setHisAnswer("");
                testQuestion.setTestQuestionAnalysis(alertQuestion.get_dajx());
                // get_tx() must not be null here. Type "01" is a choice question: it gets the
                // reference answer and one option per xxList entry, so xxList must be non-null for
                // that type.
                if (alertQuestion.get_tx().equals("01")) {
                    testQuestion.setTestQuestionAnswer(alertQuestion.get_ckda());

                    List<TestQuestion> optionList = new ArrayList<>();
                    for (XxList_sub xxListSub : alertQuestion.get_xxList()) {
                        TestQuestion option = new TestQuestion();
                        option.setOptionNum(xxListSub.get_xxxh());
                        option.setOptionContent(xxListSub.get_xxnr());
                        optionList.add(option);
                    }
                    testQuestion.setOptionList(optionList);
                }
                if (alertQuestion.get_tx().equals("02")) {
                    ArrayList<TktList_sub> tktList = alertQuestion.get_tktList();
                    // Fill-in answers are joined with a leading comma and the first character
                    // dropped, e.g. blanks "A", "" and "B" build ",A,B" and store "A,B"; no
                    // non-empty blank gives "".
                    StringBuilder tktdaStr = new StringBuilder("");
                    if (tktList != null && tktList.size() > 0) {
                        for (TktList_sub tkt : tktList) {
                            if (!TextUtils.isEmpty(tkt.get_tktda())) {
                                tktdaStr.append(",").append(tkt.get_tktda());
                            }
                        }
                    }
                    // 去掉开头的逗号
                    testQuestion.setTestQuestionAnswer(tktdaStr.length() > 0 ? tktdaStr.substring(1) : "");
                }
                // Knowledge point names are joined with commas and the last comma removed, e.g.
                // "A" and "B" give "A,B,", then "A,B". zsdList must be non-null for every
                // non-pause entry.
                String knowledgePoint = "";
                for (ZsdList_sub zsdListSub : alertQuestion.get_zsdList()) {
                    knowledgePoint = knowledgePoint + zsdListSub.get_zsdmc() + ",";
                }
                if (knowledgePoint.length() > 0) {
                    knowledgePoint = knowledgePoint.substring(0, knowledgePoint.length() - 1);
                }
                testQuestion.setTqKnowledgePoint(knowledgePoint);
                // A question lands in exactly one queue; isShow is false only when it had no show
                // time.
                if (isShow) {
                    testQuestionList.add(testQuestion);
                } else {
                    testQuestionNoDurationList.add(testQuestion);
                }
            }
        }
        // Returned queue keeps server order, so showQuestionDialog only ever waits on the earliest
        // unanswered timed question.
        return testQuestionList;
    }

    /**
     * 获取当前课程习题或者练习接口
     */
    private void getShowTaskInfo() {
        // Asks the server whether this learner has practice for the course; the response flag
        // decides between a notice dialog and the exercise list.
        GetShowTaskInfo.InParam inParam = new GetShowTaskInfo.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_kcid(courseID);
        GetShowTaskInfo.execute(inParam, new GetShowTaskInfo.ResultListener() {
            @Override
            public void onError(String s) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendCoursePlayActivity.this, "");
                Toast.makeText(WeekendCoursePlayActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(final GetShowTaskInfo.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true") && outParam.get_data() != null) {

                    final ArrayList<ZmkjTtxxList_sub> list = outParam.get_data().get_zmkjTtxxList();

                    // The player is paused before any flag branch so the notice or the next screen
                    // does not play over running video.
                    if (outParam.get_data().get_flag() != null) {
                        if (videoPlayer != null) {
                            videoPlayer.pause();
                        }
                        // "0" and "1" show the same notice dialog in two modes when the list has
                        // items, otherwise a toast; "2" opens the exercise list.
                        switch (outParam.get_data().get_flag()) {
                            case "0":
                                if (list != null && list.size() > 0) {
                                    showNoticeTestAnswerDialog(list, NoticeTestAnswerDialog.WEIHUIDA);
                                } else {
                                    Toast.makeText(WeekendCoursePlayActivity.this, "还没有练习题", Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case "1":
                                if (list != null && list.size() > 0) {
                                    showNoticeTestAnswerDialog(list, NoticeTestAnswerDialog.WEIDAWAN);
                                } else {
                                    Toast.makeText(WeekendCoursePlayActivity.this, "还没有练习题", Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case "2":
                                // The course id is passed as videoId, and ifExerciseStr is sent as
                                // false; the player here stays paused until the user returns and
                                // resumes.
                                Intent intent = new Intent(WeekendCoursePlayActivity.this, VideoExerciseQuestionListActivity.class);
                                intent.putExtra("videoId", courseID);
                                intent.putExtra("ifExerciseStr", false);
                                startActivity(intent);
                                break;
                        }
                    }

                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendCoursePlayActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(WeekendCoursePlayActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showNoticeTestAnswerDialog(ArrayList<ZmkjTtxxList_sub> ttxxList, String noticeType) {

        // Closing the notice resumes the video that getShowTaskInfo paused.
        final NoticeTestAnswerDialog noticeTestAnswerDialog = NoticeTestAnswerDialog.getInstance(ttxxList, noticeType);
        noticeTestAnswerDialog.setCallBack(new NoticeTestAnswerDialog.CallBack() {
            @Override
            public void closeDialog() {
                noticeTestAnswerDialog.dismiss();
                if (videoPlayer != null) {
                    videoPlayer.restart();
                }
            }
        });

        // show can throw IllegalStateException once the activity state is saved; it is caught so
        // the notice is skipped instead of crashing.
        if (!noticeTestAnswerDialog.isAdded() && !isFinishing()) {
            try {
                noticeTestAnswerDialog.show(getSupportFragmentManager(), "TestAnswerDialog");
            } catch (IllegalStateException e) {

            }
        }
    }


    /**
     * Marks the course as collected and, on success, updates the controller icon and adds one to
     * the shown count.
     */
    protected void collectCourse(String courseID) {
        Collect.InParam inParam = new Collect.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_kcid(courseID);
        Collect.execute(inParam, new Collect.ResultListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(WeekendCoursePlayActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                Logger.getLogger().e("收藏失败: " + s);
            }

            @Override
            public void onSuccess(Collect.OutParam outParam) {

                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    controller.setCollected(true);

                    // The count is taken from the label text, e.g. "12" becomes 13; an empty label
                    // counts as 0, and any non-numeric text would make parseInt throw.
                    String likeCount = tvLikeCount.getText().toString().trim();
                    int count = 0;
                    if (!TextUtils.isEmpty(likeCount)) {
                        count = Integer.parseInt(likeCount);
                    }
                    count++;
                    tvLikeCount.setText(String.valueOf(count));
                } else {
                    Toast.makeText(WeekendCoursePlayActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    Logger.getLogger().e("收藏失败");
                }
            }
        });
    }

    /**
     * Reverse of collectCourse: on success the icon is cleared and the shown count goes down.
     */
    protected void cancelCollectCourse(String courseID) {
        CancelCollect.InParam inParam = new CancelCollect.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_kcid(courseID);
        CancelCollect.execute(inParam, new CancelCollect.ResultListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(WeekendCoursePlayActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                Logger.getLogger().e("取消收藏失败");
            }

            @Override
            public void onSuccess(CancelCollect.OutParam outParam) {

                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    controller.setCollected(false);

                    String likeCount = tvLikeCount.getText().toString().trim();
                    int count = 0;
                    if (!TextUtils.isEmpty(likeCount)) {
                        count = Integer.parseInt(likeCount);
                    }
                    // The count never goes below zero, e.g. "0" stays 0 and "5" becomes 4.
                    if (count != 0) {
                        count--;
                    }
                    tvLikeCount.setText(String.valueOf(count));
                } else {
                    Toast.makeText(WeekendCoursePlayActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                    Logger.getLogger().e("取消收藏失败");
                }
            }
        });
    }


    /**
     * Comment paging state: fixed page size, the page last requested, a one-shot flag to clear the
     * adapter, and the load-more status.
     */
    private int rows = 10;
    private int page = 1;
    private boolean isClear = false;
    /**
     * 1 means more pages may be requested, 2 means a request is in flight, 3 means the last page
     * came back short and no more are requested.
     */
    private int moreStatus = 1;

    /**
     * 获取课程评论列表
     */
    private void getCommentList(String page) {
        // The page number arrives as a string and is also what restoreLoadMore compares against
        // the current page field.
        GetEvaluateList.InParam inParam = new GetEvaluateList.InParam();
        inParam.set_kcid(courseID);
        inParam.set_page(page);
        inParam.set_rows(String.valueOf(rows));
        GetEvaluateList.execute(inParam, new GetEvaluateList.ResultListener() {
            @Override
            public void onError(String s) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendCoursePlayActivity.this, "");
                Toast.makeText(WeekendCoursePlayActivity.this, msg, Toast.LENGTH_SHORT).show();
                // A failed load-more request gives its page back so the next scroll to the bottom
                // retries the same page.
                restoreLoadMore(page);
                showNoDataView();
            }

            @Override
            public void onSuccess(GetEvaluateList.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true") && outParam.get_data() != null) {
                    // isClear is consumed by the first successful response, so only that page
                    // replaces the old rows and later pages append.
                    if (isClear) {
                        weekendCourseCommentAdapter.clear();
                        isClear = false;
                    }
                    weekendCourseCommentAdapter.add(outParam.get_data().get_pjxxList());
                    // get_pjxxList must be non-null here. With rows at 10, a page of 7 comments
                    // sets status 3 and stops paging, while a full page of 10 keeps status 1.
                    if (outParam.get_data() != null && outParam.get_data().get_pjxxList().size() < rows) {
                        moreStatus = 3;
                        weekendCourseCommentAdapter.changeMoreStatus(3);
                    } else {
                        moreStatus = 1;
                        weekendCourseCommentAdapter.changeMoreStatus(1);
                    }
                    // Shows the server total in brackets, e.g. "(23)", regardless of how many rows
                    // are loaded.
                    tvCommentCount.setText("(" + outParam.get_data().get_total() + ")");
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendCoursePlayActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(WeekendCoursePlayActivity.this, msg, Toast.LENGTH_SHORT).show();
                    restoreLoadMore(page);
                }
                // Runs after both success and failure so the empty view always matches the
                // adapter's content.
                showNoDataView();
            }
        });
    }

    private void restoreLoadMore(String requestedPage) {
        // A load-more request that did not succeed steps the page back so it can be requested again.
        if (!"1".equals(requestedPage) && requestedPage.equals(String.valueOf(page))) {
            page = page - 1;
            moreStatus = 1;
            weekendCourseCommentAdapter.changeMoreStatus(1);
        }
    }

    private void showNoDataView() {
        //暂无数据的view控制
        if (weekendCourseCommentAdapter != null && weekendCourseCommentAdapter.getCommentList() != null && weekendCourseCommentAdapter.getCommentList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Watch time is reported only when the controller had marked playback as started, then the
        // controller and the shared player are released.
        if (videoPlayer != null && controller != null) {

            if (isPlayVideo) {
                // Total play time is multiplied by 1000, the long literal keeping the product in
                // long arithmetic, e.g. 90 becomes "90000".
                long playTime = controller.getPlayTotalTime() * 1000L;
                saveCoursePlayEnd(String.valueOf(playTime));
            }

            controller.release();
            VideoPlayerManager.instance().releaseVideoPlayer();
        }

        // Stops the comment-success subscription created in onCreate.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }

    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first; the activity handles it only when the
        // manager reports it did not.
        if (!VideoPlayerManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Resolves each file id to transcoded paths; any failure or unsuccessful response falls back
     * to initVideo, which plays the raw ids.
     */
    private void getFileRevertPathList(final ArrayList<FileRevertlist_sub> fileRevertlist) {
        GetFileRevertPathList.InParam inParam = new GetFileRevertPathList.InParam();
        inParam.set_fileRevertlist(fileRevertlist);
        GetFileRevertPathList.execute(inParam, new GetFileRevertPathList.ResultListener() {
            @Override
            public void onError(String s) {
                initVideo(fileRevertlist);
            }

            @Override
            public void onSuccess(GetFileRevertPathList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    //初始化控制器 设置视频和广告
                    List<GetFileRevertPathList.Data_sub> dataSubList = outParam.get_data();

                    // The course video id is taken from the first list entry of type "1"; if none
                    // exists it stays "" and every returned entry is treated as an ad.
                    String fileID = "";
                    for (int j = 0; j < fileRevertlist.size(); j++) {
                        FileRevertlist_sub fileRevertlist_sub = fileRevertlist.get(j);
                        if ("1".equals(fileRevertlist_sub.get_filetype())) {
                            fileID = fileRevertlist_sub.get_fileid();
                            break;
                        }
                    }

                    // Returned entries are split by whether they match the video id, so ads can be
                    // queued ahead of the course video whatever order the server used.
                    List<GetFileRevertPathList.Data_sub> dataSubAdvList = new ArrayList<>();
                    List<GetFileRevertPathList.Data_sub> dataSubVideoList = new ArrayList<>();
                    int i;
                    for (i = 0; i < dataSubList.size(); i++) {
                        if (fileID.equals(dataSubList.get(i).get_fileid())) {
                            dataSubVideoList.add(dataSubList.get(i));
                        } else {
                            dataSubAdvList.add(dataSubList.get(i));
                        }
                    }

                    // The response list is rewritten in place as ads first, then the video, which
                    // is the order addPlayVideo receives them below.
                    dataSubList.clear();
                    dataSubList.addAll(dataSubAdvList);
                    dataSubList.addAll(dataSubVideoList);

                    for (i = 0; i < dataSubList.size(); i++) {
                        GetFileRevertPathList.Data_sub dataSub = dataSubList.get(i);
                        VideoEntity videoAdvEntity = controller.getAdvertisement(dataSub.get_fileid());
                        // An entry registered as an ad gets the standard-quality path only and is
                        // re-added under its file id before being queued.
                        if (videoAdvEntity != null) {
                            videoAdvEntity.setVideoUrl(dataSub.get_revertBq());

                            controller.addAdvertisement(videoAdvEntity.getUrl(), videoAdvEntity);
                            controller.addPlayVideo(videoAdvEntity);
                        } else {
                            VideoEntity videoEntity = controller.getVideo(dataSub.get_fileid());
                            if (videoEntity != null) {
                                // When both standard and high paths exist, the video gets two
                                // selectable clarities, standard first; with only one, just the
                                // standard path is set, which may be empty.
                                if (!TextUtils.isEmpty(dataSub.get_revertBq()) && !TextUtils.isEmpty(dataSub.get_revertGq())) {
                                    List<VideoClarity> clarities = new ArrayList<>();
                                    VideoClarity standardClarity = new VideoClarity("标清", "270P", dataSub.get_revertBq());
                                    VideoClarity highClarity = new VideoClarity("高清", "480P", dataSub.get_revertGq());
                                    clarities.add(standardClarity);
                                    clarities.add(highClarity);
                                    videoEntity.setVideoClarityList(clarities);
                                } else {
                                    videoEntity.setVideoUrl(dataSub.get_revertBq());
                                }
                                controller.addVideo(videoEntity.getUrl(), videoEntity);
                                controller.addPlayVideo(videoEntity);
                            }

                        }

                    }

                    // Reached only after every resolved entry has been queued, so the player
                    // starts with the full ad-then-video list.
                    initVideoPlayer();

                } else {
                    // Covers a null response, an unsuccessful flag or missing data, all handled
                    // the same as a network error.
                    initVideo(fileRevertlist);
                }

            }
        });
    }

    /**
     * Fallback setup that uses the file ids themselves as playable addresses; get_filetype must be
     * non-null for every entry.
     */
    private void initVideo(ArrayList<FileRevertlist_sub> fileRevertlist) {
        //初始化控制器 设置视频和广告
        for (int i = 0; i < fileRevertlist.size(); i++) {
            FileRevertlist_sub fileRevertlistSubs = fileRevertlist.get(i);
            if (fileRevertlistSubs.get_filetype().equals("0")) {
                VideoEntity videoEntity = controller.getAdvertisement(fileRevertlistSubs.get_fileid());
                if (videoEntity != null) {
                    videoEntity.setVideoUrl(fileRevertlistSubs.get_fileid());
                    controller.addAdvertisement(videoEntity.getUrl(), videoEntity);
                }
            } else if (fileRevertlistSubs.get_filetype().equals("1")) {
                VideoEntity videoEntity = controller.getVideo(fileRevertlistSubs.get_fileid());
                if (videoEntity != null) {
                    videoEntity.setVideoUrl(fileRevertlistSubs.get_fileid());
                    controller.addVideo(videoEntity.getUrl(), videoEntity);
                }
            }
        }
        // The play list gets the controller video looked up by videoPath, after the loop has
        // registered ads and video under their ids.
        controller.addPlayVideo(controller.getVideo(videoPath));
        initVideoPlayer();
    }

    /**
     * 视频初始化
     */
    public void initVideoPlayer() {
        // The previous player is released first because this runs again on every course switch
        // with the same player view.
        videoPlayer.releasePlayer();

        videoPlayer.setPlayerType(WdVideoPlayer.TYPE_IJK);
        controller.setShowCollect(true);
        // Resetting the counted play time keeps watch time from a previous course out of this
        // course's report.
        controller.setPlayTotalTime(0);
        videoPlayer.setController(controller);

        controller.setIsCountPlayTime(true);

        // The controller reports whether playback has really started. On true, any time counted so
        // far is saved and the first timed question and first pause notice are armed.
        controller.setOnVideoAlertDialogListener(new OnVideoAlertDialogListener() {
            @Override
            public void onInitAlertDialog(boolean flag) {
                if (flag) {
                    isPlayVideo = true;
                    if (controller != null && isPlayVideo) {
                        long playTime = controller.getPlayTotalTime() * 1000L;
                        // A zero count is not sent, so starting a fresh video does not record an
                        // empty watch time.
                        if (playTime > 0) {
                            saveCoursePlayEnd(String.valueOf(playTime));
                        }
                    }

                    // removeFirst arms the head of each queue; later items are armed one at a time
                    // as earlier ones are shown or answered.
                    if (testQuestionList != null && !testQuestionList.isEmpty()) {
                        question = testQuestionList.removeFirst();
                    }
                    if (spztxxList != null && !spztxxList.isEmpty()) {
                        spztxxInfo = spztxxList.removeFirst();
                    }
                } else {
                    isPlayVideo = false;
                }

            }
        });

        // The data source is set before the state listeners; onPlayDuration is what drives the
        // timed dialogs.
        controller.setDataSource();
        controller.setOnPlayerStateListener(new OnPlayerStateListener() {
            @Override
            public void onPlaying() {
            }

            @Override
            public void onPlayDuration(int duration) {
                // Each reported position is checked against the armed question and pause notice.
                showQuestionDialog(duration);
            }

            @Override
            public void onComplete() {
                // On completion the full counted time is saved, but only for a video the
                // controller marked as started.
                if (controller != null && isPlayVideo) {
                    long playTime = controller.getPlayTotalTime() * 1000L;
                    saveCoursePlayEnd(String.valueOf(playTime));
                }
            }

            @Override
            public void onError(int what, int extra) {
            }
        });

        controller.setOnVideoCollectedListener(new OnVideoCollectedListener() {
            @Override
            public void onCollected(boolean isCollected) {
                // The controller passes the current state, so an already collected course is
                // cancelled and an uncollected one is collected.
                if (isCollected) {
                    cancelCollectCourse(courseID);
                } else {
                    collectCourse(courseID);
                }
            }
        });
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                // The player's own back button closes the whole screen.
                finish();
            }
        });
    }

    /**
     * 结束视频播放接口
     */
    private void saveCoursePlayEnd(String playTime) {
        // Sends watch time as a millisecond string for this topic and course; a failure shows a
        // toast and is not retried.
        SaveCoursePlayEnd.InParam inParam = new SaveCoursePlayEnd.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_ztid(topicID);
        inParam.set_kcid(courseID);
        inParam.set_gksc(playTime);
        SaveCoursePlayEnd.execute(inParam, new SaveCoursePlayEnd.ResultListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(WeekendCoursePlayActivity.this, "保存视频观看时长出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SaveCoursePlayEnd.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    Logger.getLogger().d("结束统计成功");
                }

            }
        });
    }

    /**
     * Compares a reported position with the armed items; their stored times are in milliseconds
     * and use integer division, so 65000 and 65400 both match a reported 65.
     */
    public void showQuestionDialog(int duration) {

        // Remembering the last position that opened a dialog stops repeated reports of the same
        // second from opening it again.
        if (lastShowDialogTime != duration) {
            // The show time must be an integer string, since parseInt throws on anything else; an
            // empty time never matches.
            if (question != null && !TextUtils.isEmpty(question.getShowQuestionDuration())
                    && duration == Integer.parseInt(question.getShowQuestionDuration()) / 1000) {

                lastShowDialogTime = duration;


                showQuestionDialogFragment();
            }

            // Checked separately from the question, so a question and a pause notice armed for the
            // same second both open.
            if (spztxxInfo != null && !TextUtils.isEmpty(spztxxInfo.get_wzhTtwz())) {
                if (duration == Integer.parseInt(spztxxInfo.get_wzhTtwz()) / 1000) {
                    lastShowDialogTime = duration;

                    showVideoPauseDialogFragment(spztxxInfo);
                }
            }
        }


    }


    // 视频暂停习题
    private void showVideoPauseDialogFragment(SpttxxList_sub spztxx) {
        if (spztxx != null) {
            final FragmentManager fm = getSupportFragmentManager();
            // The dialog receives the notice's countdown and text fields as given by the server.
            videoPauseDialogFragment = VideoPauseDialogFragment.newInstance(spztxx.get_djs(), spztxx.get_sm());
            if (!isFinishing()) {
                try {
                    // Pausing and arming the next notice happen before show, so the next pause
                    // point is ready even if show throws and is skipped.
                    videoPlayer.pause();
                    if (spztxxList != null && spztxxList.size() > 0) {
                        spztxxInfo = spztxxList.removeFirst();
                    }
                    videoPauseDialogFragment.show(fm, "VideoPauseDialogFragment");
                } catch (IllegalStateException e) {

                }

            }

            // The callback is attached after show; dismissing the notice resumes playback.
            videoPauseDialogFragment.setCallBack(new VideoPauseDialogFragment.CallBack() {
                @Override
                public void onClick() {
                    videoPauseDialogFragment.dismiss();
                    videoPlayer.restart();
                }
            });
        }
    }

    private void showQuestionDialogFragment() {
        final FragmentManager fm = getSupportFragmentManager();
        // A new fragment is built for each armed question, and the video is paused only in timed
        // mode.
        questionDialogFragment = QuestionDialogFragment.newInstance(question);
        if (!questionDialogFragment.isAdded() && !isFinishing()) {
            if (!isShowNoDurection) {
                videoPlayer.pause();
            }

            try {
                questionDialogFragment.show(fm, QuestionDialogFragment.TAG);
            } catch (IllegalStateException e) {

            }

        }

        // onClick and onContinue behave the same: timed mode arms the next timed question and
        // resumes the video; untimed mode shows the next untimed question directly and stops when
        // that queue is empty.
        questionDialogFragment.setCallBack(new QuestionDialogFragment.CallBack() {
            @Override
            public void onClick() {
                questionDialogFragment.dismiss();
                if (!isShowNoDurection) {
                    if (testQuestionList != null && !testQuestionList.isEmpty()) {
                        question = testQuestionList.removeFirst();
                    }
                    videoPlayer.restart();
                } else {
                    if (testQuestionNoDurationList != null && !testQuestionNoDurationList.isEmpty()) {
                        question = testQuestionNoDurationList.removeFirst();
                        showQuestionDialogFragment();
                    }
                }
            }

            @Override
            public void onContinue() {
                questionDialogFragment.dismiss();
                if (!isShowNoDurection) {
                    if (testQuestionList != null && !testQuestionList.isEmpty()) {
                        question = testQuestionList.removeFirst();
                    }
                    videoPlayer.restart();
                } else {
                    if (testQuestionNoDurationList != null && !testQuestionNoDurationList.isEmpty()) {
                        question = testQuestionNoDurationList.removeFirst();
                        showQuestionDialogFragment();
                    }
                }
            }

            @Override
            public void onSubmit(String answer, String showVideoQuestionID, String testQuestionID, String testQuestionType) {
                // Each submission sends one answer entry linking the shown-question id, the
                // question id, its type and the given answer.
                ArrayList<Dtlist_sub> questionAnswerList = new ArrayList<>();
                Dtlist_sub dtlistSub = new Dtlist_sub();
                dtlistSub.set_ttid(showVideoQuestionID);
                dtlistSub.set_dtjg(answer);
                dtlistSub.set_tmid(testQuestionID);
                dtlistSub.set_tx(testQuestionType);
                questionAnswerList.add(dtlistSub);
                saveQuestionAnswer(questionAnswerList);
            }
        });
    }

    /**
     * Saves answers for the course; success passes the server result to the open question dialog,
     * and any failure shows a toast and closes it.
     */
    private void saveQuestionAnswer(ArrayList<Dtlist_sub> questionAnswerList) {
        SaveVideoShowTaskAnswer.InParam inParam = new SaveVideoShowTaskAnswer.InParam();
        inParam.set_spid(courseID);
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_dtlist(questionAnswerList);
        SaveVideoShowTaskAnswer.execute(inParam, new SaveVideoShowTaskAnswer.ResultListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(WeekendCoursePlayActivity.this, R.string.Failed_to_save_answer_result, Toast.LENGTH_SHORT).show();
                questionDialogFragment.dismiss();
            }

            @Override
            public void onSuccess(SaveVideoShowTaskAnswer.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    questionDialogFragment.updateResult(outParam.get_data());
                } else {
                    Toast.makeText(WeekendCoursePlayActivity.this, R.string.Failed_to_save_answer_result, Toast.LENGTH_SHORT).show();
                    questionDialogFragment.dismiss();
                }
            }
        });
    }
}
