/*
 * Builds a footer view with a test question's answer analysis. Its formulas go through LatexUtil
 * asynchronously, and the resulting HTML is rendered into a TextView with RichText. The row is
 * hidden when there is no analysis.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.util.LatexUtil;

public class TyQuestionAnswerAnalysisView extends TyQuestionBaseView {
    private TextView tv_Analysis;   //答案解析
    private LinearLayout ll_AnalysisRoot;

    public TyQuestionAnswerAnalysisView(Context mContext, Bundle bundle) {
        super(mContext, bundle);
    }

    public View initView(TyTestQuestion tyTestQuestion) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_question_answer_analysis_view_layout, null);
        ll_AnalysisRoot = (LinearLayout) view.findViewById(R.id.footer_ll_tq_analysis_root);
        tv_Analysis = (TextView) view.findViewById(R.id.footer_tv_tq_analysis);
        if (TextUtils.isEmpty(tyTestQuestion.getTyAnswerAnalysis())) {
            ll_AnalysisRoot.setVisibility(View.GONE);
        } else {
            ll_AnalysisRoot.setVisibility(View.VISIBLE);
            //解析公式
            LatexUtil.asyncAnalysisLatex(AFApplication.applicationContext,tyTestQuestion.getTyAnswerAnalysis(),new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String htmlAnswerAnalysis) {
                    // Images in the HTML are downloaded. The tag from the constructor's Bundle
                    // groups this content so the fragment can clear it by the same tag, so the
                    // Bundle must contain a tag entry.
                    RichText.fromHtml(htmlAnswerAnalysis).with(AFApplication.applicationContext)
                            .isDownload(true)
                            .setTag(bundle.getString("tag")).into(tv_Analysis,null);
                }
                @Override
                public void onError(String errMsg) {
                    Logger.getLogger().d("--->onError：" + errMsg);

                }
            });
        }
        return view;
    }
}
