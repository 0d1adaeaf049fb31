/*
 * Error-note detail screen that adds removing a question to the base question pager. It reads the
 * testQuestionList extra as TestQuestionError objects and copies them into a TestQuestion list. It
 * then passes that list, some display flags and a start position to the base fragment setup.
 * Clicking the remove layout sends a remove request for the first question's ctid, and the screen
 * closes when the request succeeds.
 */
package cn.teltevex.melmetix.ui.errornote.errordetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.util.ToastUtils;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.errornote.bean.TestQuestionError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.wrongSTBook.api.RemoveErrorNote;

/**
 * 功能描述:因为错题详情中要加 移除错题 功能
 */
public class ErrorNoteDetailActivity extends ErrorDetailPaperBase {

    /**
     * Keeps the extra with its error-note fields. testQuestions holds the same objects typed as
     * TestQuestion for the fragment.
     */
    private List<TestQuestionError> testQuestionsError = new ArrayList<>();
    /**
     * This list is separate from the base class's private list of the same name. The base class
     * fills its own list from the same extra and uses it for the page counter.
     */
    private List<TestQuestion> testQuestions = new ArrayList<>();
    private Logger logger = Logger.getLogger();
    private String origin;
    private String position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base onCreate finds ll_remove_error_note, so this line must come after
        // super.onCreate.
        ll_remove_error_note.setOnClickListener(mOnClickListener);
        Intent intent = getIntent();
        origin = intent.getStringExtra("origin");
        position = intent.getStringExtra("position");
        // A missing or empty position makes the fragment start on the first question.
        if (TextUtils.isEmpty(position)) {
            position = "0";
        }
        // 传递过来的试题列表是 TestQuestionError
        testQuestionsError = (List<TestQuestionError>) intent.getSerializableExtra("testQuestionList");
        //把testQuestionsError里面的each数据给testQuestions
        if (testQuestionsError != null) {
            for (TestQuestionError each : testQuestionsError) {
                testQuestions.add(each);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("isSubmit", true);
        bundle.putBoolean("isShowStepState", false);
        // Integer.valueOf throws NumberFormatException if the position extra is not a number.
        bundle.putInt("position", Integer.valueOf(position));
        bundle.putBoolean("isHideCorrectLabel", true);
        // The cast works because testQuestions is an ArrayList, which is Serializable.
        bundle.putSerializable("testQuestionList", (Serializable) testQuestions);
        initTestQuestionFragment(bundle);
    }

     private View.OnClickListener mOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                 case R.id.ivBack:
                    finish();
                    break;
                case R.id.ll_remove_error_note:
                    Log.i("tag","onClick: 错题ID:"+testQuestionsError.get(0).getCtid());
                    // Only the first question's ctid is sent. A ctid equal to the empty string
                    // sends nothing.
                    if (!"".equals(testQuestionsError.get(0).getCtid())){
                        removeQuestion(testQuestionsError.get(0).getCtid());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 移除错题
     *
     * */
    private void removeQuestion(String ctid) {
        RemoveErrorNote.InParam params = new RemoveErrorNote.InParam();
        params.set_ctid(ctid);
        params.set_loginid(UserManagerUtil.getloginID());
        // The result arrives through the listener.
        RemoveErrorNote.execute(params, new RemoveErrorNote.ResultListener() {
            @Override
            public void onError(String error) {
                logger.e("removeQuestion error :" + error);
                ToastUtils.showToast(ErrorNoteDetailActivity.this, getString(R.string.remove_error_note_error));
            }

            @Override
            public void onSuccess(RemoveErrorNote.OutParam out) {
                // The screen closes only when the reply's isSuccess is the string "true". A null
                // reply or any other value shows the removal-error toast and keeps the screen
                // open.
                if (out != null && "true".equals(out.get_isSuccess())) {
                    ToastUtils.showToast(ErrorNoteDetailActivity.this, getString(R.string.remove_error_note_success));
                    finish();
                } else {
                    ToastUtils.showToast(ErrorNoteDetailActivity.this, getString(R.string.remove_error_note_error));
                }
            }
        });
    }
}
