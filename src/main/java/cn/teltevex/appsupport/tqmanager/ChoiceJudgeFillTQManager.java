/*
 * Builds the answer view for choice, judge and fill questions: it inflates a layout holding a
 * vertical RecyclerView, fills a TestOptionRvAdapter with option rows chosen by the question type,
 * and later reads the user's answer back out of that adapter. initChoiceJudgeFillTQ must be called
 * first, since it creates the adapter that updateBundle and the two answer getters use. The bundle
 * is kept here and also handed to the adapter, and updateBundle replaces it in both places.
 * clearData drops the adapter, list, view and context references.
 */
package cn.teltevex.appsupport.tqmanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager.adapter.TestOptionRvAdapter;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;

import java.util.ArrayList;
import java.util.List;

public class ChoiceJudgeFillTQManager extends BaseTestQuestionManager {

    private RecyclerView rv_TestQuestionOption;
    private TestOptionRvAdapter optionRvAdapter;
    private List<TestQuestion> optionEntityList;

    public ChoiceJudgeFillTQManager(Context mContext){
        super(mContext);
    }

    /**
     * Returns null after logging when either argument is null, so callers must check the result.
     * The view step runs first because it creates the adapter. The data step reads the inherited
     * type ID, header and footer, so it comes after super.init.
     */
    public View initChoiceJudgeFillTQ(TestQuestion testQuestion, Bundle bundle){
        if(testQuestion == null || bundle == null){
            logger.e(TAG+"——testQuestion为空或bundle为空");
            return null;
        }
        this.bundle = bundle;
        this.testQuestion = testQuestion;
        View viewResult = initChoiceJudgeFillView();
        super.init(null, null);
        initChoiceJudgeFillData();
        return viewResult;
    }

    private View initChoiceJudgeFillView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_choice_judge_fill_test_question,null);
        rv_TestQuestionOption = (RecyclerView) rootView.findViewById(R.id.cjf_test_question_rv);
        rv_TestQuestionOption.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_TestQuestionOption.setItemAnimator(new DefaultItemAnimator());
        optionRvAdapter = new TestOptionRvAdapter(testQuestion.getTestQuestionType(), mContext, bundle, null);
        rv_TestQuestionOption.setAdapter(optionRvAdapter);
        return rootView;
    }

    /**
     * A view can have only one parent, so the header and footer are detached from any earlier
     * parent before the adapter takes them. The adapter is then cleared so that rows from an
     * earlier question do not remain.
     */
    private void initChoiceJudgeFillData(){
        if (viewFooter != null) {
            ViewGroup parent = (ViewGroup) viewFooter.getParent();
            if (parent != null) {
                parent.removeView(viewFooter);
            }
            optionRvAdapter.setFooterView(viewFooter);
        }
        if (viewHeader != null) {
            ViewGroup parent = (ViewGroup) viewHeader.getParent();
            if (parent != null) {
                parent.removeView(viewHeader);
            }
            optionRvAdapter.setHeaderView(viewHeader);
        }
        optionRvAdapter.clear();

        if (testQuestionTypeID.equals("02")) {//fill
            // Fill questions get fillCount blank, unchecked entries numbered from 1. With
            // fillCount at 1, this is a single entry numbered "1".
            int fillCount = 1;
            optionEntityList = new ArrayList<>();
            for (int i = 0; i < fillCount; i++) {
                TestQuestion optionEntity = new TestQuestion();
                String itemNum = String.valueOf(i + 1);
                optionEntity.setOptionNum(itemNum);
                optionEntity.setChecked(false);
                optionEntityList.add(optionEntity);
            }
            optionRvAdapter.add(optionEntityList);
        } else if (testQuestionTypeID.equals("03")) {//judge
            // Judge questions get two rows with empty text, "1" for true and "0" for false. These
            // replace the question's own option list before it is handed to the adapter.
            List<TestQuestion> optionList = new ArrayList<>();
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
        }else {//choice
            optionRvAdapter.add(testQuestion.getOptionList());
        }
        String hisAnswer = testQuestion.getHisAnswer();
        String correctAnswer = testQuestion.getTestQuestionAnswer();
        // Past and correct answers are shown only once the bundle flags the question as submitted.
        // A missing flag counts as not submitted.
        if (bundle.getBoolean("isSubmit", false)) {
            optionRvAdapter.setHisAnswer(hisAnswer,correctAnswer);
        }
    }

    public void updateBundle(Bundle bundle){
        this.bundle = bundle;
        optionRvAdapter.setBundle(bundle);
    }

    public String getFillAnswer(){
        return optionRvAdapter.getAllTextViewValue();
    }

    public String getChoiceJudgeAnswer(){
        return optionRvAdapter.getCheckedItems();
    }

    /**
     * After this the adapter is null, so updateBundle and both answer getters must not be called
     * until the view is built again.
     */
    public void clearData(){
        if(optionEntityList != null){
            optionEntityList.clear();
            optionEntityList = null;
        }
        optionRvAdapter = null;
        if(rv_TestQuestionOption != null){
            rv_TestQuestionOption.removeAllViews();
        }
        rv_TestQuestionOption = null;
        mContext = null;
        activity = null;
    }
}
