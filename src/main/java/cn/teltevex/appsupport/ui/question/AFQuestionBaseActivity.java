/*
 * Hosts a paged question fragment and forwards its events to overridable hooks.
 * initTestQuestionFragment hands the question list to a fresh TestQuestionFragment inside
 * R.id.content and passes it the testQuestionListener field. That listener keeps the tv_page
 * counter current and calls the matching empty on* method, so subclasses react by overriding those
 * hooks. Subclasses must assign tyTestQuestionList (and tv_page if a counter is wanted) before
 * calling initTestQuestionFragment, and turnPage relies on that call having created the fragment.
 * toggleDraft places a draft-paper view inside rlDraftPaperLayout.
 */
package cn.teltevex.appsupport.ui.question;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.fragment.TestQuestionFragment;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.draftpaperview.DraftPaperView;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * 试题页面基类
 */
public class AFQuestionBaseActivity extends AFBaseActivity {
    protected List<TyTestQuestion> tyTestQuestionList;// 试题list
    protected TestQuestionFragment testQuestionFragment;// 换页框架
    protected TextView tvTitle;// 附标题
    protected TextView tv_page;//页数
    protected DraftPaperView draftPaperView;//草稿纸
    protected RelativeLayout rlDraftPaperLayout;//草稿纸布局

    /**
     * 初始化试题fragment
     */
    protected void initTestQuestionFragment() {
        // The counter starts at the first question, so a list of 8 reads "1/8"; a null or empty
        // list reads "0/0".
        if (tv_page != null) {
            if (tyTestQuestionList != null && tyTestQuestionList.size() != 0) {
                tv_page.setText("1/" + tyTestQuestionList.size());
            } else {
                tv_page.setText("0/0");
            }
        }
        Bundle bundle = new Bundle();
        // Subclasses add extras here. The question list is written after this call, so a subclass
        // value under "testQuestionList" would be replaced.
        setBundle(bundle);
        // The cast requires the concrete list to be Serializable; a null list is stored as null.
        bundle.putSerializable("testQuestionList", (Serializable) tyTestQuestionList);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any earlier fragment is removed in the same transaction, so repeated calls leave a
        // single question fragment in the container.
        if (testQuestionFragment != null && testQuestionFragment.isAdded()) {
            ft.remove(testQuestionFragment);
        }
        testQuestionFragment = TestQuestionFragment.newInstance(bundle, testQuestionListener);
        ft.add(R.id.content, testQuestionFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved. Once the activity is finishing, the transaction is dropped and only logged.
        if (!isFinishing()) {
            ft.commitAllowingStateLoss();
        } else {
            Logger.getLogger().d("页面已经关闭，不能初始化试题");
        }
    }

    /**
     * bundle附加值
     */
    protected void setBundle(Bundle bundle) {

    }

    /**
     * 监听试题
     */
    protected TestQuestionListener testQuestionListener = new TestQuestionListener() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // position is zero-based, so position 2 in a 5-question list shows "3/5".
            if (tv_page != null) {
                tv_page.setText((position + 1) + "/" + (tyTestQuestionList == null ? 0 : tyTestQuestionList.size()));
            }
            onQuestionPageSelected();
        }

        @Override
        public void onFillBlankCorrect(TyTestQuestion testQuestion) {
            onQuestionFillBlankIsRight(testQuestion);
        }

        @Override
        public void onSubmitQuestionAnswer(TyTestQuestion testQuestion) {
            onQuestionSubmitQuestionAnswer(testQuestion);
        }

        @Override
        public void onStepSubmit() {
            onQuestionShortAnswerStepSubmit();
        }

        @Override
        public void onQuestionCorrectTip(TyTestQuestion tyTestQuestion) {
            onModifyQuestionCorrectTip(tyTestQuestion);
        }

        @Override
        public void onSaveLocalStudentAnswer(String questionID, String answer) {
            onQuestionSaveLocalStudentAnswer(questionID, answer);
        }
    };

    /**
     * 选择了其中一页
     */
    protected void onQuestionPageSelected() {

    }

    /**
     * 题型是填空的回调
     */
    protected void onQuestionFillBlankIsRight(TyTestQuestion testQuestion) {

    }

    /**
     * 提交答案的回调
     */
    protected void onQuestionSubmitQuestionAnswer(TyTestQuestion testQuestion) {

    }


    /**
     * 分步提交的回调
     */
    protected void onQuestionShortAnswerStepSubmit() {

    }

    /**
     * 显示分步批改
     */
    protected void onModifyQuestionCorrectTip(TyTestQuestion tyTestQuestion) {

    }

    /**
     * 保存本地学生答案
     */
    protected void onQuestionSaveLocalStudentAnswer(String questionID, String answer) {

    }

    /**
     * 显示隐藏草稿纸
     */
    protected void toggleDraft() {
        // Does nothing without a layout. The same DraftPaperView is reused across calls, and the
        // close callback is the only place the layout is hidden, so every call shows it.
        if (rlDraftPaperLayout != null) {
            if (draftPaperView == null) {
                draftPaperView = new DraftPaperView(this);
            }
            draftPaperView.setCallBack(new DraftPaperView.CallBack() {
                @Override
                public void onClose() {
                    rlDraftPaperLayout.setVisibility(View.GONE);
                }
            });
            //移除全部的View
            if (rlDraftPaperLayout.getChildCount() != 0) {
                rlDraftPaperLayout.removeAllViews();
            }
            rlDraftPaperLayout.addView(draftPaperView.init());
            rlDraftPaperLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转到指定题号页面
     */
    protected void turnPage(String questionID) {
        // testQuestionFragment is null until initTestQuestionFragment has run, so that must be
        // called first.
        testQuestionFragment.setCurrentItem(questionID);
    }
}
