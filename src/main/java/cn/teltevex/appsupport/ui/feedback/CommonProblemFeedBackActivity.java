package cn.teltevex.appsupport.ui.feedback;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.TyUnReadView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 功能描述：常见问题与意见反馈页面
 */
public class CommonProblemFeedBackActivity extends AFBaseActivity {

    /**
     * Two tabs, common problems and new feedback, each backed by a fragment. A fragment is created
     * the first time its tab is picked and afterwards only hidden or shown, so its state survives
     * tab switches.
     */
    private LinearLayout llBackLayout;
    private RelativeLayout rlHistoryFeedBackList;

    private TabLayout tabLayout;
    private TextView tvCommonProblem;
    private TextView tvFeedBack;
    private TyUnReadView tvUnReadFeedBack;
    private CommonProblemListFragment commonProblemListFragment;
    private CreateFeedBackFragment createFeedBackFragment;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_problem_feedback);
        commonProblemListFragment = (CommonProblemListFragment) getSupportFragmentManager().findFragmentByTag("CommonProblemListFragment");
        createFeedBackFragment = (CreateFeedBackFragment) getSupportFragmentManager().findFragmentByTag("CreateFeedBackFragment");
        findView();
    }

    private void findView() {
        llBackLayout = (LinearLayout) this.findViewById(R.id.llBackLayout);
        rlHistoryFeedBackList = (RelativeLayout) this.findViewById(R.id.rlHistoryFeedBackList);
        tabLayout = (TabLayout) this.findViewById(R.id.tabLayout);
        // The listener is attached before any tab is added. TabLayout selects the first tab added
        // to an empty layout, so that addTab already calls switchFragment(0).
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);

        View commonProblem = LayoutInflater.from(this).inflate(R.layout.layout_support_common_problem_tab, null);
        View feedBack = LayoutInflater.from(this).inflate(R.layout.layout_support_feedback_tab, null);

        tvCommonProblem = commonProblem.findViewById(R.id.tvCommonProblem);
        tvFeedBack = feedBack.findViewById(R.id.tvFeedBack);
        // The unread badge sits in the activity layout, not inside a tab view.
        tvUnReadFeedBack = (TyUnReadView) this.findViewById(R.id.tvUnReadFeedBack);

        TabLayout.Tab tabCommonProblem = tabLayout.newTab().setCustomView(commonProblem);
        TabLayout.Tab tabFeedBack = tabLayout.newTab().setCustomView(feedBack);

        tabLayout.addTab(tabCommonProblem);
        tabLayout.addTab(tabFeedBack);

        // Tab 0 is already selected by the first addTab, so this only reaches onTabReselected,
        // which does nothing. The fragment is not added twice.
        tabLayout.getTabAt(0).select();

        llBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 查看反馈列表
         */
        rlHistoryFeedBackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent changeIntent = new Intent(mContext, FeedBackHistoryActivity.class);
                startActivity(changeIntent);
            }
        });

        // The badge starts visible only when the message manager holds at least one feedback
        // message. A null list counts as none.
        List<String> messageStudentList = TyMessageManager.getInstance().getFeedBackMessageList();
        if (messageStudentList != null && messageStudentList.size() > 0) {
            //有消息
            tvUnReadFeedBack.setVisibility(View.VISIBLE);
        } else {
            tvUnReadFeedBack.setVisibility(View.GONE);
        }
        // The badge is handed to the message manager only after its starting visibility has been
        // set here.
        TyMessageManager.getInstance().setUnReadViewFeedbackList(tvUnReadFeedBack);
    }


    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switchFragment(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * 切换列表
     */
    private void switchFragment(int index) {
        // Every switch first hides all created fragments, then adds or shows the chosen one in the
        // same transaction, so after commit only that one is visible. An index other than 0 or 1
        // only hides.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        //切换项目按钮切换
        switch (index) {
            case 0:
                // Each selection also logs an analytics event, one name per tab.
                MobclickAgent.onEvent(mContext, "Wo_ChangJianWenTi");
                tvCommonProblem.setTypeface(Typeface.DEFAULT_BOLD);
                tvFeedBack.setTypeface(Typeface.DEFAULT);
                // Created once and kept in the field. Later selections only show it again.
                if (commonProblemListFragment == null) {
                    commonProblemListFragment = CommonProblemListFragment.newInstance();
                    transaction.add(R.id.common_layout, commonProblemListFragment, "CommonProblemListFragment");
                } else {
                    transaction.show(commonProblemListFragment);
                }

                break;
            case 1:
                MobclickAgent.onEvent(mContext, "Wo_YiJianFanKui");
                tvCommonProblem.setTypeface(Typeface.DEFAULT);
                tvFeedBack.setTypeface(Typeface.DEFAULT_BOLD);
                if (createFeedBackFragment == null) {
                    createFeedBackFragment = CreateFeedBackFragment.newInstance();
                    transaction.add(R.id.common_layout, createFeedBackFragment, "CreateFeedBackFragment");
                } else {
                    transaction.show(createFeedBackFragment);
                }
                break;
        }

        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (commonProblemListFragment != null) {
            transaction.hide(commonProblemListFragment);
        }

        if (createFeedBackFragment != null) {
            transaction.hide(createFeedBackFragment);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded, and only to the feedback fragment once it exists.
        // The common problem list never receives them.
        if (resultCode == RESULT_OK) {
            if (createFeedBackFragment != null)
                createFeedBackFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
