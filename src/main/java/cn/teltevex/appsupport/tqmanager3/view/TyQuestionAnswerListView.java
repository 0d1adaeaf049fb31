/*
 * Builds a footer that lists the entries of a test question's getTyQuestionAnswerList in a
 * RecyclerView through TqQuestionFileInBlankAnswerAdapter. The layout is inflated once and reused
 * on later calls; only the adapter is replaced with one for the given question.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.adapter.TqQuestionFileInBlankAnswerAdapter;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;

public class TyQuestionAnswerListView extends TyQuestionBaseView {

    TextView tv_QuestionAnswer;

    RecyclerView rvQuestionAnswerListView;

    private TqQuestionFileInBlankAnswerAdapter tqQuestionFileInBlankAnswerAdapter;

    public TyQuestionAnswerListView(Context mContext, Bundle bundle) {
        super(mContext, bundle);
    }

    View view;

    public View getQuestionAnswerViewLayout(TyTestQuestion tyTestQuestion) {
        // Inflated and set up on the first call only; later calls reuse the same view and widgets.
        if (view == null) {
            view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_answer_layout, null);
            tv_QuestionAnswer = view.findViewById(R.id.footer_tv_tq_correct_answer);
            rvQuestionAnswerListView = view.findViewById(R.id.rvQuestionAnswerListView);
            rvQuestionAnswerListView.setLayoutManager(new LinearLayoutManager(AFApplication.applicationContext));
            // TyQuestionAnswerView uses this same layout to show the single answer text. Here only
            // the list is shown.
            tv_QuestionAnswer.setVisibility(View.GONE);
        }

        // Each call creates a new adapter that replaces the previous one, so the list shows the
        // question passed most recently.
        tqQuestionFileInBlankAnswerAdapter = new TqQuestionFileInBlankAnswerAdapter(bundle, tyTestQuestion.getTyQuestionAnswerList());

        rvQuestionAnswerListView.setAdapter(tqQuestionFileInBlankAnswerAdapter);
        return view;
    }


}
