/*
 * Builds a vertical list of little questions, using a RecyclerView with TyLittleQuestionAdapter
 * and passing on the context and Bundle given to the constructor. initView must run before
 * getSelected, because the adapter is only created there.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.adapter.TyLittleQuestionAdapter;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestion;

import java.util.List;

public class TyLittleQuestionView extends TyQuestionBaseView {

    private RecyclerView rv_FooterLittleTQ;
    private TyLittleQuestionAdapter tyLittleQuestionAdapter;

    public TyLittleQuestionView(Context mContext, Bundle bundle) {
        super(mContext, bundle);
    }

    public View initView(List<TyLittleQuestion> tyLittleQuestionList) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_question_little_question_layout, null);
        rv_FooterLittleTQ = (RecyclerView) view.findViewById(R.id.footer_rv_answer_little_tq);
        // Vertical scrolling is turned off so the list does not scroll by itself inside the
        // question page that contains it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_FooterLittleTQ.setLayoutManager(linearLayoutManager);
        rv_FooterLittleTQ.setItemAnimator(new DefaultItemAnimator());

        tyLittleQuestionAdapter = new TyLittleQuestionAdapter(context, bundle, tyLittleQuestionList);
        rv_FooterLittleTQ.setAdapter(tyLittleQuestionAdapter);
        return view;
    }
    /**
     * Delegates to the adapter. initView must have run first, since the adapter is only set there.
     */
    public void getSelected() {
        tyLittleQuestionAdapter.getSelected();
    }
}
