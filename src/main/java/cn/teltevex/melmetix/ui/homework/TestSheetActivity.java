/*
 * Turns the answer sheet inherited from AFQuestionTestSheetActivity into a homework submission.
 * onCreate reads the id, name and zyType extras and wires the submit button. A click walks
 * tyTestQuestionList and builds one StModelList_sub per question. It then picks a confirmation
 * text by whether any answer is blank and shows SubmitAnswerDialog. Confirming calls submitAnswer,
 * which sends the list through SaveStHomeworkTask; on success it opens PaperHomeworkResultActivity
 * with the same three extras and finishes with a result. Tapping a question item instead finishes
 * with that question's ID as the result.
 */
package cn.teltevex.melmetix.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.bean.support.PaperEntity;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionTestSheetActivity;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.homework.widget.SubmitAnswerDialog;

import java.util.ArrayList;

import melmetix.homework.api.SaveStHomeworkTask;
import melmetix.homework.entity.StModelList_sub;

public class TestSheetActivity extends AFQuestionTestSheetActivity {
    //    作业或试卷的id
    protected String id;
    /**
     * name and zyType are not part of the request; they are only forwarded to the result screen
     * after a successful submit.
     */
    protected String name;
    protected String zyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read only after super.onCreate, and id later becomes the _zytjid of the
        // submit request.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        zyType = getIntent().getStringExtra("zyType");

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that follows another too quickly, so one click cannot open two
                // dialogs; a null question list means there is nothing to submit.
                if (ClickUtil.isFastDoubleClick()) return;
                if (tyTestQuestionList == null) return;

                //                遍历每道题目，替换真实答案
                boolean isEmptyStudentAnswer = false;
                // Built fresh on each click and captured by the dialog callback, so confirming
                // sends the answers as they stood when the dialog was opened.
                final ArrayList<StModelList_sub> daListSubs = new ArrayList<>();
                for (int i = 0; i < tyTestQuestionList.size(); i++) {
                    TyTestQuestion testQuestion = tyTestQuestionList.get(i);
                    StModelList_sub data = new StModelList_sub();
                    data.set_stid(testQuestion.getTestQuestionID());
                    // A type "03" question carries its answer as a one-element list in _wjidList,
                    // or an empty list when unanswered. Every other type carries it as a string in
                    // _danr, set to "" when unanswered.
                    if (testQuestion.getTestQuestionType().equals("03")) {
                        ArrayList<String> subs = new ArrayList<>();
                        if (testQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
                            subs.add(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
                        } else {
                            // A blank answer neither stops the loop nor blocks the submit; it only
                            // switches the dialog text below.
                            isEmptyStudentAnswer = true;
                        }
                        data.set_wjidList(subs);
                    } else {
                        if (testQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
                            data.set_danr(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
                        } else {
                            isEmptyStudentAnswer = true;
                            data.set_danr("");
                        }

                    }
                    // _tmlx gets the raw type code, the same code that chose between _wjidList and
                    // _danr above.
                    data.set_tmlx(testQuestion.getTestQuestionType());
                    daListSubs.add(data);
                }
                String content;
                // Example: three questions with one unanswered gives has_test_unDone, and all
                // answered gives sumit_homework; in both cases the user can still confirm.
                if (isEmptyStudentAnswer) {
                    content = getString(R.string.has_test_unDone);
                } else {
                    content = getString(R.string.sumit_homework);
                }
                final SubmitAnswerDialog submitAnswerDialog = new SubmitAnswerDialog(TestSheetActivity.this, content);
                submitAnswerDialog.setCallBack(new SubmitAnswerDialog.CallBack() {
                    @Override
                    public void ok() {
                        submitAnswerDialog.dismiss();
                        // The button stays disabled while the request runs, which blocks a
                        // duplicate submit; both callbacks in submitAnswer enable it again.
                        tvSubmit.setEnabled(false);
                        submitAnswer(daListSubs);
                    }
                });
                submitAnswerDialog.show();

            }
        });
    }

    //    提交作业成功后的跳转
    private void submitAnswer(ArrayList<StModelList_sub> daListSubs) {
        SaveStHomeworkTask.InParam inParam = new SaveStHomeworkTask.InParam();
        inParam.set_zytjid(id);
        // The answer list goes out in the same order as tyTestQuestionList.
        inParam.set_stModelList(daListSubs);
        SaveStHomeworkTask.execute(inParam, new SaveStHomeworkTask.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("请求失败：" + s);
                tvSubmit.setEnabled(true);
                Toast.makeText(TestSheetActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SaveStHomeworkTask.OutParam outParam) {
                // Re-enabled before the outcome is checked, so a rejected submit can be retried.
                tvSubmit.setEnabled(true);
                // Success needs the exact string "true" in _isSuccess; any other value, or a null
                // outParam, falls to the message-code branch.
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    Intent intent = new Intent(TestSheetActivity.this, PaperHomeworkResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("id", id);
                    bundle.putString("zyType", zyType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The "finish" extra set to "true" marks a completed submit, unlike itemClick,
                    // which puts a question ID under the same key.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("finish", "true");
                    setResult(RESULT_OK, returnIntent);
                    TestSheetActivity.this.finish();
                } else {
                    String msg;
                    msg = MelmeTixMsgCodeUtil.getMsgDetail(TestSheetActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(TestSheetActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Runs super.itemClick first, then hands the caller the tapped question's ID under the
     * "finish" key, so a caller has to tell this apart from a submit by the value.
     */
    @Override
    protected void itemClick(PaperEntity entity) {
        super.itemClick(entity);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("finish", entity.questionID);
        setResult(RESULT_OK, returnIntent);
        TestSheetActivity.this.finish();
    }
}
