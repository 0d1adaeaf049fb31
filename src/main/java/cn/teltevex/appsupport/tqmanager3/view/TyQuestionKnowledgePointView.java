/*
 * Shows a knowledge-point row, either for a whole question or for one answer step. Both initView
 * overloads inflate the same layout and hide the row when the text is empty. Otherwise they
 * convert the LaTeX asynchronously and render the HTML through RichText into the text view, tagged
 * with the bundle's "tag" string. Each call inflates a new view and replaces the fields, and
 * because the callback reads tv_LQKnowledgePoint when it fires, a conversion from an earlier call
 * that finishes late renders into the text view of the latest call.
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
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswerStep;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.util.LatexUtil;

/**
 *  为小题设置 知识点
 */

public class TyQuestionKnowledgePointView extends TyQuestionBaseView {

    /**
     * Row container that is switched between GONE and VISIBLE depending on whether there is
     * knowledge-point text.
     */
    private LinearLayout ll_LQKnowledgePointRoot;
    private TextView tv_LQKnowledgePoint;

    public TyQuestionKnowledgePointView(Context context, Bundle bundle) {
        super(context, bundle);
    }

    public View initView(TyTestQuestion tyTestQuestion){
        View view = LayoutInflater.from(context).inflate(R.layout.view_question_knowledge_point_layout, null);
        ll_LQKnowledgePointRoot = (LinearLayout) view.findViewById(R.id.header_ll_lq_knowledge_point_root);
        tv_LQKnowledgePoint = (TextView) view.findViewById(R.id.header_tv_lq_knowledge_point);

        // Null and empty text both hide the whole row.
        if (TextUtils.isEmpty(tyTestQuestion.getTyKnowledgePoint())){
            ll_LQKnowledgePointRoot.setVisibility(View.GONE);
        }else {
            ll_LQKnowledgePointRoot.setVisibility(View.VISIBLE);
            LatexUtil.asyncAnalysisLatex(context.getApplicationContext(), tyTestQuestion.getTyKnowledgePoint(), new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String latexContent) {
                    // The bundle must be non-null here, since its "tag" string is read for the
                    // render.
                    RichText.fromHtml(latexContent).with(context.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag")).into(tv_LQKnowledgePoint,null);
                }

                // Conversion errors are ignored, so the row stays visible showing whatever text
                // the layout gives the view.
                @Override
                public void onError(String message) {

                }
            });
        }

        return view;
    }

    /**
     * Same flow as the question overload, but reads the knowledge point of a single answer step.
     */
    public View initView(TyLittleQuestionAnswerStep tyLittleQuestionAnswerStep){
        View view = LayoutInflater.from(context).inflate(R.layout.view_question_knowledge_point_layout, null);
        ll_LQKnowledgePointRoot = (LinearLayout) view.findViewById(R.id.header_ll_lq_knowledge_point_root);
        tv_LQKnowledgePoint = (TextView) view.findViewById(R.id.header_tv_lq_knowledge_point);

        // An empty step knowledge point hides the row, just as in the question overload.
        if (TextUtils.isEmpty(tyLittleQuestionAnswerStep.getStepKnowledgePoint())){
            ll_LQKnowledgePointRoot.setVisibility(View.GONE);
        }else {
            ll_LQKnowledgePointRoot.setVisibility(View.VISIBLE);
            LatexUtil.asyncAnalysisLatex(context.getApplicationContext(), tyLittleQuestionAnswerStep.getStepKnowledgePoint(), new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String latexContent) {
                    RichText.fromHtml(latexContent).with(context.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag")).into(tv_LQKnowledgePoint,null);
                }

                @Override
                public void onError(String message) {

                }
            });
        }

        return view;
    }
}
