/*
 * Shows the scored steps of a sub-question's answer as a list, one row per step with a numbered
 * heading, rendered step content and a knowledge-point view. Each step object carries its own
 * selected flag. Binding a row reads that flag to draw the state marker, and a row click flips it
 * when the marker is hidden. getSelected later collects the flagged steps from the same list
 * object passed to the constructor, which the adapter keeps as a field rather than copying.
 */
package cn.teltevex.appsupport.tqmanager3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswerStep;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionKnowledgePointView;
import cn.teltevex.appsupport.util.LatexUtil;

import java.util.ArrayList;
import java.util.List;

public class TyLittleQuestionAnswerStepAdapter extends RecyclerView.Adapter<TyLittleQuestionAnswerStepAdapter.StepViewHolder> {

    private Context context;
    /**
     * The "tag" string from this bundle is passed to RichText for each rendered content view; the
     * whole bundle is also handed to every knowledge-point view.
     */
    private Bundle bundle;
    private List<TyLittleQuestionAnswerStep> answerStepList;

    public TyLittleQuestionAnswerStepAdapter(Context context, Bundle bundle, List<TyLittleQuestionAnswerStep> answerStepList) {
        this.context = context;
        this.bundle = bundle;
        this.answerStepList = answerStepList;
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_little_question_answer_step_layout, null));
    }

    @Override
    public void onBindViewHolder(final StepViewHolder holder, int position) {
        final TyLittleQuestionAnswerStep tyLittleQuestionAnswerStep = answerStepList.get(position);

        // Positions are zero-based, so the row at position 2 reads as step 3 with the step's score
        // inserted, e.g. "第3步 (5)分：" for a score of 5.
        holder.tv_NumScore.setText(String.format("第%d步 (%s)分：", position + 1, tyLittleQuestionAnswerStep.getStepScore()));

        if (tyLittleQuestionAnswerStep.isShowStepState()) {
            holder.tv_State.setVisibility(View.VISIBLE);
            holder.tv_State.setSelected(tyLittleQuestionAnswerStep.isSelected());
        } else {
            holder.tv_State.setVisibility(View.GONE);
        }

        // The click handler is attached only while the state marker is hidden. Toggling writes the
        // flag into the step object itself, so getSelected still sees it after the row view is
        // recycled.
        if (!tyLittleQuestionAnswerStep.isShowStepState()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tyLittleQuestionAnswerStep.setSelected(!tyLittleQuestionAnswerStep.isSelected());
                    holder.tv_State.setSelected(tyLittleQuestionAnswerStep.isSelected());
                }
            });
        }

        // Null or empty content skips rendering. Otherwise the LaTeX is converted asynchronously
        // and the callback renders the resulting HTML into the content view; on error the view is
        // left as it was.
        if (!TextUtils.isEmpty(tyLittleQuestionAnswerStep.getStepContent())) {
            LatexUtil.asyncAnalysisLatex(context.getApplicationContext(), tyLittleQuestionAnswerStep.getStepContent(), new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String content) {
                    RichText.fromHtml(content)
                            .with(context.getApplicationContext())
                            .isDownload(true)
                            .setTag(bundle.getString("tag"))
                            .into(holder.tv_Content, null);
                }

                @Override
                public void onError(String errMsg) {

                }
            });
        }

        // Each bind builds a new knowledge-point view from this step and appends it to the row's
        // container.
        holder.ll_KnowledgeRoot.addView(new TyQuestionKnowledgePointView(context, bundle).initView(tyLittleQuestionAnswerStep));
    }

    @Override
    public int getItemCount() {
        return answerStepList.size();
    }

    /**
     * Walks the list in order and returns a new list of the steps whose flag is set, or an empty
     * list when none are.
     */
    public List<TyLittleQuestionAnswerStep> getSelected() {
        List<TyLittleQuestionAnswerStep> selectedList = new ArrayList<>();
        for (TyLittleQuestionAnswerStep answerStep : answerStepList) {
            if (answerStep.isSelected()) {
                selectedList.add(answerStep);
            }
        }
        return selectedList;
    }

    public class StepViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_NumScore;
        private TextView tv_State;
        private TextView tv_Content;
        private LinearLayout ll_KnowledgeRoot;


        public StepViewHolder(View itemView) {
            super(itemView);
            tv_NumScore = itemView.findViewById(R.id.item_tv_step_num_and_score);
            tv_State = itemView.findViewById(R.id.item_tv_step_state);
            tv_Content = itemView.findViewById(R.id.item_tv_step_content);
            ll_KnowledgeRoot = itemView.findViewById(R.id.item_ll_step_knowledge_point_root);
        }
    }
}
