/*
 * Lists the options of a single-choice question. Each option object carries the checked,
 * show-answer and my-answer flags from which its row is drawn. In answering mode, a tap clears
 * every option's check, checks the tapped one, reports its option number through
 * TestQuestionListener and redraws all rows. setHisAnswer marks options from a stored answer
 * string. getCheckedOptions reads the checks back as a comma-joined string of option numbers.
 */
package cn.teltevex.appsupport.tqmanager3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionOption;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;
import cn.teltevex.appsupport.util.LatexUtil;

import java.util.List;

/**
 * 单选题选项列表适配器
 */

public class TyQuestionSingleChoiceAdapter extends RecyclerView.Adapter<TyQuestionSingleChoiceAdapter.ViewHolder> {

    private Context context;
    private Bundle bundle;
    private TyTestQuestion tyTestQuestion;
    private List<TyQuestionOption> tyQuestionOptionList;
    private TestQuestionListener testQuestionListener;

    public TyQuestionSingleChoiceAdapter(Context context, Bundle bundle
            , TyTestQuestion tyTestQuestion, List<TyQuestionOption> tyQuestionOptionList, TestQuestionListener testQuestionListener) {
        this.context = context;
        this.bundle = bundle;
        this.tyTestQuestion = tyTestQuestion;
        this.tyQuestionOptionList = tyQuestionOptionList;
        this.testQuestionListener = testQuestionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_question_item_single_choice_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TyQuestionOption tyQuestionOption = tyQuestionOptionList.get(position);

        holder.onBindViewHolder(tyQuestionOption);

        // Once answers are shown, the listener is cleared so a recycled row cannot keep a click
        // handler from an earlier bind.
        if (!tyQuestionOption.isShowAnswer()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it matches the row's current place in the adapter.
                    setChecked(holder.getAdapterPosition());
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return tyQuestionOptionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_OptionNum;//选项序号
        TextView tv_OptionContent;//选项内容

        public ViewHolder(View itemView) {
            super(itemView);
            tv_OptionNum = itemView.findViewById(R.id.item_test_option_num);
            tv_OptionContent = itemView.findViewById(R.id.item_test_option_content);
        }

        /**
         * The default selector background is restored first, so a recycled row does not keep the
         * correct or error background of another option.
         */
        public void onBindViewHolder(TyQuestionOption tyQuestionOption) {
            tv_OptionNum.setBackgroundResource(R.drawable.selector_test_option_num_bg);
            tv_OptionNum.setText(tyQuestionOption.getOptionNum());
            tv_OptionNum.setSelected(tyQuestionOption.isChecked());

            // Opening tags beginning with p or P are removed, "</p>" becomes a line break, and one
            // trailing break is cut. For example, "<p>A</p><p>B</p>" becomes "A<br />B<br />" and
            // then "A<br />B".
            String formatOptionContent = tyQuestionOption.getOptionContent()
                    .replaceAll("<[p|P][^>]*>", "").replace("</p>", "<br />");
            if (formatOptionContent.endsWith("<br />")) {
                int index = formatOptionContent.lastIndexOf("<br />");
                formatOptionContent = formatOptionContent.substring(0, index);
            }

            LatexUtil.asyncAnalysisLatex(context.getApplicationContext(), formatOptionContent, 0, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String content) {
                    RichText.fromHtml(content)
                            .with(context.getApplicationContext())
                            .isDownload(true)
                            .setTag(bundle.getString("tag"))
                            .into(tv_OptionContent, null);
                }

                @Override
                public void onError(String errMsg) {

                }
            });

            // In answer mode, a checked option gets the error background when it is also the
            // student's own answer and the correct background otherwise. Unchecked options keep
            // the default look.
            if (tyQuestionOption.isShowAnswer()) {
                if (tyQuestionOption.isChecked()) {
                    tv_OptionNum.setSelected(true);
                    if (tyQuestionOption.isMyAnswer()) {
                        tv_OptionNum.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                    } else {
                        tv_OptionNum.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                    }
                } else {
                    tv_OptionNum.setSelected(false);
                    tv_OptionNum.setBackgroundResource(R.drawable.selector_test_option_num_bg);
                }
            }
        }
    }

    /**
     * Clearing every option before checking one keeps at most one option checked. If the entry at
     * the position is null, nothing is reported but the checks are still cleared.
     */
    private void setChecked(int position) {

        for (TyQuestionOption optionEntity : tyQuestionOptionList) {
            optionEntity.setChecked(false);
        }

        TyQuestionOption optionEntity = tyQuestionOptionList.get(position);
        if (optionEntity != null) {
            optionEntity.setChecked(true);

            if (testQuestionListener != null) {
                testQuestionListener.onSaveLocalStudentAnswer(tyTestQuestion.getTestQuestionID()
                        , optionEntity.getOptionNum());
            }

        }

        // All rows are refreshed because the previously checked option may be on any row.
        notifyItemRangeChanged(0, tyQuestionOptionList.size());
    }

    /**
     * Splits the stored answer on the first separator it finds among "<br />", "<br/>" and
     * "</br>", falling back to commas, so "A,C" gives "A" and "C". Each piece that equals an
     * option number checks that option. Existing checks are not cleared first.
     */
    public void setHisAnswer(String hisAnswer, String correctAnswer) {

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

        for (int i = 0; i < answerArray.length; i++) {
            String answer = answerArray[i];
            for (TyQuestionOption optionEntity : tyQuestionOptionList) {
                if (answer.equals(optionEntity.getOptionNum())) {
                    optionEntity.setChecked(true);
                }

                if (correctAnswer.equals(optionEntity.getOptionNum())) {
                }
            }
        }
        notifyItemRangeChanged(0, tyQuestionOptionList.size());
    }


    /**
     * Joins the checked option numbers in list order with commas and drops the trailing comma. The
     * result is "B" for one check and "" when nothing is checked.
     */
    public String getCheckedOptions() {
        String checkedItems = "";
        for (TyQuestionOption optionEntity : tyQuestionOptionList) {
            if (optionEntity.isChecked()) {
                checkedItems += optionEntity.getOptionNum() + ",";
            }
        }

        if (checkedItems.length() > 0) {
            checkedItems = checkedItems.substring(0, checkedItems.length() - 1);
        }

        return checkedItems;
    }
}
