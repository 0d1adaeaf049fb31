/*
 * Builds the fill-in-the-blank question view: a vertical RecyclerView whose adapter receives the
 * question, bundle, manager and listener. The view is inflated once and cached, so later calls
 * return the same view and ignore their arguments. getFillAnswer copies the adapter's blank
 * content into the question's student answer, so getQuestionFileInBlanksView must have run first
 * to create the adapter.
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
import cn.teltevex.appsupport.tqmanager3.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager3.adapter.TyQuestionFileInBlankAdapter;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;

/**
 *  填空题的View
 */

public class TyQuestionFileInBlanksView extends TyQuestionBaseView {

    /**
     * Cached root view; null until the first build call.
     */
    private View view;
    private RecyclerView rv_TestQuestionOption;//填空题的列表控件
    private TyQuestionFileInBlankAdapter tyQuestionFileInBlankAdapter;

    public TyQuestionFileInBlanksView(Context context, Bundle bundle, TyTestQuestion tyTestQuestion, TestQuestionManager testQuestionManager) {
        super(context, bundle, tyTestQuestion, testQuestionManager);
    }

    /**
     * 获取填空题View
     *
     * @param tyTestQuestion
     * @return
     */
    public View getQuestionFileInBlanksView(TyTestQuestion tyTestQuestion, TestQuestionListener testQuestionListener) {
        // Only the first call builds anything, and that first call's question and listener are the
        // ones the adapter keeps.
        if (view == null) {
            view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_file_in_blanks_layout, null);
            rv_TestQuestionOption = (RecyclerView) view.findViewById(R.id.cjf_test_question_rv);
            rv_TestQuestionOption.setLayoutManager(new LinearLayoutManager(AFApplication.applicationContext, LinearLayoutManager.VERTICAL, false));
            rv_TestQuestionOption.setItemAnimator(new DefaultItemAnimator());
            // The adapter gets the method's tyTestQuestion argument, not the field set by the
            // constructor, while getFillAnswer writes into the field.
            tyQuestionFileInBlankAdapter = new TyQuestionFileInBlankAdapter(tyTestQuestion, bundle, testQuestionManager, testQuestionListener);
            rv_TestQuestionOption.setAdapter(tyQuestionFileInBlankAdapter);
        }
        return view;
    }


    /**
     * 获取填空题答案
     */
    public TyTestQuestion getFillAnswer() {
        // With no question there is nothing to fill, so null is returned before the adapter is
        // touched.
        if(tyTestQuestion == null) return null;
        // Overwrites any earlier student answer with the blanks as they stand in the adapter right
        // now.
        tyTestQuestion.setTyQuestionStudentAnswer(tyQuestionFileInBlankAdapter.getBlankContent());
        return tyTestQuestion;
    }
}
