/*
 * Shows a submitted file homework's questions with their results, opening at the question matching
 * the Intent's page ID, and lets the student redo or self-mark questions against the server. The
 * two overridden question hooks each build a request from the question and the submitID read from
 * the Intent and, on a good reply, update the local question. onQuestionSubmitQuestionAnswer gets
 * the current answer from the fragment's question manager and hands it to submitQuestionAnswer,
 * which sends it with InputAnswerRework. onQuestionFillBlankIsRight marks a fill-in answer correct
 * through IamRightWJZY. Leaving by the nav icon returns no result.
 */
package cn.teltevex.melmetix.ui.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.melmetix.R;

import java.util.List;

import melmetix.homework.api.IamRightWJZY;
import melmetix.homework.api.InputAnswerRework;

public class FileHomeworkResultDetailActivity extends AFQuestionBaseActivity {

    private ImageView ivDraft;
    private ImageView ivNav;
    private ImageView ivStore;

    private String pageID;
    /**
     * Submission ID from the Intent; both server requests send it as zytjid.
     */
    private String submitID;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_answer_question);

        getIntentData();

        findView();

        initTestQuestionFragment();
    }

    private void getIntentData(){
        tyTestQuestionList = (List<TyTestQuestion>) getIntent().getSerializableExtra("testQuestionList");
        pageID = getIntent().getStringExtra("pageID");
        submitID = getIntent().getStringExtra("submitID");
        title = getIntent().getStringExtra("title");
    }

    private void findView(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        rlDraftPaperLayout = (RelativeLayout) findViewById(R.id.rlDraftPaperLayout);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_page=(TextView)findViewById(R.id.tv_page);
        ivDraft = (ImageView) findViewById(R.id.ivDraft);
        ivNav = (ImageView) findViewById(R.id.ivNav);
        ivStore = (ImageView) findViewById(R.id.ivStore);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // One listener serves both icons and tells them apart by view ID.
        ivNav.setOnClickListener(clickListener);
        ivDraft.setOnClickListener(clickListener);

        ivStore.setVisibility(View.GONE);

    }

    private View.OnClickListener clickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ivDraft:
                    toggleDraft();
                    break;
                case R.id.ivNav:
                    // Finishes without setting a result, so the caller receives RESULT_CANCELED
                    // and no question list.
                    finish();
                    break;
            }
        }
    };

    /**
     * Same start-position search as on the answering screen: the index of the first matching page
     * ID goes under position, 0 when none match, and no key is put when pageID is empty.
     */
    @Override
    protected void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        int item = 0;
        if (!TextUtils.isEmpty(pageID) && tyTestQuestionList != null && tyTestQuestionList.size() > 0) {
            for (int i = 0; i < tyTestQuestionList.size(); i++){
                TyTestQuestion testQuestion = tyTestQuestionList.get(i);
                if (testQuestion.getTestQuestionPageID().equals(pageID)){
                    item = i;
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(pageID)){
            bundle.putInt("position", item);
        }

    }

    @Override
    protected void onQuestionFillBlankIsRight(final TyTestQuestion testQuestion) {

        // Asks the server to accept this question's fill-in answer as right, identified by
        // question ID, score record ID and submitID.
        IamRightWJZY.InParam inParam = new IamRightWJZY.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        inParam.set_wjzydfid(testQuestion.getTestQuestionScoreID());
        inParam.set_zytjid(submitID);

        IamRightWJZY.execute(inParam, new IamRightWJZY.ResultListener() {

            @Override
            public void onError(String s) {
                // The error text s is not shown; the message is looked up for an empty code.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(IamRightWJZY.OutParam outParam) {
                // Only a reply whose isSuccess is the string true counts; a null reply or any
                // other value shows the message for its msgCode, or for an empty code when the
                // reply is null.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    Logger.getLogger().d("判题正确成功");

                    //更新字段 我的答案的字段和整个结果的字段
                    testQuestion.setSentenceResult("1");
                    testQuestion.setTyCorrectType("02");//设置为正确

                    //我的得分修改
                    testQuestion.setMyScore(testQuestion.getTestQuestionScore());

                    // Full marks: the question's own score became my score above, and the manager
                    // now redraws the answer info from the changed object.
                    testQuestionFragment.getTestQuestionManager().refreshMyAnswerInfo(testQuestion);

                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onQuestionSubmitQuestionAnswer(TyTestQuestion testQuestion) {
        // The superclass step runs first; the request goes out only when the manager returns a
        // question with non-empty student answer text, otherwise a not-answered toast is shown.
        super.onQuestionSubmitQuestionAnswer(testQuestion);
        //当前的题的答案
        TyTestQuestion testQuestionForm = testQuestionFragment.getTestQuestionManager().getXTPJAnswer(testQuestion);
        if (testQuestionForm != null && testQuestionForm.getTyQuestionStudentAnswer() != null
                && !TextUtils.isEmpty(testQuestionForm.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())){
            submitQuestionAnswer(testQuestionForm);
        }else {
            Toast.makeText(mContext, "还没有作答", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the redone answer text together with the question's ID, score record ID, submitID,
     * type and number.
     */
    private void submitQuestionAnswer(final TyTestQuestion testQuestion){
        InputAnswerRework.InParam inParam = new InputAnswerRework.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        inParam.set_danr(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
        inParam.set_wjzydfid(testQuestion.getTestQuestionScoreID());
        inParam.set_zytjid(submitID);

        //错题重做需要的参数
        inParam.set_tmlx(testQuestion.getTestQuestionType());
        inParam.set_stsx(testQuestion.getTestQuestionNum());

        InputAnswerRework.execute(inParam, new InputAnswerRework.ResultListener() {

            @Override
            public void onError(String s) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(InputAnswerRework.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true")
                        && outParam.get_data() != null ) {
                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                    // Stores the score record ID the server returns on this question object, so
                    // later requests built from it carry the new ID.
                    testQuestion.setTestQuestionScoreID(outParam.get_data().get_wjzydfid());
                } else {
                    // A refused or empty reply closes the screen after the message, while onError
                    // above only shows a message and keeps the screen open.
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK replies reach the fragment.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            testQuestionFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
