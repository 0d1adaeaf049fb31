/*
 * Builds the view shared by single-choice, true/false and fill-in questions and hands back the
 * student's answer. initChoiceJudgeFillTQ inflates one layout, finds its container rows and adds
 * each section only when the question's show flag is true. The option view is kept in a field so
 * getChoiceJudgeAnswer can later ask it for the answer. clearData drops the context and activity
 * and should come after the other calls.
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
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionAnswerView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionKnowledgePointView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionMyAnswerView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionSingleChoiceItemView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionTopicView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionTypeView;
import cn.teltevex.appsupport.tqmanager3.view.TySubmitQuestionAnswerView;

/**
 * 单选题，判断题、填空题管理类。
 */
public class TySingleChoiceManager extends BaseQuestionManager {

    //试题内容的布局。
    private LinearLayout llTiXingLayout; //题型布局
    /**
     * These containers are filled in initChoiceJudgeFillTQ and stay null before it runs.
     */
    private LinearLayout llTopicLayout; //试题信息。
    private LinearLayout llXuanXiangLayout; //选项布局。
    private LinearLayout llMyAnswerLayout; //我的答案
    private LinearLayout llAnswerLayout; //正确答案
    private LinearLayout llKnowledgePointLayout; //知识点布局。
    private LinearLayout llAnswerAnalysisLayout; //习题解析
    private LinearLayout llAbilityRequireLayout; //能力要求。
    private LinearLayout llSubmitAnswerLayout; //提交答案view


    //内容view
    private TyQuestionSingleChoiceItemView tyQuestionSingleChoiceItemView;
    /**
     * The section views below stay null unless their show flag is set, and only the option view is
     * read after building.
     */
    private TyQuestionMyAnswerView tyQuestionMyAnswerView;
    private TyQuestionAnswerView tyQuestionAnswerView;
    private TyQuestionAnswerAnalysisView tyQuestionAnswerAnalysisView;
    private TyQuestionKnowledgePointView tyQuestionKnowledgePointView; //知识要点
    private TyQuestionAbilityRequireView tyQuestionAbilityRequireView; //能力要求。
    private TySubmitQuestionAnswerView tySubmitQuestionAnswerView; //提交答案。


    /**
     * Unlike the short-answer manager, this constructor does not set the activity field, and no
     * section built here takes an activity.
     */
    public TySingleChoiceManager(Context context, Bundle bundle, TyTestQuestion tyTestQuestion, TestQuestionListener testQuestionListener) {
        super(context, bundle, tyTestQuestion, testQuestionListener);
    }

    /**
     * 选择题、判断题、填空题
     */
    public View initChoiceJudgeFillTQ(TyTestQuestion tyTestQuestion) {
        // Inflates with the application context and no parent, so the returned root is detached
        // and the caller must attach it.
        LayoutInflater layoutInflater = LayoutInflater.from(AFApplication.applicationContext);
        View view = layoutInflater.inflate(R.layout.view_question_content_layout, null);
        //获取题型布局。
        llTiXingLayout = (LinearLayout) view.findViewById(R.id.llTiXingLayout);
        //题目信息。
        llTopicLayout = (LinearLayout) view.findViewById(R.id.llTopicLayout);
        //选项布局。
        llXuanXiangLayout = (LinearLayout) view.findViewById(R.id.llXuanXiangLayout);
        //我的答案
        llMyAnswerLayout = (LinearLayout) view.findViewById(R.id.llMyAnswerLayout);
        //正确答案
        llAnswerLayout = (LinearLayout) view.findViewById(R.id.llAnswerLayout);
        //能力要求。
        llAbilityRequireLayout = (LinearLayout) view.findViewById(R.id.llAbilityRequireLayout);
        //知识要点。
        llKnowledgePointLayout = (LinearLayout) view.findViewById(R.id.llKnowledgePointLayout);
        //习题解析。
        llAnswerAnalysisLayout = (LinearLayout) view.findViewById(R.id.llAnswerAnalysisLayout);
        //提交答案
        llSubmitAnswerLayout = (LinearLayout) view.findViewById(R.id.llSubmitAnswerLayout);

        //设置题型的布局。
        if (tyTestQuestion.isShowQuestionType()) {
            TyQuestionTypeView typeViewInJudge = new TyQuestionTypeView(context);
            llTiXingLayout.addView(typeViewInJudge.getQuestionTypeView(tyTestQuestion));
        }

        //设置题目题干的信息
        if (tyTestQuestion.isShowQuestionTopic()) {
            // The topic view is a local because nothing after building needs it.
            TyQuestionTopicView questionTopicView = new TyQuestionTopicView(context, bundle);
            llTopicLayout.addView(questionTopicView.getQuestionTopicViewLayout(tyTestQuestion));
        }

        //设置学生的选项结果。
        if (tyTestQuestion.isShowQuestionInputOption() || tyTestQuestion.isShowQuestionOption()) {
            tyQuestionSingleChoiceItemView = new TyQuestionSingleChoiceItemView(context, bundle, tyTestQuestion);
            llXuanXiangLayout.addView(tyQuestionSingleChoiceItemView.getQuestionTypeView(tyTestQuestion,testQuestionListener));
        }

        //设置知识点
        if (tyTestQuestion.isShowKnowledgePoint()) {
            tyQuestionKnowledgePointView = new TyQuestionKnowledgePointView(context, bundle);
            llKnowledgePointLayout.addView(tyQuestionKnowledgePointView.initView(tyTestQuestion));
        }
        //设置能力要求
        if (tyTestQuestion.isShowAbilityRequire()) {
            tyQuestionAbilityRequireView = new TyQuestionAbilityRequireView(context);
            llAbilityRequireLayout.addView(tyQuestionAbilityRequireView.initView(tyTestQuestion));
        }

        //设置我的答案view
        if (tyTestQuestion.isShowQuestionMyAnswer() && null != tyTestQuestion.getTyQuestionStudentAnswer()
                && !TextUtils.isEmpty(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
            tyQuestionMyAnswerView = new TyQuestionMyAnswerView(context, bundle);
            llMyAnswerLayout.addView(tyQuestionMyAnswerView.getQuestionMyAnswerViewLayout(tyTestQuestion, testQuestionListener));
        }

        //设置正确答案view
        if (tyTestQuestion.isShowQuestionAnswer()) {
            tyQuestionAnswerView = new TyQuestionAnswerView(context, bundle);
            llAnswerLayout.addView(tyQuestionAnswerView.getQuestionAnswerViewLayout(tyTestQuestion));
        }
        //设置答案解析
        if (tyTestQuestion.isShowAnswerAnalysis()) {
            tyQuestionAnswerAnalysisView = new TyQuestionAnswerAnalysisView(context, bundle);
            llAnswerAnalysisLayout.addView(tyQuestionAnswerAnalysisView.initView(tyTestQuestion));
        }

        // The submit view receives the listener only, with no callback to this manager, unlike the
        // short-answer layout.
        if (tyTestQuestion.isShowSubmitQuestionAnswerButton()) {
            tySubmitQuestionAnswerView = new TySubmitQuestionAnswerView(context);
            llSubmitAnswerLayout.addView(tySubmitQuestionAnswerView.initView(tyTestQuestion, testQuestionListener));
        }

        return view;
    }

    /**
     * 获取学生对选择、判断、填空题的答案。
     */
    public TyTestQuestion getChoiceJudgeAnswer() {
        // Returns null when no option view was built (both option flags false), whereas the
        // short-answer manager returns the stored question in its empty case, so callers must
        // handle null.
        if (null == tyQuestionSingleChoiceItemView) {
            return null;
        }
        return tyQuestionSingleChoiceItemView.getChoiceJudgeAnswer();
    }
    /**
     * 释放资源。
     */
    public void clearData() {
        // Only the references are nulled: no section view has its data cleared here, and this
        // class never assigned activity itself.
        this.context = null;
        this.activity = null;
    }

}
