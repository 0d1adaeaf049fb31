/*
 * Feeds a RecyclerView with a list of TestQuestionError records followed by one trailing footer
 * row that shows load-more status. Item rows pass each record and a shared options Bundle to
 * TestQuestionManagerForError, which builds the question view. For types "01" and "02", the row
 * then fills the knowledge point, ability, the user's answer, czda, the correct answer and the
 * analysis sections, turning most text through LatexUtil and then RichText. The footer's look
 * comes from footer_state, which callers set with changeState. Every data method ends with
 * notifyDataSetChanged, and clicks are forwarded to an optional ItemClickListener with the row
 * position.
 */
package cn.teltevex.melmetix.ui.errornote.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.appsupport.interfaces.ItemClickListener;
import cn.teltevex.appsupport.tqmanager.TestQuestionFooterManager;
import cn.teltevex.appsupport.tqmanager.TestQuestionUtil;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.errornote.bean.TestQuestionError;
import cn.teltevex.melmetix.ui.errornote.errortool.TestQuestionManagerForError;

import java.util.ArrayList;
import java.util.List;

public class OtherQuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    private ItemClickListener mItemClickListener;//item及其子控件的点击事件
    /**
     * Holds the item rows only; the footer is not stored here, so the footer's adapter position
     * equals listData.size().
     */
    private List<TestQuestionError> listData = new ArrayList<>();
    /**
     * View types returned by getItemViewType; onCreateViewHolder builds an MViewHolder for
     * TYPE_ITEM and a FootViewHolder for TYPE_FOOTER.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;
    /**
     * Footer states read by the footer branch of onBindViewHolder; a value outside these four hits
     * the default case and leaves the footer views as they are.
     */
    static final int PULL_LOAD_MORE = 0;
    static final int LOADING_MORE = 1;
    static final int NO_MORE = 2;
    static final int NO_SHOW = 3;
    /**
     * Current footer state, starting as NO_SHOW so the footer is blank until changeState is
     * called.
     */
    int footer_state = NO_SHOW;
    /**
     * The same Activity as context; it is passed to the question builder and to most of the LaTeX
     * parsing calls.
     */
    private Activity mContext;
    private final TestQuestionFooterManager testQuestionFooterManager;
    /**
     * Options shared by every item bind; only the czda entry changes per row, so the builder
     * always reads the value set for the row being bound.
     */
    private Bundle bundle;
    /**
     * Tag handed to every RichText load started by this adapter.
     */
    private String tags;

    public OtherQuestionListAdapter(Activity context, String mTag) {
        this.mContext = context;
        this.context = context;
        this.tags=mTag;
        testQuestionFooterManager = new TestQuestionFooterManager(context);
        bundle = new Bundle();
        // Fixed flags read by TestQuestionManagerForError.initTestQuestion; czda starts empty and
        // is overwritten in onBindViewHolder before each use.
        bundle.putBoolean("loadFooter", false);
        bundle.putBoolean("isShowStepState", false);
        bundle.putBoolean("isShowUpload", false);
        bundle.putBoolean("isSubmit", true);
        bundle.putString("czda", "");
    }

    /**
     * 设置适配器数据
     *
     * @param mList
     */
    public void setData(List<TestQuestionError> mList) {
        // A null mList throws at this call. The entries are copied into listData, so later adds or
        // removes on the caller's list do not reach the adapter.
        Log.i(TAG, "setData: mList:" + mList.size());
        listData.clear();
        listData.addAll(mList);
        Log.i(TAG, "setData: listData:" + listData.size());
        notifyDataSetChanged();
    }

    /**
     * 添加单条数据，刷新整个界面
     *
     * @param info
     */
    public void addSingleData(TestQuestionError info) {
        // Appends after the last item, which places the new row just before the footer.
        listData.add(info);
        notifyDataSetChanged();
    }

    /**
     * 插入数据，刷新界面
     *
     * @param info
     * @param positionStart
     * @param itemCount
     */
    public void itemRangeInserted(TestQuestionError info, int positionStart, int itemCount) {

        // Each of the itemCount slots starting at positionStart receives the same info reference.
        // positionStart must lie between 0 and listData.size(), or add throws. Example: list [a,
        // b] with positionStart 1 and itemCount 2 gives [a, info, info, b].
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            listData.add(i, info);
        }
        notifyItemRangeInserted(positionStart, itemCount);
        notifyDataSetChanged();
    }

    /**
     * 添加多条数据
     *
     * @param mList
     */
    public void addData(List<TestQuestionError> mList) {
        listData.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void deleteAllData() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除单条数据
     *
     * @param position
     */
    public void deleteSingleData(int position) {
        // position must index an item row, below listData.size(); the footer position or anything
        // beyond it throws IndexOutOfBoundsException.
        listData.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * 删除数据，刷新界面
     *
     * @param positionStart
     * @param itemCount
     */
    public void itemRangeRemoved(int positionStart, int itemCount) {
        // Removes at positionStart on every pass because each removal shifts the next element down
        // into that slot. Example: [a, b, c, d, e] with positionStart 1 and itemCount 2 removes b,
        // then c, leaving [a, d, e]. positionStart plus itemCount must not exceed the list size.
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            listData.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart, itemCount);
        notifyDataSetChanged();
    }

    /**
     * The listener may be null; every click path checks it before calling.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 最后一项为footer
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items getItemCount is 4, so positions 0 to 2 are TYPE_ITEM and position
        // 3 is TYPE_FOOTER; with no items the only row, position 0, is the footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row is always counted for the footer, so the count is at least 1 while
        // listData is non-null.
        return listData != null ? listData.size() + 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder = null;
        Log.i(TAG, "------onCreateViewHolder: ");
        // Any other viewType would leave holder null, but getItemViewType only returns the two
        // types handled here.
        if (viewType == TYPE_ITEM) {
            View view = View.inflate(viewGroup.getContext(), R.layout.item_other_questions_detail, null);
            holder = new MViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = View.inflate(viewGroup.getContext(), R.layout.load_more_layout_error, null);
            FootViewHolder footViewHolder = new FootViewHolder(view);
            holder = footViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder: ");
        if (holder instanceof MViewHolder) {
            Log.i(TAG, "onBindViewHolder:MViewHolder ");
            // The position indexes listData directly because the footer is the last row, so every
            // item position is below listData.size().
            if (listData.size() > 0) {
                final TestQuestionError testQuestion = listData.get(position);

                if (testQuestion.getTestQuestionType().equals("03") || testQuestion.getTestQuestionType().equals("01")){
                }else if (testQuestion.getTestQuestionType().equals("02")){
                }

                // Set before the builder call so the shared bundle carries this row's czda rather
                // than the value left by the previous bind.
                bundle.putString("czda", testQuestion.getCzda());

                // Builds a new question view for this record from the record, the bundle flags and
                // the Activity.
                View tqView = TestQuestionManagerForError.getInstance()
                        .initTestQuestion(testQuestion, bundle, mContext);

                if (tqView != null) {
                    // A recycled holder still contains the view from its earlier row; clearing it
                    // keeps exactly one question view in the container.
                    if (((MViewHolder) holder).llQuestionLayout.getChildCount() != 0){
                        ((MViewHolder) holder).llQuestionLayout.removeAllViews();
                    }
                    ((MViewHolder) holder).llQuestionLayout.addView(tqView);

                    //如果是填空题
                    if (testQuestion.getTestQuestionType().equals("03")) {
                        // Looks these up inside the newly added question view and hides them for
                        // type "03"; either may be absent from that view, hence the null checks.
                        LinearLayout lls = (LinearLayout) ((MViewHolder) holder).llQuestionLayout
                                .findViewById(R.id.ll_short_answer_header_root);
                        RelativeLayout rl_wzd = (RelativeLayout) ((MViewHolder) holder).llQuestionLayout.findViewById(R.id.rl_wzd);
                        if (lls != null)
                            lls.setVisibility(View.GONE);

                        if (rl_wzd != null)
                            rl_wzd.setVisibility(View.GONE);
                    }

                }
                //设置动态内容
                if (testQuestion.getTestQuestionType().equals("01") ||testQuestion.getTestQuestionType().equals("02")){
                    /**
                     * 知识点
                     */
                    if (TextUtils.isEmpty(testQuestion.getTqKnowledgePoint())) {
                        (((MViewHolder) holder).ll_knowledge_error).setVisibility(View.GONE);
                    } else {
                        (((MViewHolder) holder).ll_knowledge_error).setVisibility(View.VISIBLE);
                        // The knowledge point text is parsed by LatexUtil, and the callback loads
                        // the result as HTML into tvKnowledgePoint through RichText, downloading
                        // images and tagging the load with tags. Type "03" rows skip this whole
                        // block of sections.
                        LatexUtil.asyncAnalysisLatex(context, testQuestion.getTqKnowledgePoint(),
                                new LatexUtil.LatexCallback() {
                                    @Override
                                    public void onAnalysisLatex(String content) {
                                        RichText.fromHtml(content)
                                                .with(context)
                                                .isDownload(true)
                                                .setTag(tags)
                                                .into(((MViewHolder) holder).tvKnowledgePoint, null);
                                    }

                                    // A parse failure sends no content to tvKnowledgePoint, while
                                    // the section stays visible.
                                    @Override
                                    public void onError(String errMsg) {

                                    }
                                });
                    }

                    /**
                     * 能力要求
                     */
                    String abilityRequire = TestQuestionUtil.analysisAbilityRequire(context, testQuestion.getAbilityRequire());
                    // TestQuestionUtil first turns the raw ability value into display text; the
                    // row is hidden when that text is empty, not when the raw value is.
                    if (TextUtils.isEmpty(abilityRequire)) {
                        (((MViewHolder) holder).ll_ability_error).setVisibility(View.GONE);
                    } else {
                        (((MViewHolder) holder).ll_ability_error).setVisibility(View.VISIBLE);
                        ((MViewHolder) holder).tvCapacity.setText(abilityRequire);
                    }

                    //答案
                    if (TextUtils.isEmpty(testQuestion.getHisAnswer())) {
                        (((MViewHolder) holder).rl_my_answer).setVisibility(View.GONE);
                    } else {
                        (((MViewHolder) holder).rl_my_answer).setVisibility(View.VISIBLE);
                        //答题对错
                        if (!TextUtils.isEmpty(testQuestion.getSentenceResult())) {
                            // Only the exact string "false" shows the error icon; any other
                            // non-empty result shows the right icon, and an empty result skips
                            // both icon updates.
                            if (testQuestion.getSentenceResult().equals("false")) {
                                (((MViewHolder) holder).iv_error).setVisibility(View.VISIBLE);
                                (((MViewHolder) holder).iv_right).setVisibility(View.GONE);
                            } else {
                                (((MViewHolder) holder).iv_error).setVisibility(View.GONE);
                                (((MViewHolder) holder).iv_right).setVisibility(View.VISIBLE);
                            }
                        }
                        // The user's own answer takes the same LaTeX-then-RichText path into
                        // tvHisAnswer.
                        LatexUtil.asyncAnalysisLatex(mContext, testQuestion.getHisAnswer(),
                                new LatexUtil.LatexCallback() {
                                    @Override
                                    public void onAnalysisLatex(String content) {
                                        RichText.fromHtml(content)
                                                .with(context)
                                                .isDownload(true)
                                                .setTag(tags)
                                                .into(((MViewHolder) holder).tvHisAnswer, null);
                                    }

                                    @Override
                                    public void onError(String errMsg) {

                                    }
                                });
                    }

                    // The czda section appears only when czda is non-empty; ctifzq then chooses
                    // its icons and whether ll_my_answer_right is shown.
                    if (TextUtils.isEmpty(testQuestion.getCzda())) {
                        (((MViewHolder) holder).rl_cz_answer).setVisibility(View.GONE);
                    } else {
                        (((MViewHolder) holder).rl_cz_answer).setVisibility(View.VISIBLE);

                        testQuestion.getCzctlsid();
                        String ctifzq = testQuestion.getCtifzq();
                        String czda=testQuestion.getCzda();
                        //结果对错
                        if (!TextUtils.isEmpty(ctifzq)) {
                            // ctifzq "1" shows the right icon and hides ll_my_answer_right; any
                            // other non-empty value shows the error icon and shows
                            // ll_my_answer_right only for type "02". Example: type "01" with
                            // ctifzq "0" gets the error icon and no ll_my_answer_right.
                            if (ctifzq.equals("1")) {
                                (((MViewHolder) holder).iv_error_cz).setVisibility(View.GONE);
                                (((MViewHolder) holder).iv_right_cz).setVisibility(View.VISIBLE);
                                (((MViewHolder) holder).ll_my_answer_right).setVisibility(View.GONE);
                            } else {
                                (((MViewHolder) holder).iv_error_cz).setVisibility(View.VISIBLE);
                                (((MViewHolder) holder).iv_right_cz).setVisibility(View.GONE);
                                //只有"02"类型的题显示ll_my_answer_right
                                if (testQuestion.getTestQuestionType().equals("02")) {
                                    (((MViewHolder) holder).ll_my_answer_right).setVisibility(View.VISIBLE);
                                } else {
                                    (((MViewHolder) holder).ll_my_answer_right).setVisibility(View.GONE);
                                }
                            }
                        }
                        (((MViewHolder) holder).ll_my_answer_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mItemClickListener != null) {
                                    // Reports the sub-view click through onItemSubViewClick, not
                                    // onItemClick, using the position this row had when it was
                                    // bound.
                                    mItemClickListener.onItemSubViewClick(((MViewHolder) holder).ll_my_answer_right, position);
                                }
                            }
                        });
                        // Renders czda, the same value placed in the bundle earlier in this bind.
                        LatexUtil.asyncAnalysisLatex(mContext, czda,
                                new LatexUtil.LatexCallback() {
                                    @Override
                                    public void onAnalysisLatex(String content) {
                                        RichText.fromHtml(content)
                                                .with(context)
                                                .isDownload(true)
                                                .setTag(tags)
                                                .into(((MViewHolder) holder).tv_cz_answer, null);
                                    }

                                    @Override
                                    public void onError(String errMsg) {

                                    }
                                });
                    }
                    /**
                     * 正确答案
                     */
                    if (TextUtils.isEmpty(testQuestion.getTestQuestionAnswer())) {
                        (((MViewHolder) holder).ll_zqda).setVisibility(View.GONE);
                    } else {
                        (((MViewHolder) holder).ll_zqda).setVisibility(View.VISIBLE);
                        // The correct answer and the analysis below follow the same pattern:
                        // hidden when empty, otherwise parsed and rendered into their own
                        // TextViews.
                        LatexUtil.asyncAnalysisLatex(mContext, testQuestion.getTestQuestionAnswer(),
                                new LatexUtil.LatexCallback() {
                                    @Override
                                    public void onAnalysisLatex(String content) {
                                        RichText.fromHtml(content).with(context)
                                                .isDownload(true)
                                                .setTag(tags)
                                                .into(((MViewHolder) holder).tv_tq_correct_answer_new, null);
                                    }

                                    @Override
                                    public void onError(String errMsg) {

                                    }
                                });
                    }
                    /**
                     * 答案解析
                     */
                    if (TextUtils.isEmpty(testQuestion.getTestQuestionAnalysis())) {
                        (((MViewHolder) holder).ll_dajx).setVisibility(View.GONE);
                    } else {
                        (((MViewHolder) holder).ll_dajx).setVisibility(View.VISIBLE);
                        LatexUtil.asyncAnalysisLatex(mContext, testQuestion.getTestQuestionAnalysis(),
                                new LatexUtil.LatexCallback() {
                                    @Override
                                    public void onAnalysisLatex(String content) {
                                        RichText.fromHtml(content).with(context)
                                                .isDownload(true)
                                                .setTag(tags)
                                                .into(((MViewHolder) holder).tv_tq_analysis_new, null);
                                    }

                                    @Override
                                    public void onError(String errMsg) {

                                    }
                                });
                    }

                }
            }
        }else if (holder instanceof FootViewHolder){
            Log.i(TAG, "onBindViewHolder:FootViewHolder ,position==" + position);
            Log.i(TAG, "footer_state==" + footer_state);
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer at position 0 means listData is empty, so the footer is blanked whatever
            // footer_state holds.
            if (position == 0) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.tv_line1.setVisibility(View.GONE);
                footViewHolder.tv_line2.setVisibility(View.GONE);
                footViewHolder.tv_state.setText("");
            } else {
                // Only PULL_LOAD_MORE and NO_MORE set the text colour; LOADING_MORE and NO_SHOW
                // keep whatever colour this view last received.
                switch (footer_state) {
                    case PULL_LOAD_MORE:
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        footViewHolder.tv_line1.setVisibility(View.GONE);
                        footViewHolder.tv_line2.setVisibility(View.GONE);
                        footViewHolder.tv_state.setText(R.string.pull_up_to_load_more);
                        footViewHolder.tv_state.setTextColor(Color.parseColor("#777778"));
                        break;
                    case LOADING_MORE:
                        footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        footViewHolder.tv_line1.setVisibility(View.GONE);
                        footViewHolder.tv_line2.setVisibility(View.GONE);
                        footViewHolder.tv_state.setText(R.string.loading);
                        break;
                    case NO_MORE:
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        // The two line views are shown only in the NO_MORE state.
                        footViewHolder.tv_line1.setVisibility(View.VISIBLE);
                        footViewHolder.tv_line2.setVisibility(View.VISIBLE);
                        footViewHolder.tv_state.setText(R.string.no_more_data);
                        footViewHolder.tv_state.setTextColor(Color.parseColor("#777778"));
                        break;
                    case NO_SHOW:
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        footViewHolder.tv_line1.setVisibility(View.GONE);
                        footViewHolder.tv_line2.setVisibility(View.GONE);
                        footViewHolder.tv_state.setText("");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Looks up every section view once at creation so each bind reuses them; its click and
     * long-click listeners call mItemClickListener only when one is set.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llQuestionLayout;
        private LinearLayout ll_knowledge_error;
        private TextView tvKnowledgePoint;
        private LinearLayout ll_ability_error;
        private TextView tvCapacity;
        private RelativeLayout rl_my_answer;
        private TextView tvHisAnswer;
        private ImageView iv_error;
        private ImageView iv_right;
        private RelativeLayout rl_cz_answer;
        private LinearLayout ll_my_answer_right;
        private TextView tv_cz_answer;
        private ImageView iv_error_cz;
        private ImageView iv_right_cz;
        private LinearLayout ll_zqda;
        private LinearLayout ll_dajx;
        private TextView tv_tq_correct_answer_new;
        private TextView tv_tq_analysis_new;

        public MViewHolder(View view) {
            super(view);
            Log.i(TAG, "Create_MViewHolder: ");
            llQuestionLayout = (LinearLayout) itemView.findViewById(R.id.llQuestionLayout);

            ll_knowledge_error = (LinearLayout) itemView.findViewById(R.id.ll_knowledge_error);
            tvKnowledgePoint = (TextView) itemView.findViewById(R.id.tv_tq_knowledge_point);

            ll_ability_error = (LinearLayout) itemView.findViewById(R.id.ll_ability_error);
            tvCapacity = (TextView) itemView.findViewById(R.id.tvCapacity);

            rl_my_answer = (RelativeLayout) itemView.findViewById(R.id.rl_my_answer);
            tvHisAnswer = (TextView) itemView.findViewById(R.id.tv_his_answer);
            iv_error = (ImageView) itemView.findViewById(R.id.iv_error);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);

            rl_cz_answer = (RelativeLayout) itemView.findViewById(R.id.rl_cz_answer);
            ll_my_answer_right = (LinearLayout) itemView.findViewById(R.id.ll_my_answer_right);
            tv_cz_answer = (TextView) itemView.findViewById(R.id.tv_cz_answer);
            iv_error_cz = (ImageView) itemView.findViewById(R.id.iv_error_cz);
            iv_right_cz = (ImageView) itemView.findViewById(R.id.iv_right_cz);

            ll_zqda = (LinearLayout) itemView.findViewById(R.id.ll_zqda);
            ll_dajx = (LinearLayout) itemView.findViewById(R.id.ll_dajx);

            tv_tq_correct_answer_new = (TextView) itemView.findViewById(R.id.tv_tq_correct_answer_new);
            tv_tq_analysis_new = (TextView) itemView.findViewById(R.id.tv_tq_analysis_new);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {

                        // getPosition is read when the tap happens, so the reported position is
                        // the row's place at click time rather than at bind time.
                        mItemClickListener.onItemClick(view, getPosition());
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemLongClick(view, getPosition());
                    }
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered for the same touch.
                    return true;
                }
            });
        }
    }

    /**
     * Holds the progress bar, state text and two line views that the footer branch of
     * onBindViewHolder shows or hides.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar mProgressBar;
        private TextView tv_state;
        private TextView tv_line1;
        private TextView tv_line2;

        public FootViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "Create_FootViewHolder: ");
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
            tv_state =  (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            tv_line1 = (TextView) itemView.findViewById(R.id.tv_line1);
            tv_line2 = (TextView) itemView.findViewById(R.id.tv_line2);
        }
    }

    /**
     * 获取创建时间
     *
     * @param fullTime
     * @return
     */
    public String getCreatTime(String fullTime) {
        // Cuts at the last colon, dropping it and everything after it. Example: "10:25:40" gives
        // "10:25"; an empty value or one without a colon gives "".
        return TextUtils.isEmpty(fullTime) || !fullTime.contains(":") ? "" : fullTime.substring(0, fullTime.lastIndexOf(":"));
    }

    /**
     * 改变footer的状态
     *
     * @param state
     */
    public void changeState(int state) {
        // Every row is rebound, not only the footer, so the footer branch reads the new state on
        // its next bind.
        footer_state = state;
        notifyDataSetChanged();
    }
}
