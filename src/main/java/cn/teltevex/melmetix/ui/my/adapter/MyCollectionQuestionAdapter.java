/*
 * Shows collected test questions, with one extra load-more footer row at the end. On each bind,
 * the question body and, for type "03", a footer view are built from one shared Bundle. Its
 * "loadFooter" flag is rewritten for that question before both views are created. The answer and
 * analysis are rendered asynchronously, and each holder records the question it shows so that late
 * results for a rebound row are dropped. The expanded state is kept on the TestQuestion itself, so
 * a recycled row shows it correctly. The collection tap and the update(boolean) call work as a
 * pair through the stored position.
 */
package cn.teltevex.melmetix.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager.TestQuestionFooterManager;
import cn.teltevex.appsupport.tqmanager.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.ui.adapter.FootViewHolder;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.melmetix.R;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private Context context;
    /**
     * Each list index matches its adapter position; the footer has no entry.
     */
    private List<TestQuestion> questionList;
    // 定义两种布局类型
    private static final int TYPE_ITEM   = 1;
    private static final int TYPE_FOOTER = 0;
    /**
     * Index of the row whose collection area was last tapped; -1 means none and makes update a
     * no-op.
     */
    private int selectedPostion = -1;
    private int mLoadMoreStatus = 0;

    public interface CallBack{
        void onClick(TestQuestion questions);
    }

    private CallBack callBack;
    // 问答题尾部管理器
    private TestQuestionFooterManager testQuestionFooterManager;
    /**
     * One Bundle is shared by every bind. The constructor fills in default flags and the tag, and
     * after that only "loadFooter" is rewritten, once per bind, so its value always reflects the
     * question currently being bound.
     */
    private Bundle bundle;
    private String tag;
    public MyCollectionQuestionAdapter(Context context, Activity activity, String tag){
        this.activity=activity;
        this.context=context;
        this.tag=tag;
        bundle = new Bundle();
        bundle.putBoolean("isSubmit", false);
        bundle.putBoolean("loadFooter", false);
        bundle.putBoolean("isShowStepState", false);
        bundle.putBoolean("isShowUpload", false);
        bundle.putString("tag", tag);
        this.questionList=new ArrayList<>();

        // Created once per adapter and reused for every row's footer view.
        testQuestionFooterManager = new TestQuestionFooterManager(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        // Only the footer code is compared here, so getItemViewType must keep the footer last for
        // the list lookups in onBindViewHolder to stay in range.
        if (viewType == TYPE_FOOTER) {
            View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        } else {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection_question_layout, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // footView 显示加载更多
        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.onBindViewHolder(mLoadMoreStatus);
        } else if(holder instanceof ViewHolder){
            final ViewHolder viewHolder=(ViewHolder)holder;
            final TestQuestion testQuestion=questionList.get(position);
            // Stores the question on the holder so the async callbacks below can tell whether the
            // holder has since been rebound to a different question.
            viewHolder.boundQuestion = testQuestion;
            // 设置试题的序号
            testQuestion.setTestQuestionNum(String.valueOf(position+1));
            // 加载试题
            // 配置相应的试题类型的配置
            if(testQuestion.getTestQuestionType().equals("03")){
                // 问答题
                bundle.putBoolean("loadFooter", true);
                viewHolder.llAnswerViewLayout.setVisibility(View.GONE);
                viewHolder.blue_view_line.setVisibility(View.GONE);
                viewHolder.llShotQuestionFooterLayout.setVisibility(View.VISIBLE);
            }else{
                // 其他的题
                viewHolder.blue_view_line.setVisibility(View.VISIBLE);
                viewHolder.llAnswerViewLayout.setVisibility(View.VISIBLE);
                bundle.putBoolean("loadFooter", false);
                viewHolder.llShotQuestionFooterLayout.setVisibility(View.GONE);
            }
            // 显示试题
            View tqView = TestQuestionManager.getInstance().initTestQuestion(testQuestion, bundle, activity);
            if(tqView != null){
                // Holders are recycled, so the old question view is removed before the new one is
                // added; without this, views from earlier questions would pile up in the row.
                if(viewHolder.llQuestionLayout.getChildCount()!=0){
                    viewHolder.llQuestionLayout.removeAllViews();
                }
                viewHolder.llQuestionLayout.addView(tqView);
            }

            // 显示问答题尾部
            View footer = testQuestionFooterManager.initFooter(testQuestion, bundle);
            if(footer != null){
                // Same reuse rule as the question body: an earlier footer is dropped before the
                // new one is attached.
                if(viewHolder.llShotQuestionFooterLayout.getChildCount()!=0){
                    viewHolder.llShotQuestionFooterLayout.removeAllViews();
                }
                viewHolder.llShotQuestionFooterLayout.addView(footer);
            }

            // Requires a non-null flag; only "true" shows the selected collected icon.
            if(testQuestion.getIsCollection().equals("true")){
                /*已收藏*/
                viewHolder.ivCollected.setSelected(true);
            }else{
                  /*未收藏*/
                viewHolder.ivCollected.setSelected(false);
            }

            viewHolder.llCollectionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recorded before the callback so that a following update call changes this
                    // row.
                    selectedPostion = position;
                    if(callBack!=null){
                        callBack.onClick(testQuestion);
                    }

                }
            });

            // Both the answer and the analysis are parsed asynchronously. On success, the rendered
            // HTML is written into this holder's text views if the holder still shows this
            // question. Errors are only logged, and the text view is left empty.
            viewHolder.tv_tq_correct_answer.setText("");
            // Blanking both views first stops a recycled holder from showing the previous
            // question's answer while parsing is still running.
            viewHolder.tv_tq_analysis.setText("");
            String correctAnswerStr = testQuestion.getTestQuestionAnswer();
            LatexUtil.asyncAnalysisLatex(context, correctAnswerStr, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(final String correctAnswerStr) {
                    if (viewHolder.boundQuestion == testQuestion) RichText.fromHtml(correctAnswerStr).with(context).isDownload(true) .setTag(tag).into(viewHolder.tv_tq_correct_answer, null);
                }

                @Override
                public void onError(String errorMsg) {
                    Logger.getLogger().d("--->onError："+errorMsg);
                }
            });


            String analysisStr = testQuestion.getTestQuestionAnalysis();
            LatexUtil.asyncAnalysisLatex(context, analysisStr, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(final String analysisStr) {
                    if (viewHolder.boundQuestion == testQuestion) RichText.fromHtml(analysisStr).with(context) .isDownload(true) .setTag(tag).into(viewHolder.tv_tq_analysis, null);
                }

                @Override
                public void onError(String errorMsg) {
                    Logger.getLogger().d("--->onError："+errorMsg);
                }
            });


            // 显示答案和解析
            if(testQuestion.isExpend()){
                // The visibility set by the type branch above is overridden here: when the row is
                // collapsed, type "03" hides its footer area, and other types hide the answer
                // panel.
                if(testQuestion.getTestQuestionType().equals("03")){
                    // 问答题
                    viewHolder.llShotQuestionFooterLayout.setVisibility(View.VISIBLE);
                    viewHolder.tvDropAnswer.setText(R.string.Drop_the_answer);
                }else{
                    // 其它
                    viewHolder.llAnswerViewLayout.setVisibility(View.VISIBLE);
                    viewHolder.tvDropAnswer.setText(R.string.Drop_the_answer);
                }
            }else{
                if(testQuestion.getTestQuestionType().equals("03")){
                    // 问答题
                    viewHolder.llShotQuestionFooterLayout.setVisibility(View.GONE);
                    viewHolder.tvDropAnswer.setText(R.string.Show_the_answer);
                }else{
                    // 其它
                    viewHolder.llAnswerViewLayout.setVisibility(View.GONE);
                    viewHolder.tvDropAnswer.setText(R.string.Show_the_answer);
                }
            }
            viewHolder.llAnswerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag on the model is flipped first so a later rebind restores the same
                    // state. The visible panel is then flipped based on its current visibility,
                    // and the label switches between show and drop.
                    testQuestion.setExpend(!testQuestion.isExpend());
                    if(testQuestion.getTestQuestionType().equals("03")){
                        if(viewHolder.llShotQuestionFooterLayout.getVisibility()== View.GONE){
                            viewHolder.llShotQuestionFooterLayout.setVisibility(View.VISIBLE);
                            viewHolder.tvDropAnswer.setText(R.string.Drop_the_answer);
                        }else{
                            viewHolder.llShotQuestionFooterLayout.setVisibility(View.GONE);
                            viewHolder.tvDropAnswer.setText(R.string.Show_the_answer);
                        }
                    }else{
                        if(viewHolder.llAnswerViewLayout.getVisibility()== View.GONE){
                            viewHolder.llAnswerViewLayout.setVisibility(View.VISIBLE);
                            viewHolder.tvDropAnswer.setText(R.string.Drop_the_answer);
                        }else{
                            viewHolder.llAnswerViewLayout.setVisibility(View.GONE);
                            viewHolder.tvDropAnswer.setText(R.string.Show_the_answer);
                        }
                    }


                }
            });

        }
    }
    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still counts 1.
        return questionList.size()+1;
    }

    /**
     * With 2 questions the count is 3, so position 2 gives 2+1 == 3 and becomes the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        return (position + 1) == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }
    /**
     * Clears the data and the selection without any notify, so the screen only changes at the next
     * notify call.
     */
    public void clear(){
        if(questionList!=null){
            questionList.clear();
        }
        selectedPostion = -1;
    }
    /**
     * Null or empty input is ignored without a redraw; other lists are appended in order and all
     * rows are rebound.
     */
    public void add(List<TestQuestion> list){
        if(list!=null&&list.size()>0){
            questionList.addAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the live backing list, not a copy.
     */
    public List<TestQuestion> getQuestionList(){
        return questionList;
    }

    /**
     * 改变加载更多状态
     */
    public void changeMoreStatus(int status) {
        // Rebinds every row, which also rebuilds each visible question view and restarts its
        // answer parsing.
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }
    /*布局视图*/
    public static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout llQuestionLayout;
        LinearLayout llCollectionLayout;
        LinearLayout llAnswerLayout;
        LinearLayout llAnswerViewLayout;
        TextView tvDropAnswer;
        TextView tv_tq_correct_answer;
        TextView tv_tq_analysis;
        ImageView ivCollected;
        LinearLayout llShotQuestionFooterLayout;
        View blue_view_line;
        /**
         * Set on every bind; compared by reference in the LaTeX callbacks to reject results meant
         * for the question this holder showed earlier.
         */
        TestQuestion boundQuestion;
        public ViewHolder(View itemView) {
            super(itemView);
            llQuestionLayout=itemView.findViewById(R.id.llQuestionLayout);
            llCollectionLayout=itemView.findViewById(R.id.llCollectionLayout);
            llAnswerLayout=itemView.findViewById(R.id.llAnswerLayout);
            llAnswerViewLayout=itemView.findViewById(R.id.llAnswerViewLayout);
            tvDropAnswer=itemView.findViewById(R.id.tvDropAnswer);
            tv_tq_correct_answer=itemView.findViewById(R.id.tv_tq_correct_answer);
            tv_tq_analysis=itemView.findViewById(R.id.tv_tq_analysis);
            ivCollected=itemView.findViewById(R.id.ivCollected);
            llShotQuestionFooterLayout=itemView.findViewById(R.id.llShotQuestionFooterLayout);
            blue_view_line=itemView.findViewById(R.id.blue_view_line);

        }

    }

    /**
     * Looks up the stored row and sets its flag to "true" or "false"; after a clear the stored
     * position is -1 and nothing happens.
     */
    public void update(boolean isCollection){
        if(selectedPostion!=-1){
            TestQuestion testQuestion=questionList.get(selectedPostion);
            if(isCollection){
                testQuestion.setIsCollection("true");
            }else{
                testQuestion.setIsCollection("false");
            }
            notifyItemChanged(selectedPostion);
        }
    }

    /**
     * Replaces any earlier listener; null turns off the collection-area callback.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
