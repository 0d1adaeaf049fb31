/*
 * Shows a question's number and a toggle that hides or shows its answer analysis. init sets the
 * number text and sets the toggle's initial visibility from the question. Each tap goes through
 * the TestQuestionCallBack, which must be set with setTestQuestionCallBack or the toggle does
 * nothing.
 */
package cn.teltevex.appsupport.tqmanager2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.tqmanager2.interfaces.TestQuestionCallBack;

/**
 * 试题序号
 */
public class TyQuestionNumView extends TyQuestionBaseView2 {
    private TextView tvTestQuestionNum;
    private TextView tvShowAnswer;
    private View view;

    private TestQuestionCallBack testQuestionCallBack;

    public TyQuestionNumView(Context context) {
        super(context);
    }

    public View init(TyTestQuestion2 tyTestQuestion) {
        view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question2_num_layout, null);
        tvTestQuestionNum = (TextView) view.findViewById(R.id.tv_test_question_num);
        tvShowAnswer = (TextView) view.findViewById(R.id.tvShowAnswer);
        // The toggle is visible only for questions whose analysis starts hidden; INVISIBLE keeps
        // its space in the layout.
        if (tyTestQuestion.isHideAnswerAnalysis()) {
            tvShowAnswer.setVisibility(View.VISIBLE);
        } else {
            tvShowAnswer.setVisibility(View.INVISIBLE);
        }

        tvShowAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (testQuestionCallBack != null) {
                    // The label is set after the callback flips the state: when hidden it reads
                    // "显示答案" (show answer), and when shown it reads "收起答案" (collapse answer).
                    testQuestionCallBack.hideOrShowAnswerAnalysis();
                    if (testQuestionCallBack.isHideAnswerAnalysis()) {
                        tvShowAnswer.setText("显示答案");
                    } else {
                        tvShowAnswer.setText("收起答案");
                    }
                }
            }
        });
        tvTestQuestionNum.setText(tyTestQuestion.getTestQuestionNum());
        return view;
    }

    public void setTestQuestionCallBack(TestQuestionCallBack testQuestionCallBack) {
        this.testQuestionCallBack = testQuestionCallBack;
    }

}
