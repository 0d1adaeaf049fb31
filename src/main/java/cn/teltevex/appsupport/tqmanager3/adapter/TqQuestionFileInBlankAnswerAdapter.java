/*
 * Shows fill-in-the-blank answers in a RecyclerView, one row per TyQuestionAnswer. Each row gets a
 * numbered label, and its answer text is passed to LatexUtil for asynchronous LaTeX parsing. When
 * the parse succeeds, RichText renders the returned HTML into the row's answer TextView, tagged
 * with the "tag" string from the Bundle given to the constructor.
 */
package cn.teltevex.appsupport.tqmanager3.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionAnswer;
import cn.teltevex.appsupport.util.LatexUtil;

import java.util.List;

/**
 * 类说明 作答环节题设信息adapter
 */

public class TqQuestionFileInBlankAnswerAdapter extends RecyclerView.Adapter<TqQuestionFileInBlankAnswerAdapter.ViewHolder> {

    /**
     * Held by reference as given; getItemCount and onBindViewHolder both read this list directly,
     * so position indexes it one-to-one.
     */
    private List<TyQuestionAnswer> tyQuestionInfoList;
    /**
     * Only read for its "tag" string, which is handed to RichText for each rendered answer.
     */
    private Bundle bundle;

    public TqQuestionFileInBlankAnswerAdapter(Bundle bundle, List<TyQuestionAnswer> tyQuestionAnswers) {
        this.bundle = bundle;
        tyQuestionInfoList = tyQuestionAnswers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context instead of the parent's; attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_file_in_blanks_answer_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(TqQuestionFileInBlankAnswerAdapter.ViewHolder holder, int position) {
        TyQuestionAnswer tyQuestionAnswer = tyQuestionInfoList.get(position);
        holder.onBindViewHolder(tyQuestionAnswer);
    }

    @Override
    public int getItemCount() {
        return tyQuestionInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvQuestionAnswerNum;
        TextView tvQuestionAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            tvQuestionAnswerNum = (TextView) itemView.findViewById(R.id.tvQuestionAnswerNum);
            tvQuestionAnswer = (TextView) itemView.findViewById(R.id.tvQuestionAnswer);
        }

        public void onBindViewHolder(TyQuestionAnswer tyQuestionAnswer) {
            // For example, an answer whose number is 2 gets the label "答案2：".
            tvQuestionAnswerNum.setText(String.format("答案%s：", tyQuestionAnswer.getNum()));
            // On a null or empty answer no parse or render is started, and the answer TextView is
            // not touched by this bind.
            if (!TextUtils.isEmpty(tyQuestionAnswer.getTestQuestionAnswer())) {
                LatexUtil.asyncAnalysisLatex(AFApplication.applicationContext, tyQuestionAnswer.getTestQuestionAnswer(), new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String content) {
                        // Runs with the HTML string produced by the LaTeX parse and renders it
                        // into the answer view.
                        RichText.fromHtml(content)
                                .with(AFApplication.applicationContext)
                                .isDownload(true)
                                .setTag(bundle.getString("tag"))
                                .into(tvQuestionAnswer, null);
                    }

                    @Override
                    public void onError(String errMsg) {
                        // A failed parse is only logged, so the answer view keeps whatever text it
                        // had.
                        Logger.getLogger().d("--->onError：" + errMsg);
                    }
                });
            }
        }
    }

}
