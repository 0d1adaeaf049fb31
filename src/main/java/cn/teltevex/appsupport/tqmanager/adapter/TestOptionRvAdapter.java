/*
 * Shows a list of TestQuestion options in a RecyclerView, with an optional header row at position
 * 0 and an optional footer row after the options. Type "02" renders each option into a fill-in
 * box; any other type renders a numbered choice row that selects one option when tapped. On each
 * bind, option HTML is cleaned, run through LatexUtil when it contains "$", and drawn by RichText.
 * The Bundle's "isSubmit", "tag" and "imgMarginOption" entries are read on every bind.
 * setHisAnswer marks stored answers, and getCheckedItems and getAllTextViewValue read answers back
 * as comma-joined strings.
 */
package cn.teltevex.appsupport.tqmanager.adapter;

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
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.util.LatexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestOptionRvAdapter extends RecyclerView.Adapter<TestOptionRvAdapter.OptionHolder> {

    private final String TAG = TestOptionRvAdapter.class.getSimpleName();

    /**
     * Compared with "02" and "03" through equals during binding and in setHisAnswer, so it must
     * not be null.
     */
    private String testQuestionType;
    private Context mContext;
    /**
     * Read without a null check on every bind and row click; "isSubmit" decides whether options
     * are locked and whether answer colours are shown.
     */
    private Bundle bundle;
    /**
     * The list passed to the constructor is kept by reference, so clear and add also change the
     * caller's list.
     */
    private List<TestQuestion> optionList = new ArrayList<>();
    private View headerView;
    private View footerView;

    /**
     * Caches LaTeX-converted HTML by option number, for non-"02" types only; options that share a
     * number share one entry.
     */
    private Map<String, String> latexContentMap = new HashMap<>();

    public TestOptionRvAdapter(String testQuestionType, Context mContext, Bundle bundle, List<TestQuestion> optionList) {
        this.latexContentMap = new HashMap<>();
        this.testQuestionType = testQuestionType;
        this.mContext = mContext;
        this.bundle = bundle;
        // A null list becomes an empty one, so getItemCount and the loops over options have a list
        // to work on.
        if (optionList == null) {
            this.optionList = new ArrayList<>();
        } else {
            this.optionList = optionList;
        }
    }

    /**
     * An absent "isSubmit" key counts as true here and shows the footer. The full refresh makes
     * every row read the new flags again.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
        if (footerView != null) {
            if (bundle.getBoolean("isSubmit", true)) {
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

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // With a header present, this index is the footer's slot: for example, 3 options plus a
        // header put the footer at 4.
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
        // -2 is the header and -1 is the footer. These holders wrap the stored view as it is;
        // every other type inflates rv_item_test_option.
        return (viewType == -2 && headerView != null) ? new OptionHolder(headerView) : (viewType == -1 && footerView != null) ? new OptionHolder(footerView)
                : new OptionHolder(LayoutInflater.from(mContext).inflate(R.layout.rv_item_test_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        // Header rows have no option fields to bind.
        if (this.getItemViewType(position) == -2) {
            return;
        }

        if (this.getItemViewType(position) == -1) {
            // Here an absent "isSubmit" key counts as false, so the footer stays hidden until
            // submission.
            if (bundle.getBoolean("isSubmit", false)) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
            return;
        }


        // Removes the header offset from the layout position: with a header, layout position 3
        // maps to optionList index 2.
        int realPosition = getRealPosition(holder);
        final TestQuestion optionEntity = optionList.get(realPosition);
        if (optionEntity == null) {
            return;
        }

        // 设置题目编号背景、题目编号内容
        holder.tv_OptionNum.setBackgroundResource(R.drawable.selector_test_option_num_bg);
        // The selector background is set again first, so a recycled holder loses any error or
        // correct shape from an earlier bind.
        holder.tv_OptionNum.setText(optionEntity.getOptionNum());
        holder.tv_OptionNum.setSelected(optionEntity.isChecked());

        // Drops opening tags that begin with "<p" or "<P", turns "</p>" into "<br />", then trims
        // one trailing break: "<p>A</p><p>B</p>" becomes "A<br />B<br />" and then "A<br />B".
        String formatOptionContent = optionEntity.getOptionContent().replaceAll("<[p|P][^>]*>", "").replace("</p>", "<br />");
        if (formatOptionContent.endsWith("<br />")) {
            int index = formatOptionContent.lastIndexOf("<br />");
            formatOptionContent = formatOptionContent.substring(0, index);
        }

        // "$" is the only test for LaTeX. The conversion is asynchronous, and its callback draws
        // into the holder captured by this bind.
        if (formatOptionContent.contains("$")) {
            if (testQuestionType.equals("02")) {
                // Fill-in content goes into tv_Fill with no margin and is converted again on every
                // bind, with no caching.
                LatexUtil.asyncAnalysisLatex(mContext, formatOptionContent, 0, new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String content) {
                        RichText.fromHtml(content).with(mContext).isDownload(true).setTag(bundle.getString("tag", "")).into(holder.tv_Fill, null);
                    }

                    @Override
                    public void onError(String errMsg) {
                        Logger.getLogger().e(TAG + "--->" + errMsg);
                    }
                });
            } else {
                // A cache hit is rendered at once. A miss, including an empty cached string,
                // starts a conversion that stores its result before rendering.
                String latexContent =latexContentMap.get(optionEntity.getOptionNum());
                if(TextUtils.isEmpty(latexContent)) {
                    LatexUtil.asyncAnalysisLatex(mContext, formatOptionContent, 0, new LatexUtil.LatexCallback() {
                        @Override
                        public void onAnalysisLatex(String content) {
                            latexContentMap.put(optionEntity.getOptionNum(),content);
                            RichText.fromHtml(content).with(mContext).isDownload(true)
                                    .setMargin(bundle.getInt("imgMarginOption", 250)).setTag(bundle.getString("tag", "")).into(holder.tv_OptionContent, null);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Logger.getLogger().e(TAG + "--->" + errMsg);
                        }
                    });
                }else{
                    formatOptionContent = latexContent;
                    RichText.fromHtml(formatOptionContent).with(mContext).isDownload(true)
                            .setMargin(bundle.getInt("imgMarginOption", 250)).setTag(bundle.getString("tag", "")).into(holder.tv_OptionContent, null);

                }
            }
        } else {
            // Content without "$" skips LaTeX and goes straight to RichText, into the same target
            // view as above.
            if (testQuestionType.equals("02")) {
                RichText.fromHtml(formatOptionContent).with(mContext).isDownload(true).setTag(bundle.getString("tag", "")).into(holder.tv_Fill, null);
            } else {
                RichText.fromHtml(formatOptionContent).with(mContext).isDownload(true)
                        .setMargin(bundle.getInt("imgMarginOption", 250)).setTag(bundle.getString("tag", "")).into(holder.tv_OptionContent, null);
            }
        }

        if (!testQuestionType.equals("02")) {
            // 单选或者多选
            holder.ll_ChoiceRoot.setVisibility(View.VISIBLE);
            holder.ll_FillRoot.setVisibility(View.GONE);

            // After submission a checked option gets the error shape first. The correct-answer
            // check runs second, so a checked correct option ends with the correct shape.
            if (bundle.getBoolean("isSubmit", false)) {
                if (optionEntity.isChecked()) { //错选的选项变成错误的颜色
                    holder.tv_OptionNum.setSelected(true);
                    holder.tv_OptionNum.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                }

                if (optionEntity.isCorrectAnswer()) { //正确答案显示正确的背景
                    holder.tv_OptionNum.setSelected(true);
                    holder.tv_OptionNum.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                }

            }

        } else {
            // 填空题
            holder.ll_ChoiceRoot.setVisibility(View.GONE);
            // This default of true differs from the footer check in onBindViewHolder. Once
            // submitted, an option whose formatted content is empty hides its fill layout.
            if  (bundle.getBoolean("isSubmit", true)) {
                //已提交时，内容为空则隐藏填空布局
                if (TextUtils.isEmpty(formatOptionContent))
                {
                    holder.ll_FillRoot.setVisibility(View.GONE);
                }
                else
                    holder.ll_FillRoot.setVisibility(View.VISIBLE);
            }
            else {
                    //未提交时，显示填空布局
                    holder.ll_FillRoot.setVisibility(View.VISIBLE);
            }
            // The fill box can be edited only while "isSubmit" is false or, when the key is
            // absent, not at all.
            holder.tv_Fill.setEnabled(bundle.getBoolean("isSubmit", true) ? false : true); // 提交后不可填空

            // The tag keeps the original content. The watcher below copies this tag into the
            // entity, not the view's text, and only when it is non-empty.
            holder.tv_Fill.setTag(optionEntity.getOptionContent());
            // 填空框设置监听
            if (holder.fillWatcher != null) {
                // Removing the previous watcher keeps a recycled holder from writing into an
                // entity it was bound to before.
                holder.tv_Fill.removeTextChangedListener(holder.fillWatcher);
            }
            holder.fillWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String content = (String) holder.tv_Fill.getTag();
                    if (!TextUtils.isEmpty(content)) {
                        optionEntity.setOptionContent(content);
                    }
                }
            };
            holder.tv_Fill.addTextChangedListener(holder.fillWatcher);
            holder.tv_Fill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the fill box opens the keyboard through the TestQuestionManager
                    // singleton.
                    TestQuestionManager.getInstance().showKeyboard(holder.tv_Fill);
                }
            });
        }

        if (!testQuestionType.equals("02")) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection works only before submission. NO_POSITION is checked because a
                    // click can arrive while the holder is detached from the list.
                    if (!bundle.getBoolean("isSubmit", false)) {
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            setChecked(adapterPosition);
                        }
                    }
                }
            });
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Uses the layout position, while setChecked receives an adapter position; both subtract
        // one when a header exists.
        return headerView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return -2;
        }
        // With a header and 3 options, positions are 0 for the header, 1 to 3 for options and 4
        // for the footer, and 4 > 3 selects the footer.
        if (footerView != null && position > optionList.size()) {
            return -1;
        }
        // Option rows get the base type, which is 0.
        return super.getItemViewType(position);
    }

    /**
     * Single selection: every option is cleared first, then only the tapped one is set. Only the
     * option rows are refreshed, starting after the header if there is one.
     */
    private void setChecked(int position) {
        for (TestQuestion optionEntity : optionList) {
            optionEntity.setChecked(false);
        }
        if (headerView != null && position > 0) {
            position--;
        }
        final TestQuestion optionEntity = optionList.get(position);
        if (optionEntity != null) {
            optionEntity.setChecked(true);
        }
        if (headerView != null) {
            notifyItemRangeChanged(1, optionList.size());
        } else {
            notifyItemRangeChanged(0, optionList.size());
        }
    }

    public void setHisAnswer(String hisAnswer, String correctAnswer) {
        // The first separator found wins, in this order: "<br />", "<br/>", "</br>", then a comma.
        // For example, "A,C" gives ["A","C"].
        String[] answerArray;
        if (hisAnswer.contains("<br />")) {
            answerArray = hisAnswer.split("<br />");
        } else if (hisAnswer.contains("<br/>")) {
            answerArray = hisAnswer.split("<br/>");
        } else if (hisAnswer.contains("</br>")) {
            answerArray = hisAnswer.split("</br>");
        } else {
            answerArray = hisAnswer.split(",");
        }

        if (testQuestionType.equals("02")) {
            // Fill-in answers are split again on "<br />" only and assigned to options by index.
            // Extra pieces are ignored, and options without a piece keep their content.
            answerArray = hisAnswer.split("<br />");
            for (int i = 0; i < optionList.size(); i++) {
                TestQuestion optionEntity = optionList.get(i);
                if (optionEntity != null && i < answerArray.length) {
                    optionEntity.setOptionContent(answerArray[i]);
                }
            }
        } else {
            for (int i = 0; i < answerArray.length; i++) {
                String answer = answerArray[i];
                for (TestQuestion optionEntity : optionList) {
                    if (testQuestionType.equals("03") && !TextUtils.isEmpty(answer)) {
                        // Reassigns answer inside the option loop: "对", "True" in any case, or "1"
                        // become "1", and anything else becomes "0". After the first pass the
                        // value is already "1" or "0".
                        answer = answer.equals("对") || answer.equalsIgnoreCase("True") || answer.equals("1") ? "1" : "0";
                    }
                    if (answer.equals(optionEntity.getOptionNum())) {
                        optionEntity.setChecked(true);
                    }
                    // correctAnswer is compared whole with each option number, so a value such as
                    // "A,C" matches no option.
                    if (correctAnswer.equals(optionEntity.getOptionNum())) {
                        optionEntity.setIsCorrectAnswer(true);
                    }
                }
            }
        }

        if (headerView != null) {
            notifyItemRangeChanged(1, optionList.size());
        } else {
            notifyItemRangeChanged(0, optionList.size());
        }
    }

    @Override
    public int getItemCount() {
        // Total rows are the options, plus one for a header and one for a footer when they are
        // set.
        int count = optionList.size();
        if (footerView != null) {
            count++;
        }
        if (headerView != null) {
            count++;
        }
        return count;
    }

    public void clear() {
        if (optionList != null) {
            // Empties the shared list itself, so the caller's reference becomes empty as well.
            optionList.clear();
            notifyDataSetChanged();
        }
    }

    public void add(List<TestQuestion> optionList) {
        if (optionList != null) {
            this.optionList.addAll(optionList);
            notifyDataSetChanged();
        }
    }

    public List<TestQuestion> getOptionList() {
        return optionList;
    }

    /**
     * Joins checked option numbers with commas in list order: A and C checked gives "A,C", and
     * none checked gives "".
     */
    public String getCheckedItems() {
        String checkedItems = "";
        for (TestQuestion optionEntity : optionList) {
            if (optionEntity.isChecked()) {
                checkedItems += optionEntity.getOptionNum() + ",";
            }
        }
        if (checkedItems.length() > 0) {
            checkedItems = checkedItems.substring(0, checkedItems.length() - 1);
        }
        return checkedItems;
    }

    /**
     * Trims each content, puts a space after every "<" and joins with commas, so "x<2" and "5"
     * give "x< 2,5". If every trimmed content is empty, for example two empty options that would
     * leave ",", the result is "".
     */
    public String getAllTextViewValue() {
        String answers = "";
        String noCharAnswers = "";

        for (TestQuestion optionEntity : optionList) {
            answers += optionEntity.getOptionContent().trim().replace("<", "< ") + ",";
            noCharAnswers += optionEntity.getOptionContent().trim();
        }
        if (answers.length() > 0) {
            int index = answers.lastIndexOf(",");
            if (index > -1) {
                answers = answers.substring(0, index);
            }
        }

        if(TextUtils.isEmpty(noCharAnswers)){
            answers="";
        }

        return answers;
    }

    /**
     * Holds one option row's views, plus the watcher currently attached to its fill box so a later
     * bind can remove it.
     */
    public class OptionHolder extends RecyclerView.ViewHolder {

        TextView tv_OptionNum;              // 选项对应的题目编号
        TextView tv_OptionContent;          // 选项标题
        TextView tv_FillNum;                // 填空题编号
        TextView tv_Fill;                   // 填空题填空框
        LinearLayout ll_ChoiceRoot;         // 单选多选布局
        LinearLayout ll_FillRoot;           // 填空题布局
        TextWatcher fillWatcher;            // 填空框监听

        public OptionHolder(View itemView) {
            super(itemView);
            // Header and footer views skip the lookups and leave every field null, which is why
            // onBindViewHolder returns early for those types.
            if (itemView == headerView || itemView == footerView) {
                return;
            }
            tv_OptionNum = (TextView) itemView.findViewById(R.id.item_test_option_num);
            tv_OptionContent = (TextView) itemView.findViewById(R.id.item_test_option_content);
            tv_FillNum = (TextView) itemView.findViewById(R.id.item_test_option_fill_num);
            tv_Fill = (TextView) itemView.findViewById(R.id.item_test_option_fill_et);
            ll_ChoiceRoot = (LinearLayout) itemView.findViewById(R.id.item_ll_choice_root);
            ll_FillRoot = (LinearLayout) itemView.findViewById(R.id.item_ll_fill_root);
        }
    }
}
