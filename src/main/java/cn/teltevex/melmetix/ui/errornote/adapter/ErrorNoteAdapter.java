/*
 * Feeds a RecyclerView with error-note questions plus one load-more footer row after the last
 * question. Callers fill questionList through setData or add, and a second list through
 * setAnswerData; onBindViewHolder reads both at the same position. It gets the question body from
 * TestQuestionManagerForError and the footer from TestQuestionFooterManager, then starts
 * asynchronous LaTeX rendering whose callbacks fill the holder's text views. Taps on the two
 * action buttons go to the ItemClickListener with the bound position, while the analysis toggle is
 * handled here by flipping the question's expend flag. Each data change that takes effect calls
 * notifyDataSetChanged, so every row rebinds.
 */
package cn.teltevex.melmetix.ui.errornote.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.afframework.component.widget.CustomTextView;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.interfaces.ItemClickListener;
import cn.teltevex.appsupport.tqmanager.TestQuestionFooterManager;
import cn.teltevex.appsupport.tqmanager.TestQuestionUtil;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.ui.adapter.FootViewHolder;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.appsupport.util.TyMbManager;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.errornote.bean.TestQuestionError;
import cn.teltevex.melmetix.ui.errornote.errortool.TestQuestionManagerForError;

import java.util.ArrayList;
import java.util.List;

public class ErrorNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final String TAG = ErrorNoteAdapter.class.getSimpleName();
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Load-more state, handed unchanged to FootViewHolder each time the footer binds; only
     * changeMoreStatus replaces it.
     */
    private int mLoadMoreStatus = 0;
    private ItemClickListener mItemClickListener;
    private final TestQuestionFooterManager testQuestionFooterManager;
    private Context mContext;
    private Activity activity;
    private Bundle bundle;
    /**
     * Drives the row count and supplies the question behind each item row.
     */
    private List<TestQuestionError> questionList;
    /**
     * Read at the same position as questionList to build the question body, so it must be at least
     * as long as questionList whenever rows bind.
     */
    private List<TestQuestionError> questionListEmpty;
    /**
     * Kept in step with questionList by add, setData and clearData.
     */
    private List<TestQuestionError> headQuestionList;
    private String tag;

    public ErrorNoteAdapter(Activity activity, String tag) {
        this.activity = activity;
        this.mContext = activity;
        this.tag = tag;
        // One Bundle is built here and passed to both managers for every row, so these keys
        // configure every question body and footer alike.
        this.bundle = new Bundle();
        bundle.putBoolean("loadFooter", false);
        bundle.putBoolean("isShowStepState", false);
        bundle.putBoolean("isShowUpload", false);
        bundle.putBoolean("isSubmit", true);
        bundle.putBoolean("isHideCorrectedState", true);//隐藏批改情况布局
        bundle.putBoolean("isHideAnswer", true);//隐藏答案布局
        bundle.putString("tag", tag);

        questionList = new ArrayList<>();
        headQuestionList = new ArrayList<>();
        this.questionListEmpty = new ArrayList<>();
        testQuestionFooterManager = new TestQuestionFooterManager(mContext);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            holder = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error_note, parent, false);
            holder = new ErrorNoteAdapter.ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.onBindViewHolder(mLoadMoreStatus);
        } else if (holder instanceof ViewHolder) {
            final ViewHolder holder1 = (ViewHolder) holder;
            // Elements of questionList are TestQuestionError but are used here through the
            // TestQuestion type; the question type must be non-null because equals is called on
            // it.
            final TestQuestion testQuestion = questionList.get(position);
            // Set before any rendering starts, so each callback compares by reference against the
            // question this holder shows now; rebinding the holder to another question makes
            // earlier callbacks drop their results.
            holder1.boundQuestion = testQuestion;
            if (testQuestion.getTestQuestionType().equals("03")) {
                holder1.llFooterLayout.setVisibility(View.GONE);//普通题目底部操作布局
                holder1.llShotQuestionFooterLayout.setVisibility(View.VISIBLE);//小题布局
            } else {
                holder1.llFooterLayout.setVisibility(View.VISIBLE);//普通题目底部操作布局
                holder1.llShotQuestionFooterLayout.setVisibility(View.GONE);//小题布局
            }
            // Uses questionListEmpty at the same position; if setAnswerData gave a shorter list
            // than questionList, get throws IndexOutOfBoundsException.
            View itemView = TestQuestionManagerForError.getInstance().initTestQuestion(questionListEmpty.get(position), bundle, activity);
            if (itemView != null) {
                // A recycled holder still holds the previous question's view, so it is cleared
                // before adding the new one; if the manager returns null, the old view stays.
                if (holder1.llQuestionLayout.getChildCount() != 0) {
                    holder1.llQuestionLayout.removeAllViews();
                }
                holder1.llQuestionLayout.addView(itemView);
            }
            // Built for every row, though the llShotQuestionFooterLayout it goes into is visible
            // only for type "03".
            View footerView = testQuestionFooterManager.initFooter(testQuestion, bundle);
            if (footerView != null) {
                if (holder1.llShotQuestionFooterLayout.getChildCount() != 0) {
                    holder1.llShotQuestionFooterLayout.removeAllViews();
                }
                holder1.llShotQuestionFooterLayout.addView(footerView);
            }
            // An empty source writes blank text so a recycled holder does not keep the previous
            // row's source label.
            if (!TextUtils.isEmpty(testQuestion.getErrorTestFrom())) {
                holder1.mTv_from_type.setText(TyMbManager.getTextCuoTiLaiYuanDaiMaType(testQuestion.getErrorTestFrom()));
            } else {
                holder1.mTv_from_type.setText("");
            }
            holder1.tvCreatTime.setText(testQuestion.getErrorTestCreatTime());
            if (testQuestion.isExpend()) {
                holder1.llAnswerViewLayout.setVisibility(View.VISIBLE);
            } else {
                holder1.llAnswerViewLayout.setVisibility(View.GONE);
            }
            // 默认隐藏 答案解析布局
            holder1.llAnswerViewLayout.setVisibility(View.GONE);
            if (testQuestion.isExpend()) {
                holder1.llAnswerViewLayout.setVisibility(View.VISIBLE);
                holder1.tvDropAnswer.setText("收起解析");
                holder1.ctvArrow.setText(R.string.arrow_up);
            } else {
                holder1.llAnswerViewLayout.setVisibility(View.GONE);
                holder1.tvDropAnswer.setText("查看解析");
                holder1.ctvArrow.setText(R.string.arrow_down);
            }
            // Binding ends with the answer panel and its toggle row hidden; the expend flag only
            // decides the label and arrow set above.
            holder1.llAnswerViewLayout.setVisibility(View.GONE);
            holder1.llAnswerLayout.setVisibility(View.GONE);
            if (testQuestion.getTestQuestionType().equals("03")) {// 小题不显示重新辅导按钮
                holder1.tv_restart_write.setVisibility(View.GONE);
            } else {
                holder1.tv_restart_write.setVisibility(View.VISIBLE);
            }
            holder1.tv_check_answer.setVisibility(View.VISIBLE);

            //重新辅导
            holder1.tv_restart_write.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemSubViewClick(v, position);
                    }
                }
            });
            holder1.tv_check_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            });
            //查看答案解析
            holder1.llAnswerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped, but the branch follows the panel's current visibility.
                    // For example, with the flag false and the panel GONE, a tap sets the flag
                    // true and shows the panel with the up arrow.
                    testQuestion.setExpend(!testQuestion.isExpend());
                    if (holder1.llAnswerViewLayout.getVisibility() == View.GONE) {
                        holder1.llAnswerViewLayout.setVisibility(View.VISIBLE);
                        holder1.tvDropAnswer.setText("收起解析");
                        holder1.ctvArrow.setText(R.string.arrow_up);
                    } else {
                        holder1.llAnswerViewLayout.setVisibility(View.GONE);
                        holder1.tvDropAnswer.setText("查看解析");
                        holder1.ctvArrow.setText(R.string.arrow_down);
                    }
                }
            });

            // Type "03" skips all four renders and the capacity text, so only other types fill
            // these views.
            if (!testQuestion.getTestQuestionType().equals("03")) {
                // Rendering runs asynchronously, and the callback writes into this holder's views
                // when it completes, if the holder still shows this question. RichText is tagged
                // with the adapter's tag.
                LatexUtil.asyncAnalysisLatex(mContext, testQuestion.getHisAnswer(), new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String html) {
                        if (holder1.boundQuestion == testQuestion) RichText.fromHtml(html).with(mContext).isDownload(true).setTag(tag).into(holder1.tvHisAnswer, null);
                    }
                    @Override
                    public void onError(String errMsg) {
                        Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                    }
                });

                LatexUtil.asyncAnalysisLatex(mContext, testQuestion.getTestQuestionAnswer(), new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String html) {
                        if (holder1.boundQuestion == testQuestion) RichText.fromHtml(html).with(mContext).isDownload(true).setTag(tag).into(holder1.tvCorrectAnswer, null);
                    }
                    @Override
                    public void onError(String errMsg) {
                        Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                    }
                });

                LatexUtil.asyncAnalysisLatex(mContext, testQuestion.getTestQuestionAnalysis(), new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String html) {
                        if (holder1.boundQuestion == testQuestion) RichText.fromHtml(html).with(mContext).isDownload(true).setTag(tag).into(holder1.tvAnalysis, null);
                    }
                    @Override
                    public void onError(String errMsg) {
                        Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                    }
                });


                LatexUtil.asyncAnalysisLatex(mContext, testQuestion.getTqKnowledgePoint(), new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String content) {
                        if (holder1.boundQuestion == testQuestion) RichText.fromHtml(content).with(mContext).isDownload(true).setTag(tag).into(holder1.tvKnowledgePoint, null);
                    }

                    @Override
                    public void onError(String errMsg) {
                        Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                    }
                });
                // Converts the ability requirement through TestQuestionUtil and sets it
                // synchronously, unlike the four rendered fields above.
                String capacityString = TestQuestionUtil.analysisAbilityRequire(mContext, testQuestion.getAbilityRequire());
                holder1.tvCapacity.setText(capacityString);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 3 questions give 4 rows, and an empty list still gives 1
        // row that shows only the footer.
        return questionList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With 3 questions, position 3 returns TYPE_FOOTER
        // and positions 0 to 2 return TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Drops everything from the last colon on, so "12:30:45" gives "12:30"; empty input or input
     * without a colon gives "".
     */
    public String getCreatTime(String time) {
        if (!TextUtils.isEmpty(time) && time.contains(":")) {
            return time.substring(0, time.lastIndexOf(":"));
        } else
            return "";
    }


    /**
     * Appends to both lists; null or empty input changes nothing and does not notify.
     */
    public void add(List<TestQuestionError> list) {
        if (list != null && list.size() > 0) {
            questionList.addAll(list);
            headQuestionList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents of both lists and always notifies, so null or empty input leaves only
     * the footer row.
     */
    public void setData(List<TestQuestionError> list) {
        questionList.clear();
        headQuestionList.clear();

        if (list != null && list.size() > 0) {
            questionList.addAll(list);
            headQuestionList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list read at each position for the question body, independent of setData, and
     * always notifies.
     */
    public void setAnswerData(List<TestQuestionError> list) {
        questionListEmpty.clear();
        if (list != null && list.size() > 0)
            questionListEmpty.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Counts questions only, without the footer row that getItemCount adds.
     */
    public int getDataListSize() {
        return (questionList == null || questionList.size() == 0) ? 0 : questionList.size();
    }

    /**
     * Rebinds every row, not just the footer, so the footer picks up the new status.
     */
    public void changeMoreStatus(int newLoadMoreStatus) {
        mLoadMoreStatus = newLoadMoreStatus;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Acts only when questionList has items; if it is already empty, questionListEmpty is left as
     * is and nothing is notified.
     */
    public void clearData() {
        if (questionList != null && questionList.size() > 0) {
            questionList.clear();
            questionListEmpty.clear();
            if (headQuestionList != null && headQuestionList.size() > 0) {
                headQuestionList.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up its views once at creation; boundQuestion is the only field that changes per bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llQuestionLayout;
        LinearLayout llAnswerLayout, llAnswerViewLayout, llShotQuestionFooterLayout,llFooterLayout;
        TextView tvCreatTime; //题目创建时间
        TextView mTv_from_type; //题目来源
        TextView tvAnalysis;
        TextView tvHisAnswer;
        TextView tvCorrectAnswer;
        ImageView ivArrow;
        CustomTextView ctvArrow;
        TextView tvDropAnswer;
        TextView tvKnowledgePoint;
        TextView tvCapacity;
        TextView tv_restart_write;//重新辅导
        TextView tv_check_answer;
        /**
         * Question this holder was last bound to; async render callbacks compare against it by
         * reference before writing into the views.
         */
        TestQuestion boundQuestion;


        public ViewHolder(View itemView) {
            super(itemView);
            llQuestionLayout = itemView.findViewById(R.id.llQuestionLayout);
            llAnswerLayout = itemView.findViewById(R.id.llAnswerLayout);
            llAnswerViewLayout = itemView.findViewById(R.id.llAnswerViewLayout);
            llShotQuestionFooterLayout = itemView.findViewById(R.id.llShotQuestionFooterLayout);
            llFooterLayout = itemView.findViewById(R.id.ll_FooterLayout);
            mTv_from_type = itemView.findViewById(R.id.tv_from_type);
            tvCreatTime = itemView.findViewById(R.id.tv_creat_time);
            tvHisAnswer = itemView.findViewById(R.id.tv_his_answer);
            tvCorrectAnswer = itemView.findViewById(R.id.tv_tq_correct_answer);
            tvDropAnswer = itemView.findViewById(R.id.tvDropAnswer);
            tvAnalysis = itemView.findViewById(R.id.tv_tq_analysis);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            ctvArrow = itemView.findViewById(R.id.ctv_arrow);
            tvKnowledgePoint = itemView.findViewById(R.id.tv_tq_knowledge_point);
            tvCapacity = itemView.findViewById(R.id.tv_tq_capacity);
            tv_restart_write = itemView.findViewById(R.id.tv_restart_write);
            tv_check_answer = itemView.findViewById(R.id.tv_check_answer);
        }
    }
}
