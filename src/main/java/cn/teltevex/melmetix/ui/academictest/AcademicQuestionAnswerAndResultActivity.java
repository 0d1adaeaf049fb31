/*
 * Shows a set of test questions handed in by the launching screen and reports each answer to the
 * server. When a fill-in blank is judged right, the blank's answer record is sent with
 * PushSTIamRight. On success the question is marked correct with its full score and redrawn. When
 * a sub-question is submitted, its saved answer goes to PushQuestionsSave together with the paper
 * and original question IDs. A confirmed save then asks GetTestHelpNew for help questions, and a
 * non-empty reply opens a fresh copy of this screen with them and closes the current one.
 */
package cn.teltevex.melmetix.ui.academictest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.util.TyAcademicTestQuestionConvertUtil;

import java.io.Serializable;
import java.util.List;

import melmetix.academictest.api.GetTestHelpNew;
import melmetix.academictest.api.PushQuestionsSave;
import melmetix.academictest.api.PushSTIamRight;

/**
 * 该类为 Academic题目的答题和判决界面
 */
public class AcademicQuestionAnswerAndResultActivity extends AFQuestionBaseActivity {
    /**
     * These fields are read once from the launching intent. getTestHelp relaunches this activity
     * with title, paperID, questionID and studentAnswer in the same extra keys.
     */
    private String title;
    private String paperID; // 考卷ID
    private String primaryQuestionID; // 原题ID
    private String studentAnswer; // 学生答案
    private Toolbar toolbar;
    private TyTitleView tyTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_paper_result_analysis2);
        // getIntentData must run before findView, which writes title into tvTitle, and both run
        // before initTestQuestionFragment.
        getIntentData();
        findView();
        initTestQuestionFragment();
    }

    /**
     * 获取上一个Activity传过来的值
     */
    private void getIntentData() {
        title = getIntent().getStringExtra("title");
        paperID = getIntent().getStringExtra("paperID");
        primaryQuestionID = getIntent().getStringExtra("questionID");
        studentAnswer = getIntent().getStringExtra("studentAnswer");
        // The question list is read from the "testQuestionList" extra into the inherited
        // tyTestQuestionList; getTestHelp fills the same key with converted help questions.
        tyTestQuestionList = (List<TyTestQuestion>) getIntent().getSerializableExtra("testQuestionList");
    }

    /**
     * 初始化视图
     */
    private void findView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_page = (TextView) findViewById(R.id.tv_page);
        // Built once and reused on every tap on tvTitle, which passes title and the toolbar to
        // showTitleView.
        tyTitleView = new TyTitleView(this);
        tvTitle.setText(title);
        tvTitle.setOnClickListener(clickListener);
    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only tvTitle is given this listener, so its case is the only one that acts and any
            // other ID does nothing; the field initializer runs when the activity is constructed,
            // so the listener exists before findView attaches it.
            switch (view.getId()) {
                // 提示信息
                case R.id.tvTitle:
                    tyTitleView.showTitleView(title, toolbar);
                    break;
            }
        }
    };

    /**
     * @param bundle 设置查看详情传过去bundle的参数
     */
    @Override
    protected void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        // Runs after the base class has filled the bundle, so the details view also receives this
        // activity's fully qualified class name under "tag".
        bundle.putString("tag", getClass().getName());
    }

    /**
     * 填空题单个空的判对结果回调
     *
     * @param testQuestion 做完填空题的那一个空
     */
    @Override
    protected void onQuestionFillBlankIsRight(final TyTestQuestion testQuestion) {
        super.onQuestionFillBlankIsRight(testQuestion);
        // 将该空的做题结果发给服务器判对
        PushSTIamRight.InParam inParam = new PushSTIamRight.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        // The blank is named by its answer record ID from getTyPushQuestionAnswerID, not by the
        // question ID.
        inParam.set_tsstzdjlid(testQuestion.getTyPushQuestionAnswerID());
        PushSTIamRight.execute(inParam, new PushSTIamRight.ResultListener() {
            @Override
            public void onError(String message) {
                // The listener's message is ignored; the toast text comes from getMsgDetail with
                // an empty code.
                String errorMsg = MelmeTixMsgCodeUtil.getMsgDetail(AcademicQuestionAnswerAndResultActivity.this, "");
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(PushSTIamRight.OutParam outParam) {
                // Only a reply whose isSuccess is the string "true" counts: the blank gets result
                // "1" and the question's full score rather than a partial one, and the manager
                // redraws its answer info. Any other reply, including null, shows the text for the
                // returned message code.
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    Logger.getLogger().d("判题正确成功");
                    testQuestion.setSentenceResult("1");
                    testQuestion.setMyScore(testQuestion.getTestQuestionScore());
                    testQuestionFragment.getTestQuestionManager().refreshMyAnswerInfo(testQuestion);
                } else {
                    String errorMsg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 提交小题作答结果回调
     *
     * @param testQuestion 做过的那一个小题
     */
    @Override
    protected void onQuestionSubmitQuestionAnswer(final TyTestQuestion testQuestion) {
        super.onQuestionSubmitQuestionAnswer(testQuestion);
        // 有作答时提交小题答案
        TyTestQuestion xtQuestion = testQuestionFragment.getTestQuestionManager().getXTPJAnswer(testQuestion);
        // TextUtils.isEmpty treats both null and "" as no answer, so only an answer with text is
        // sent, and the ID sent is that of the question returned by getXTPJAnswer, not of
        // testQuestion.
        if (null != xtQuestion.getTyQuestionStudentAnswer()
                && !TextUtils.isEmpty(xtQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
            submitQuestionAnswer(xtQuestion.getTestQuestionID(), xtQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
        } else {
            Toast.makeText(mContext, "还没有作答", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交做题答案
     *
     * @param questionID    题目ID
     * @param studentAnswer 学生答案
     */
    private void submitQuestionAnswer(String questionID, String studentAnswer) {
        // The parameter studentAnswer hides the field of the same name, so xsda here is the answer
        // just given, while getTestHelp later sends the field read from the intent.
        PushQuestionsSave.InParam inParam = new PushQuestionsSave.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_stid(questionID);
        inParam.set_sjid(paperID);
        inParam.set_xsda(studentAnswer);
        // The original question ID travels with every save, alongside the sub-question ID in stid.
        inParam.set_ystid(primaryQuestionID);
        PushQuestionsSave.execute(inParam, new PushQuestionsSave.ResultListener() {
            @Override
            public void onError(String message) {
                String errorMsg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(PushQuestionsSave.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                    // Help questions are fetched only after the server confirms the save; a failed
                    // save leaves the screen as it is.
                    getTestHelp();
                } else {
                    String errorMsg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取帮助题目
     */
    private void getTestHelp() {
        GetTestHelpNew.InParam inParam = new GetTestHelpNew.InParam();
        // The help request is keyed on the original question ID, not on the sub-question just
        // saved.
        inParam.set_stid(primaryQuestionID);
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_sjid(paperID);
        inParam.set_xsda(studentAnswer);
        GetTestHelpNew.execute(inParam, new GetTestHelpNew.ResultListener() {
            @Override
            public void onError(String message) {
                Logger.getLogger().e("请求失败：" + message);
                Toast.makeText(AcademicQuestionAnswerAndResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetTestHelpNew.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    GetTestHelpNew.Data data_sub = outParam.get_data();
                    // A null data block or a null or empty list shows no_test_help and keeps this
                    // screen open.
                    if (data_sub != null && data_sub.get_stlist() != null && data_sub.get_stlist().size() != 0) {
                        List<TyTestQuestion> testHelp = TyAcademicTestQuestionConvertUtil.stListToTQList(data_sub.get_stlist());
                        Intent intent = new Intent(AcademicQuestionAnswerAndResultActivity.this, AcademicQuestionAnswerAndResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("paperID", paperID);
                        bundle.putString("questionID", primaryQuestionID);
                        bundle.putString("studentAnswer", studentAnswer);
                        bundle.putSerializable("testQuestionList", (Serializable) testHelp);
                        intent.putExtras(bundle);
                        // Finishing right after starting the new instance swaps the screens
                        // instead of stacking them, so back does not return to the old question
                        // set.
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(AcademicQuestionAnswerAndResultActivity.this, R.string.no_test_help, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AcademicQuestionAnswerAndResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


}
