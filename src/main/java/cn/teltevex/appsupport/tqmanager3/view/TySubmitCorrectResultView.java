/*
 * Builds the footer submit button used when grading multi-sub-question answers. A tap first asks
 * the TestQuestionCallBack, if one is set, to gather the answers of all sub-questions, then calls
 * the listener's onStepSubmit. The callback field is read at click time, so setting it after
 * initView still takes effect. Each initView call inflates a new footer and repoints btn_Submit.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionCallBack;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;

/**
 * 功能描述:多小题底部提交批改结果布局
 */
public class TySubmitCorrectResultView extends TyQuestionBaseView {
    Button btn_Submit;
    private TestQuestionCallBack testQuestionCallBack;

    public TySubmitCorrectResultView(Context context) {
        super(context);
    }

    public View initView(final TyTestQuestion tyTestQuestion, final TestQuestionListener testQuestionListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.footer_answer_little_tq, null);
        btn_Submit = (Button) view.findViewById(R.id.footer_lq_btn_submit);
        // The footer spans the full parent width and wraps its own height.
        ViewGroup.LayoutParams footerViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(footerViewParams);
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing, and the gathering callback is skipped as
                // well.
                if (testQuestionListener != null) {
                    /**在此处完成所有小题作答结果 答案的封装赋值 */
                    if (testQuestionCallBack != null)
                        testQuestionCallBack.setSelectLittleQuestionAnswer();
                    testQuestionListener.onStepSubmit();
                }
            }
        });
        return view;
    }

    /**
     * Replaces any earlier callback; passing null turns off the gathering step.
     */
    public void setTestQuestionCallBack(TestQuestionCallBack testQuestionCallBack) {
        this.testQuestionCallBack = testQuestionCallBack;

    }
}
