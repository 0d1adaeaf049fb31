/*
 * Builds a footer from the same layout as the grading footer. Its button instead hands the
 * question given to initView to the listener's onSubmitQuestionAnswer. Each initView call inflates
 * a new footer and repoints btn_Submit.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;

/**
 * 功能描述:多小题底部提交提交布局
 */
public class TySubmitQuestionAnswerView extends TyQuestionBaseView {
    Button btn_Submit;

    public TySubmitQuestionAnswerView(Context context) {
        super(context);
    }

    public View initView(final TyTestQuestion tyTestQuestion, final TestQuestionListener testQuestionListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.footer_answer_little_tq, null);
        btn_Submit = (Button) view.findViewById(R.id.footer_lq_btn_submit);
        ViewGroup.LayoutParams footerViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The footer spans the full parent width and wraps its own height.
        view.setLayoutParams(footerViewParams);
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing. The question passed here is captured
                // when the footer is built.
                if (testQuestionListener != null) {
                    testQuestionListener.onSubmitQuestionAnswer(tyTestQuestion);
                }
            }
        });
        return view;
    }


}
