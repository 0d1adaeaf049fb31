/*
 * Builds the stem view for a test question. The layout is inflated once and reused. Each input tag
 * in the stem becomes an underline blank, and the text goes through asynchronous LaTeX processing
 * before it is rendered as rich HTML into the stem TextView. For type "03" questions that have
 * sub-questions, one extra TextView per sub-question is appended and filled the same way. Each
 * rich text load is tagged with the bundle's "tag" string.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestion;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.util.LatexUtil;

/**
 * 功能描述:题目布局
 */
public class TyQuestionTopicView extends TyQuestionBaseView {
    private TextView tv_TestQuestionTopic;
    private LinearLayout ll_LQTopicRoot;
    private View view;

    public TyQuestionTopicView(Context context, Bundle bundle) {
        super(context, bundle);
    }

    public View getQuestionTopicViewLayout(TyTestQuestion mTestQuestion) {
        if (view == null) {
            // Only the first call inflates; later calls reuse this view and the two child
            // references found below.
            view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_topic_layout, null);
            tv_TestQuestionTopic =  (TextView) view.findViewById(R.id.tv_test_question_topic);
            ll_LQTopicRoot = (LinearLayout) view.findViewById(R.id.ll_little_question_topic_root);
        }

        String words = mTestQuestion
                .getTestQuestionTopic();
        // 将 input 标签替换为下划线填空
        String testQuestionTopicHtml = words.replaceAll("(<)input(.*?>)", "______");
        LatexUtil.asyncAnalysisLatex(context, testQuestionTopicHtml, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String analysisLatex) {
                // Runs once the processed text arrives. The error callback does nothing, so on
                // failure the stem TextView is left untouched.
                RichText.fromHtml(analysisLatex).with(context.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag")).into(tv_TestQuestionTopic, null);
            }

            @Override
            public void onError(String errMsg) {

            }
        });
        // Sub-question rows are added only for type "03" with a non-null, non-empty list. Every
        // other type shows just the stem.
        if (mTestQuestion.getTestQuestionType().equals("03") && mTestQuestion.getTyLittleQuestionList() != null && mTestQuestion.getTyLittleQuestionList().size() > 0) {
            for (TyLittleQuestion littleQuestion : mTestQuestion.getTyLittleQuestionList()) {
                TextView textView = new TextView(context);
                // Every row gets a 15sp black style with a 5-pixel top padding, because these
                // TextViews are created in code and not from the layout.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setPadding(0, 5, 0, 0);
                textView.setTextColor(Color.BLACK);
                // For example, sub-question number 2 with topic "x" yields "小题2：x" before LaTeX
                // processing.
                String littleQuestionTopic = "小题" + littleQuestion.getLittleQuestionNum() + "：" + littleQuestion.getLittleQuestionTopic();
                LatexUtil.asyncAnalysisLatex(context.getApplicationContext(), littleQuestionTopic, new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String analysisLatex) {
                        RichText.fromHtml(analysisLatex).with(context.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag")).into(textView, null);
                    }

                    @Override
                    public void onError(String errMsg) {

                    }
                });

                // The row is added at once, before its text arrives, so rows keep list order
                // whatever order the callbacks finish in.
                ll_LQTopicRoot.addView(textView);
            }
        }

        return view;
    }


}
