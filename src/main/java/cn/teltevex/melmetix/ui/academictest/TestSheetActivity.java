/*
 * Runs the submission step of a test answer sheet on top of AFQuestionTestSheetActivity, which
 * supplies tvTitle, tvSubmit and tyTestQuestionList. onCreate reads the paper id, name and version
 * from the launching intent. Tapping submit turns the question list into answer records, asks for
 * confirmation, and only then calls submitAnswer. A successful reply opens PaperResultActivity and
 * closes this screen with a "finish" result of "true". Tapping a question entry instead closes it
 * with that question's ID.
 */
package cn.teltevex.melmetix.ui.academictest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.bean.support.PaperEntity;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionTestSheetActivity;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.homework.widget.SubmitAnswerDialog;

import java.util.ArrayList;

import melmetix.academictest.api.SubmitAnswer;
import melmetix.academictest.entity.SaveDaList_sub;

public class TestSheetActivity extends AFQuestionTestSheetActivity {

    private String id;
    private String name;
    private String version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        version = getIntent().getStringExtra("version");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");

        tvTitle.setText(name);

        // Setting this listener replaces any click listener already on tvSubmit, so submission
        // from this screen goes through the confirmation dialog below.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }


                // Without a loaded question list there is nothing to submit, so the tap is ignored
                // silently.
                if (tyTestQuestionList == null) {
                    return;
                }

                boolean isEmptyStudentAnswer = false;

                ArrayList<SaveDaList_sub> daListSubs = new ArrayList<>();

                // Each question yields exactly one record, in list order, even when unanswered.
                // For example, 5 questions with 2 blank give 5 records, two of them with an empty
                // answer and the incomplete flag set.
                for (int i = 0; i < tyTestQuestionList.size(); i++) {

                    TyTestQuestion testQuestion = tyTestQuestionList.get(i);

                    SaveDaList_sub data = new SaveDaList_sub();

                    data.set_stid(testQuestion.getTestQuestionID());

                    // A missing answer object and an empty answer string are treated alike: both
                    // send "" and mark the paper as incomplete.
                    if (testQuestion.getTyQuestionStudentAnswer() != null &&
                            !TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {

                        data.set_da(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());

                    } else {
                        isEmptyStudentAnswer = true;
                        data.set_da("");

                    }

                    data.set_tx(testQuestion.getTestQuestionType());

                    daListSubs.add(data);
                }

                String content;
                // Only the dialog wording depends on blanks; an incomplete paper can still be
                // submitted after confirming.
                if (isEmptyStudentAnswer) {
                    content = getString(R.string.has_test_unDone);
                } else {
                    content = getString(R.string.submit_paper);
                }


                final SubmitAnswerDialog submitAnswerDialog = new SubmitAnswerDialog(TestSheetActivity.this, content);

                submitAnswerDialog.setCallBack(new SubmitAnswerDialog.CallBack() {
                    @Override
                    public void ok() {
                        submitAnswerDialog.dismiss();
                        // The button stays disabled while the request runs, so further taps cannot
                        // send the same answers again; both callbacks below re-enable it.
                        tvSubmit.setEnabled(false);
                        submitAnswer(daListSubs);

                    }
                });

                submitAnswerDialog.show();


            }
        });


    }


    /**
     * Builds the request from the paper id and version read in onCreate, the current login ID and
     * the records prepared at tap time, then handles the reply in the listener below.
     */
    private void submitAnswer(ArrayList<SaveDaList_sub> daListSubs) {

        SubmitAnswer.InParam inParam = new SubmitAnswer.InParam();
        inParam.set_id(id);
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_sjbb(version);

        inParam.set_saveDaList(daListSubs);

        SubmitAnswer.execute(inParam, new SubmitAnswer.ResultListener() {
            @Override
            public void onError(String error) {
                Logger.getLogger().e("请求失败：" + error);
                tvSubmit.setEnabled(true);
                Toast.makeText(TestSheetActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SubmitAnswer.OutParam result) {
                tvSubmit.setEnabled(true);

                // Only an isSuccess value of exactly "true" counts as success; any other reply
                // just shows the failure toast and leaves the sheet open for another try.
                if (result == null || !result.get_isSuccess().equals("true")) {
                    Toast.makeText(TestSheetActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }

                //进入结果页
                Intent intent = new Intent(TestSheetActivity.this, PaperResultActivity.class);

                Bundle bundle = new Bundle();

                bundle.putString("id", id);

                intent.putExtras(bundle);

                startActivity(intent);


                //关闭当前页
                Intent returnIntent = new Intent();
                returnIntent.putExtra("finish", "true");
                setResult(Activity.RESULT_OK, returnIntent);

                finish();


            }
        });
    }


    /**
     * After the base handling, returns the tapped question's ID under the "finish" key and closes
     * the sheet, so the caller receives which question was chosen.
     */
    @Override
    protected void itemClick(PaperEntity entity) {
        super.itemClick(entity);

        Intent returnIntent = new Intent();
        returnIntent.putExtra("finish", entity.questionID);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

}
