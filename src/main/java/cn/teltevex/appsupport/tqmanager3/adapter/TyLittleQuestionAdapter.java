/*
 * Shows a question's sub-questions in a RecyclerView. Each row has its number, ability-requirement
 * and difficulty views, and a ViewPager with one page per solution, each page being a RecyclerView
 * of that solution's steps. The tabs are linked to that pager and titled "解答1", "解答2" and so on.
 * While binding, the adapter records each row's pager by sub-question ID and each step adapter by
 * "subQuestionID-answerID". getSelected later uses these two maps to find, for each sub-question,
 * the solution on the visible page and the steps chosen in it, and stores them in the beans.
 */
package cn.teltevex.appsupport.tqmanager3.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager.adapter.TestQuestionVpAdapter;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestion;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswerStep;
import cn.teltevex.appsupport.tqmanager3.view.TyLittleQuestionDifficultyView;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionAbilityRequireView;
import cn.teltevex.appsupport.ui.widget.FullViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 描述：小题
 */

public class TyLittleQuestionAdapter extends RecyclerView.Adapter<TyLittleQuestionAdapter.LittleTQViewHolder> {
    /**
     * Read by binding and by getSelected; null gives a count of zero.
     */
    private List<TyLittleQuestion> littleQuestionList;
    private Context context;
    private Bundle bundle;

    /**
     * Keyed by sub-question ID plus "-" plus answer ID, filled while pages are built and looked up
     * in getSelected with the same key form.
     */
    private Map<String, TyLittleQuestionAnswerStepAdapter> stepAdapterMap = new HashMap<>();
    /**
     * Keyed by sub-question ID. A later bind for the same ID overwrites the entry, so it holds the
     * pager bound most recently.
     */
    private Map<String, ViewPager> viewPagerMap = new HashMap<>();//存的viewPager是：（答案环节外层）viewPager
    private Map<String, String> latexContentMap = new HashMap<>();

    public TyLittleQuestionAdapter(Context context, Bundle bundle, List<TyLittleQuestion> littleQuestionList) {
        this.context = context;
        this.bundle = bundle;
        this.littleQuestionList = littleQuestionList;
    }

    @Override
    public LittleTQViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LittleTQViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_little_test_question_view_layout, null));
    }

    @Override
    public void onBindViewHolder(LittleTQViewHolder holder, int position) {
        // The number label reads, for example, "小题3" for sub-question number 3.
        TyLittleQuestion tyLittleQuestion = littleQuestionList.get(position);
        //小题序号
        holder.tv_Num.setText(String.format("小题%s", tyLittleQuestion.getLittleQuestionNum()));
        //小题 -- 难度、能力要求
        holder.ll_AbilityRequireRoot.addView(new TyQuestionAbilityRequireView(context).initView(tyLittleQuestion));
        // The ability and difficulty views are built from the same sub-question bean and added to
        // their containers.
        holder.ll_lq_difficulty_root.addView(new TyLittleQuestionDifficultyView(context).initView(tyLittleQuestion));

        //添加答案步骤
        TestQuestionVpAdapter answerStepVpAdapter = new TestQuestionVpAdapter(createViewPagerViews(tyLittleQuestion));
        // Pages are built in the order of the answer list, so a pager index equals an index into
        // getTyLittleQuestionAnswerList.
        holder.vp_AnswerStep.setAdapter(answerStepVpAdapter);
        viewPagerMap.put(tyLittleQuestion.getLittleQuestionID(), holder.vp_AnswerStep);//小题中的答案集
        // setupWithViewPager creates the tabs from the pager's pages, so setupTab must run after
        // it to find tabs to decorate.
        holder.tab.setupWithViewPager(holder.vp_AnswerStep);
        holder.tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        setupTab(holder.tab);
        //延迟重新布局ViewPager
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(new Func1<Long, Object>() {

                    @Override
                    public Object call(Long aLong) {
                        // Asks the pager to measure again on the main thread 500 ms after binding;
                        // the result of map is discarded.
                        holder.vp_AnswerStep.requestLayout();
                        return null;
                    }
                }).subscribe();
    }

    //答案步骤
    private List<View> createViewPagerViews(TyLittleQuestion littleQuestion) {
        // One page per solution. An empty answer list yields no pages and therefore no tabs.
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < littleQuestion.getTyLittleQuestionAnswerList().size(); i++) {
            TyLittleQuestionAnswer solutionAnswer = littleQuestion.getTyLittleQuestionAnswerList().get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.view_vp_item_answer_step, null);
            RecyclerView rv_Step = view.findViewById(R.id.rv_vp_item_answer_step);
            rv_Step.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rv_Step.setItemAnimator(new DefaultItemAnimator());
            TyLittleQuestionAnswerStepAdapter answerStepAdapter = new TyLittleQuestionAnswerStepAdapter(context, bundle, solutionAnswer.getAnswerStepList());
            rv_Step.setAdapter(answerStepAdapter);
            // Registers the step adapter so getSelected can reach the steps chosen on this page.
            stepAdapterMap.put(littleQuestion.getLittleQuestionID() + "-" + solutionAnswer.getLittleQuestionAnswerID(), answerStepAdapter);
            viewList.add(view);
        }
        return viewList;
    }

    private void setupTab(TabLayout tabLayout) {
        // Tab titles are 1-based, so index 0 becomes "解答1".
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(getTabView(i + 1));
        }
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item_little_question, null);
        TextView tv_Title = view.findViewById(R.id.tab_item_title);
        tv_Title.setText(String.format("解答%d", position));
        LinearLayout ll_TabRoot = view.findViewById(R.id.tab_item_root);
        // Only the first tab's custom view starts in the selected state, which matches the pager's
        // initial page 0.
        if (position == 1) {
            ll_TabRoot.setSelected(true);
            tv_Title.setSelected(true);
        }
        return view;
    }

    @Override
    public int getItemCount() {
        return littleQuestionList == null ? 0 : littleQuestionList.size();
    }

    /**
     * Writes results into the beans rather than returning them. Sub-questions whose pager was
     * never bound are skipped and keep their earlier selection. For a bound one, the visible page
     * picks the answer. If that answer's step adapter has at least one chosen step, the steps are
     * stored on the answer and the answer on the sub-question; otherwise the sub-question's
     * selection is cleared.
     */
    public void getSelected() {
        for (TyLittleQuestion littleQuestion : littleQuestionList) {
            ViewPager viewPager = viewPagerMap.get(littleQuestion.getLittleQuestionID());
            if (viewPager != null) {
                // For example, a pager showing page 1 selects the second entry of the answer list,
                // whose step adapter is then found under "ID-answerID".
                TyLittleQuestionAnswer tyLittleQuestionAnswer = littleQuestion.getTyLittleQuestionAnswerList().get(viewPager.getCurrentItem());
                if (tyLittleQuestionAnswer != null) {
                    //选中答案
                    TyLittleQuestionAnswerStepAdapter answerStepAdapter = stepAdapterMap.get(littleQuestion.getLittleQuestionID() + "-" + tyLittleQuestionAnswer.getLittleQuestionAnswerID());
                    if (answerStepAdapter != null && answerStepAdapter.getSelected() != null && answerStepAdapter.getSelected().size() != 0) {
                        List<TyLittleQuestionAnswerStep> selectLittleQuestionAnswerStepList = new ArrayList<>();
                        // The steps are copied into a new list before being stored on the answer
                        // bean.
                        selectLittleQuestionAnswerStepList.addAll(answerStepAdapter.getSelected());
                        tyLittleQuestionAnswer.setSelectedAnswerStepList(selectLittleQuestionAnswerStepList);

                        littleQuestion.setSelectedTyLittleQuestionAnswer(tyLittleQuestionAnswer);
                    } else {
                        littleQuestion.setSelectedTyLittleQuestionAnswer(null);
                    }
                }
            }
        }
    }

    /**
     * Holds the views that onBindViewHolder fills; the tab strip and the answer-step pager are
     * linked for each row during binding.
     */
    public class LittleTQViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Num;
        private TextView tv_Topic;
        private TabLayout tab;
        private FullViewPager vp_AnswerStep;
        private LinearLayout ll_AbilityRequireRoot;
        private LinearLayout ll_lq_difficulty_root;//难度系数

        public LittleTQViewHolder(View itemView) {
            super(itemView);
            tv_Num = itemView.findViewById(R.id.item_tv_little_question_num);
            tv_Topic = itemView.findViewById(R.id.item_tv_little_question_num_topic);
            tab = itemView.findViewById(R.id.item_tab);
            vp_AnswerStep = itemView.findViewById(R.id.item_answer_step_vp);
            ll_AbilityRequireRoot = itemView.findViewById(R.id.item_ll_lq_ability_require_root);
            ll_lq_difficulty_root = itemView.findViewById(R.id.item_ll_lq_difficulty_root);

        }
    }
}
