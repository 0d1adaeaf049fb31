/*
 * Binds a list of TestQuestion options to a RecyclerView, with an optional header view at position
 * 0 and an optional footer view after the options. Each option's HTML is cleaned of paragraph
 * tags. When it contains "$" it is converted from LaTeX asynchronously. It is then rendered with
 * RichText into the choice row, or, for type "02", into the fill row. A shared Bundle supplies the
 * submitted state ("isSubmit"), an image margin and a RichText tag; once submitted, choice rows
 * show checked and correct backgrounds and taps stop changing the selection. setHisAnswer marks
 * past answers on the entities, and getCheckedItems and getAllTextViewValue read the results back
 * as strings.
 */
package cn.teltevex.melmetix.ui.errornote.errortool;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.melmetix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生选项Adapter 数据的选中使用checked setChecked()
 */

public class TestOptionRvAdapterError extends RecyclerView.Adapter<TestOptionRvAdapterError.OptionHolder> {
    private final String TAG = TestOptionRvAdapterError.class.getSimpleName();
    /**
     * Compared against "02" (rendered in the fill views, no tap selection) and "03" (answers
     * normalised to "1" or "0" in setHisAnswer); any other value uses the choice views.
     */
    private String testQuestionType;
    private Context mContext;
    /**
     * Optional extra rows; each one adds one to getItemCount when set, and the header shifts every
     * option down by one position.
     */
    private View headerView;
    private View footerView;
    private List<TestQuestion> optionList = new ArrayList<>();
    /**
     * Read for "isSubmit", "tag" and "imgMarginOption", so it must be non-null before any option
     * or footer row binds.
     */
    private Bundle bundle;
    /**
     * Converted LaTeX HTML keyed only by option number, for non-"02" types; clear() and add()
     * leave it untouched, so an option number keeps its first cached result.
     */
    private Map<String, String> latexContentMap = new HashMap<>();

    /**
     * A null list becomes an empty one so size checks work; a non-null list is kept by reference,
     * so clear() and add() also change the caller's list.
     */
    public TestOptionRvAdapterError(String testQuestionType, Context mContext, Bundle mBundle, List<TestQuestion> optionList) {
        latexContentMap = new HashMap<>();
        this.testQuestionType = testQuestionType;
        this.mContext = mContext;
        this.bundle = mBundle;
        if (optionList == null) {
            this.optionList = new ArrayList<>();
        } else {
            this.optionList = optionList;
        }
    }

    /**
     * Updates an already-set footer at once; here a missing "isSubmit" key counts as true, while
     * onBindViewHolder treats it as false. The full rebind then applies the new bundle to every
     * row.
     */
    public void setBundle(Bundle mBundle) {
        this.bundle = mBundle;
        if (footerView != null) {
            if (mBundle.getBoolean("isSubmit", true)) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
        }
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Announces one inserted row at optionList.size() + 1; getItemCount counts the footer as soon
     * as the field is set.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyItemInserted(optionList.size() + 1);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types -2 and -1 come from getItemViewType; the preset view is wrapped only while it is
        // still set, otherwise a normal option row is inflated.
        if (viewType == -2 && headerView != null)
            return new OptionHolder(headerView);
        if (viewType == -1 && footerView != null)
            return new OptionHolder(footerView);
        return new OptionHolder(LayoutInflater.from(mContext).inflate(R.layout.rv_item_test_option_error, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        if (getItemViewType(position) == -2) {//Header View
            return;
        }
        if (getItemViewType(position) == -1) {//Footer View
            // A missing "isSubmit" key counts as false here, so the footer stays hidden until
            // submission is recorded.
            if (bundle.getBoolean("isSubmit", false)) {//提交过的试题显示footer
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
        } else {
            // Turns the holder's layout position into a list index by removing the header slot.
            final int realPosition = getRealPosition(holder);
            final TestQuestion optionEntity = optionList.get(realPosition);
            if (optionEntity != null) {
                holder.tv_OptionNum.setBackgroundResource(R.drawable.selector_test_option_num_bg);
                holder.tv_OptionNum.setText(optionEntity.getOptionNum());
                holder.tv_OptionNum.setSelected(optionEntity.isChecked());
                //字符串格式为：<p>JGD</p>
                String formatOptionContent = optionEntity.getOptionContent().replaceAll("<[p|P][^>]*>", "").replace("</p>", "<br />");
                // The step above removes opening tags starting with p or P and turns each "</p>"
                // into a break; "<p>A</p><p>B</p>" becomes "A<br />B<br />", and this trims the
                // last break to give "A<br />B".
                if (formatOptionContent.endsWith("<br />")) {
                    int index = formatOptionContent.lastIndexOf("<br />");
                    formatOptionContent = formatOptionContent.substring(0, index);
                }
                // A "$" marks LaTeX that must become HTML before RichText can show it; the result
                // arrives later in the callback, which draws into whatever this holder shows by
                // then.
                if (formatOptionContent.contains("$")) {
                    // Type "02" converts on every bind without caching and renders into tv_Fill.
                    if (testQuestionType.equals("02")) {
                        // 异步解析latex转换为html格式，在onAnalysisLatex()中进行显示
                        final String finalFormatOptionContent = formatOptionContent;
                        LatexUtil.asyncAnalysisLatex(mContext, finalFormatOptionContent, 0, new LatexUtil.LatexCallback() {
                            @Override
                            public void onAnalysisLatex(String htmlContent) {
                                RichText.fromHtml(htmlContent).with(mContext)
                                        .isDownload(true)
                                        .setTag(bundle.getString("tag", ""))
                                        .into(holder.tv_Fill, null);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // A failed conversion is only logged; the target view is not
                                // updated.
                                Logger.getLogger().e(TAG + "--->" + errorMsg);
                            }
                        });
                    } else {
                        // Other types reuse cached HTML for the same option number, so a rebind
                        // skips the conversion.
                        final String latexText = latexContentMap.get(optionEntity.getOptionNum());
                        if (TextUtils.isEmpty(latexText)) {
                            // 异步解析latex转换为html格式，在onAnalysisLatex()中进行显示并缓存
                            LatexUtil.asyncAnalysisLatex(mContext, formatOptionContent, 0, new LatexUtil.LatexCallback() {
                                @Override
                                public void onAnalysisLatex(String htmlContent) {
                                    latexContentMap.put(optionEntity.getOptionNum(), htmlContent);
                                    RichText.fromHtml(htmlContent).with(mContext).isDownload(true).setMargin(bundle.getInt("imgMarginOption", 250))
                                            .setTag(bundle.getString("tag", ""))
                                            .into(holder.tv_OptionContent, null);
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    Logger.getLogger().e(TAG + "--->" + errorMsg);
                                }
                            });
                        } else {
                            formatOptionContent = latexText;
                            RichText.fromHtml(formatOptionContent).with(mContext)
                                    .isDownload(true)
                                    .setMargin(bundle.getInt("imgMarginOption", 250))
                                    .setTag(bundle.getString("tag", ""))
                                    .into(holder.tv_OptionContent, null);
                        }
                    }
                } else {
                    // Content without "$" renders directly into the same view the LaTeX path would
                    // use.
                    if (testQuestionType.equals("02")) {
                        RichText.fromHtml(formatOptionContent).with(mContext)
                                .isDownload(true)
                                .setTag(bundle.getString("tag", ""))
                                .into(holder.tv_Fill, null);
                    } else {
                        RichText.fromHtml(formatOptionContent).with(mContext)
                                .isDownload(true)
                                .setMargin(bundle.getInt("imgMarginOption", 250))
                                .setTag(bundle.getString("tag", ""))
                                .into(holder.tv_OptionContent, null);
                    }
                }
                if (!testQuestionType.equals("02")) {
                    holder.ll_ChoiceRoot.setVisibility(View.VISIBLE);
                    holder.ll_FillRoot.setVisibility(View.GONE);
                    // After submission the checked option gets the error background and the
                    // correct option the correct background; a checked, correct option ends with
                    // the correct one because it is applied second. Before submission only the
                    // selector background and selected state set above apply.
                    if (bundle.getBoolean("isSubmit", false)) {
                        if (optionEntity.isChecked()) {
                            holder.tv_OptionNum.setSelected(true);
                            holder.tv_OptionNum.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                        }
                        if (optionEntity.isCorrectAnswer()) {
                            holder.tv_OptionNum.setSelected(true);
                            holder.tv_OptionNum.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                        }
                    }
                } else {
                    holder.ll_ChoiceRoot.setVisibility(View.GONE);
                    // A missing "isSubmit" key counts as true here: a submitted blank answer hides
                    // its fill area, while an unsubmitted row always shows it for input.
                    if (bundle.getBoolean("isSubmit", true)) {
                        if (TextUtils.isEmpty(formatOptionContent)) {
                            holder.ll_FillRoot.setVisibility(View.GONE);
                        } else {
                            holder.ll_FillRoot.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.ll_FillRoot.setVisibility(View.VISIBLE);
                    }
                    // The fill view accepts input only before submission.
                    holder.tv_Fill.setEnabled(bundle.getBoolean("isSubmit", true) ? false : true);
                    // The tag holds the option content at bind time; the watcher writes that tag
                    // back into the entity, not the typed text, and skips an empty tag.
                    holder.tv_Fill.setTag(optionEntity.getOptionContent());
                    holder.tv_Fill.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String mat = (String) holder.tv_Fill.getTag();
                            if (!TextUtils.isEmpty(mat)) {
                                optionEntity.setOptionContent(mat);
                            }
                        }
                    });
                    // Tapping asks TestQuestionManager to show its keyboard for this view.
                    holder.tv_Fill.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TestQuestionManager.getInstance().showKeyboard(holder.tv_Fill);
                        }
                    });
                }
                // Only non-"02" rows select on tap, and taps are ignored after submission.
                if (!testQuestionType.equals("02")) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bundle.getBoolean("isSubmit", false)) {
                                return;
                            }
                            // The adapter position still includes the header slot; setChecked
                            // subtracts it.
                            setChecked(holder.getAdapterPosition());
                        }
                    });
                }
            }
        }
    }


    /**
     * With a header, layout position 3 gives list index 2; without one the position is the index.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and three options, position 0 gives -2, positions 1 to 3 give the default
        // type from super, and position 4 gives -1 because 4 > 3.
        if (headerView != null && position == 0) {
            return -2;
        }
        if (footerView != null && position > optionList.size()) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    /**
     * Single selection: every entity is unchecked, then one is checked. With a header, position 2
     * maps to index 1; position 0 is used unchanged.
     */
    private void setChecked(int position) {
        for (TestQuestion entity : optionList) {
            entity.setChecked(false);
        }
        int adapterPosition = headerView != null && position > 0 ? position - 1 : position;
        final TestQuestion optionEntity = optionList.get(adapterPosition);
        if (optionEntity != null) {
            optionEntity.setChecked(true);
        }
        // Refreshes only the option rows, starting after the header when there is one.
        if (headerView != null) {
            notifyItemRangeChanged(1, optionList.size());
        } else {
            notifyItemRangeChanged(0, optionList.size());
        }
    }

    /**
     * 根据正确答案和学生结果比较
     *
     * @param reWriteAnswer 改错题
     */
    public void setHisAnswer(String hisAnswer, String correctAnswer, String reWriteAnswer) {
        //多选答案分割
        String[] answerArray;
        // Splits on the first separator found, tried in this order; "A,C" without break tags gives
        // ["A", "C"]. hisAnswer must not be null.
        if (hisAnswer.contains("<br />")) {
            answerArray = hisAnswer.split("<br />");
        } else if (hisAnswer.contains("<br/>")) {
            answerArray = hisAnswer.split("<br/>");
        } else if (hisAnswer.contains("</br>")) {
            answerArray = hisAnswer.split("</br>");
        } else {
            answerArray = hisAnswer.split(",");
        }
        // Type "02" re-splits on "<br />" only and copies the i-th piece into the i-th option's
        // content; options beyond the last piece keep their content.
        if (testQuestionType.equals("02")) {
            answerArray = hisAnswer.split("<br />");
            for (int i = 0; i < optionList.size(); i++) {
                TestQuestion entity = optionList.get(i);
                if (entity != null) {
                    if (i < answerArray.length) {
                        entity.setOptionContent(answerArray[i]);
                    }
                }
            }
        } else {
            // Every answer is compared with every option. Flags are only ever set, so earlier
            // checks survive a second call. correctAnswer and reWriteAnswer are compared whole,
            // not split, and must be non-null here.
            for (int i = 0; i < answerArray.length; i++) {
                String answerStr = answerArray[i];
                for (TestQuestion entity : optionList) {
                    // For "03", "对", "True" in any case, or "1" becomes "1", and other non-empty
                    // text becomes "0"; a mapped value maps to itself, so repeating this for later
                    // options keeps it.
                    if (testQuestionType.equals("03")) {
                        if (!TextUtils.isEmpty(answerStr)) {
                            if (answerStr.equals("对") || answerStr.equalsIgnoreCase("True") || answerStr.equals("1")) {
                                answerStr = "1";
                            } else {
                                answerStr = "0";
                            }
                        }
                    }
                    //setHisAnswer() is set my UserChecked Option
                    if (answerStr.equals(entity.getOptionNum())) {
                        entity.setChecked(true);
                    }
                    if (reWriteAnswer.equals(entity.getOptionNum())) {
                        entity.setChecked(true);
                    }
                    if (correctAnswer.equals(entity.getOptionNum())) {
                        entity.setIsCorrectAnswer(true);
                    }
                }
            }
        }
        // Rebinds the option rows so the new checked and correct flags show.
        if (headerView != null) {
            notifyItemRangeChanged(1, optionList.size());
        } else {
            notifyItemRangeChanged(0, optionList.size());
        }
    }

    @Override
    public int getItemCount() {
        // Four options plus both a header and a footer give 6 rows.
        int count = optionList.size();
        if (null != footerView) {
            count++;
        }
        if (null != headerView) {
            count++;
        }

        return count;
    }

    /**
     * Empties the shared list in place; latexContentMap keeps its entries.
     */
    public void clear() {
        if (optionList != null) {
            optionList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the shared list; a null argument is ignored.
     */
    public void add(List<TestQuestion> mList) {
        if (mList != null) {
            this.optionList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    public List<TestQuestion> getOptionList() {
        return optionList;
    }

    /**
     * Joins checked option numbers with commas in list order and drops the trailing comma: A and C
     * checked give "A,C", and none checked gives "".
     */
    public String getCheckedItems() {
        StringBuilder mBuilder = new StringBuilder();
        for (TestQuestion entity : optionList) {
            if (entity.isChecked()) {
                mBuilder.append(entity.getOptionNum()).append(",");
            }
        }
        String str = mBuilder.toString();
        //多选题最后一个逗号删除
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * 获取填空题的所有输入字符
     */
    public String getAllTextViewValue() {
        // Each trimmed content has "<" written as "< " and is followed by a comma, and the last
        // comma is then removed: contents " x<1 " and "" give "x< 1,". If every content is blank,
        // "" is returned instead of bare commas. Every content must be non-null.
        StringBuilder mBuilder = new StringBuilder();
        StringBuilder trimmedContentBuilder = new StringBuilder();
        for (TestQuestion entity : optionList) {
            mBuilder.append(entity.getOptionContent().trim().replace("<", "< "))
                    .append(",");
            trimmedContentBuilder.append(entity.getOptionContent().trim());
        }
        String str = mBuilder.toString();
        //字符串最后一个逗号分割符删除
        if (str.length() > 0) {
            int index = str.lastIndexOf(",");
            if (index > -1) {
                str = str.substring(0, index);
            }
        }
        String trimmedContents = trimmedContentBuilder.toString();
        if (TextUtils.isEmpty(trimmedContents)) {
            str = "";
        }
        return str;
    }

    /**
     * For the header and footer views the fields stay null, so those rows must never reach the
     * option binding path.
     */
    public class OptionHolder extends RecyclerView.ViewHolder {
        TextView tv_FillNum;
        TextView tv_OptionContent, tv_OptionNum, tv_Fill;
        LinearLayout ll_ChoiceRoot, ll_FillRoot;

        public OptionHolder(View itemView) {
            super(itemView);
            //判断是正常的Item还是头部
            if (itemView == headerView) {
                return;
            }
            //or 底部
            if (itemView == footerView) {
                return;
            }
            // Looks up both the choice and the fill widgets; onBindViewHolder shows one group
            // depending on the question type.
            tv_OptionNum = (TextView) itemView.findViewById(R.id.item_test_option_num);
            tv_OptionContent = (TextView) itemView.findViewById(R.id.item_test_option_content);

            tv_FillNum = (TextView) itemView.findViewById(R.id.item_test_option_fill_num);
            tv_Fill = (TextView) itemView.findViewById(R.id.item_test_option_fill_et);

            ll_ChoiceRoot = (LinearLayout) itemView.findViewById(R.id.item_ll_choice_root);
            ll_FillRoot = (LinearLayout) itemView.findViewById(R.id.item_ll_fill_root);
        }
    }

}
