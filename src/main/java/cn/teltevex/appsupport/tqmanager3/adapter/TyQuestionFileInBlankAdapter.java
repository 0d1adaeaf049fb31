/*
 * Binds the fill-in answer of one test question as a one-row list whose field shows the saved
 * student answer and writes edits back. The constructor makes sure the question has a
 * student-answer object and puts that same object in the list, so edits made through the row
 * update the question's own answer. Tapping the field asks TestQuestionManager to show its
 * keyboard. Each text change whose view tag holds text is stored on the answer object and reported
 * through TestQuestionListener.onSaveLocalStudentAnswer. getBlankContent joins the list's answers
 * into a new answer object.
 */
package cn.teltevex.appsupport.tqmanager3.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;
import cn.teltevex.appsupport.util.LatexUtil;

import java.util.ArrayList;
import java.util.List;

public class TyQuestionFileInBlankAdapter extends RecyclerView.Adapter<TyQuestionFileInBlankAdapter.ViewHolder> {

    /**
     * Only the constructor adds to this list, so it always holds exactly one entry and
     * getItemCount returns 1.
     */
    private List<TyQuestionStudentAnswer> list = new ArrayList<>();
    private Bundle bundle;
    private TyTestQuestion tyTestQuestion;
    private TestQuestionManager testQuestionManager;
    private TestQuestionListener testQuestionListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_question_file_layout, parent, false));
    }

    public TyQuestionFileInBlankAdapter(TyTestQuestion testQuestion, Bundle bundle
            , TestQuestionManager testQuestionManager, TestQuestionListener testQuestionListener) {
        this.bundle = bundle;
        this.tyTestQuestion = testQuestion;
        this.testQuestionManager = testQuestionManager;
        this.testQuestionListener = testQuestionListener;

        // Creating an empty answer when the question has none ensures the entry added below is
        // non-null and shared with the question.
        if (testQuestion.getTyQuestionStudentAnswer() == null) {
            TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();
            testQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
        }

        list.add(testQuestion.getTyQuestionStudentAnswer());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TyQuestionStudentAnswer tyQuestionFileInBlank = list.get(position);

        // The saved answer is drawn only when it has text and is not flagged for redo; otherwise
        // the field keeps its current content.
        if (tyQuestionFileInBlank != null
                && tyQuestionFileInBlank.getTestQuestionStudentAnswer() != null) {
            if (!tyQuestionFileInBlank.isAnswerQuestionRedoAgain()) {
                // Text containing "$" goes through asynchronous LaTeX conversion before rendering,
                // and conversion errors are only logged. Other text is rendered directly as HTML.
                if (tyQuestionFileInBlank.getTestQuestionStudentAnswer().contains("$")) {
                    LatexUtil.asyncAnalysisLatex(AFApplication.applicationContext
                            , tyQuestionFileInBlank.getTestQuestionStudentAnswer()
                            , 0, new LatexUtil.LatexCallback() {
                                @Override
                                public void onAnalysisLatex(String content) {
                                    RichText.fromHtml(content)
                                            .with(AFApplication.applicationContext)
                                            .isDownload(true)
                                            .setTag(bundle.getString("tag"))
                                            .into(holder.tv_Fill, null);
                                }

                                @Override
                                public void onError(String errMsg) {
                                    Logger.getLogger().e("--->" + errMsg);
                                }
                            });
                } else {
                    RichText.fromHtml(tyQuestionFileInBlank.getTestQuestionStudentAnswer())
                            .with(AFApplication.applicationContext)
                            .isDownload(true)
                            .setTag(bundle.getString("tag"))
                            .into(holder.tv_Fill, null);
                }
            }
        }

        // The field is enabled only when the question asks for the LaTeX keyboard. A tap does
        // nothing when no manager was supplied.
        holder.tv_Fill.setEnabled(tyTestQuestion.isShowLatexKeyboard());
        holder.tv_Fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (testQuestionManager != null) {
                    testQuestionManager.showKeyboard(holder.tv_Fill);
                }
            }
        });

        holder.tv_Fill.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The new content is read from the view's String tag, not from the Editable. A
                // change is therefore saved only when whatever updates the field has also set a
                // non-empty tag.
                String content = (String) holder.tv_Fill.getTag();
                if (!TextUtils.isEmpty(content)) {
                    if (tyQuestionFileInBlank != null) {
                        tyQuestionFileInBlank.setTestQuestionStudentAnswer(content);
                    }

                    if (testQuestionListener != null) {
                        // The answer is reported keyed by the question's ID, so the listener can
                        // store it locally.
                        testQuestionListener.onSaveLocalStudentAnswer(tyTestQuestion.getTestQuestionID(), content);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_FillNum;
        TextView tv_Fill;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_FillNum = itemView.findViewById(R.id.item_test_option_fill_num);
            tv_Fill = itemView.findViewById(R.id.item_test_option_fill_et);
        }
    }

    /**
     * Trims each non-null answer, turns "<" into "< ", and joins the results with commas. For
     * example, " a<b " and "c" give "a< b,c".
     */
    public TyQuestionStudentAnswer getBlankContent() {
        TyQuestionStudentAnswer tyQuestionFileInBlank = new TyQuestionStudentAnswer();

        String answers = "";
        String noCharAnswers = "";
        for (TyQuestionStudentAnswer optionEntity : list) {
            if (optionEntity != null) {
                if (optionEntity.getTestQuestionStudentAnswer() != null) {
                    answers += optionEntity.getTestQuestionStudentAnswer().trim().replace("<", "< ") + ",";
                    noCharAnswers += optionEntity.getTestQuestionStudentAnswer().trim();
                }
            }
        }

        if (answers.length() > 0) {
            // Removes only the final comma appended by the loop. Two empty answers build ",," and
            // come out here as ",".
            int index = answers.lastIndexOf(",");
            if (index > -1) {
                answers = answers.substring(0, index);
            }
        }


        // noCharAnswers holds the trimmed answers without separators. When it is empty, every
        // answer was blank, and leftover commas such as "," are replaced by an empty answer.
        if (TextUtils.isEmpty(noCharAnswers)) {
            answers = "";
        }

        tyQuestionFileInBlank.setTestQuestionStudentAnswer(answers);
        return tyQuestionFileInBlank;
    }
}
