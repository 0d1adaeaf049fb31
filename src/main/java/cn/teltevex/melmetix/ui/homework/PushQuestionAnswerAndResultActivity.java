/*
 * Shows a set of pushed questions for the student to answer, carried in by the launching intent,
 * and links each answer to the server. onCreate reads the intent data, sets up the toolbar and
 * title, then builds the question fragment from the inherited base activity. When the student
 * marks a fill-in-the-blank answer as right, the server is told first, and only then is the
 * question updated locally. Submitting an answer posts it to the server, then asks for the next
 * pushed question and reopens this same activity with it, passing on the same title and IDs and
 * closing the current page.
 */
package cn.teltevex.melmetix.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.util.TyHomeworkTestQuestionConvertUtil;

import java.io.Serializable;
import java.util.List;

import melmetix.homework.api.GetPushST;
import melmetix.homework.api.IamRightTSST;
import melmetix.homework.api.SubmitPushAnswer;

/**
 * 推送试题的作答与结果页面
 */
public class PushQuestionAnswerAndResultActivity extends AFQuestionBaseActivity {
    private Toolbar toolbar;

    //主页面标题
    private TyTitleView tyTitleView;

    private String title;
    private String questionID;
    private String submitID;
    private String paperHomeworkAnswerID;


    /**
     * The intent is read first because findView needs title, and the fragment is set up last,
     * after the inherited tyTestQuestionList and the views are filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_paper_result_analysis2);
        getIntentData();
        findView();
        initTestQuestionFragment();
    }

    private void getIntentData() {
        title = getIntent().getStringExtra("title");
        questionID = getIntent().getStringExtra("questionID");
        submitID = getIntent().getStringExtra("submitID");
        paperHomeworkAnswerID = getIntent().getStringExtra("paperHomeworkAnswerID");
        // The unchecked cast needs the "testQuestionList" extra to be a serialized List of
        // TyTestQuestion, as getTestHelp writes it.
        tyTestQuestionList = (List<TyTestQuestion>) getIntent().getSerializableExtra("testQuestionList");
    }

    private void findView() {
        //title
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Hides the toolbar's own title so only tvTitle shows the page title.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        tv_page = (TextView) findViewById(R.id.tv_page);

    }

    /**
     * super runs first, so the tag is added on top of whatever the base class puts in the bundle.
     */
    @Override
    protected void setBundle(Bundle testHelpQuestionBundle) {
        super.setBundle(testHelpQuestionBundle);
        // Tags the fragment bundle with this class's fully qualified name, e.g.
        // "cn.teltevex.melmetix.ui.homework.PushQuestionAnswerAndResultActivity".
        testHelpQuestionBundle.putString("tag", getClass().getName());
    }

    @Override
    protected void onQuestionFillBlankIsRight(final TyTestQuestion testQuestion) {
        super.onQuestionFillBlankIsRight(testQuestion);
        // Without a question ID there is nothing to send, so the request is skipped and only
        // logged.
        if (testQuestion == null || testQuestion.getTestQuestionID() == null || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }
        IamRightTSST.InParam inParam = new IamRightTSST.InParam();
        inParam.set_tsstid(testQuestion.getTestQuestionID());
        inParam.set_stzydtxxid(paperHomeworkAnswerID);
        IamRightTSST.execute(inParam, new IamRightTSST.ResultListener() {
            @Override
            public void onError(String statusCode) {
                Logger.getLogger().e("请求失败：" + statusCode);
                Toast.makeText(PushQuestionAnswerAndResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(IamRightTSST.OutParam outParam) {
                // Only an isSuccess of exactly "true" counts as success. A null result, a missing
                // flag or any other value shows the request-failed toast and changes nothing.
                if (outParam == null || outParam.get_isSuccess() == null || !outParam.get_isSuccess().equals("true")) {
                    Toast.makeText(PushQuestionAnswerAndResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                Logger.getLogger().d("判题正确成功");
                // Mirrors the server's mark locally: the result becomes "1" and the student's
                // score becomes the question's full score (for example, a 5-point question gets
                // 5). The manager then refreshes so the fragment shows the new state.
                testQuestion.setSentenceResult("1");
                testQuestion.setMyScore(testQuestion.getTestQuestionScore());
                testQuestionFragment.getTestQuestionManager().refreshMyAnswerInfo(testQuestion);
            }
        });
    }

    @Override
    protected void onQuestionSubmitQuestionAnswer(TyTestQuestion testQuestion) {
        super.onQuestionSubmitQuestionAnswer(testQuestion);
        // Replaces the passed question with the version returned by getXTPJAnswer, and the
        // empty-answer check below runs on that version.
        testQuestion = testQuestionFragment.getTestQuestionManager().getXTPJAnswer(testQuestion);
        if(testQuestion.getTyQuestionStudentAnswer()==null||TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
            Toast.makeText(mContext, "还没有作答", Toast.LENGTH_SHORT).show();
            return;
        }
        submitQuestionAnswer(testQuestion);
    }

    /**
     * Only called once the answer text is known to be non-empty. The question supplies the answer
     * text, type, ID and push-link ID, while the activity supplies the answer-record ID and the
     * submit ID.
     */
    private void submitQuestionAnswer(final TyTestQuestion tyTestQuestion) {
        SubmitPushAnswer.InParam inParam = new SubmitPushAnswer.InParam();
        inParam.set_danr(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
        inParam.set_stzydtxxid(paperHomeworkAnswerID);
        //答案题目类型
        inParam.set_tmlx(tyTestQuestion.getTestQuestionType());
        inParam.set_tsstid(tyTestQuestion.getTestQuestionID());
        inParam.set_zytjid(submitID);
        inParam.set_stytsstgxbid(tyTestQuestion.getTyHomeworkQuestionPushQuestionGxID());

        SubmitPushAnswer.execute(inParam, new SubmitPushAnswer.ResultListener() {
            @Override
            public void onError(String statuCode) {
                String errorMessage = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SubmitPushAnswer.OutParam outParam) {
                if (outParam == null || outParam.get_isSuccess() == null || !outParam.get_isSuccess().equals("true")) {
                    // When the server gives a result, its msgCode chooses the message, and a
                    // missing result falls back to an empty code.
                    String errorMessage = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The follow-up fetch for the next pushed question starts only after a confirmed
                // successful submit.
                Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                //获取推送试题并打开
                getTestHelp();
            }
        });
    }

    /**
     * Always asks with the questionID this page was opened with, not the ID of the question just
     * submitted. Both that ID and the answer-record ID must be non-empty, or nothing is requested.
     */
    private void getTestHelp() {
        if (TextUtils.isEmpty(questionID) || TextUtils.isEmpty(paperHomeworkAnswerID)) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }
        GetPushST.InParam inParam = new GetPushST.InParam();
        inParam.set_stid(questionID);
        inParam.set_stzydtxxid(paperHomeworkAnswerID);
        GetPushST.execute(inParam, new GetPushST.ResultListener() {
            @Override
            public void onError(String statuCode) {
                String errorMessage = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetPushST.OutParam outParam) {
                if (outParam == null || outParam.get_isSuccess() == null || !outParam.get_isSuccess().equals("true")) {
                    String errorMessage = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                GetPushST.Data dataSub = outParam.get_data();
                // An empty result or empty ID means there is no further pushed question, so a
                // toast says so and the page stays open.
                if (dataSub == null || TextUtils.isEmpty(dataSub.get_id())) {
                    Toast.makeText(PushQuestionAnswerAndResultActivity.this, R.string.no_test_help, Toast.LENGTH_SHORT).show();
                    return;
                }


                // Reopens this same activity with the converted questions and the same four
                // strings. finish() then removes the answered page, so the back stack does not
                // grow with each pushed question.
                List<TyTestQuestion> testHelp = TyHomeworkTestQuestionConvertUtil.getHomeworkPushST(dataSub);
                Intent intent = new Intent(PushQuestionAnswerAndResultActivity.this, PushQuestionAnswerAndResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("questionID", questionID);
                bundle.putString("submitID", submitID);
                bundle.putString("paperHomeworkAnswerID", paperHomeworkAnswerID);
                bundle.putSerializable("testQuestionList", (Serializable) testHelp);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
    }
}
