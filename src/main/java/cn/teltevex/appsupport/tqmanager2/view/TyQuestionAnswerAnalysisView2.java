/*
 * Builds the answer-analysis block of a question. It inflates the layout, finds the detail
 * TextView and renders the question's analysis HTML into it through RichText. Text containing a
 * "$" first goes through LatexUtil asynchronously, so the TextView is filled only after init has
 * returned; any other text is rendered at once. The TextView field must be set before initData
 * runs, because both branches write into it.
 */
package cn.teltevex.appsupport.tqmanager2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.util.LatexUtil;

/**
 * 试题答案解析
 */
public class TyQuestionAnswerAnalysisView2 extends TyQuestionBaseView2{
    private TextView tvProblemAnalysisDetail;
    public TyQuestionAnswerAnalysisView2(Context context) {
        super(context);
    }

    public View init(TyTestQuestion2 tyTestQuestion){
        View answerAnalysisView= LayoutInflater.from(context).inflate(R.layout.view_question2_answer_analysis_view_layout,null);
        tvProblemAnalysisDetail=(TextView)answerAnalysisView.findViewById(R.id.tvProblemAnalysisDetail);
        initData(tyTestQuestion.getTyAnswerAnalysis());
        return answerAnalysisView;
	}

    private void initData(String answerAnalysis){
        // Any "$" sends the text through LaTeX conversion. On error only a log line is written,
        // and the TextView keeps its layout content.
        if (answerAnalysis.contains("$")) {
            LatexUtil.asyncAnalysisLatex(context, answerAnalysis, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String result) {
                    RichText.fromHtml(result).with(context)
                            .isDownload(true)
                            .isResize(false)
                            .setTag("questionAnalysis")
                            .into(tvProblemAnalysisDetail, null);
                }

                @Override
                public void onError(String errorMessage) {
                    Logger.getLogger().d("--->onError：" + errorMessage);
                }
            });
        } else {
            // This branch uses the same RichText settings as the LaTeX branch, so both paths
            // render with the tag "questionAnalysis" and no resizing.
            RichText.fromHtml(answerAnalysis).with(context)
                    .isDownload(true)
                    .isResize(false)
                    .setTag("questionAnalysis")
                    .into(tvProblemAnalysisDetail, null);
        }

    }
}
