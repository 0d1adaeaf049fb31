/*
 * Shows the answer analysis of one submitted paper homework. onCreate reads the intent extras and
 * binds the toolbar buttons to one shared click listener. It then requests the analysis by
 * submission ID, converts the returned questions into tyTestQuestionList and calls
 * initTestQuestionFragment. Each page change re-syncs the store icon and the hint, test and video
 * buttons from the current question and the isLightSelect flag. The buttons and the base-class
 * question callbacks start asynchronous requests (collect, uncollect, pushed questions, help
 * video, mark right, resubmit) whose results update the current question and its icons.
 */
package cn.teltevex.melmetix.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.util.TyHomeworkTestQuestionConvertUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.academictest.api.GetVideoHelp;
import melmetix.homework.api.CollectST;
import melmetix.homework.api.GetCancelCollectST;
import melmetix.homework.api.GetPushST;
import melmetix.homework.api.GetSTReportAnalysis;
import melmetix.homework.api.IamRightSTZY;
import melmetix.homework.api.STSingleRework;
import melmetix.homework.entity.Stlist_sub;

/**
 * tvTitle, tv_page, rlDraftPaperLayout, tyTestQuestionList, testQuestionFragment and mContext are
 * not declared here, so they come from AFQuestionBaseActivity; every per-question action reads the
 * question through testQuestionFragment.getCurrentTestQuestion().
 */
public class PaperHomeworkAnswerAnalysisActivity extends AFQuestionBaseActivity {

    /**
     * Set once in getIntentData; sent as zytjid to the report, mark-right and rework requests and
     * forwarded as submitID to the pushed-question screen.
     */
    private String submitID;       //作业提交ID, 用于获取试卷作业解析
    private String title;          //试卷名称
    /**
     * May be null when the extra is absent; setBundle only forwards it when it is non-empty.
     */
    private String questionID;     // 某道题的对应ID

    private Toolbar toolbar;
    private TyTitleView tyTitleView;
    private ImageView ivNav;
    private ImageView ivDraft;
    private ImageView ivLight;
    private ImageView ivVideo;
    private ImageView ivTest;
    private ImageView ivStore;
    /**
     * Changed only by the ivLight click; updateStatus reads it on each page change to decide
     * whether the test and video buttons reappear.
     */
    private boolean isLightSelect = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_paper_answer_analysis3);

        // Must run before findView, which shows title, and before getPaperFeedback, which needs
        // submitID.
        getIntentData();
        findView();

        // The question pages only exist after this asynchronous request succeeds; until then
        // testQuestionFragment is not built here, which is why the button handlers check it for
        // null.
        getPaperFeedback(submitID);
    }

    // 获取传过来的各种数据
    private void getIntentData() {
        submitID = getIntent().getStringExtra("submitID");
        title = getIntent().getStringExtra("title");
        questionID = getIntent().getStringExtra("questionID");
    }

    // 获取控件
    private void findView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The intent title is shown at once as a placeholder; a successful analysis response
        // overwrites it with the server's zybt.
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        tv_page = (TextView) findViewById(R.id.tv_page);
        rlDraftPaperLayout = (RelativeLayout) findViewById(R.id.rlDraftPaperLayout);
        ivNav = (ImageView) findViewById(R.id.ivNav);
        ivDraft = (ImageView) findViewById(R.id.ivDraft);
        ivLight = (ImageView) findViewById(R.id.ivLight);
        ivStore = (ImageView) findViewById(R.id.ivStore);
        ivTest = (ImageView) findViewById(R.id.ivTest);
        ivVideo = (ImageView) findViewById(R.id.ivVideo);

        // All six buttons share clickListener, which dispatches on the view ID.
        ivNav.setOnClickListener(clickListener);
        ivDraft.setOnClickListener(clickListener);
        ivLight.setOnClickListener(clickListener);
        ivStore.setOnClickListener(clickListener);
        ivVideo.setOnClickListener(clickListener);
        ivTest.setOnClickListener(clickListener);
    }

    /**
     * Adds to the bundle filled by the base class: testQuestionID is put only for a non-empty
     * questionID, so an empty ID leaves the key absent instead of storing "". tag is always this
     * class's fully qualified name.
     */
    @Override
    protected void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        if(!TextUtils.isEmpty(questionID)){
            bundle.putString("testQuestionID", questionID);
        }
        bundle.putString("tag",getClass().getName());
    }

    /**
     * zytjid is the submission ID. Success needs a non-null response whose isSuccess is exactly
     * the string "true"; any other result only shows a toast, and no pages are built.
     */
    private void getPaperFeedback(String zytjid) {
        GetSTReportAnalysis.InParam inParam = new GetSTReportAnalysis.InParam();
        inParam.set_zytjid(zytjid);
        GetSTReportAnalysis.execute(inParam, new GetSTReportAnalysis.ResultListener() {
            @Override
            public void onError(String msg) {
                Logger.getLogger().e("获取试题解析错误：" + msg);
                AFNotify.Toast(mContext, msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(GetSTReportAnalysis.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    tvTitle.setText(outParam.get_data().get_zybt());
                    ArrayList<Stlist_sub> stlist = outParam.get_data().get_stlist();
                    if (stlist != null && stlist.size() > 0) {
                        // The list is assigned before initTestQuestionFragment is called. A null
                        // or empty stlist skips both steps and only shows tqlist_is_empty.
                        tyTestQuestionList =
                                TyHomeworkTestQuestionConvertUtil.homeworkSTAnalysisListToTQList(outParam.get_data().get_stlist());
                        initTestQuestionFragment();
                    } else {
                        AFNotify.Toast(mContext, getString(R.string.tqlist_is_empty), Toast.LENGTH_SHORT);
                    }
                } else {
                    AFNotify.Toast(mContext, getString(R.string.request_fail), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Runs after the base handling on each page change and re-syncs the toolbar buttons for the
     * newly shown question.
     */
    @Override
    protected void onQuestionPageSelected() {
        super.onQuestionPageSelected();

        TyTestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        // A question with no ID resets the store icon to the unstored image and returns. The hint,
        // test and video buttons keep whatever state the previous page left.
        if (testQuestion == null || testQuestion.getTestQuestionID() == null || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store));
            return;
        }
        boolean isCollection = testQuestion.isCollection();
        if (isCollection) {
            ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store_clicked));
        } else {
            ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store));
        }
            //03 类型试题未判卷且已作答时隐藏提示按钮
        if(testQuestion.getTestQuestionType().equals("03")){
            if(testQuestion.isMark()){
                ivLight.setVisibility(View.VISIBLE);
                updateStatus();
            }else{
                if(testQuestion.getTyQuestionStudentAnswer() != null &&
                        !TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())){
                    ivLight.setVisibility(View.GONE);
                    ivTest.setVisibility(View.GONE);
                    ivVideo.setVisibility(View.GONE);
                }else{
                    ivLight.setVisibility(View.VISIBLE);
                    updateStatus();
                }
            }
        }else{
            ivLight.setVisibility(View.VISIBLE);
            updateStatus();
        }
    }

    /**
     * Only sets the visibility of test and video from isLightSelect. The ivLight image is left as
     * the click handler last set it.
     */
    private void updateStatus() {
        if (isLightSelect) {
            ivVideo.setVisibility(View.VISIBLE);
            ivTest.setVisibility(View.VISIBLE);
        } else {
            ivTest.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 303 is handled here and not forwarded. Every other code is passed to the
     * question fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 303: {
                if (data != null) {
                    String isFinish = data.getExtras().getString("finish");
                    // Only an extra "finish" equal to "true" closes this screen, returning
                    // RESULT_OK with submitState true to the caller. A 303 result with no data or
                    // another value does nothing.
                    if (isFinish != null && isFinish.equals("true")) {
                        Intent intent = new Intent();
                        intent.putExtra("submitState", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            }
            default: {
                testQuestionFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivNav: {
                    finish();
                    break;
                }
                case R.id.ivDraft: {
                    toggleDraft();
                    break;
                }
                case R.id.ivLight: {
                    // The direction of the toggle is taken from ivVideo's current visibility, not
                    // from isLightSelect. When video is hidden, the hint is switched on and test
                    // and video are shown; otherwise all of it is switched off.
                    if (ivVideo.getVisibility() == View.GONE) {
                        isLightSelect = true;
                        ivLight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light_clicked));
                        ivVideo.setVisibility(View.VISIBLE);
                        ivTest.setVisibility(View.VISIBLE);
                    } else {
                        isLightSelect = false;
                        ivLight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light));
                        ivVideo.setVisibility(View.GONE);
                        ivTest.setVisibility(View.GONE);
                    }
                    break;
                }
                case R.id.ivStore: {
                    toggleStoreTest();
                    break;
                }
                case R.id.ivVideo: {
                    getVideoHelp();
                    break;
                }
                case R.id.ivTest: {
                    getTestHelp();
                    break;
                }
            }
        }
    };

    /**
     * Chooses the request from the question's own collection flag, so the flag must match the
     * server state for the toggle to go the right way.
     */
    private void toggleStoreTest() {
        if (testQuestionFragment == null) {
            Logger.getLogger().e("testQuestionFragment 为空，无法收藏试题");
            return;
        }
        TyTestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if (testQuestion == null || testQuestion.getTestQuestionID() == null ||
                testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }
        boolean isCollection = testQuestion.isCollection();
        if (isCollection) {
            cancelStoreTest(testQuestion);
        } else {
            storeTest(testQuestion);
        }
    }

    /**
     * Uses the login ID from UserManagerUtil. On success the icon and testQuestion's collection
     * flag are changed together, so a later page change back to this question shows it as stored.
     */
    private void storeTest(final TyTestQuestion testQuestion) {

        CollectST.InParam inParam = new CollectST.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        inParam.set_loginid(UserManagerUtil.getloginID());

        CollectST.execute(inParam, new CollectST.ResultListener() {
            @Override
            public void onError(String msg) {
                Logger.getLogger().e("请求失败：" + msg);
                Toast.makeText(mContext, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(CollectST.OutParam outParam) {
                if (outParam == null || outParam.get_data() == null) {
                    Toast.makeText(mContext, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Here success is a data value equal to "true". Any other value leaves both the
                // icon and the flag unchanged and shows request_fail.
                if (outParam.get_data().equals("true")) {
                    Logger.getLogger().d("收藏/取消收藏试题成功");
                    ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store_clicked));
                    testQuestion.setCollection(true);
                    Toast.makeText(mContext, R.string.Collection_successful, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.request_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Cancel success is read from get_isSuccess, and the login ID is taken from SPStoreUtil under
     * "MelmeTixTeacher" / "userID".
     */
    private void cancelStoreTest(final TyTestQuestion testQuestion) {

        GetCancelCollectST.InParam inParam = new GetCancelCollectST.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));

        GetCancelCollectST.execute(inParam, new GetCancelCollectST.ResultListener() {
            @Override
            public void onError(String msg) {
                Logger.getLogger().e("请求失败：" + msg);
                Toast.makeText(mContext, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetCancelCollectST.OutParam outParam) {
                if (outParam == null || outParam.get_data() == null) {
                    Toast.makeText(mContext, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (outParam.get_isSuccess().equals("true")) {
                    Logger.getLogger().d("收藏/取消收藏试题成功");
                    // The icon and the flag are reset together, so toggleStoreTest next sends a
                    // collect request and onQuestionPageSelected shows the unstored icon.
                    ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store));
                    testQuestion.setCollection(false);
                    Toast.makeText(mContext, R.string.Cancel_collection_successful, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.request_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reports to the server that the student's own answer is right, identified by question ID,
     * submission ID and the answer record ID. Nothing local changes until the server confirms.
     */
    @Override
    protected void onQuestionFillBlankIsRight(final TyTestQuestion testQuestion) {
        super.onQuestionFillBlankIsRight(testQuestion);

        IamRightSTZY.InParam inParam = new IamRightSTZY.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        inParam.set_zytjid(submitID);
        inParam.set_stzydtxxid(testQuestion.getTyPaperHomeworkAnswerID());

        IamRightSTZY.execute(inParam, new IamRightSTZY.ResultListener() {
            @Override
            public void onError(String msg) {
                Logger.getLogger().e("请求失败：" + msg);
                Toast.makeText(mContext, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(IamRightSTZY.OutParam outParam) {
                if (outParam == null || outParam.get_data() == null) {
                    Toast.makeText(mContext, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (outParam.get_isSuccess().equals("true")) {
                    Logger.getLogger().d("判题正确成功");
                    // Local mirror of the server change. Result "1", correct type "02" and full
                    // marks: for a question worth 5, myScore becomes 5. refreshMyAnswerInfo then
                    // redraws the answer area from these values.
                    testQuestion.setSentenceResult("1");
                    testQuestion.setTyCorrectType("02");
                    testQuestion.setMyScore(testQuestion.getTestQuestionScore());
                    testQuestionFragment.getTestQuestionManager().refreshMyAnswerInfo(testQuestion);
                } else {
                    Toast.makeText(mContext, R.string.request_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The answer to resubmit comes from the question manager's getXTPJAnswer, not from
     * testQuestion itself. Only non-empty answer text is sent; otherwise the user is told the
     * question has not been answered yet.
     */
    @Override
    protected void onQuestionSubmitQuestionAnswer(TyTestQuestion testQuestion) {
        super.onQuestionSubmitQuestionAnswer(testQuestion);
        TyTestQuestion answer = testQuestionFragment.getTestQuestionManager().getXTPJAnswer(testQuestion);
        if (answer != null && answer.getTyQuestionStudentAnswer() != null &&
                !TextUtils.isEmpty(answer.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
            submitQuestionAnswer(answer);
        } else {
            Toast.makeText(mContext, "还没有作答",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resubmits one question's answer text together with its type, record ID, submission ID and
     * question ID. A transport error shows the message for an empty code and keeps the screen
     * open.
     */
    private void submitQuestionAnswer(final TyTestQuestion tyTestQuestion){
        STSingleRework.InParam inParam = new STSingleRework.InParam();
        inParam.set_danr(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
        inParam.set_stzydtxxid(tyTestQuestion.getTyPaperHomeworkAnswerID());
        inParam.set_tmlx(tyTestQuestion.getTestQuestionType());
        inParam.set_zytjid(submitID);
        inParam.set_stid(tyTestQuestion.getTestQuestionID());

        STSingleRework.execute(inParam, new STSingleRework.ResultListener() {
            @Override
            public void onError(String msg) {
                String displayMsg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, displayMsg, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(STSingleRework.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null &&
                        outParam.get_isSuccess().equals("true")) {
                    Toast.makeText(mContext,"重新提交成功", Toast.LENGTH_SHORT).show();
                    // The server returns a new answer record ID, and it replaces the old one.
                    // Later mark-right and pushed-question requests for this question then send
                    // the new record.
                    tyTestQuestion.setTyPaperHomeworkAnswerID(outParam.get_data().get_stzydtxxid());
                } else {
                    // A failed or non-"true" response shows the text for its msgCode, or for ""
                    // when there is no response, and then closes the activity.
                    String displayMsg = MelmeTixMsgCodeUtil.getMsgDetail(mContext,
                            outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, displayMsg, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }


    /**
     * Requests questions pushed for the current question and its answer record, and opens them in
     * PushQuestionAnswerAndResultActivity.
     */
    private void getTestHelp() {

        if (testQuestionFragment == null) {
            Logger.getLogger().e("testQuestionFragment 为空，无法查看推送试题");
            return;
        }
        TyTestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if (testQuestion == null || testQuestion.getTestQuestionID() == null
                || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }

        GetPushST.InParam inParam = new GetPushST.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        inParam.set_stzydtxxid(testQuestion.getTyPaperHomeworkAnswerID());

        GetPushST.execute(inParam, new GetPushST.ResultListener() {
            @Override
            public void onError(String msg) {
                String tip = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetPushST.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null
                        && outParam.get_isSuccess().equals("true")) {
                    GetPushST.Data data_sub = outParam.get_data();
                    // A data object with an empty id counts as "no help questions", not as an
                    // error.
                    if (data_sub != null && !TextUtils.isEmpty(data_sub.get_id())) {
                        // 跳转到PushQuestionAnswerAndResultActivity
                        List<TyTestQuestion> testHelp = TyHomeworkTestQuestionConvertUtil.getHomeworkPushST(data_sub);
                        Intent intent = new Intent(mContext, PushQuestionAnswerAndResultActivity.class);
                        Bundle bundle = new Bundle();
                        // The new screen gets the same title and submission ID as this one, plus
                        // the current question and answer record IDs and the converted question
                        // list.
                        bundle.putString("title", title);
                        bundle.putString("questionID", testQuestion.getTestQuestionID());
                        bundle.putString("submitID", submitID);
                        bundle.putString("paperHomeworkAnswerID", testQuestion.getTyPaperHomeworkAnswerID());
                        bundle.putSerializable("testQuestionList", ((Serializable) testHelp));
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        Toast.makeText(mContext,R.string.no_test_help,Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Falls back to the message for an empty code when there is no response at
                    // all.
                    String tip = MelmeTixMsgCodeUtil.getMsgDetail(mContext,
                            outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Looks up a help video by question ID only. tsspid is turned into a playable address through
     * getTrans_AddressServer with "mp4" and opened with tsspmc as its name.
     */
    private void getVideoHelp() {

        if (testQuestionFragment == null) {
            Logger.getLogger().e("testQuestionFragment 为空，无法查看视频帮助");
            return;
        }
        TyTestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if (testQuestion == null || testQuestion.getTestQuestionID() == null ||
                testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }

        GetVideoHelp.InParam inParam = new GetVideoHelp.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());

        GetVideoHelp.execute(inParam, new GetVideoHelp.ResultListener() {
            @Override
            public void onError(String msg) {
                Logger.getLogger().e("请求失败：" + msg);
                String tip = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetVideoHelp.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null
                        && outParam.get_isSuccess().equals("true")) {
                    // An empty tsspid means there is no video for this question, and the user sees
                    // no_help_video.
                    if (outParam.get_data() != null &&
                            !TextUtils.isEmpty(outParam.get_data().get_tsspid())) {
                        String url = outParam.get_data().get_tsspid();
                        String name = outParam.get_data().get_tsspmc();
                        // Both the address ID and the video name must be non-empty. A missing name
                        // counts as a failed request, not as a missing video.
                        if (url != null && !url.isEmpty() && name != null && !name.isEmpty()) {
                            AttachmentUtil.getInstance().openAttachment(mContext, MyUtil.getTrans_AddressServer(url, "mp4"),
                                    name, "mp4");
                        } else {
                            Toast.makeText(
                                    mContext, R.string.request_fail,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext,R.string.no_help_video,Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? ""
                            : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
