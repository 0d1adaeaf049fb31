/*
 * Shows one question's explanation text and a list fed from that question's get_xjspstxxList. The
 * question arrives as a serializable argument under the key "stxx". onCreateView reads it,
 * findView sets up the list, then initData renders get_stxj. Empty text gets a fixed placeholder.
 * Text containing "$" first goes through LatexUtil's asynchronous conversion and is then rendered
 * as HTML by RichText, while other text is rendered as HTML directly. Both rendering paths use the
 * tag "questionAnalysis", which onDestroyView clears.
 */
package cn.teltevex.melmetix.waityou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.afframework.component.richtext.RichTextManager;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.ui.AFBaseFragment;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.adapter.QuestionAnalysisVideoAdapter;

import melmetix.dengnizuoti.entity.StxxList_sub;

/**
 * 功能：题目解析-解析
 */
public class QuestionAnalysisDetailFragment extends AFBaseFragment {

    private TextView tvProblemAnalysisDetail;
    private RecyclerView recycler_view;
    private QuestionAnalysisVideoAdapter questionAnalysisVideoAdapter;
    private StxxList_sub stxxList_sub;

    /**
     * Passing the question through the arguments Bundle keeps it available when Android recreates
     * the fragment.
     */
    public static QuestionAnalysisDetailFragment getInstance(StxxList_sub stxxList_sub) {

        QuestionAnalysisDetailFragment questionAnalysisDetailFragment = new QuestionAnalysisDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("stxx", stxxList_sub);
        questionAnalysisDetailFragment.setArguments(bundle);
        return questionAnalysisDetailFragment;
    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_question_analysis, container, false);
        }
        //newInstance构造法传参
        if (getArguments() != null) {
            // The fragment must be created through getInstance: findView and initData dereference
            // stxxList_sub without a null check.
            stxxList_sub = (StxxList_sub) getArguments().getSerializable("stxx");
        }

        findView(view);
        // findView must run first so that tvProblemAnalysisDetail is assigned before initData
        // writes to it.
        initData(stxxList_sub.get_stxj());

        return view;
    }

    private void findView(View view) {
        tvProblemAnalysisDetail = (TextView) view.findViewById(R.id.tvProblemAnalysisDetail);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(linearLayoutManager);
        questionAnalysisVideoAdapter = new QuestionAnalysisVideoAdapter(getContext());
        recycler_view.setAdapter(questionAnalysisVideoAdapter);
        questionAnalysisVideoAdapter.add(stxxList_sub.get_xjspstxxList());
    }

    private void initData(String _stxj) {
        if (TextUtils.isEmpty(_stxj)) {
            // Null and empty text both get the placeholder.
            tvProblemAnalysisDetail.setText("该题还没有详解信息哦~敬请期待！");
        } else {
            //含有$符合，解析latex
            if (_stxj.contains("$")) {
                // A "$" anywhere in the text sends it through LaTeX conversion, and the result
                // comes back later in a callback.
                LatexUtil.asyncAnalysisLatex(getContext(), _stxj, new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String content) {
                        // The callback can arrive after the fragment has lost its context or view,
                        // so rendering is skipped in that case.
                        if (getContext() == null || getView() == null) {
                            return;
                        }
                        // The tag must match the one cleared in onDestroyView.
                        RichText.fromHtml(content)
                                .with(getContext())
                                .isDownload(true)
                                .isResize(false)
                                .setTag("questionAnalysis")
                                .into(tvProblemAnalysisDetail, null);
                    }

                    @Override
                    public void onError(String errMsg) {
                        // A conversion error is only logged, so the text view keeps whatever it
                        // already shows.
                        Logger.getLogger().d("--->onError：" + errMsg);
                    }
                });

            } else {

                RichText.fromHtml(_stxj)
                        .with(getContext())
                        .isDownload(true)
                        .isResize(false)
                        .setTag("questionAnalysis")
                        .into(tvProblemAnalysisDetail, null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //清除
        RichTextManager.clear("questionAnalysis");

        // Detaching the cached view lets a later onCreateView reattach it to a new container.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }
}
