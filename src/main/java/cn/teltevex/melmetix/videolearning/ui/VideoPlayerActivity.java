/*
 * Shows one video's detail page and plays it, pausing at set playback seconds to pop up exercises
 * or pause notices, and reporting watch statistics for the self-study type. onCreate reads the
 * intent extras and inflates the content layout for the video type. It then starts a chain of
 * asynchronous requests: video info, then the task list, then the ads, then the transcoded paths,
 * and finally initVideoPlayer (or initVideo when path lookup fails). Along the way fileRevertlist
 * gathers the file ids, and the controller holds the video and ad entities keyed by file id. The
 * question and pause queues built by convertQuestion are used up one item at a time by the player
 * callbacks and the dialog callbacks.
 */
package cn.teltevex.melmetix.videolearning.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.bean.support.VideoEntity;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.ui.widget.QuestionDialogFragment;
import cn.teltevex.appsupport.ui.widget.VideoPauseDialogFragment;
import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.appsupport.util.ImageLoader;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.video.OnVideoAlertDialogListener;
import cn.teltevex.appsupport.video.OnVideoCollectedListener;
import cn.teltevex.appsupport.video.TyVideoPlayerController;
import cn.teltevex.player.OnPlayerStateListener;
import cn.teltevex.player.OnVideoBackListener;
import cn.teltevex.player.VideoClarity;
import cn.teltevex.player.VideoPlayerManager;
import cn.teltevex.player.WdVideoPlayer;
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.melmetix.videolearning.ui.adapter.VideoAuxiliaryDataAdapter;
import cn.teltevex.melmetix.videolearning.ui.fragment.VideoStudentCommentFragment;
import cn.teltevex.melmetix.videolearning.ui.fragment.VideoTeacherCommentFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import melmetix.transcoding.api.GetFileRevertPathList;
import melmetix.transcoding.entity.FileRevertlist_sub;
import melmetix.videolearning.api.GetAdds;
import melmetix.videolearning.api.GetCollection;
import melmetix.videolearning.api.GetCollectionCancle;
import melmetix.videolearning.api.GetVideoInfo;
import melmetix.videolearning.api.GetVideoShowTaskList;
import melmetix.videolearning.api.SaveVideoShowTaskAnswer;
import melmetix.videolearning.api.VideoPlayEnd;
import melmetix.videolearning.api.VideoPlayStart;
import melmetix.videolearning.entity.Dtlist_sub;
import melmetix.videolearning.entity.Stlist_sub;
import melmetix.videolearning.entity.Ttlist_sub;
import melmetix.videolearning.entity.Xxlist_sub;

/**
 * 视频播放界面
 */
public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * 视频自学
     */
    public static final int TYPE_VIDEO_LEARNING = 1;
    /**
     * 学情分析
     */
    public static final int TYPE_LEARNING_ANALYSIS = 2;

    /**
     * Player view; its controller is attached only in initVideoPlayer, at the end of the request
     * chain.
     */
    private WdVideoPlayer videoPlayer;
    /**
     * Created in findView before any request is sent, because setVideoInfo, GetAdds and
     * getFileRevertPathList all store entities in it by file id.
     */
    private TyVideoPlayerController controller;
    /**
     * 视频自学存放资源
     */
    ArrayList<FileRevertlist_sub> fileRevertlist = new ArrayList<FileRevertlist_sub>();

    /**
     * Stub whose layout resource is chosen from videoType before it is inflated.
     */
    private ViewStub view_stub;
    /**
     * Root of the inflated content; every detail view is looked up inside it, not in the activity
     * layout.
     */
    View subView;

    /**
     * Tabs and comment fragments exist only for the self-study type; the fragments are created
     * lazily on first selection.
     */
    private TabLayout tabLayout;
    private VideoStudentCommentFragment videoStudentCommentFragment;
    private VideoTeacherCommentFragment videoTeacherCommentFragment;

    private RecyclerView rvAuxiliaryDataList;
    /**
     * 视频辅助资料列表
     */
    VideoAuxiliaryDataAdapter videoAuxiliaryDataAdapter;

    /**
     * 视频类型
     */
    private int videoType;
    /**
     * Read from shared preferences and sent as the login id in every request this screen makes.
     */
    private String userID;
    String videoId;

    /**
     * Sent to the ad request as sfggb "1" or "0" and passed on when opening the related video.
     */
    private boolean isSelectedVideoPublic = true;
    /**
     * Second gate in showQuestionDialog; when false, no question or pause dialog opens during
     * playback.
     */
    private boolean isShowQuestionDialog;

    /**
     * Null until the info request succeeds; both click handlers check it before reading from it.
     */
    GetVideoInfo.Data videoInfo;
    /**
     * initVideoLearning and initVideoLearningAnalysis bind different subsets of these views, so
     * which ones are non-null depends on videoType.
     */
    private TextView tvCurrentVideoName, tvVideoPreLessonPreparation, tvVideoAfterClassReview, tvVideoTeacherAuthor, tvVideoIntroduction, tvQuestionCount,
            tvVideoName, tvPreLessonPreparation, tvAfterClassReview, tvVideoAuthor, tvCommentScore,
            tvCommentPeopleCount, tvVideoLength, tvLearnCount, tvHour, tvMinute;
    private ImageView ivVideoThumbnails, ivVideoTypeLecture, ivVideoTypeExplore;
    private LinearLayout llQuestionLayout, llRelatedVideoLayout;
    /**
     * Holds the most recently created question dialog; saveQuestionAnswer sends the server result
     * to this instance.
     */
    private QuestionDialogFragment questionDialogFragment;
    private VideoPauseDialogFragment videoPauseDialogFragment;
    /**
     * The question waiting to be shown next: a timed one during playback, an untimed one after
     * completion.
     */
    TestQuestion question;
    /**
     * Timed questions in the order the server listed them; only the head, moved into question, is
     * compared against the playback second.
     */
    LinkedList<TestQuestion> testQuestionList;
    /**
     * Pause entries, those whose tcdxlx equals ttlx_zanting; created only when the server list is
     * non-empty.
     */
    private LinkedList<Ttlist_sub> spztxxList;
    /**
     * The pause entry waiting to be shown next; it is moved forward when its dialog opens.
     */
    private Ttlist_sub spztxxInfo;
    /**
     * Value of tcdxlx that convertQuestion routes into spztxxList instead of building a question.
     */
    private String ttlx_zanting = "02";
    /**
     * Set by the controller's alert-dialog callback; gates dialogs, start and end statistics, and
     * the untimed questions shown at completion.
     */
    private boolean isPlayVideo = false;
    /**
     * Cleared only when the user confirms the mobile-data dialog.
     */
    private boolean isShow234GPlayVideo = true;
    private int time;

    /**
     * Second at which a dialog last opened; if the same second is reported again,
     * showQuestionDialog returns early so the dialog does not open twice.
     */
    private int lastShowDialogTime = 0;

    /**
     * Questions with an empty ttwz; shown one after another only when playback completes.
     */
    LinkedList<TestQuestion> testQuestionNoDurationList;

    /**
     * Set once in onComplete and never reset, so from then on question dialogs do not pause the
     * player, and closing one opens the next untimed question.
     */
    private boolean isShowNoDurection = false;

    /**
     * Order matters: extras must be read before findView because videoType picks the layout, and
     * views plus controller must exist before the info request can answer.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player_activity);

        getIntentData();
        findView();

        getVideoDetail();
    }

    /**
     * Defaults used when an extra is missing: self-study type, public videos selected, question
     * dialogs enabled.
     */
    private void getIntentData() {
        videoType = getIntent().getIntExtra("videoType", TYPE_VIDEO_LEARNING);
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        videoId = getIntent().getStringExtra("videoId");
        isSelectedVideoPublic = getIntent().getBooleanExtra("isSelectedVideoPublic", true);
        isShowQuestionDialog = getIntent().getBooleanExtra("isShowQuestionDialog", true);
    }

    /**
     * 初始化View
     */
    private void findView() {
        videoPlayer = (WdVideoPlayer) findViewById(R.id.wd_video_player);
        view_stub = (ViewStub) findViewById(R.id.view_stub);
        // Self-study and learning-analysis types inflate different content layouts; the same type
        // check below then binds that layout's views.
        if (videoType == TYPE_VIDEO_LEARNING) { //视频自学
            view_stub.setLayoutResource(R.layout.video_learning_detail_content_layout);
        } else if (videoType == TYPE_LEARNING_ANALYSIS) {//学情分析
            view_stub.setLayoutResource(R.layout.video_learning_analysis_detail_content_layout);
        }

        // The stub is replaced in the hierarchy by the inflated layout, so this can run only once
        // per activity.
        subView = view_stub.inflate();

        if (videoType == TYPE_VIDEO_LEARNING) {
            initVideoLearning();
        } else if (videoType == TYPE_LEARNING_ANALYSIS) {
            initVideoLearningAnalysis();
        }

        // The controller starts without a player; setVideoInfo and GetAdds add entities to it
        // before initVideoPlayer attaches it.
        controller = new TyVideoPlayerController(this);

    }

    /**
     * 初始化视频自学
     */
    private void initVideoLearning() {
        tabLayout = (TabLayout) subView.findViewById(R.id.tablayout);
        // The listener is registered before the tabs are added; adding the first tab to an empty
        // TabLayout selects it, so the student comment fragment is created here with videoId
        // already read.
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.video_student_comment_tab_layout));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.video_teacher_comment_tab_layout));
        tvCurrentVideoName = (TextView) subView.findViewById(R.id.tvCurrentVideoName); //当前视频名字
        tvVideoPreLessonPreparation = (TextView) subView.findViewById(R.id.tvVideoPreLessonPreparation); //当前视频宣教课预习
        tvVideoAfterClassReview = (TextView) subView.findViewById(R.id.tvVideoAfterClassReview); //当前视频宣教课复习
        tvVideoTeacherAuthor = (TextView) subView.findViewById(R.id.tvVideoTeacherAuthor); //当前视频教师作者
        tvVideoIntroduction = (TextView) subView.findViewById(R.id.tvVideoIntroduction); //当前视频简介
        tvQuestionCount = (TextView) subView.findViewById(R.id.tvQuestionCount); //当前视频习题数

        // Auxiliary material list; setVideoInfo fills the adapter once the info arrives.
        rvAuxiliaryDataList = (RecyclerView) subView.findViewById(R.id.rvAuxiliaryDataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvAuxiliaryDataList.setLayoutManager(linearLayoutManager);
        videoAuxiliaryDataAdapter = new VideoAuxiliaryDataAdapter();
        rvAuxiliaryDataList.setAdapter(videoAuxiliaryDataAdapter);

        tvVideoName = (TextView) subView.findViewById(R.id.tvVideoName); //关联视频名字
        tvPreLessonPreparation = (TextView) subView.findViewById(R.id.tvPreLessonPreparation); //关联视频宣教课预习
        tvAfterClassReview = (TextView) subView.findViewById(R.id.tvAfterClassReview); //关联视频宣教课复习
        tvVideoAuthor = (TextView) subView.findViewById(R.id.tvVideoAuthor); //关联视频教师作者
        ivVideoThumbnails = (ImageView) subView.findViewById(R.id.ivVideoThumbnails); //关联视频缩略图
        ivVideoTypeLecture = (ImageView) subView.findViewById(R.id.ivVideoTypeLecture); //关联视频宣教课类型
        ivVideoTypeExplore = (ImageView) subView.findViewById(R.id.ivVideoTypeExplore); //关联视频探究课类型
        tvCommentScore = (TextView) subView.findViewById(R.id.tvCommentScore); //关联视频评论得分
        tvCommentPeopleCount = (TextView) subView.findViewById(R.id.tvCommentPeopleCount); //关联视频评论人数
        tvVideoLength = (TextView) subView.findViewById(R.id.tvVideoLength); //关联视频时长


        // Opens the exercise list only when the info reports a positive exercise count; for
        // example lxtsl "3" opens the list, while "0" or a missing value shows a toast.
        llQuestionLayout = (LinearLayout) subView.findViewById(R.id.llQuestionLayout);  //习题数量点击事件
        llQuestionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoInfo == null || videoInfo.get_lxtsl() == null || (Integer.parseInt(videoInfo.get_lxtsl()) <= 0)) {
                    Toast.makeText(VideoPlayerActivity.this, R.string.There_are_no_exercises_yet, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(VideoPlayerActivity.this, VideoExerciseQuestionListActivity.class);
                intent.putExtra("videoId", videoId);
                startActivity(intent);
            }
        });
        // Opens the related video in a new instance of this activity with the same type and public
        // flag; isShowQuestionDialog is not passed, so the new screen uses its default of true.
        llRelatedVideoLayout = (LinearLayout) subView.findViewById(R.id.llRelatedVideoLayout); //关联视频布局
        llRelatedVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoInfo == null || videoInfo.get_xgspxx() == null) {
                    return;
                }
                Intent intent = new Intent(VideoPlayerActivity.this, VideoPlayerActivity.class);
                intent.putExtra("videoType", videoType);
                intent.putExtra("videoId", videoInfo.get_xgspxx().get_spid());
                intent.putExtra("isSelectedVideoPublic", isSelectedVideoPublic);
                startActivity(intent);
            }
        });
        // Selects the student tab; the tab is usually already selected by the first addTab, in
        // which case only the no-op reselect callback fires.
        tabLayout.getTabAt(0).select();
    }

    /**
     * 初始化学情分析
     */
    private void initVideoLearningAnalysis() {
        // Analysis layout: binds only the current-video views plus learn count, time and score;
        // tabs, the adapter and the related-video views are left unbound.
        tvCurrentVideoName = (TextView) subView.findViewById(R.id.tvCurrentVideoName);
        tvVideoPreLessonPreparation = (TextView) subView.findViewById(R.id.tvVideoPreLessonPreparation); //当前视频宣教课预习
        tvVideoAfterClassReview = (TextView) subView.findViewById(R.id.tvVideoAfterClassReview); //当前视频宣教课复习
        tvVideoTeacherAuthor = (TextView) subView.findViewById(R.id.tvVideoTeacherAuthor); //当前视频教师作者
        tvQuestionCount = (TextView) subView.findViewById(R.id.tvQuestionCount); //当前视频习题数
        tvVideoLength = (TextView) subView.findViewById(R.id.tvVideoLength); //当前视频时长
        tvLearnCount = (TextView) subView.findViewById(R.id.tvLearnCount); //当前视频学习次数
        tvMinute = (TextView) subView.findViewById(R.id.tvHour);   //当前视频分钟
        tvHour = (TextView) subView.findViewById(R.id.tvHour); //当前视频小时
        tvCommentScore = (TextView) subView.findViewById(R.id.tvCommentScore); //当前视频评论得分
        tvCommentPeopleCount = (TextView) subView.findViewById(R.id.tvCommentPeopleCount);  //当前视频评论人数

    }

    /**
     * TabLayout 选中事件监听
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        // Tab position 0 is the student comments and 1 is the teacher comments, matching the order
        // the tabs were added.
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switchFragment(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * 选择Fragment
     *
     * @param position
     */
    private void switchFragment(int position) {
        // Every existing fragment is hidden first; then the chosen one is added on first visit or
        // shown again, so each fragment is created once and keeps its state across tab switches.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragment(fragmentTransaction);
        switch (position) {
            case 0:
                if (videoStudentCommentFragment == null) {
                    videoStudentCommentFragment = VideoStudentCommentFragment.newInstance(videoId);
                    fragmentTransaction.add(R.id.common_layout, videoStudentCommentFragment, VideoStudentCommentFragment.TAG);
                } else {
                    fragmentTransaction.show(videoStudentCommentFragment);
                }
                break;
            case 1:
                if (videoTeacherCommentFragment == null) {
                    videoTeacherCommentFragment = VideoTeacherCommentFragment.newInstance(videoId);
                    fragmentTransaction.add(R.id.common_layout, videoTeacherCommentFragment, VideoTeacherCommentFragment.TAG);
                } else {
                    fragmentTransaction.show(videoTeacherCommentFragment);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * 隐藏Fragment
     *
     * @param fragmentTransaction
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Null checks are needed because a fragment exists only after its tab was selected at
        // least once.
        if (videoStudentCommentFragment != null) {
            fragmentTransaction.hide(videoStudentCommentFragment);
        }
        if (videoTeacherCommentFragment != null) {
            fragmentTransaction.hide(videoTeacherCommentFragment);
        }
    }

    /**
     * 显示使用234G流量播放视频提示框
     */
    private void show234GPlayVideoDialog() {
        // Confirming clears isShow234GPlayVideo; cancelling only dismisses the dialog and leaves
        // the flag set.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("播放提示")
                .setMessage("您正在使用流量，是否继续播放")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isShow234GPlayVideo = false;
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * 开始播放
     */
    public void initVideoPlayer() {
        // Releases any earlier player state before configuring the IJK player type and attaching
        // the controller, so this can run after an earlier setup.
        videoPlayer.releasePlayer();
        videoPlayer.setPlayerType(WdVideoPlayer.TYPE_IJK);

        videoPlayer.setController(controller);
        controller.setShowCollect(true);
        //是否需要统计用户播放数据
        controller.setIsCountPlayTime(true);
        // On continue, playback counts as started: the first timed question and the first pause
        // entry are moved from their queues into question and spztxxInfo. On decline, isPlayVideo
        // stays false, which turns off dialogs and statistics.
        controller.setOnVideoAlertDialogListener(new OnVideoAlertDialogListener() {
            @Override
            public void onInitAlertDialog(boolean isContinue) {
                if (isContinue) {
                    isPlayVideo = true;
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
        controller.setDataSource();
        controller.setOnPlayerStateListener(new OnPlayerStateListener() {
            // Duration is in whole seconds here, while ttwz values are compared after dividing by
            // 1000.
            @Override
            public void onPlayDuration(int duration) {
                Logger.getLogger().d("播放时间： " + duration);
                //判断是否弹题,暂停
                showQuestionDialog(duration);
            }

            @Override
            public void onPlaying() {
                if (isPlayVideo && videoType == TYPE_VIDEO_LEARNING) { //视频自学
                    videoPlayStart();
                }
            }

            @Override
            public void onComplete() {
                // Total play time from the controller is in seconds and is sent in milliseconds,
                // for example 90 becomes "90000". It is reset to 0 so the report in onDestroy
                // counts only time played after completion.
                if (isPlayVideo && controller != null && videoType == TYPE_VIDEO_LEARNING) { //视频自学
                    int playTotalTime = controller.getPlayTotalTime();
                    long totalTime = playTotalTime * 1000L;

                    long currentPosition = videoPlayer.getCurrentPosition();
                    controller.setPlayTotalTime(0);
                    videoPlayEnd(String.valueOf(currentPosition), String.valueOf(totalTime));

                    //弹无时间题
                    if (testQuestionNoDurationList != null && !testQuestionNoDurationList.isEmpty()) {
                        question = testQuestionNoDurationList.removeFirst();
                        isShowNoDurection = true;
                        showQuestionDialogFragment();
                    }
                }
            }

            @Override
            public void onError(int what, int extra) {

            }
        });
        controller.setOnVideoCollectedListener(new OnVideoCollectedListener() {
            // The argument is the current state, so a collected video is un-collected and vice
            // versa. The controller flag changes only after the server reports success.
            @Override
            public void onCollected(boolean isCollected) {
                if (isCollected) {
                    cancelCollectionVideo(videoId);
                } else {
                    collectionVideo(videoId);
                }
            }
        });
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            // The controller's back button closes the whole screen.
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    /**
     * 判断是否暂停视频
     */
    public void showQuestionDialog(int duration) {
        // The timed question and the pause entry are checked separately, so both dialogs can open
        // in the same second. Integer division truncates, so a ttwz of "30500" matches second 30.
        if (isPlayVideo && isShowQuestionDialog) {
            if (lastShowDialogTime == duration) {
                return;
            }
            // The question is not advanced here; the dialog callbacks move to the next timed
            // question when it closes.
            if (question != null && !TextUtils.isEmpty(question.getShowQuestionDuration())) {
                if (duration == Integer.parseInt(question.getShowQuestionDuration()) / 1000) {
                    lastShowDialogTime = duration;
                    showQuestionDialogFragment();
                }
            }
            // Unlike the question, the pause entry is advanced as soon as its dialog opens, inside
            // showVideoPauseDialogFragment.
            if (spztxxInfo != null && !TextUtils.isEmpty(spztxxInfo.get_ttwz())) {
                if (duration == Integer.parseInt(spztxxInfo.get_ttwz()) / 1000) {
                    lastShowDialogTime = duration;
                    showVideoPauseDialogFragment(spztxxInfo);
                }
            }
        }
    }

    /**
     * 显示视频暂停提示
     *
     * @param spztxx
     */
    private void showVideoPauseDialogFragment(Ttlist_sub spztxx) {
        // Pauses the player and moves spztxxInfo to the next entry before showing the notice; if
        // the queue is empty, spztxxInfo keeps the entry just shown. The state exception thrown
        // once state is saved is ignored.
        if (spztxx != null) {
            FragmentManager fm = getSupportFragmentManager();
            videoPauseDialogFragment = VideoPauseDialogFragment.newInstance(spztxx.get_djs(), spztxx.get_sm());
            if (!isFinishing()) {
                try {
                    videoPlayer.pause();
                    if (spztxxList != null && spztxxList.size() > 0) {
                        spztxxInfo = spztxxList.removeFirst();
                    }
                    videoPauseDialogFragment.show(fm, "VideoPauseDialogFragment");
                } catch (IllegalStateException e) {
                }
            }
            // Closing the notice dismisses it and resumes playback with restart.
            videoPauseDialogFragment.setCallBack(new VideoPauseDialogFragment.CallBack() {
                @Override
                public void onClick() {
                    videoPauseDialogFragment.dismiss();
                    videoPlayer.restart();
                }
            });
        }
    }

    /**
     * 显示习题Dialog
     */
    private void showQuestionDialogFragment() {

        // Builds a new dialog for the current question on every call. The player is paused only
        // for timed questions, because untimed ones are shown after playback has completed.
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction();
        questionDialogFragment = QuestionDialogFragment.newInstance(question);
        if (!questionDialogFragment.isAdded() && !isFinishing()) {
            if (!isShowNoDurection) {
                videoPlayer.pause();
            }
            try {
                questionDialogFragment.show(fm, QuestionDialogFragment.TAG);
            } catch (IllegalStateException e) {
                //onSaveInstanceState之后再显示会抛出IllegalStateException，这里捕获防止闪退
            }
        }
        // Both close buttons behave the same. For a timed question they advance to the next timed
        // question and resume playback. For an untimed question they open the next untimed one by
        // calling this method again, without resuming, until the queue is empty.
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
                    //弹下一道无时间题
                    if (testQuestionNoDurationList != null && !testQuestionNoDurationList.isEmpty()) {
                        question = testQuestionNoDurationList.removeFirst();
                        showQuestionDialogFragment();
                    }
                }


            }

            @Override
            public void onSubmit(String answerResult, String showVideoQuestionID, String testQuestionID, String testQuestionType) {

                ArrayList<Dtlist_sub> questionAnswerList = new ArrayList<Dtlist_sub>();
                Dtlist_sub dtlistSub = new Dtlist_sub();
                dtlistSub.set_ttid(showVideoQuestionID);
                dtlistSub.set_dtjg(answerResult);
                dtlistSub.set_tmid(testQuestionID);
                dtlistSub.set_tx(testQuestionType);
                questionAnswerList.add(dtlistSub);
                saveQuestionAnswer(questionAnswerList);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        VideoPlayerManager.instance().resumeVideoPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        VideoPlayerManager.instance().suspendVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            if (isPlayVideo && controller != null && videoType == TYPE_VIDEO_LEARNING) { //视频自学
                int playTotalTime = controller.getPlayTotalTime();
                long totalTime = playTotalTime * 1000L;

                long currentPosition = videoPlayer.getCurrentPosition();
                videoPlayEnd(String.valueOf(currentPosition), String.valueOf(totalTime));
            }
            //释放控制器
            if (controller != null) {
                controller.release();
            }
            //释放VideoPlayerManager数据
            VideoPlayerManager.instance().releaseVideoPlayer();
        }
    }

    @Override
    public void onBackPressed() {
        if (!VideoPlayerManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 获取视频详情
     */
    private void getVideoDetail() {
        // First link of the load chain; a failed request is ignored, so nothing after it loads and
        // the player is never set up.
        GetVideoInfo.InParam inParam = new GetVideoInfo.InParam();
        inParam.set_loginid(userID);
        inParam.set_spid(videoId);
        inParam.set_sfls("false");
        GetVideoInfo.execute(inParam, new GetVideoInfo.ResultListener() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(GetVideoInfo.OutParam outParam) {
                // isSuccess is a string, and comparing from the literal side also handles a null
                // value.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    GetVideoInfo.Data data = outParam.get_data();
                    setVideoInfo(data);
                }
            }
        });
    }

    /**
     * 设置当前视频信息
     *
     * @param data
     */
    private void setVideoInfo(GetVideoInfo.Data data) {
        // Stores the info for the click handlers. A video whose sfqy is "0" shows a toast and
        // finishes before the task-list request, which ends the chain.
        this.videoInfo = data;
        if (data.get_zxspjbxx() != null) {
            if (data.get_zxspjbxx().get_sfqy() != null && data.get_zxspjbxx().get_sfqy().equals("0")) {
                Toast.makeText(VideoPlayerActivity.this, R.string.The_current_video_is_blocked_and_cannot_be_viewed, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            tvCurrentVideoName.setText(data.get_zxspjbxx().get_spmc());
            // splx "01" shows one label and "02" the other; any other value hides both, the second
            // as INVISIBLE so it keeps its space.
            if (data.get_zxspjbxx().get_splx().equals("01")) {
                tvVideoPreLessonPreparation.setVisibility(View.VISIBLE);
                tvVideoAfterClassReview.setVisibility(View.GONE);
            }else if (data.get_zxspjbxx().get_splx().equals("02")) {
                tvVideoPreLessonPreparation.setVisibility(View.GONE);
                tvVideoAfterClassReview.setVisibility(View.VISIBLE);
            } else{
                tvVideoPreLessonPreparation.setVisibility(View.GONE);
                tvVideoAfterClassReview.setVisibility(View.INVISIBLE);
            }
            tvVideoTeacherAuthor.setText(data.get_zxspjbxx().get_zjjs());
            tvVideoIntroduction.setText(data.get_zxspjbxx().get_spsm());
            //添加视频
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.setUrl(data.get_zxspjbxx().get_spwjid());
            videoEntity.setTitle(data.get_zxspjbxx().get_spmc());
            videoEntity.setCollectioned(Boolean.parseBoolean(data.get_sfsc()));
            videoEntity.setAdds(false);
            controller.addVideo(videoEntity.getUrl(), videoEntity);
            // File type "1" marks the main video in fileRevertlist, and ads are added later with
            // "0"; the transcoding step and initVideo tell them apart this way.
            FileRevertlist_sub fileRevert = new FileRevertlist_sub();
            fileRevert.set_fileid(data.get_zxspjbxx().get_spwjid());
            fileRevert.set_filetype("1");
            fileRevertlist.add(fileRevert);
        }
        tvQuestionCount.setText(data.get_lxtsl());
        videoAuxiliaryDataAdapter.add(data.get_spfzzlxx());
        // The related-video block is hidden when there is no related video or its name is empty.
        if (data.get_xgspxx() == null || TextUtils.isEmpty(data.get_xgspxx().get_spmc())) { //关联视频为空
            llRelatedVideoLayout.setVisibility(View.GONE);
        } else {
            llRelatedVideoLayout.setVisibility(View.VISIBLE);
            // The thumbnail URL is the file server address with the related video's sptp appended.
            ImageLoader.loadVideoImageBig(VideoPlayerActivity.this, MyUtil.getFileServerAddress() + data.get_xgspxx().get_sptp(), ivVideoThumbnails);
            ivVideoTypeLecture.setVisibility(View.GONE);
            ivVideoTypeExplore.setVisibility(View.GONE);
            tvVideoName.setText(data.get_xgspxx().get_spmc());
            if (data.get_xgspxx().get_splx().equals("01")) {
                tvPreLessonPreparation.setVisibility(View.VISIBLE);
                tvAfterClassReview.setVisibility(View.GONE);
            }else if (data.get_xgspxx().get_splx().equals("02")) {
                tvPreLessonPreparation.setVisibility(View.GONE);
                tvAfterClassReview.setVisibility(View.VISIBLE);
            } else{
                tvPreLessonPreparation.setVisibility(View.GONE);
                tvAfterClassReview.setVisibility(View.INVISIBLE);
            }
            tvVideoAuthor.setText(data.get_xgspxx().get_zjjs());
            tvCommentScore.setText(getString(R.string.Video_Comments_Score,data.get_xgspxx().get_lszhdf()));
            // An empty or missing reviewer count is shown as "0".
            if (!TextUtils.isEmpty(data.get_xgspxx().get_lspjrs())) {
                tvCommentPeopleCount.setText(data.get_xgspxx().get_lspjrs());
            } else {
                tvCommentPeopleCount.setText("0");
            }
            // The length is parsed as a long and formatted as minutes and seconds; it is left
            // unset when spsc is empty.
            if (!TextUtils.isEmpty(data.get_xgspxx().get_spsc())) {
                tvVideoLength.setText(DateUtil.getTime(Long.parseLong(data.get_xgspxx().get_spsc()), "mm:ss"));
            }
        }
        // Next link of the chain; it runs even when zxspjbxx was null and no main video was added.
        getVideoShowTaskList();
    }

    /**
     * 获取弹题信息
     */
    private void getVideoShowTaskList() {
        // Loads the pop-up tasks for this video. Only a successful response continues to the ad
        // request; an error shows a toast and the chain stops there.
        GetVideoShowTaskList.InParam inParam = new GetVideoShowTaskList.InParam();
        inParam.set_spid(videoId);
        GetVideoShowTaskList.execute(inParam, new GetVideoShowTaskList.ResultListener() {
            @Override
            public void onError(String msg) {
                Toast.makeText(VideoPlayerActivity.this, "获取弹题接口失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetVideoShowTaskList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {

                    if (outParam.get_data() != null && outParam.get_data() != null) {
                        // Besides returning the timed list, convertQuestion fills
                        // testQuestionNoDurationList and spztxxList.
                        testQuestionList = convertQuestion(outParam.get_data());
                    }
                    // Ads are requested even when the task data is null.
                    GetAdds();
                }
            }
        });
    }

    /**
     * 获取片头与片尾广告
     */
    private void GetAdds() {
        GetAdds.InParam inParam = new GetAdds.InParam();
        inParam.set_loginid(userID);
        // Public-video selection is sent as sfggb "1", otherwise "0".
        if (isSelectedVideoPublic) { //是否选择了公开视频
            inParam.set_sfggb("1");
        } else {
            inParam.set_sfggb("0");
        }
        GetAdds.execute(inParam, new GetAdds.ResultListener() {
            @Override
            public void onError(String msg) {
                Toast.makeText(VideoPlayerActivity.this, R.string.Failed_to_get_ad, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetAdds.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    if (outParam.get_data() != null) {
                        // Each ad is stored in the controller under its file id and appended to
                        // fileRevertlist with type "0", after the main video entry.
                        for (int i = 0; i < outParam.get_data().size(); i++) {
                            GetAdds.Data_sub data_sub = outParam.get_data().get(i);
                            //添加广告信息
                            VideoEntity videoEntity = new VideoEntity();
                            videoEntity.setUrl(data_sub.get_ggwjid());
                            videoEntity.setTitle(data_sub.get_ggmc());
                            videoEntity.setAdds(true);
                            controller.addAdvertisement(videoEntity.getUrl(), videoEntity);
                            FileRevertlist_sub fileRevert = new FileRevertlist_sub();
                            fileRevert.set_fileid(data_sub.get_ggwjid());
                            fileRevert.set_filetype("0");
                            fileRevertlist.add(fileRevert);
                        }
                    }
                    // Path lookup runs even when there are no ads, so the main video alone still
                    // reaches the player.
                    getFileRevertPathList(fileRevertlist);
                }
            }
        });
    }

    /**
     * 文件转码
     *
     * @param fileRevertlist
     */
    private void getFileRevertPathList(ArrayList<FileRevertlist_sub> fileRevertlist) {
        // Resolves file ids to playable paths. A request error or an unsuccessful response falls
        // back to initVideo, which uses the raw file ids instead.
        GetFileRevertPathList.InParam inParam = new GetFileRevertPathList.InParam();
        inParam.set_fileRevertlist(fileRevertlist);
        GetFileRevertPathList.execute(inParam, new GetFileRevertPathList.ResultListener() {
            @Override
            public void onError(String msg) {
                initVideo(fileRevertlist);
            }

            @Override
            public void onSuccess(GetFileRevertPathList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    List<GetFileRevertPathList.Data_sub> dataSubList = outParam.get_data();
                    // Finds the first type "1" entry, the main video; if there is none, fileID
                    // stays empty and every returned path is treated as an ad.
                    String fileID = "";
                    for (int j = 0; j < fileRevertlist.size(); j++) {
                        FileRevertlist_sub fileRevertlist_sub = fileRevertlist.get(j);
                        if ("1".equals(fileRevertlist_sub.get_filetype())) {  //过滤出视频
                            fileID = fileRevertlist_sub.get_fileid();
                            break;
                        }
                    }
                    // Reorders the response so ads come first and the main video last; for example
                    // [video, adA, adB] becomes [adA, adB, video], which sets the order of the
                    // addPlayVideo calls below.
                    List<GetFileRevertPathList.Data_sub> dataSubAdvList = new ArrayList<>();
                    List<GetFileRevertPathList.Data_sub> dataSubVideoList = new ArrayList<>();
                    for (int i = 0; i < dataSubList.size(); i++) {
                        if (fileID.equals(dataSubList.get(i).get_fileid())) {
                            dataSubVideoList.add(dataSubList.get(i));
                        } else {
                            dataSubAdvList.add(dataSubList.get(i));
                        }
                    }
                    dataSubList.clear();
                    dataSubList.addAll(dataSubAdvList); //加入广告
                    dataSubList.addAll(dataSubVideoList); //加入正式视频

                    for (int i = 0; i < dataSubList.size(); i++) {
                        GetFileRevertPathList.Data_sub data = dataSubList.get(i);

                        // Ad entities get only the revertBq path and are added to the play list.
                        VideoEntity videoAdvEntity = controller.getAdvertisement(data.get_fileid());
                        if (videoAdvEntity != null) {
                            videoAdvEntity.setVideoUrl(data.get_revertBq());
                            controller.addAdvertisement(videoAdvEntity.getUrl(), videoAdvEntity);
                            controller.addPlayVideo(videoAdvEntity);
                        } else {
                            VideoEntity videoEntity = controller.getVideo(data.get_fileid());
                            if (videoEntity != null) {
                                // When either quality path is empty, a single URL is used, taken
                                // from revertBq even if only revertGq is set. Otherwise two
                                // clarities are offered, 270P from revertBq and 480P from
                                // revertGq.
                                if (TextUtils.isEmpty(data.get_revertBq()) || TextUtils.isEmpty(data.get_revertGq())) {
                                    videoEntity.setVideoUrl(data.get_revertBq()); //单一的视频播放地址
                                } else {
                                    List<VideoClarity> videoClarityList = new ArrayList<>();
                                    VideoClarity vClarity1 = new VideoClarity("标清", "270P", data.get_revertBq());
                                    VideoClarity vClarity2 = new VideoClarity("高清", "480P", data.get_revertGq());
                                    videoClarityList.add(vClarity1);
                                    videoClarityList.add(vClarity2);
                                    videoEntity.setVideoClarityList(videoClarityList);
                                }
                                // The updated entity is stored again under its file id and
                                // appended to the play list after the ads.
                                controller.addVideo(videoEntity.getUrl(), videoEntity);
                                controller.addPlayVideo(videoEntity);
                            }
                        }
                    }
                    // Every path has been applied, so the player can now be attached and started.
                    initVideoPlayer();
                } else {
                    initVideo(fileRevertlist);
                }
            }
        });
    }

    /**
     * 初始化播放器
     *
     * @param fileRevertlist
     */
    private void initVideo(ArrayList<FileRevertlist_sub> fileRevertlist) {
        // Fallback: each ad and the main video get their raw file id as the video URL and are
        // stored again in the controller; unlike the success path, addPlayVideo is not called
        // here.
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
        initVideoPlayer();
    }

    /**
     * 开始统计
     */
    private void videoPlayStart() {
        // Sends the start statistic for this video; success is only logged and errors are ignored.
        VideoPlayStart.InParam inParam = new VideoPlayStart.InParam();
        inParam.set_loginid(userID);
        inParam.set_spid(videoId);
        inParam.set_sfls("false");
        VideoPlayStart.execute(inParam, new VideoPlayStart.ResultListener() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(VideoPlayStart.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    Logger.getLogger().d("开始统计成功");
                }
            }
        });
    }

    /**
     * 结束统计
     *
     * @param duration 观看位置
     * @param playTime 该次观看共计时长
     */
    private void videoPlayEnd(String duration, String playTime) {
        // Both values are strings of milliseconds: gkspwz is the watch position and bcgksc the
        // play time for this session.
        VideoPlayEnd.InParam inParam = new VideoPlayEnd.InParam();
        inParam.set_loginid(userID);
        inParam.set_spid(videoId);
        inParam.set_gkspwz(duration);
        inParam.set_sfls("false");
        inParam.set_bcgksc(playTime);
        VideoPlayEnd.execute(inParam, new VideoPlayEnd.ResultListener() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(VideoPlayEnd.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    Logger.getLogger().d("结束统计成功");
                }
            }
        });
    }

    /**
     * 转换习题，有弹题时间的返回，无弹题时间的存入testQuestionNoDurationList，暂停信息存入spztxxList
     *
     * @param data
     */
    private LinkedList<TestQuestion> convertQuestion(GetVideoShowTaskList.Data data) {
        // Rebuilds the untimed list on every call, while spztxxList is created only when ttlist is
        // non-empty. Entries keep the server's order, and playback compares only the head of the
        // timed list, so timed entries are expected in ascending ttwz order.
        LinkedList<TestQuestion> testQuestionList = new LinkedList<>();
        testQuestionNoDurationList = new LinkedList<>();
        ArrayList<Stlist_sub> questionList = data.get_stlist();
        ArrayList<Ttlist_sub> alertQuestionList = data.get_ttlist();
        if (alertQuestionList == null || alertQuestionList.size() == 0) {
            return testQuestionList;
        }
        spztxxList = new LinkedList<>();
        for (int j = 0; j < alertQuestionList.size(); j++) {
            Ttlist_sub alertQuestion = alertQuestionList.get(j);

            // Entries of the pause type go to the pause queue whole; every other entry becomes a
            // question.
            if (ttlx_zanting.equals(alertQuestion.get_tcdxlx())) { //暂停
                spztxxList.add(alertQuestion);
            } else {
                TestQuestion testQuestion = new TestQuestion();
                boolean isShow = true;
                testQuestion.setShowVideoQuestionID(alertQuestion.get_spttid()); //视频题目ID
                // An empty ttwz stores "" as the duration and sends the question to the untimed
                // list.
                if (!TextUtils.isEmpty(alertQuestion.get_ttwz())) {
                    testQuestion.setShowQuestionDuration(alertQuestion.get_ttwz()); //弹题时间
                } else {
                    testQuestion.setShowQuestionDuration("");
                    isShow = false;
                }
                testQuestion.setTestQuestionNum(alertQuestion.get_px()); //试题序号
                // A question is added only when an stlist item's id matches the entry's stid; with
                // no match the entry is dropped, and each matching item adds one copy.
                for (int i = 0; i < questionList.size(); i++) {
                    Stlist_sub question = questionList.get(i);
                    if (question.get_id().equals(alertQuestion.get_stid())) {
                        testQuestion.setTestQuestionID(question.get_id()); //试题ID
                        testQuestion.setTestQuestionAnswer(question.get_zqda()); //试题答案
                        testQuestion.setTestQuestionType(question.get_stlx()); //试题类型
                        testQuestion.setTestQuestionTopic(question.get_tg()); //试题题干
                        testQuestion.setHisAnswer(""); //历史答题
                        testQuestion.setTestQuestionAnalysis(question.get_jx());    //试题解析
                        // Options are built from xxlist only for type "01", each with its number
                        // and content.
                        if (question.get_stlx().equals("01")) { //选择题
                            List<TestQuestion> optionList = new ArrayList<>();
                            for (Xxlist_sub xxListSub : question.get_xxlist()) {
                                TestQuestion option = new TestQuestion();
                                option.setOptionNum(xxListSub.get_xxxh());
                                option.setOptionContent(xxListSub.get_xxnr());
                                optionList.add(option);
                            }
                            testQuestion.setOptionList(optionList);
                        }
                        testQuestion.setTqKnowledgePoint("");    //试题知识点
                        if (question.get_stlx().equals("03")) {  //判断题

                        }

                        // Timed and untimed questions go to separate lists, each keeping the order
                        // of ttlist.
                        if (isShow) {
                            testQuestionList.add(testQuestion);
                        } else {
                            testQuestionNoDurationList.add(testQuestion);
                        }
                    }
                }
            }
        }
        return testQuestionList;
    }

    /**
     * 保存答案
     *
     * @param questionAnswerList
     */
    private void saveQuestionAnswer(ArrayList<Dtlist_sub> questionAnswerList) {
        // Sends the answer list for this video and user. On success the server data goes to the
        // current question dialog; on failure a toast is shown.
        SaveVideoShowTaskAnswer.InParam inParam = new SaveVideoShowTaskAnswer.InParam();
        inParam.set_spid(videoId);
        inParam.set_loginid(userID);
        inParam.set_dtlist(questionAnswerList);
        SaveVideoShowTaskAnswer.execute(inParam, new SaveVideoShowTaskAnswer.ResultListener() {
            @Override
            public void onError(String msg) {
                Toast.makeText(VideoPlayerActivity.this, R.string.Failed_to_save_answer_result, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SaveVideoShowTaskAnswer.OutParam outParam) {

                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    questionDialogFragment.updateResult(outParam.get_data());
                } else {
                    Toast.makeText(VideoPlayerActivity.this, R.string.Failed_to_save_answer_result, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 收藏视频
     *
     * @param videoID
     */
    public void collectionVideo(String videoID) {
        // Marks the video as collected with sclx "1"; only a successful response sets the
        // controller's flag, and errors are silent.
        GetCollection.InParam inParam = new GetCollection.InParam();
        inParam.set_loginid(userID);
        inParam.set_sclx("1");  //1:视频类型
        inParam.set_scdxbh(videoID);
        inParam.set_sfls("false");
        GetCollection.execute(inParam, new GetCollection.ResultListener() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(GetCollection.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    controller.setCollected(true);
                }
            }
        });
    }

    /**
     * 取消收藏视频
     *
     * @param videoID
     */
    public void cancelCollectionVideo(String videoID) {
        // Un-collects the video by spid; only a successful response clears the controller's flag.
        GetCollectionCancle.InParam inParam = new GetCollectionCancle.InParam();
        inParam.set_loginid(userID);
        inParam.set_spid(videoID);
        inParam.set_sfls("false");
        GetCollectionCancle.execute(inParam, new GetCollectionCancle.ResultListener() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(GetCollectionCancle.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    controller.setCollected(false);
                }
            }
        });
    }
}
