/*
 * Builds a footer that shows a test question's single correct answer as rich text, using the same
 * layout as TyQuestionAnswerListView but with the list hidden. The answer goes through LatexUtil
 * asynchronously, and the resulting HTML is rendered into tv_QuestionAnswer with RichText, tagged
 * from the constructor's Bundle. The layout is inflated on the first call and reused afterwards.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.util.LatexUtil;

public class TyQuestionAnswerView extends TyQuestionBaseView {

    TextView tv_QuestionAnswer;
    RecyclerView rvQuestionAnswerListView;
    public TyQuestionAnswerView(Context mContext, Bundle bundle) {
        super(mContext, bundle);
    }
    View view;

    public View getQuestionAnswerViewLayout(TyTestQuestion tyTestQuestion) {
        // Inflated once; later calls reuse the view and its widgets.
        if (view==null){
            view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_answer_layout, null);
            tv_QuestionAnswer=view.findViewById(R.id.footer_tv_tq_correct_answer);
            rvQuestionAnswerListView=view.findViewById(R.id.rvQuestionAnswerListView);
            rvQuestionAnswerListView.setVisibility(View.GONE);
        }
        // If there is no answer object or the answer text is empty, the view is returned without
        // starting any conversion. The text view then keeps whatever it showed before, which is
        // empty on the first call.
        if (tyTestQuestion.getTyQuestionAnswer() == null || TextUtils.isEmpty(tyTestQuestion.getTyQuestionAnswer().getTestQuestionAnswer())) {
            return view;
        } else {
            // The view is returned before the text is filled; the callback sets it later. On error
            // only a log line is written.
            LatexUtil.asyncAnalysisLatex(AFApplication.applicationContext, tyTestQuestion.getTyQuestionAnswer().getTestQuestionAnswer(), new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String htmlAnswerAnalysis) {
                    RichText.fromHtml(htmlAnswerAnalysis).with(AFApplication.applicationContext).isDownload(true)
                            .setTag(bundle.getString("tag")).into(tv_QuestionAnswer,null);
                }
                @Override
                public void onError(String errMsg) {
                    Logger.getLogger().d("--->onError：" + errMsg);
                }
            });
            return view;
        }
    }


}
