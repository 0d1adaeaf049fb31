/*
 * Answer sheet for a paper, built on AFQuestionTestSheetActivity, that submits all answers. A
 * tvSubmit tap turns every entry of tyTestQuestionList into a SaveDaList_sub, asks for
 * confirmation when any answer is empty, disables the button and calls SubmitAnswer. After a
 * successful submit, the screen closes with RESULT_OK, unless a singleProductId was passed. In
 * that case JudgeProductPaySave must also succeed before the screen closes. Every failure path
 * enables tvSubmit again so the user can retry, and tapping a sheet item returns that questionID
 * to the caller instead of submitting.
 */
package cn.teltevex.melmetix.thousandthtest.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.bean.support.PaperEntity;
import cn.teltevex.appsupport.event.RefreshDataEvent;
import cn.teltevex.appsupport.event.RefreshPaySuccessEvent;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.util.QuestionAnswerCacheUtil;
import cn.teltevex.appsupport.ui.question.AFQuestionTestSheetActivity;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;

import java.util.ArrayList;

import melmetix.pay.api.JudgeProductPaySave;
import melmetix.qianFenJianCe.api.SubmitAnswer;
import melmetix.qianFenJianCe.entity.SaveDaList_sub;

public class TestSheetActivity extends AFQuestionTestSheetActivity {
    private String paperID;
    private String paperVersion;
    /**
     * When this extra is non-empty, a successful submit is followed by JudgeProductPaySave with
     * this id and singleProductName, and the screen closes only after that call succeeds.
     */
    private String singleProductId;//单品id
    private String singleProductName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paperID = getIntent().getStringExtra("paperID");
        paperVersion = getIntent().getStringExtra("paperVersion");
        singleProductId = getIntent().getStringExtra("singleProductId");
        singleProductName = getIntent().getStringExtra("singleProductName");

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no question list loaded, a tap does nothing.
                if (tyTestQuestionList != null) {
                    boolean isEmptyStudentAnswer = false;
                    final ArrayList<SaveDaList_sub> xsdaList = new ArrayList<SaveDaList_sub>();
                    for (int i = 0; i < tyTestQuestionList.size(); i++) {
                        TyTestQuestion testQuestion = tyTestQuestionList.get(i);
                        SaveDaList_sub xszdxxList_sub = new SaveDaList_sub();
                        // An answer counts as empty when there is no answer object or its text is
                        // empty, and it is sent as "". Every question is included either way. For
                        // example, three questions with one unanswered give three entries, one of
                        // them "", and the confirm dialog is shown.
                        if (testQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
                            xszdxxList_sub.set_da(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
                        } else {
                            isEmptyStudentAnswer = true;
                            xszdxxList_sub.set_da("");
                        }
                        xszdxxList_sub.set_stid(testQuestion.getTestQuestionID());
                        xszdxxList_sub.set_tx(testQuestion.getTestQuestionType());
                        xsdaList.add(xszdxxList_sub);
                    }
                    // Choosing cancel sends nothing and leaves the button enabled, so the user can
                    // go back and answer.
                    if (isEmptyStudentAnswer) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TestSheetActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("还有试题未答完，是否继续提交?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Disabled before the request goes out so a second tap cannot
                                // submit twice; each failure callback enables it again.
                                tvSubmit.setEnabled(false);
                                saveAnswer(xsdaList);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        tvSubmit.setEnabled(false);
                        saveAnswer(xsdaList);
                    }
                }
            }
        });
    }

    @Override
    protected void itemClick(PaperEntity entity) {
        super.itemClick(entity);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("questionID", entity.questionID);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Sends the login id, paperID, the built answer list and paperVersion as sjbb. Success
     * requires get_isSuccess to equal "true"; a null or failed reply shows the text for its
     * message code as a long toast.
     */
    private void saveAnswer(final ArrayList<SaveDaList_sub> xsdaList) {
        SubmitAnswer.InParam inParam = new SubmitAnswer.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_id(paperID);
        inParam.set_saveDaList(xsdaList);
        inParam.set_sjbb(paperVersion);

        SubmitAnswer.execute(inParam,new SubmitAnswer.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(TestSheetActivity.this, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                tvSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(SubmitAnswer.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true")) {
                    // Listeners refresh on this event. The local answer cache for qianFenJianCeKey
                    // is then cleared so saved answers do not come back on the next attempt.
                    RxBus.getInstance().post(new RefreshDataEvent(true));

                    QuestionAnswerCacheUtil.clear(QuestionAnswerCacheUtil.qianFenJianCeKey);
                    // Without a product id the submit is complete here. With one, the screen stays
                    // open until saveJudgeProductPay finishes.
                    if (TextUtils.isEmpty(singleProductId)) {
                        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                        Intent returnIntent = new Intent();
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    } else {
                        saveJudgeProductPay(singleProductId, singleProductName);
                    }
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(TestSheetActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                    tvSubmit.setEnabled(true);
                }
            }
        });
    }

    /**
     * Records the product under function code "qfjc" for the logged-in user. On success it posts
     * RefreshPaySuccessEvent with isRefresh true and closes with RESULT_OK. Any failure only
     * enables tvSubmit again with no message, while the answers themselves have already been
     * submitted.
     */
    private void saveJudgeProductPay(String dpdxid, final String dpdxname) {
        JudgeProductPaySave.InParam inParam = new JudgeProductPaySave.InParam();
        inParam.set_dpdxid(dpdxid);
        inParam.set_dpdxmc(dpdxname);
        inParam.set_gncode("qfjc");
        inParam.set_loginid(UserManagerUtil.getloginID());

        JudgeProductPaySave.execute(inParam, new JudgeProductPaySave.ResultListener() {


            @Override
            public void onError(String errorMsg) {
                tvSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(JudgeProductPaySave.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    Logger.getLogger().d("更新体验试卷数据成功");
                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                    RefreshPaySuccessEvent paySuccessEvent = new RefreshPaySuccessEvent();
                    paySuccessEvent.isRefresh = true;
                    RxBus.getInstance().post(paySuccessEvent);
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    tvSubmit.setEnabled(true);
                }
            }
        });
    }
}
