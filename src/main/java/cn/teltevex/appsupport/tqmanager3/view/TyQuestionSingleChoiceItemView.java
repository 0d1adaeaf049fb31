/*
 * Builds the option list for a single-choice question, or for one such sub-question inside a
 * composite question, as a vertical RecyclerView. getQuestionTypeView inflates the list and
 * attaches an option adapter, an input-style adapter, or both one after the other, depending on
 * the question's flags. getChoiceJudgeAnswer later reads the chosen answer back from those
 * adapters into the question.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.adapter.TqSingleChoiceQuestionAdapter;
import cn.teltevex.appsupport.tqmanager3.adapter.TyQuestionSingleChoiceAdapter;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;

/**
 * <p>描述：单选题，以及空游题或其他组合题中的一个子题目</p>
 */
public class TyQuestionSingleChoiceItemView extends TyQuestionBaseView {

    private RecyclerView rv_TestQuestionOption;
    private TyQuestionSingleChoiceAdapter tyQuestionSingleChoiceAdapter;
    //单选题空游题或其他组合题中的一个子题目
    private TqSingleChoiceQuestionAdapter tqSingleChoiceQuestionAdapter;

    public TyQuestionSingleChoiceItemView(Context context, Bundle bundle, TyTestQuestion tyTestQuestion) {
        super(context, bundle, tyTestQuestion);
    }

    /**
     * Each call inflates a new layout through getQuestionTypeViewLayout and rebinds
     * rv_TestQuestionOption to it; with neither flag set the list gets no adapter.
     */
    public View getQuestionTypeView(final TyTestQuestion tyTestQuestion, TestQuestionListener testQuestionListener) {
        //获取显示内容的视图布局
        View view = getQuestionTypeViewLayout();
        if (tyTestQuestion.isShowQuestionOption()) {
            //选项适配器
            tyQuestionSingleChoiceAdapter = new TyQuestionSingleChoiceAdapter(context, bundle, tyTestQuestion, tyTestQuestion.getTyQuestionOptionList(), testQuestionListener);
            rv_TestQuestionOption.setAdapter(tyQuestionSingleChoiceAdapter);
        }
        // When both flags are set, this adapter replaces the option adapter on the list, though
        // both stay in their fields for getChoiceJudgeAnswer.
        if (tyTestQuestion.isShowQuestionInputOption()) {
            //单选题空游题或其他组合题中的一个子题目
            if (tyTestQuestion.getTyQuestionStudentAnswerList() != null) {
                // A non-null answer list is preferred; otherwise the adapter is built from the
                // single answer object.
                tqSingleChoiceQuestionAdapter = new TqSingleChoiceQuestionAdapter(AFApplication.applicationContext, tyTestQuestion.getTyQuestionStudentAnswerList());
            } else {
                tqSingleChoiceQuestionAdapter = new TqSingleChoiceQuestionAdapter(AFApplication.applicationContext, tyTestQuestion.getTyQuestionStudentAnswer());
            }
            rv_TestQuestionOption.setAdapter(tqSingleChoiceQuestionAdapter);
        }
        return view;
    }

    public View getQuestionTypeViewLayout() {
        View view = null;
        if (view == null) {
            //获取显示内容的视图布局
            view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_file_in_blanks_layout, null);
            rv_TestQuestionOption = (RecyclerView) view.findViewById(R.id.cjf_test_question_rv);
            // Options stack top to bottom with default item animations.
            rv_TestQuestionOption.setLayoutManager(new LinearLayoutManager(AFApplication.applicationContext, LinearLayoutManager.VERTICAL, false));
            rv_TestQuestionOption.setItemAnimator(new DefaultItemAnimator());

        }

        return view;
    }

    /**
     * 获取选择题答案
     */
    public TyTestQuestion getChoiceJudgeAnswer() {
        // Precondition: getQuestionTypeView must have run with the same flags, because the
        // adapters read here are created there. This works on the tyTestQuestion field, not the
        // question passed to getQuestionTypeView.
        if (tyTestQuestion == null) {
            return null;
        }
        if (tyTestQuestion.isShowQuestionOption()) {
            // An existing answer object is reused, so only its answer text is overwritten with the
            // adapter's checked options.
            TyQuestionStudentAnswer tyQuestionStudentAnswer = tyTestQuestion.getTyQuestionStudentAnswer();
            if (tyQuestionStudentAnswer == null) {
                tyQuestionStudentAnswer = new TyQuestionStudentAnswer();
            }
            tyQuestionStudentAnswer.setTestQuestionStudentAnswer(tyQuestionSingleChoiceAdapter.getCheckedOptions());
            tyTestQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
        }
        if (tyTestQuestion.isShowQuestionInputOption()) {
            // Input mode replaces the whole answer list with the adapter's list; with both flags
            // set, both answers are written.
            tyTestQuestion.setTyQuestionStudentAnswerList(tqSingleChoiceQuestionAdapter.getList());
        }

        return tyTestQuestion;
    }

}
