/*
 * Builds the view for a single question and keeps what is needed to read its answer back later.
 * init inflates a fixed layout, looks up its containers and fills each one only when the
 * question's matching show flag is set, so a question can show any mix of number bar, topic, own
 * answer, teacher comment, answer analysis and upload areas. Only the upload view is kept for
 * later use, and addAttachment and getStudentAnswer both go through it. The number view gets this
 * object as its callback so it can toggle and query the analysis section, which works only after
 * init has run.
 */
package cn.teltevex.appsupport.tqmanager2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.tqmanager2.interfaces.TestQuestionCallBack;
import cn.teltevex.appsupport.tqmanager2.interfaces.TestQuestionListener2;
import cn.teltevex.appsupport.tqmanager2.view.TyQuestionAnswerAnalysisView2;
import cn.teltevex.appsupport.tqmanager2.view.TyQuestionMyAnswerView;
import cn.teltevex.appsupport.tqmanager2.view.TyQuestionNumView;
import cn.teltevex.appsupport.tqmanager2.view.TyQuestionTeacherComment;
import cn.teltevex.appsupport.tqmanager2.view.TyQuestionTopicView;
import cn.teltevex.appsupport.tqmanager2.view.TyQuestionUploadImageButtonView2;
import cn.teltevex.appsupport.tqmanager2.view.TyQuestionUploadImageView;

public class QuestionManager extends BaseQuestionManager2 implements TestQuestionCallBack {
    private LinearLayout llQuestionNumLayout;//题号，计时器
    private LinearLayout llImageAttachmentLayout;//图片附件
    private LinearLayout llOtherAttachmentLayout;//其它附件
    private LinearLayout llAttachmentLayout;//题目附件
    private LinearLayout llMyAnswerLayout;//我的答案
    private LinearLayout llTeacherCommentLayout;//老师评语
    private LinearLayout llAnswerAnalysisLayout;//参考答案

    private LinearLayout llUploadImageLayout;//上传图片、文件
    private LinearLayout llUploadImageButtonLayout;//上传图片、文件占位符

    private TyQuestionNumView tyQuestionNumView;
    private TyQuestionUploadImageView tyQuestionUploadImageView;

    /**
     * The base constructors don't set activity, so it is stored here; the upload button view built
     * in init needs it.
     */
    public QuestionManager(Activity activity, Bundle bundle, TyTestQuestion2 tyTestQuestion, TestQuestionListener2 mTestQuestionListener) {
        super(activity, bundle, tyTestQuestion, mTestQuestionListener);
        this.activity = activity;
    }

    /**
     * Reads its flags from the testQuestion argument, not the stored field; TestQuestionManager2
     * passes the same bean to both. The layout is inflated with the application context and no
     * parent, so the caller must attach the returned view. Calling init again points the container
     * fields at a fresh layout.
     */
    public View init(TyTestQuestion2 testQuestion) {
        View view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_content_layout2, null);
        llQuestionNumLayout = (LinearLayout) view.findViewById(R.id.llQuestionNumLayout);
        llImageAttachmentLayout = (LinearLayout) view.findViewById(R.id.llImageAttachmentLayout);
        llOtherAttachmentLayout = (LinearLayout) view.findViewById(R.id.llOtherAttachmentLayout);
        llAttachmentLayout = (LinearLayout) view.findViewById(R.id.llAttachmentLayout);
        llMyAnswerLayout = (LinearLayout) view.findViewById(R.id.llMyAnswerLayout);
        llTeacherCommentLayout = (LinearLayout) view.findViewById(R.id.llTeacherCommentLayout);
        llAnswerAnalysisLayout = (LinearLayout) view.findViewById(R.id.llAnswerAnalysisLayout);
        llUploadImageLayout = (LinearLayout) view.findViewById(R.id.llUploadImageLayout);
        llUploadImageButtonLayout = (LinearLayout) view.findViewById(R.id.llUploadImageButtonLayout);

        //题号，计时器
        if (testQuestion.isShowQuestionNum()) {
            tyQuestionNumView = new TyQuestionNumView(context);
            tyQuestionNumView.setTestQuestionCallBack(this);
            llQuestionNumLayout.addView(tyQuestionNumView.init(testQuestion));
        }

        //添加题目附件/题目
        if (testQuestion.isShowQuestionTopic()) {
            llAttachmentLayout.addView(new TyQuestionTopicView(context, bundle).init(testQuestion));
        }
        //添加我的答案视图
        if (testQuestion.isShowStudentAnswer()) {
            llMyAnswerLayout.addView(new TyQuestionMyAnswerView(context, testQuestion).init(testQuestion));
        }
        //添加老师评价视图
        if (testQuestion.isShowTeacherComment()) {
            llTeacherCommentLayout.addView(new TyQuestionTeacherComment(context).init(testQuestion));
        }
        //添加参考答案视图
        if (testQuestion.isShowAnswerAnalysis()) {
            // When the question asks for the analysis to start hidden, the container is set GONE
            // but the analysis view is still added below, so a later hideOrShowAnswerAnalysis call
            // can reveal it without rebuilding anything.
            if (testQuestion.isHideAnswerAnalysis()) {
                llAnswerAnalysisLayout.setVisibility(View.GONE);
            }
            llAnswerAnalysisLayout.addView(new TyQuestionAnswerAnalysisView2(context).init(testQuestion));
        }
        //添加答案上传图片或文件区域
        if (testQuestion.isShowQuestionUploadImage()) {
            tyQuestionUploadImageView = new TyQuestionUploadImageView(context, testQuestion);
            llUploadImageLayout.addView(tyQuestionUploadImageView.init(testQuestion, testQuestionListener));
        }

        if (testQuestion.isShowQuestionUploadImageButton()) {
            llUploadImageButtonLayout.addView(new TyQuestionUploadImageButtonView2(context, activity).getQuestionTopicViewLayout());
        }
        return view;
    }

    /**
     * The testQuestion argument is not used. The file goes to this question's upload view, and
     * nothing happens when the upload area was not shown.
     */
    public void addAttachment(TyTestQuestion2 testQuestion, String filePath) {
        if (tyQuestionUploadImageView != null) {
            tyQuestionUploadImageView.addAttachment(filePath);
        }
    }

    /**
     * Returns null when the question had no upload area, so callers must handle a null answer.
     */
    public TyTestQuestion2 getStudentAnswer() {
        if (tyQuestionUploadImageView == null) {
            return null;
        }
        return tyQuestionUploadImageView.getStudentAnswer();
    }

    /**
     * Flips the analysis container between GONE and VISIBLE. For example, a question created with
     * the hide flag starts GONE, one call shows it and a second hides it again.
     */
    @Override
    public void hideOrShowAnswerAnalysis() {
        if (llAnswerAnalysisLayout.getVisibility() == View.GONE) {
            llAnswerAnalysisLayout.setVisibility(View.VISIBLE);
        } else {
            llAnswerAnalysisLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isHideAnswerAnalysis() {
        return llAnswerAnalysisLayout.getVisibility() == View.GONE;
    }
}
