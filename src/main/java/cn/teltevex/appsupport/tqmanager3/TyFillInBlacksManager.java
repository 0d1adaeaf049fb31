/*
 * Builds the screen for one fill-in-the-blank question and keeps the pieces needed to read and
 * refresh it later. initChoiceJudgeFillTQ inflates a layout with fixed slots and fills each slot
 * only when the question's matching show flag is set, storing the section views in fields.
 * getFillAnswer and the two refresh methods reach those stored sections afterwards, so they return
 * null or do nothing when a section was never built or initChoiceJudgeFillTQ was not called.
 * TestQuestionManager creates it, passing itself as owner, and calls clearData when done.
 */
package cn.teltevex.appsupport.tqmanager3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionAbilityRequireView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionAnswerAnalysisView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionAnswerListView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionAnswerView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionFileInBlanksView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionKnowledgePointView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionModifyCorrectView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionMyAnswerView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionTopicView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionTypeView;
import cn.teltevex.appsupport.tqmanager3.view.TySubmitQuestionAnswerView;

/**
 * 填空题加载类
 */
public class TyFillInBlacksManager extends BaseQuestionManager {
    /**
     * Empty slots from the inflated layout, one per section, filled in initChoiceJudgeFillTQ.
     */
    private LinearLayout llTianKongLayout;
    private LinearLayout llTiXingLayout;
    private LinearLayout llTopicLayout;
    private LinearLayout llCorrectTipLayout;
    private LinearLayout llMyAnswerLayout;
    private LinearLayout llAnswerLayout;
    private LinearLayout llAbilityRequireLayout;
    private LinearLayout llKnowledgePointLayout;
    private LinearLayout llAnswerAnalysisLayout;
    private LinearLayout llSubmitAnswerLayout;
    private TyQuestionTopicView tyQuestionTopicView;
    private TyQuestionAnswerAnalysisView tyQuestionAnswerAnalysisView;
    private TyQuestionAnswerView tyQuestionAnswerView;
    private TyQuestionAnswerListView tyQuestionAnswerListView;
    private TyQuestionModifyCorrectView tyQuestionModifyCorrectView;
    private TyQuestionMyAnswerView tyQuestionMyAnswerView;
    private TyQuestionKnowledgePointView tyQuestionKnowledgePointView;
    private TyQuestionAbilityRequireView tyQuestionAbilityRequireView;

    private TySubmitQuestionAnswerView tySubmitQuestionAnswerView;//提交按钮
    /**
     * The blank-input section; getFillAnswer reads answers only through it, so it stays null when
     * the input box flag is off.
     */
    TyQuestionFileInBlanksView tyQuestionFileInBlanksView;

    public TyFillInBlacksManager(Context context, Bundle bundle, TyTestQuestion tyTestQuestion,
                                 TestQuestionListener testQuestionListener, TestQuestionManager testQuestionManager) {
        super(context, bundle, tyTestQuestion, testQuestionListener, testQuestionManager);
    }

    public View initChoiceJudgeFillTQ(TyTestQuestion tyTestQuestion) {
        // Inflated with the application context and no parent, so the caller must attach the
        // returned root; the section views below use the context field instead.
        View rootView = LayoutInflater.from(AFApplication.applicationContext).inflate(
                R.layout.view_question_content_layout3, null);
        llTiXingLayout = (LinearLayout) rootView.findViewById(R.id.llTiXingLayout);
        llTopicLayout = (LinearLayout) rootView.findViewById(R.id.llTopicLayout);
        llTianKongLayout = (LinearLayout) rootView.findViewById(R.id.llTianKongLayout);
        llCorrectTipLayout = (LinearLayout) rootView.findViewById(R.id.llCorrectTipLayout);
        llMyAnswerLayout = (LinearLayout) rootView.findViewById(R.id.llMyAnswerLayout);
        llAnswerLayout = (LinearLayout) rootView.findViewById(R.id.llAnswerLayout);
        llAbilityRequireLayout = (LinearLayout) rootView.findViewById(R.id.llAbilityRequireLayout);
        llKnowledgePointLayout = (LinearLayout) rootView.findViewById(R.id.llKnowledgePointLayout);
        llAnswerAnalysisLayout = (LinearLayout) rootView.findViewById(R.id.llAnswerAnalysisLayout);
        llSubmitAnswerLayout = (LinearLayout) rootView.findViewById(R.id.llSubmitAnswerLayout);

        // Each block below runs only if its show flag is set; an unset flag leaves the slot empty
        // and its field null.
        if (tyTestQuestion.isShowQuestionType()) {
            TyQuestionTypeView tyQuestionTypeView = new TyQuestionTypeView(context);
            View questionTypeView = tyQuestionTypeView.getQuestionTypeView(tyTestQuestion);
            llTiXingLayout.addView(questionTypeView);
        }

        if (tyTestQuestion.isShowQuestionTopic()) {
            tyQuestionTopicView = new TyQuestionTopicView(context, bundle);
            View questionTopicViewLayout = tyQuestionTopicView.getQuestionTopicViewLayout(tyTestQuestion);
            llTopicLayout.addView(questionTopicViewLayout);
        }


        if(tyTestQuestion.isShowQuestionInputLatexBox()){
            // Unlike the other sections, this view gets the owning TestQuestionManager, which is
            // present only because this class is built with the five-argument constructor.
            tyQuestionFileInBlanksView = new TyQuestionFileInBlanksView(context,bundle,tyTestQuestion,testQuestionManager);
            View questionFileInBlanksView = tyQuestionFileInBlanksView.getQuestionFileInBlanksView(tyTestQuestion,testQuestionListener);
            llTianKongLayout.addView(questionFileInBlanksView);
        }


        if (tyTestQuestion.isShowKnowledgePoint()) {
            tyQuestionKnowledgePointView = new TyQuestionKnowledgePointView(context, bundle);
            View tyKnowledgePointView = tyQuestionKnowledgePointView.initView(tyTestQuestion);
            llKnowledgePointLayout.addView(tyKnowledgePointView);
        }


        if (tyTestQuestion.isShowAbilityRequire()) {
            tyQuestionAbilityRequireView = new TyQuestionAbilityRequireView(context);
            View abilityRequireView = tyQuestionAbilityRequireView.initView(tyTestQuestion);
            llAbilityRequireLayout.addView(abilityRequireView);
        }

        // Kept in a field so refreshCorrectInfo can update it later.
        if (tyTestQuestion.isShowQuestionCorrectTip()) {
            tyQuestionModifyCorrectView = new TyQuestionModifyCorrectView(context);
            View questionModifyCorrectView = tyQuestionModifyCorrectView.initView(tyTestQuestion,
                    testQuestionListener);
            llCorrectTipLayout.addView(questionModifyCorrectView);
        }

        // Shown only with a non-empty student answer: a null answer object or empty text skips it
        // even with the flag on, and refreshMyAnswerInfo then has no view to update.
        if (tyTestQuestion.isShowQuestionMyAnswer() && tyTestQuestion.getTyQuestionStudentAnswer() != null
                && !TextUtils.isEmpty(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
            tyQuestionMyAnswerView = new TyQuestionMyAnswerView(context,bundle);
            View questionMyAnswerViewLayout = tyQuestionMyAnswerView.
                    getQuestionMyAnswerViewLayout(tyTestQuestion,testQuestionListener);
            llMyAnswerLayout.addView(questionMyAnswerViewLayout);
        }

        // The same rule holds for the reference answer: it needs non-empty answer text.
        if (tyTestQuestion.isShowQuestionAnswer() && tyTestQuestion.getTyQuestionAnswer() != null
                && !TextUtils.isEmpty(tyTestQuestion.getTyQuestionAnswer().getTestQuestionAnswer())) {
            tyQuestionAnswerView = new TyQuestionAnswerView(context,bundle);
            View questionAnswerViewLayout = tyQuestionAnswerView.getQuestionAnswerViewLayout(tyTestQuestion);
            llAnswerLayout.addView(questionAnswerViewLayout);
        }

        // The answer list shares llAnswerLayout with the single answer, so both can appear,
        // stacked with the single answer first; a null list skips it.
        if (tyTestQuestion.isShowQuestionAnswerList() && tyTestQuestion.getTyQuestionAnswerList() != null) {
            tyQuestionAnswerListView = new TyQuestionAnswerListView(context,bundle);
            View questionAnswerViewLayout = tyQuestionAnswerListView.getQuestionAnswerViewLayout(tyTestQuestion);
            llAnswerLayout.addView(questionAnswerViewLayout);
        }

        // Shown whenever the flag is set, with no check on the analysis content, unlike the answer
        // sections.
        if (tyTestQuestion.isShowAnswerAnalysis()) {
            tyQuestionAnswerAnalysisView = new TyQuestionAnswerAnalysisView(context,bundle);
            View mAnswerAnalysisView = tyQuestionAnswerAnalysisView.initView(tyTestQuestion);
            llAnswerAnalysisLayout.addView(mAnswerAnalysisView);
        }

        // The submit button is built last and given the listener, as the correct-tip and my-answer
        // sections are.
        if (tyTestQuestion.isShowSubmitQuestionAnswerButton()) {
            tySubmitQuestionAnswerView = new TySubmitQuestionAnswerView(context);
            View submitQuestionAnswerLayout = tySubmitQuestionAnswerView.initView(tyTestQuestion,
                    testQuestionListener);
            llSubmitAnswerLayout.addView(submitQuestionAnswerLayout);
        }

        return rootView;
    }

    /**
     * 获取填空题的答案
     */
    public TyTestQuestion getFillAnswer() {
        // Returns null when no input box was built; otherwise the answer comes from the input
        // view.
        return tyQuestionFileInBlanksView == null?null:tyQuestionFileInBlanksView.getFillAnswer();
    }

    /**
     * 刷新该题的我的答案
     */
    public void refreshMyAnswerInfo(TyTestQuestion tyTestQuestion) {
        // No-op unless the my-answer section was built, which needs its flag and a non-empty
        // student answer at build time.
        if (tyQuestionMyAnswerView != null) {
            tyQuestionMyAnswerView.refreshMyAnswerInfo(tyTestQuestion);
        }
    }

    /**
     * 刷新该题的正确答案
     */
    public void refreshCorrectInfo(TyTestQuestion tyTestQuestion) {
        // No-op unless the correct-tip flag was on when the view was built.
        if (tyQuestionModifyCorrectView != null) {
            tyQuestionModifyCorrectView.refreshCorrectInfo(tyTestQuestion);
        }
    }

    /**
     * Drops only context and activity; the section views keep their own references, and building
     * again after this would pass a null context to new sections.
     */
    public void clearData(){
        context = null;
        activity = null;
    }

}
