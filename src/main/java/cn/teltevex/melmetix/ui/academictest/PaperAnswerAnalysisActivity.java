/*
 * Shows the answer analysis for the questions of one paper and lets the student call up help or
 * send self-grading results to the server. onCreate reads the Intent extras into fields before it
 * builds the views and the question fragment, so paperID, questionID and title are set by the time
 * setBundle and the click handlers use them. The light icon toggles three help icons: video help
 * opens an mp4 attachment, self-test help fetches related questions and starts
 * AcademicQuestionAnswerAndResultActivity, and teacher help opens SelectTeachActivity, but only
 * for type "03" questions. Two base-class callbacks send grading results (a fill-blank marked
 * right, or selected short-answer steps) to the server, and on success they update the current
 * question and refresh it through the fragment's question manager.
 */
package cn.teltevex.melmetix.ui.academictest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestion;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswerStep;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.util.TyAcademicTestQuestionConvertUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.academictest.api.GetTestHelpNew;
import melmetix.academictest.api.GetVideoHelp;
import melmetix.academictest.api.IamRight;
import melmetix.academictest.api.XsSaveCorrectResult;
import melmetix.academictest.entity.JdtbzdfbList_sub;

/*
* 功能module名:  试卷问题答案界面
*/
public class PaperAnswerAnalysisActivity extends AFQuestionBaseActivity {

    /**
     * Used as the support action bar and also passed to tyTitleView when the title is tapped.
     */
    private Toolbar toolbar;
    protected TyTitleView tyTitleView;

    //顶部数据
    private String title;     //标题
    /**
     * Sent as the paper id in every server request (_lssjid, _id, _sjid) and passed on to the
     * self-test and teacher-help screens.
     */
    private String paperID;   //卷子ID
    /**
     * Put into the fragment bundle as testQuestionID only when it is non-empty.
     */
    private String questionID;

    //顶部控件
    private ImageView ivNav;
    private ImageView ivLight;
    /**
     * The visibility of ivVideo is the state of the light toggle; ivTest and ivHelp always follow
     * it.
     */
    private ImageView ivVideo;
    private ImageView ivTest;
    private ImageView ivHelp;


    /*
     * 函数功能描述：viewOnClickListener
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // All five toolbar icons share this listener, so the branch is chosen by the id of the
            // clicked view.
            switch (id) {
                case R.id.tvTitle:
                    tyTitleView.showTitleView(title, toolbar);
                    break;
                case R.id.ivLight:
                    // When the video icon is gone, the light icon switches to its clicked drawable
                    // and all three help icons appear; a second click restores the plain drawable
                    // and hides them again.
                    if (ivVideo.getVisibility() == View.GONE) {
                        ivLight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light_clicked));
                        ivVideo.setVisibility(View.VISIBLE);
                        ivTest.setVisibility(View.VISIBLE);
                        ivHelp.setVisibility(View.VISIBLE);
                    } else {
                        ivLight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light));
                        ivVideo.setVisibility(View.GONE);
                        ivTest.setVisibility(View.GONE);
                        ivHelp.setVisibility(View.GONE);
                    }
                    break;
                case R.id.ivVideo:
                    getVideoHelp();
                    break;
                case R.id.ivTest:
                    getTestHelp();
                    break;
                case R.id.ivHelp:
                    getTeacherHelp();
                    break;
                case R.id.ivNav:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_paper_result_analysis);
        // Sets RESULT_OK with an empty Intent up front, so the caller gets RESULT_OK even when the
        // screen closes without a submission.
        setResult(RESULT_OK, new Intent());
        // Must run before findView, which shows the title, and before initTestQuestionFragment,
        // whose setBundle reads questionID.
        getIntentData();
        findView();
        initTestQuestionFragment();
    }

    private void getIntentData() {
        paperID = getIntent().getStringExtra("paperID");
        questionID = getIntent().getStringExtra("questionID");
        title = getIntent().getStringExtra("title");
        // Unchecked cast: the extra must hold a serializable List of TyTestQuestion, and it is
        // null when the extra is absent.
        tyTestQuestionList = (List<TyTestQuestion>) getIntent().getSerializableExtra("testQuestionList");
    }

    private void findView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        // When the title is empty, the layout's own text stays in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        tv_page = (TextView) findViewById(R.id.tv_page);

        ivNav = (ImageView) findViewById(R.id.ivNav);
        ivLight = (ImageView) findViewById(R.id.ivLight);
        ivVideo = (ImageView) findViewById(R.id.ivVideo);
        ivTest = (ImageView) findViewById(R.id.ivTest);
        ivHelp = (ImageView) findViewById(R.id.ivHelp);

        ivNav.setOnClickListener(clickListener);
        ivLight.setOnClickListener(clickListener);
        ivVideo.setOnClickListener(clickListener);
        ivTest.setOnClickListener(clickListener);
        ivHelp.setOnClickListener(clickListener);
    }

    /*
     * 函数功能描述：给testQuestionFragment设置Bundle
     * 入口参数：Bundle testQuestionFragment参数
     * 出口参数：void
     */
    @Override
    protected void setBundle(Bundle bundle) {
        // Extra keys go in after the base class has filled the bundle.
        super.setBundle(bundle);
        if (!TextUtils.isEmpty(questionID)) {
            bundle.putString("testQuestionID", questionID);
        }
        // The tag holds the fully qualified class name of the running activity, so a subclass
        // would pass its own name.
        bundle.putString("tag", this.getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 302 is handled here; any other code is ignored.
        switch (requestCode) {
            case 302:
                if (data != null) {
                    String isFinish = data.getExtras().getString("finish");
                    // Only the exact string "true" closes the screen, and the result is then
                    // replaced by one carrying submitState=true.
                    if (isFinish != null && isFinish.equals("true")) {
                        Intent intent = new Intent();
                        intent.putExtra("submitState", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }


    @Override
    protected void onQuestionFillBlankIsRight(final TyTestQuestion testQuestion) {
        super.onQuestionFillBlankIsRight(testQuestion);
        // A missing or empty question id stops the request and only logs the problem.
        if (testQuestion == null || testQuestion.getTestQuestionID() == null || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }
        IamRight.InParam inParam = new IamRight.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        inParam.set_lssjid(paperID);
        inParam.set_loginid(UserManagerUtil.getloginID());
        // IamRight is sent the question id, the paper id and the login id.
        IamRight.execute(inParam, new IamRight.ResultListener() {
            @Override
            public void onError(String error) {
                Logger.getLogger().e("请求失败：" + error);
                Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(IamRight.OutParam data) {
                // Only an isSuccess value of "true" counts as success.
                if (data == null || !data.get_isSuccess().equals("true")) {
                    Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                Logger.getLogger().d("判题正确成功");
                // Marks the question as answered right: the sentence result is "1", the correct
                // type is "02" and the question's full score becomes the student's score, then the
                // fragment redraws the answer.
                testQuestion.setSentenceResult("1");
                testQuestion.setTyCorrectType("02");
                testQuestion.setMyScore(testQuestion.getTestQuestionScore());
                testQuestionFragment.getTestQuestionManager().refreshMyAnswerInfo(testQuestion);
            }
        });
    }

    @Override
    protected void onQuestionShortAnswerStepSubmit() {
        super.onQuestionShortAnswerStepSubmit();
        // Builds a flat list of scoring rows for the current question, then sends it together with
        // the login id and the paper id.
        XsSaveCorrectResult.InParam inParam = new XsSaveCorrectResult.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_id(paperID);
        ArrayList<JdtbzdfbList_sub> jdtList = new ArrayList<>();
        TyTestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        List<TyLittleQuestion> littleQuestions = testQuestion.getTyLittleQuestionList();
        Float totalScore = 0f;
        boolean isAllRight = true;
        // Each little question uses its selected answer, or falls back to the first answer in its
        // list when none is selected.
        for (TyLittleQuestion littleQuestion : littleQuestions) {
            TyLittleQuestionAnswer answer = littleQuestion.getSelectedTyLittleQuestionAnswer();
            if (answer == null) {
                answer = littleQuestion.getTyLittleQuestionAnswerList().get(0);
            }
            // This check catches the case where the first answer in the list is null; that little
            // question is then skipped entirely.
            if (answer == null) {
                Logger.getLogger().e("没有小题解答数据");
                continue;
            }
            Float jdScore = 0f;
            // Each step becomes a row of type "03". A selected step carries its own score and adds
            // it to the sum. An unselected step carries "0" and marks the whole question as not
            // all right.
            for (TyLittleQuestionAnswerStep step : answer.getAnswerStepList()) {//记录解题步骤
                JdtbzdfbList_sub bz = new JdtbzdfbList_sub();
                bz.set_dxid(step.getStepID());
                bz.set_stzxlx("03");
                bz.set_stid(testQuestion.getTestQuestionID());
                if (step.isSelected()) {
                    bz.set_df(step.getStepScore());
                    // An empty step score adds nothing to the sum, but the row still carries the
                    // raw empty value as its score.
                    if (TextUtils.isEmpty(step.getStepScore())) {
                        jdScore += 0;
                    } else {
                        jdScore += Float.valueOf(step.getStepScore());
                    }
                } else {
                    bz.set_df("0");
                    isAllRight = false;
                }
                jdtList.add(bz);
            }
            // After its steps, each little question adds a type "02" row holding the sum of its
            // steps. Example: steps worth 2 and 3 are selected and one worth 4 is not, giving rows
            // "2", "3" and "0", then a row "5.0", and isAllRight becomes false.
            JdtbzdfbList_sub jd = new JdtbzdfbList_sub();//记录小题情况
            jd.set_df(String.valueOf(jdScore));
            jd.set_dxid(littleQuestion.getLittleQuestionID());
            jd.set_stid(testQuestion.getTestQuestionID());
            jd.set_stzxlx("02");
            jdtList.add(jd);
            totalScore += jdScore;
        }
        inParam.set_jdtbzdfbList(jdtList);
        // Final copies let the anonymous listener read the loop results.
        final boolean finalIsAllRight = isAllRight;
        final Float finalTotalScore = totalScore;
        XsSaveCorrectResult.execute(inParam, new XsSaveCorrectResult.ResultListener() {
            @Override
            public void onError(String error) {
                Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                Logger.getLogger().e("请求数据失败：" + error);
            }

            @Override
            public void onSuccess(XsSaveCorrectResult.OutParam data) {
                // A null response or a null isSuccess is shown as a generic request failure.
                if (data == null || data.get_isSuccess() == null) {
                    Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!data.get_isSuccess().equals("true")) {
                    // When the server returns a non-empty msgCode, that text is shown in the toast
                    // instead of the generic failure message.
                    if (data.get_msgCode() != null && !data.get_msgCode().isEmpty()) {
                        Toast.makeText(PaperAnswerAnalysisActivity.this, data.get_msgCode(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.submit_success, Toast.LENGTH_SHORT).show();
                // The result is "1" only if every step of every little question was selected; with
                // no steps at all it stays "1" and the score is "0.0".
                if (finalIsAllRight) {
                    testQuestion.setSentenceResult("1");
                } else {
                    testQuestion.setSentenceResult("0");
                }
                testQuestion.setMyScore(String.valueOf(finalTotalScore));
                // Hides the submit-correction button for this question, then redraws its
                // short-answer display.
                testQuestion.setShowSubmitCorrectButton(false);
                testQuestionFragment.getTestQuestionManager().refreshShortQuestionMyAnswer(testQuestion);
            }
        });
    }

    //小试-观看视频
    private void getVideoHelp() {
        // Video help always applies to the question the fragment is currently showing.
        TyTestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if ((testQuestion == null) || (testQuestion.getTestQuestionID() == null) || (testQuestion.getTestQuestionID().isEmpty())) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }
        GetVideoHelp.InParam inParam = new GetVideoHelp.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        GetVideoHelp.execute(inParam, new GetVideoHelp.ResultListener() {
            @Override
            public void onError(String error) {
                Logger.getLogger().e("请求失败：" + error);
                Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetVideoHelp.OutParam data) {
                // The response counts only when isSuccess is "true"; a missing data object or an
                // empty video id falls through to the "no help video" message.
                if (data != null && data.get_isSuccess() != null && data.get_isSuccess().equals("true")) {
                    if (data.get_data() != null && !TextUtils.isEmpty(data.get_data().get_tsspid())) {
                        String url = data.get_data().get_tsspid();
                        String fileName = data.get_data().get_tsspmc();
                        // Both the video id and the file name must be non-empty; the id is turned
                        // into a playable address by MyUtil.getTrans_AddressServer with the type
                        // "mp4".
                        if (url != null && !url.isEmpty() && fileName != null && !fileName.isEmpty()) {
                            AttachmentUtil.getInstance().openAttachment(PaperAnswerAnalysisActivity.this,
                                    MyUtil.getTrans_AddressServer(url, "mp4"),
                                    fileName, "mp4");
                        } else {
                            Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.no_help_video, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //小试-自测小试
    private void getTestHelp() {
        TyTestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if ((testQuestion == null) || (testQuestion.getTestQuestionID() == null) || (testQuestion.getTestQuestionID().isEmpty())) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }
        GetTestHelpNew.InParam inParam = new GetTestHelpNew.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_sjid(paperID);
        // For choice questions (type "01") the student's answer is sent, or "A" when there is
        // none. Every other type sends an empty string.
        if (testQuestion.getTestQuestionType().equals("01")) { //选择题要传学生答案
            TyQuestionStudentAnswer tyQuestionStudentAnswer = testQuestion.getTyQuestionStudentAnswer();
            if (tyQuestionStudentAnswer == null || TextUtils.isEmpty(tyQuestionStudentAnswer.getTestQuestionStudentAnswer())) {
                Logger.getLogger().e("没有学生答案,默认选择A");
                inParam.set_xsda("A");
            } else {
                inParam.set_xsda(tyQuestionStudentAnswer.getTestQuestionStudentAnswer());
            }
        } else {
            inParam.set_xsda("");
        }
        GetTestHelpNew.execute(inParam, new GetTestHelpNew.ResultListener() {
            @Override
            public void onError(String error) {
                Logger.getLogger().e("请求失败：" + error);
                Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetTestHelpNew.OutParam data) {
                if (data == null || !data.get_isSuccess().equals("true")) {
                    Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                GetTestHelpNew.Data data_sub = data.get_data();
                // A missing data object or an empty question list shows the "no test help" message
                // instead of opening a screen.
                if (data_sub == null || data_sub.get_stlist() == null || data_sub.get_stlist().size() == 0) {
                    Toast.makeText(PaperAnswerAnalysisActivity.this, R.string.no_test_help, Toast.LENGTH_SHORT).show();
                } else {
                    // The returned questions are converted and passed on under the same extra keys
                    // that getIntentData reads. The studentAnswer extra is the same value that was
                    // sent in the request.
                    List<TyTestQuestion> testHelp = TyAcademicTestQuestionConvertUtil.stListToTQList(data_sub.get_stlist());
                    Intent intent = new Intent(PaperAnswerAnalysisActivity.this, AcademicQuestionAnswerAndResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("paperID", paperID);
                    bundle.putString("questionID", testQuestion.getTestQuestionID());
                    bundle.putSerializable("testQuestionList", (Serializable) testHelp);
                    bundle.putString("studentAnswer", inParam.get_xsda());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }


    /*
     * 函数功能描述：点击讲解获取老师讲解
     */
    private void getTeacherHelp() {
        TyTestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if ((testQuestion == null) || (testQuestion.getTestQuestionID() == null) || (testQuestion.getTestQuestionID().isEmpty())) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }
        // Choice questions ("01") and fill-blank questions ("02") are refused, each with its own
        // message. Only type "03" opens SelectTeachActivity, and any other type does nothing.
        if (testQuestion.getTestQuestionType().equals("01")) {
            Toast.makeText(this, R.string.choice_no_for_help, Toast.LENGTH_SHORT).show();
            return;
        }
        if (testQuestion.getTestQuestionType().equals("02")) {
            Toast.makeText(this, R.string.blank_no_for_help, Toast.LENGTH_SHORT).show();
            return;
        }
        if (testQuestion.getTestQuestionType().equals("03")) { //只有主观题才有老师讲解
            Intent intent = new Intent(PaperAnswerAnalysisActivity.this, SelectTeachActivity.class);
            // SelectTeachActivity gets the question id as "id" and the paper id as "sjid".
            intent.putExtra("id", testQuestion.getTestQuestionID());
            intent.putExtra("sjid", paperID);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onDestroy();
    }

}
