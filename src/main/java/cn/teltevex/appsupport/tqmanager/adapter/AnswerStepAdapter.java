/*
 * Shows a list of answer steps in a RecyclerView, one row per step, with the step number and
 * score, an optional knowledge point, the step content and a selectable state marker. Any text
 * that contains "$" is converted by LatexUtil.asyncAnalysisLatex. The converted HTML is cached in
 * latexContentMap, so later binds of the same step render it straight away through RichText.
 * Selection is stored on the AnswerStep objects themselves: row clicks toggle it,
 * setSelected(String) sets it by ID, and getSelected collects it. setShowStepState only affects
 * rows bound after the call.
 */
package cn.teltevex.appsupport.tqmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.util.LatexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解答步骤RecyclerViewAdapter
 */
public class AnswerStepAdapter extends RecyclerView.Adapter<AnswerStepAdapter.StepViewHolder> {

    private final String TAG = AnswerStepAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The caller's list is kept as given, so selection changes land on the caller's AnswerStep
     * objects; a null list becomes an empty one, so getItemCount returns 0.
     */
    private List<LittleQuestion.SolutionAnswer.AnswerStep> answerStepList;


    /**
     * Maps the step ID plus "_k" (knowledge point) or "_c" (content) to converted HTML, so step
     * "7" caches under "7_k" and "7_c" without the two colliding.
     */
    private Map<String, String> latexContentMap = new HashMap<>();

    //步骤状态是否可见
    private boolean isShowStepState = false;

    public AnswerStepAdapter(Context context, List<LittleQuestion.SolutionAnswer.AnswerStep> answerStepList) {
        latexContentMap = new HashMap<>();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        if (answerStepList == null) {
            this.answerStepList = new ArrayList<>();
        } else {
            this.answerStepList = answerStepList;
        }
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepViewHolder(mLayoutInflater.inflate(R.layout.rv_item_answer_step, null));
    }

    @Override
    public void onBindViewHolder(final StepViewHolder holder, int position) {

        final LittleQuestion.SolutionAnswer.AnswerStep answerStep = answerStepList.get(position);
        if (answerStep != null) {
            // Records which step this holder currently shows, so a LaTeX callback that finishes
            // after the holder was rebound to another step can tell that it is stale.
            holder.boundStep = answerStep;

            //设置知识点
            if (TextUtils.isEmpty(answerStep.getStepKnowledgePoint())) {
                holder.ll_KnowledgeRoot.setVisibility(View.GONE);
            } else {
                holder.ll_KnowledgeRoot.setVisibility(View.VISIBLE);
                String KnowledgePoint = answerStep.getStepKnowledgePoint();
                if (KnowledgePoint.contains("$")) {
                    String LatexKnowledge = latexContentMap.get(answerStep.getStepID() + "_k");
                    if(TextUtils.isEmpty(LatexKnowledge)){
                        // The text is cleared before the conversion starts so a recycled holder
                        // does not show the previous step's knowledge point while waiting.
                        holder.tv_KnowledgePoint.setText("");
                        LatexUtil.asyncAnalysisLatex(mContext, KnowledgePoint, new LatexUtil.LatexCallback() {
                            @Override
                            public void onAnalysisLatex(String content) {
                                // The result is cached before the staleness check, so even a stale
                                // callback saves work for the next bind of this step.
                                latexContentMap.put(answerStep.getStepID() + "_k",content);
                                if (holder.boundStep != answerStep) {
                                    return;
                                }
                                RichText.fromHtml(content).with(mContext)
                                        .isDownload(true)
                                        .setTag(TestQuestionManager.getInstance().getBundle().getString("tag",""))
                                        .into(holder.tv_KnowledgePoint, null);
                            }

                            @Override
                            public void onError(String errMsg) {
                                // A failure is only logged; nothing is cached and the text stays
                                // empty, so the next bind of this step retries the conversion.
                                Logger.getLogger().d(TAG+"--->onError："+errMsg);
                            }
                        });
                    }else{
                        RichText.fromHtml(LatexKnowledge).with(mContext)
                                .isDownload(true)
                                .setTag(TestQuestionManager.getInstance().getBundle().getString("tag",""))
                                .into(holder.tv_KnowledgePoint, null);
                    }

                } else {
                    // Text without "$" skips conversion and is rendered directly as HTML.
                    RichText.fromHtml(KnowledgePoint).with(mContext)
                            .isDownload(true)
                            .setTag(TestQuestionManager.getInstance().getBundle().getString("tag",""))
                            .into(holder.tv_KnowledgePoint, null);
                }


            }

            //设置第几步和分数
            holder.tv_NumScore.setText(String.format("第%d步 (%s)分：", (position + 1), answerStep.getStepScore()));

            //设置选中状态
            holder.tv_State.setSelected(answerStep.isSelected());

            //设置内容
            String stepContent = answerStep.getStepContent();
            // Content follows the same cache, clear, convert and stale-check sequence as the
            // knowledge point, but renders with a margin of 120.
            if (stepContent.contains("$")) {
                String latexContent = latexContentMap.get(answerStep.getStepID() + "_c");
                if(TextUtils.isEmpty(latexContent)){
                    holder.tv_Content.setText("");
                    LatexUtil.asyncAnalysisLatex(mContext, stepContent, new LatexUtil.LatexCallback() {
                        @Override
                        public void onAnalysisLatex(String content) {
                            latexContentMap.put(answerStep.getStepID() + "_c",content);
                            if (holder.boundStep != answerStep) {
                                return;
                            }
                            RichText.fromHtml(content).with(mContext)
                                    .isDownload(true)
                                    .setMargin(120)
                                    .setTag(TestQuestionManager.getInstance().getBundle().getString("tag",""))
                                    .into(holder.tv_Content, null);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Logger.getLogger().d(TAG+"--->onError："+errMsg);
                        }
                    });
                }else {
                    RichText.fromHtml(latexContent).with(mContext)
                            .isDownload(true)
                            .setMargin(120)
                            .setTag(TestQuestionManager.getInstance().getBundle().getString("tag",""))
                            .into(holder.tv_Content, null);
                }

            } else {
                RichText.fromHtml(stepContent).with(mContext)
                        .isDownload(true)
                        .setMargin(120)
                        .setTag(TestQuestionManager.getInstance().getBundle().getString("tag",""))
                        .into(holder.tv_Content, null);
            }


            //设置解答步骤状态是否可见（是否可以点击）
            if (TestQuestionManager.getInstance().getBundle().getBoolean("isShowStepState", true) && isShowStepState) {
                // The click listener is attached only in this branch; it toggles the flag on the
                // shared AnswerStep, so getSelected sees the change without a rebind.
                holder.tv_State.setVisibility(View.VISIBLE);

                //设置点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answerStep.setSelected(!answerStep.isSelected());
                        // Only this row's marker is refreshed; other rows keep their displayed
                        // state.
                        holder.tv_State.setSelected(answerStep.isSelected());
                    }
                });

            } else {
                // For position 0 with score "5", the label reads "第1步 (5)分：".
                holder.tv_State.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public int getItemCount() {
        return answerStepList.size();
    }

    /**
     * 设置选中的步骤
     *
     * @param answerStepID 步骤ID
     */
    public void setSelected(String answerStepID) {

        // Every step is cleared first, then each step whose ID equals answerStepID is selected, so
        // steps with duplicate IDs all end up selected. If the ID matches none, no step stays
        // selected.
        for (LittleQuestion.SolutionAnswer.AnswerStep answerStep : answerStepList) {
            answerStep.setSelected(false);
            if (answerStep.getStepID().equals(answerStepID)) {
                answerStep.setSelected(true);
            }
        }

        // All rows are rebound so every marker reflects the new flags.
        notifyItemRangeChanged(0, answerStepList.size());
    }

    /**
     * 获取选中的步骤
     *
     * @return 返回选中的步骤列表
     */
    public List<LittleQuestion.SolutionAnswer.AnswerStep> getSelected() {
        // Builds a new list on each call, in adapter order; it is empty when nothing is selected.
        List<LittleQuestion.SolutionAnswer.AnswerStep> selectedList = new ArrayList<>();
        for (LittleQuestion.SolutionAnswer.AnswerStep answerStep : answerStepList) {
            if (answerStep.isSelected()) {
                selectedList.add(answerStep);
            }
        }
        return selectedList;
    }

    /**
     * 解答步骤状态是否可见（是否可以点击）
     */
    public boolean isShowStepState() {
        return isShowStepState;
    }

    public void setShowStepState(boolean showStepState) {
        // No notify is issued, so rows that are already bound keep their current marker visibility
        // until they are bound again.
        isShowStepState = showStepState;
    }

    class StepViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_NumScore;
        private TextView tv_State;
        private TextView tv_Content;
        private TextView tv_KnowledgePoint;
        private LinearLayout ll_KnowledgeRoot;
        private LittleQuestion.SolutionAnswer.AnswerStep boundStep;

        public StepViewHolder(View itemView) {
            super(itemView);

            tv_NumScore = (TextView) itemView.findViewById(R.id.item_tv_step_num_and_score);
            tv_State = (TextView) itemView.findViewById(R.id.item_tv_step_state);
            tv_Content = (TextView) itemView.findViewById(R.id.item_tv_step_content);
            tv_KnowledgePoint = (TextView) itemView.findViewById(R.id.item_tv_step_knowledge_point);
            ll_KnowledgeRoot = (LinearLayout) itemView.findViewById(R.id.item_ll_step_knowledge_point_root);

        }
    }
}
