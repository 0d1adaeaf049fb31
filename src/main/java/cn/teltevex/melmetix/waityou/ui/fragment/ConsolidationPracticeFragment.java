/*
 * Lists the practice questions attached to one question entry, which getInstance stores in the
 * fragment arguments. onCreateView reuses a cached root view and reads the entry back. findView
 * then builds a fresh list adapter, and ConvertQuestion fills it with the questions
 * ConvertQuestionUtil derives from the entry. If no questions come back, the no-data panel shows
 * instead.
 */
package cn.teltevex.melmetix.waityou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.ui.AFBaseFragment;
import cn.teltevex.appsupport.ui.widget.RecyclerViewDivider;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.adapter.ConsolidationPracticeAdapter;
import cn.teltevex.melmetix.waityou.util.ConvertQuestionUtil;

import java.util.List;

import melmetix.dengnizuoti.entity.StxxList_sub;

/**
 * 巩固练习Fragment
 */

public class ConsolidationPracticeFragment extends AFBaseFragment {
    /**
     * Inflated once and returned again on later onCreateView calls, so the RecyclerView inside it
     * is the same object each time.
     */
    private View view;
    private RecyclerView recycler_view;
    private RelativeLayout layout_no_data_view;
    private TextView tvNoDataTitle;
    private ConsolidationPracticeAdapter consolidationPracticeAdapter;
    /**
     * Because the RecyclerView is reused, adding a divider on every onCreateView would stack them;
     * this flag limits it to one.
     */
    private boolean dividerAdded;

    private StxxList_sub stxxList_sub;

    public ConsolidationPracticeFragment() {
    }

    public static ConsolidationPracticeFragment getInstance(StxxList_sub stxxList_sub) {
        ConsolidationPracticeFragment practiceFragment = new ConsolidationPracticeFragment();
        Bundle args = new Bundle();
        args.putSerializable("stxxList_sub", stxxList_sub);
        practiceFragment.setArguments(args);
        return practiceFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_wait_consolidation_practice, container, false);
        }
        if (getArguments() != null) {
            // When there are no arguments, the entry stays null and is still passed to the
            // converter.
            stxxList_sub = (StxxList_sub) getArguments().getSerializable("stxxList_sub");
        }
        findView(view);
        ConvertQuestion();
        return view;
    }

    /**
     * 绑定控件
     */
    private void findView(View view) {
        layout_no_data_view = (RelativeLayout) view.findViewById(R.id.layout_no_data_view);
        tvNoDataTitle = (TextView) view.findViewById(R.id.tvNoDataTitle);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(linearLayoutManager);
        // A new adapter replaces the old one on each call, so the questions added in
        // ConvertQuestion never appear twice.
        consolidationPracticeAdapter = new ConsolidationPracticeAdapter(getActivity());
        recycler_view.setAdapter(consolidationPracticeAdapter);
        if (!dividerAdded) {
            recycler_view.addItemDecoration(new RecyclerViewDivider(getContext(), R.drawable.recyclerview_divider_10));
            dividerAdded = true;
        }
    }

    private void ConvertQuestion() {
        List<TyTestQuestion2> questions = ConvertQuestionUtil.getQuestionConsolidationPractice(stxxList_sub);
        // A null or empty list shows the panel with its message; otherwise the panel is hidden and
        // the questions go to the adapter.
        if (questions != null && questions.size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
            consolidationPracticeAdapter.add(questions);
        } else {
            tvNoDataTitle.setText("该题还没有巩固练习题哦~敬请期待！");
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }
}
