/*
 * Builds the view for a choice, true/false or fill-in question in the error-note flow.
 * initChoiceJudgeFillTQ stores the question and bundle, inflates a RecyclerView bound to a
 * TestOptionRvAdapterError, calls the base init and then fills the adapter: one blank entry for
 * type "02", a generated two-option list for "03", and the question's own options for any other
 * type. When the bundle marks the question as submitted, the adapter also gets the previous
 * answer, the correct answer and the redo answer. The answer getters read back from the adapter,
 * and clearData releases the list, adapter, views and context.
 */
package cn.teltevex.melmetix.ui.errornote.errortool;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.melmetix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 填空、判断、选择题管理类
 */

public class ChoiceJudgeFillTQManagerForError extends BaseTestQuestionManagerForError {

    private RecyclerView rv_TestQuestionOption;    // 填空、判断、选择的列表
    private TestOptionRvAdapterError optionRvAdapter;
    private List<TestQuestion> optionEntityList;    // 选项列表

    public ChoiceJudgeFillTQManagerForError(Context context) {
        super(context);
    }

    /**
     * 初始化填空、判断、选择题
     *
     * @param testQuestion 填充用题目信息
     * @param bundle       公用 bundle
     */
    public View initChoiceJudgeFillTQ(TestQuestion testQuestion, Bundle bundle) {
        View view = null;
        // Returns null without changing any state when either argument is missing.
        if (testQuestion == null || bundle == null) {
            logger.e(TAG + "——testQuestion为空或bundle为空");
            return view;
        } else {
            this.bundle = bundle;
            this.testQuestion = testQuestion;
            // The adapter must exist before initChoiceJudgeFillData fills it, so the view is
            // inflated first and the data step runs last, after init(null, null).
            view = initChoiceJudgeFillView();
            init(null, null);
            initChoiceJudgeFillData();
        }
        return view;
    }

    private View initChoiceJudgeFillView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_choice_judge_fill_test_question_error, null);
        rv_TestQuestionOption = (RecyclerView) view.findViewById(R.id.cjf_test_question_rv);
        rv_TestQuestionOption.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_TestQuestionOption.setItemAnimator(new DefaultItemAnimator());
        optionRvAdapter = new TestOptionRvAdapterError(testQuestion.getTestQuestionType(), mContext, bundle, null);
        rv_TestQuestionOption.setAdapter(optionRvAdapter);
        return view;
    }

    private void initChoiceJudgeFillData() {

        if (viewFooter != null) {
            // A View can have only one parent, and adding one that is still attached throws
            // IllegalStateException, so the footer is detached before the adapter takes it.
            ViewGroup parentView = (ViewGroup) viewFooter.getParent();
            if (parentView != null) {
                parentView.removeView(viewFooter);
            }
            optionRvAdapter.setFooterView(viewFooter);
        }

        if (viewHeader != null) {
            ViewGroup parentView = (ViewGroup) viewHeader.getParent();
            if (parentView != null) {
                parentView.removeView(viewHeader);
            }
            optionRvAdapter.setHeaderView(viewHeader);
        }

        // Clearing first keeps a repeated call from appending a second copy of the options.
        optionRvAdapter.clear();

        if (testQuestionTypeID.equals("02")) {
            // 填空
            int fillCount = 1;
            optionEntityList = new ArrayList<>();
            // With fillCount fixed at 1, this yields a single unchecked entry with option number
            // "1".
            for (int i = 0; i < fillCount; i++) {
                TestQuestion TestQuestionOptionEntity = new TestQuestion();
                TestQuestionOptionEntity.setOptionNum(String.valueOf(i + 1));
                TestQuestionOptionEntity.setChecked(false);
                optionEntityList.add(TestQuestionOptionEntity);
            }
            optionRvAdapter.add(optionEntityList);
        } else if (testQuestionTypeID.equals("03")) {
            // 判断

            List<TestQuestion> optionList = new ArrayList<>();
            // Two options numbered "1" and "0" with empty content replace the question's own
            // option list, so later getOptionList calls also see these two.
            TestQuestion optionEntityTrue = new TestQuestion();
            optionEntityTrue.setOptionNum("1");
            optionEntityTrue.setOptionContent("");
            TestQuestion optionEntityFalse = new TestQuestion();
            optionEntityFalse.setOptionNum("0");
            optionEntityFalse.setOptionContent("");
            optionList.add(optionEntityTrue);
            optionList.add(optionEntityFalse);
            testQuestion.setOptionList(optionList);

            optionRvAdapter.add(testQuestion.getOptionList());
        } else {
            // 选择
            optionRvAdapter.add(testQuestion.getOptionList());
        }

        // 重做答案
        String hisAnswer = testQuestion.getHisAnswer();
        String correctAnswer = testQuestion.getTestQuestionAnswer();
        // Missing "czda" yields an empty string rather than null.
        String reWriteAnswer = bundle.getString("czda", "");
        Boolean isSubmit = bundle.getBoolean("isSubmit", false);
        // Answers are shown only after submission; before that the options show no marks.
        if (isSubmit) {
            optionRvAdapter.setHisAnswer(hisAnswer, correctAnswer, reWriteAnswer);
        }
    }

    /**
     * 更新bundle 参数
     */
    public void updateBundle(Bundle bundle) {
        this.bundle = bundle;
        // Keeps the adapter's copy of the bundle in step with the manager's.
        optionRvAdapter.setBundle(bundle);
    }

    /**
     * 得到填空题答案
     */
    public String getFillAnswer() {
        return optionRvAdapter.getAllTextViewValue();
    }

    /**
     * 得到选择题/判断题答案
     */
    public String getChoiceJudgeAnswer() {
        return optionRvAdapter.getCheckedItems();
    }

    /**
     * 清除缓存数据
     */
    public void clearData() {
        if (optionEntityList != null) {
            optionEntityList.clear();
            optionEntityList = null;
        }
        if (optionRvAdapter != null) {
            optionRvAdapter = null;
        }
        if (rv_TestQuestionOption != null) {
            // Detaches the row views still held by the RecyclerView.
            rv_TestQuestionOption.removeAllViews();
        }
        rv_TestQuestionOption = null;
        mContext = null;
        activity = null;
    }
}
