/*
 * Builds the view for a short-answer question and routes answer images and answer text between its
 * sub-views. initShortAnswerTQ inflates one layout, looks up its container rows and fills each row
 * only when the question's matching show flag is true, keeping the built sub-views in fields.
 * addAttachment and getShortAnswer then pick either the my-answer view or the solution-image view
 * by the redo flag, and refreshShortQuestionMyAnswer updates the my-answer view after
 * re-correction. clearData releases the image views and drops the context and activity, so it
 * belongs after every other call, and the other methods rely on initShortAnswerTQ having run
 * first.
 */
package cn.teltevex.appsupport.tqmanager3;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionCallBack;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;
import cn.teltevex.appsupport.tqmanager3.view.TyLittleQuestionView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionAbilityRequireView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionJieDatiImageView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionKnowledgePointView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionMyAnswerForShortAnswerView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionTopicView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionTypeView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionUploadImageButtonView;
import cn.teltevex.appsupport.tqmanager3.view.TySubmitCorrectResultView;
import cn.teltevex.appsupport.tqmanager3.view.TySubmitQuestionAnswerView;

/**
 * 简答题管理类。
 */
public class TyShortAnswerManager extends BaseQuestionManager implements TestQuestionCallBack {
    /**
     * Assigned only when the topic section is shown, and no method here reads it again after
     * building.
     */
    private TyQuestionTopicView tyQuestionTopicView;

    //布局view
    private LinearLayout llTiXingLayout; //题型
    /**
     * These containers are looked up in initShortAnswerTQ and stay null before it runs, so
     * refreshShortQuestionMyAnswer, which empties llSubmitCorrectResultLayout, must come after it.
     */
    private LinearLayout llTopicLayout; //题干（题目信息）
    private LinearLayout llLittleQuestionLayout; //小题。
    private LinearLayout llAbilityRequireLayout;
    private LinearLayout llKnowledgePointLayout;
    private LinearLayout llImageLayout; //答案图库
    private LinearLayout llUploadImageButtonLayout; //上传图片按钮
    private LinearLayout llMyAnswerLayout; //我的答案
    private LinearLayout llSubmitCorrectResultLayout; //提交批改结果
    private LinearLayout llSubmitAnswerLayout; //提交答案、取消的view

    //内容view
    private TyQuestionJieDatiImageView tyQuestionJieDatiImageView; //问题的解答
    /**
     * The content views below are created only when their show flag is set and otherwise stay
     * null, which is why the answer and cleanup methods test them for null before use.
     */
    private TyQuestionUploadImageButtonView tyQuestionUploadImageButtonView; //上传图片的按钮
    private TyQuestionKnowledgePointView tyQuestionKnowledgePointView; //知识点
    private TyQuestionMyAnswerForShortAnswerView tyQuestionMyAnswerForShortAnswerView; //我的答案
    private TyQuestionAbilityRequireView tyQuestionAbilityRequireView; //能力要求
    /**
     * setSelectLittleQuestionAnswer uses this view with no null test; it is assigned only when
     * isShowLittleQuestion held during initShortAnswerTQ.
     */
    private TyLittleQuestionView tyLittleQuestionView; //小题
    private TySubmitCorrectResultView tySubmitCorrectResultView; //提交批改按钮
    private TySubmitQuestionAnswerView tySubmitQuestionAnswerView; //提交答案


    public TyShortAnswerManager(Activity context, Bundle bundle, TyTestQuestion tyTestQuestion, TestQuestionListener testQuestionListener) {
        super(context, bundle, tyTestQuestion, testQuestionListener);
        // Also stores the Activity in the inherited activity field, which initShortAnswerTQ hands
        // to the upload-button view together with context.
        this.activity = context;
    }

    /**
     * 简答题
     */
    public View initShortAnswerTQ(TyTestQuestion tyTestQuestion) {
        // Inflates with the application context and no parent, so the returned root is detached
        // and the caller must add it to its own container.
        LayoutInflater layoutInflater = LayoutInflater.from(AFApplication.applicationContext);
        View view = layoutInflater.inflate(R.layout.view_question_content_layout4, null);
        //获取题型布局。
        llTiXingLayout = (LinearLayout) view.findViewById(R.id.llTiXingLayout);
        //题目信息。
        llTopicLayout = (LinearLayout) view.findViewById(R.id.llTopicLayout);
        //能力要求
        llAbilityRequireLayout = (LinearLayout) view.findViewById(R.id.llAbilityRequireLayout);
        //解析的答案图片
        llImageLayout = (LinearLayout) view.findViewById(R.id.llImageLayout);
        //上传图片的按钮。
        llUploadImageButtonLayout = (LinearLayout) view.findViewById(R.id.llUploadImageButtonLayout);
        //知识要点的信息。
        llKnowledgePointLayout = (LinearLayout) view.findViewById(R.id.llKnowledgePointLayout);
        //我的答案
        llMyAnswerLayout = (LinearLayout) view.findViewById(R.id.llMyAnswerLayout);
        //小题选项。
        llLittleQuestionLayout = (LinearLayout) view.findViewById(R.id.llLittleQuestionLayout);
        //提交批改按钮。
        llSubmitCorrectResultLayout = (LinearLayout) view.findViewById(R.id.llSubmitCorrectResultLayout);
        //提交答案按钮
        llSubmitAnswerLayout = (LinearLayout) view.findViewById(R.id.llSubmitAnswerLayout);

        //设置题型的布局。
        if (tyTestQuestion.isShowQuestionType()) {
            TyQuestionTypeView typeViewInJudge = new TyQuestionTypeView(context);
            llTiXingLayout.addView(typeViewInJudge.getQuestionTypeView(tyTestQuestion));
        }

        //设置题目题干的信息
        if (tyTestQuestion.isShowQuestionTopic()) {
            tyQuestionTopicView = new TyQuestionTopicView(context, bundle);
            llTopicLayout.addView(tyQuestionTopicView.getQuestionTopicViewLayout(tyTestQuestion));
        }

        //答案图片库
        if (tyTestQuestion.isShowQuestionUploadImage()) {
            // The solution-image view is gated by isShowQuestionUploadImage, and it is the view
            // that receives added images when the question is not in redo mode.
            tyQuestionJieDatiImageView = new TyQuestionJieDatiImageView(context, tyTestQuestion);
            llImageLayout.addView(tyQuestionJieDatiImageView.getQuestionTopicViewLayout(tyTestQuestion));
        }
        //我的答案
        if (tyTestQuestion.isShowQuestionMyAnswer()) {
            tyQuestionMyAnswerForShortAnswerView = new TyQuestionMyAnswerForShortAnswerView(context);
            llMyAnswerLayout.addView(tyQuestionMyAnswerForShortAnswerView.getQuestionTopicViewLayout(tyTestQuestion));
        }
        //上传图片的按钮
        if (tyTestQuestion.isShowQuestionUploadImageButton()) {
            tyQuestionUploadImageButtonView = new TyQuestionUploadImageButtonView(context, activity);
            llUploadImageButtonLayout.addView(tyQuestionUploadImageButtonView.getQuestionTopicViewLayout());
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
        //小题布局。
        if (tyTestQuestion.isShowLittleQuestion()) {
            tyLittleQuestionView = new TyLittleQuestionView(context, bundle);
            llLittleQuestionLayout.addView(tyLittleQuestionView.initView(tyTestQuestion.getTyLittleQuestionList()));
        }
        //提交批改的按钮。
        if (tyTestQuestion.isShowSubmitCorrectButton()) {
            tySubmitCorrectResultView = new TySubmitCorrectResultView(context);
            // Registers this manager as the view's TestQuestionCallBack before initView runs, so
            // the correction view can call back into this manager.
            tySubmitCorrectResultView.setTestQuestionCallBack(this);
            llSubmitCorrectResultLayout.addView(tySubmitCorrectResultView.initView(tyTestQuestion, testQuestionListener));
        }
        //提交答案
        if (tyTestQuestion.isShowSubmitQuestionAnswerButton()) {
            tySubmitQuestionAnswerView = new TySubmitQuestionAnswerView(context);
            llSubmitAnswerLayout.addView(tySubmitQuestionAnswerView.initView(tyTestQuestion, testQuestionListener));
        }
        return view;
    }

    /**
     * 添加图片，显示图片
     */
    public void addAttachment(TyTestQuestion tyTestQuestion, String path) {
        //根据是否重新作答来判断，添加到我的答案，或者添加到解答过程。
        if (tyTestQuestion.isAnswerQuestionRedoAgain()) {
            // Redo mode: the image joins the student's own answer, and if that section was not
            // built the path is dropped.
            if (null != tyQuestionMyAnswerForShortAnswerView) {
                tyQuestionMyAnswerForShortAnswerView.addAttachment(path);
            }
        } else {
            // Otherwise the image joins the solution-process images, with the same drop rule when
            // that view is absent.
            if (null != tyQuestionJieDatiImageView) {
                tyQuestionJieDatiImageView.addAttachment(path);
            }
        }
    }

    /**
     * 获取简答题的填写的答案。
     */
    public TyTestQuestion getShortAnswer() {
        //根据是否重新作答来判断，从我的答案获取，或者从解答过程获取。
        if (tyTestQuestion.isAnswerQuestionRedoAgain()) {
            // The redo flag comes from the inherited tyTestQuestion field given to the
            // constructor, not from the question passed to initShortAnswerTQ. When the chosen view
            // is absent, these branches return the stored question rather than null.
            if (null == tyQuestionMyAnswerForShortAnswerView) {
                return tyTestQuestion;
            } else {
                return tyQuestionMyAnswerForShortAnswerView.getShortAnswer();
            }
        } else {
            if (null == tyQuestionJieDatiImageView) {
                return tyTestQuestion;
            } else {
                return tyQuestionJieDatiImageView.getShortAnswer();
            }
        }
    }

    /**
     * 重新批改后刷新我的答案。
     */
    public void refreshShortQuestionMyAnswer(TyTestQuestion tyTestQuestion) {
        // Refreshes the my-answer content from the re-corrected question, then checks its button
        // flag: false empties the submit-correction row, while true leaves the existing button in
        // place.
        if (null != tyQuestionMyAnswerForShortAnswerView) {
            tyQuestionMyAnswerForShortAnswerView.refreshMyAnswerInfo(tyTestQuestion);
        }
        if (!tyTestQuestion.isShowSubmitCorrectButton()) {
            llSubmitCorrectResultLayout.removeAllViews();
        }
    }

    /**
     * 选择小题的答案。
     */
    @Override
    public void setSelectLittleQuestionAnswer(){
        // Delegates to the little-question view's getSelected; this works only if
        // tyLittleQuestionView was built in initShortAnswerTQ.
        tyLittleQuestionView.getSelected();
    }

    /**
     * 释放资源。
     */
    public void clearData() {
        // The two image-holding views release their data first, then the context and activity are
        // dropped, so the manager should not build views after this.
        if (null != tyQuestionJieDatiImageView) {
            tyQuestionJieDatiImageView.clearData();
        }
        if (null != tyQuestionMyAnswerForShortAnswerView) {
            tyQuestionMyAnswerForShortAnswerView.clearData();
        }
        this.context = null;
        this.activity = null;
    }

}
