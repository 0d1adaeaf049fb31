/*
 * Shows little questions in a RecyclerView, one row each, with the ability requirement, a number
 * label and a ViewPager holding one page per solution answer. Tabs above the pager are labelled
 * 解答1, 解答2 and so on. Each page is a RecyclerView driven by its own AnswerStepAdapter. Binding
 * registers the row's pager in viewPagerMap by question ID, and each step adapter in
 * stepAdapterMap by "questionID-solutionID". getSelected uses these maps to find the visible
 * solution and its selected steps, and writes the result back into the LittleQuestion.
 * setShowStepState must be called before rows are bound, because the value is copied into step
 * adapters as they are created. After release the adapter must not be used.
 */
package cn.teltevex.appsupport.tqmanager.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager.TestQuestionUtil;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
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
 * 小题RecyclerViewAdapter
 */
public class LittleTestQuestionAdapter extends RecyclerView.Adapter<LittleTestQuestionAdapter.LittleTQViewHolder> {

    private final String TAG = LittleTestQuestionAdapter.class.getSimpleName();

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * {@link LayoutInflater}
     */
    private LayoutInflater mLayoutInflater;

    private List<LittleQuestion> littleQuestionList;

    /**
     * Keys join question and solution IDs with "-", for example "Q1" and "S2" give "Q1-S2";
     * rebinding a question replaces its entries.
     */
    private Map<String, AnswerStepAdapter> stepAdapterMap = new HashMap<>();
    /**
     * Holds the most recently bound pager for each question ID; getSelected reads its current
     * page.
     */
    private Map<String, ViewPager> viewPagerMap = new HashMap<>();

    private Map<String, String> latexContentMap = new HashMap<>();

    /**
     * Copied into each AnswerStepAdapter when it is created, not pushed to adapters that already
     * exist.
     */
    private boolean isShowStepState = false;

    public LittleTestQuestionAdapter(Context context, List<LittleQuestion> littleQuestionList) {

        latexContentMap = new HashMap<>();

        //初始化
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        if (littleQuestionList == null) {
            this.littleQuestionList = new ArrayList<>();
        } else {
            this.littleQuestionList = littleQuestionList;
        }
    }

    @Override
    public LittleTQViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LittleTQViewHolder(mLayoutInflater.inflate(R.layout.rv_item_little_test_question, null));
    }

    @Override
    public void onBindViewHolder(final LittleTQViewHolder holder, int position) {

        //获取小题数据
        final LittleQuestion littleQuestion = littleQuestionList.get(position);
        if (littleQuestion != null) {

            //设置能力要求
            if (TextUtils.isEmpty(littleQuestion.getAbilityRequire())) {
                holder.ll_AbilityRequireRoot.setVisibility(View.GONE);
            } else {
                holder.ll_AbilityRequireRoot.setVisibility(View.VISIBLE);
                holder.tv_AbilityRequire.setText(TestQuestionUtil.analysisAbilityRequire(mContext, littleQuestion.getAbilityRequire()));
            }

            //设置小题序号文本
            holder.tv_Num.setText(String.format("小题%s", littleQuestion.getLittleQuesionNum()));

            //创建适配器
            TestQuestionVpAdapter answerStepVpAdapter = new TestQuestionVpAdapter(createViewPagerViews(littleQuestion));

            //设置适配器
            holder.vp_AnswerStep.setAdapter(answerStepVpAdapter);

            //添加入列表中
            viewPagerMap.put(littleQuestion.getLittleQuestionID(), holder.vp_AnswerStep);

            //TabLayout和viewPager进行关联
            holder.tab.setupWithViewPager(holder.vp_AnswerStep);
            // setupWithViewPager must run first because it creates one tab per page; setupTab then
            // replaces each tab's view.
            holder.tab.setTabMode(TabLayout.MODE_SCROLLABLE);
            //设置自定义内容
            setupTab(holder.tab);

            //延时重新布局
            Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                @Override
                public Object call(Long aLong) {
                    holder.vp_AnswerStep.requestLayout();
                    return null;
                }
            }).subscribe();


        }
    }

    /**
     * 设置Tab样式
     *
     * @param tabLayout {@link TabLayout}
     */
    private void setupTab(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Tabs are numbered from 1, so the tab at index 0 is titled 解答1.
                tab.setCustomView(getTabView(i + 1));
            }
        }

    }

    /**
     * 获取Tab样式
     *
     * @param position Tab序号（从1开始）
     * @return {@link View}
     */
    private View getTabView(int position) {

        View view = mLayoutInflater.inflate(R.layout.tab_item_little_question, null);
        TextView tv_Title = (TextView) view.findViewById(R.id.tab_item_title);
        tv_Title.setText(String.format("解答%d", position));

        LinearLayout ll_TabRoot = (LinearLayout) view.findViewById(R.id.tab_item_root);
        // Only the first tab's views are marked selected at creation, matching the pager's
        // starting page 0.
        if (position == 1) {
            ll_TabRoot.setSelected(true);
            tv_Title.setSelected(true);
        }

        return view;
    }

    /**
     * 创建用来显示解答步骤的ViewPagerView
     *
     * @param littleQuestion 小题
     * @return 返回解答步骤列表
     */
    private List<View> createViewPagerViews(LittleQuestion littleQuestion) {

        List<View> viewList = new ArrayList<>();
        // One page per solution answer, in list order; this order is what lets getSelected use the
        // pager's current index as an index into the solution list. An empty list gives no pages
        // and no tabs.
        for (LittleQuestion.SolutionAnswer solutionAnswer : littleQuestion.getSolutionAnswerList()) {
            View view = mLayoutInflater.inflate(R.layout.view_vp_item_answer_step, null);
            RecyclerView rv_Step = (RecyclerView) view.findViewById(R.id.rv_vp_item_answer_step);

            //设置LayoutManager
            rv_Step.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            //设置ItemAnimator
            rv_Step.setItemAnimator(new DefaultItemAnimator());

            //创建适配器
            AnswerStepAdapter answerStepAdapter = new AnswerStepAdapter(mContext, solutionAnswer.getAnswerStepList());

            // Set before the adapter is attached, so the first bind of its rows already sees the
            // value.
            answerStepAdapter.setShowStepState(isShowStepState);

            //设置数据
            rv_Step.setAdapter(answerStepAdapter);

            //添加入列表中
            stepAdapterMap.put(littleQuestion.getLittleQuestionID() + "-" + solutionAnswer.getSolutionAnswerID(), answerStepAdapter);
            viewList.add(view);
        }
        return viewList;
    }


    @Override
    public int getItemCount() {
        return littleQuestionList.size();
    }


    /**
     * For each question with a registered pager, takes the solution at the current page, for
     * example page 1 gives the second solution. If that solution has selected steps, they replace
     * its selected-step list and it becomes the question's selected solution; otherwise the
     * selection is cleared. The returned list holds every question whose selected solution is
     * non-null, including questions never bound that already had one.
     */
    public List<LittleQuestion> getSelected() {
        List<LittleQuestion> selectedList = new ArrayList<>();
        for (LittleQuestion littleQuestion : littleQuestionList) {

            //获取解答Vp
            ViewPager viewPager = viewPagerMap.get(littleQuestion.getLittleQuestionID());
            if (viewPager != null) {

                //获取选中的解答
                LittleQuestion.SolutionAnswer currentSolutionAnswer = littleQuestion.getSolutionAnswerList().get(viewPager.getCurrentItem());
                if (currentSolutionAnswer != null) {

                    //获取解答的步骤适配器
                    AnswerStepAdapter answerStepAdapter = stepAdapterMap.get(littleQuestion.getLittleQuestionID() + "-" + currentSolutionAnswer.getSolutionAnswerID());
                    //获取选中的步骤
                    if (answerStepAdapter == null || answerStepAdapter.getSelected() == null || answerStepAdapter.getSelected().size() == 0) {
                        // A missing adapter or an empty selection means this question has no
                        // chosen solution.
                        littleQuestion.setSelectedSolutionAnswer(null);
                    } else {
                        // Replaces the solution's own selected-step list with the selected steps, then
                        // records that solution as the question's choice.
                        currentSolutionAnswer.getSelectedAnswerStepList().clear();
                        currentSolutionAnswer.getSelectedAnswerStepList().addAll(answerStepAdapter.getSelected());
                        littleQuestion.setSelectedSolutionAnswer(currentSolutionAnswer);
                    }

                }
            }


            if (littleQuestion.getSelectedSolutionAnswer() != null) {
                selectedList.add(littleQuestion);
            }
        }
        return selectedList;
    }


    public boolean isShowStepState() {
        return isShowStepState;
    }

    public void setShowStepState(boolean showStepState) {
        isShowStepState = showStepState;
    }

    /**
     * This nulls the maps and the list, so getItemCount, binding and getSelected would fail
     * afterwards. Clearing littleQuestionList also empties the caller's list when one was passed
     * in, since it is the same instance.
     */
    public void release() {

        if (stepAdapterMap != null) {
            stepAdapterMap.clear();
            stepAdapterMap = null;
        }

        if (littleQuestionList != null) {
            littleQuestionList.clear();
            littleQuestionList = null;
        }

        if (latexContentMap != null) {
            latexContentMap.clear();
            latexContentMap = null;
        }


    }


    class LittleTQViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Num;
        private TextView tv_Topic;

        private TextView tv_AbilityRequire;
        private LinearLayout ll_AbilityRequireRoot;

        private TabLayout tab;
        private FullViewPager vp_AnswerStep;

        public LittleTQViewHolder(View itemView) {
            super(itemView);
            tv_Num = (TextView) itemView.findViewById(R.id.item_tv_little_question_num);
            tv_Topic = (TextView) itemView.findViewById(R.id.item_tv_little_question_num_topic);
            tv_AbilityRequire = (TextView) itemView.findViewById(R.id.item_tv_lq_ability_require);
            ll_AbilityRequireRoot = (LinearLayout) itemView.findViewById(R.id.item_ll_lq_ability_require_root);
            tab = (TabLayout) itemView.findViewById(R.id.item_tab);
            vp_AnswerStep = (FullViewPager) itemView.findViewById(R.id.item_answer_step_vp);
        }
    }
}
