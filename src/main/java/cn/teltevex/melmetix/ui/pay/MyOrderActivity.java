/*
 * Shows the user's orders under three tabs labelled All, Pending payment and Paid. Each tab is
 * backed by a MyOrderFragment created with its own filter value and shown in common_layout.
 * onCreate inflates the layout, and findView then sets up the toolbar and tabs. Selecting a tab
 * calls switchFragment, which creates the fragment for that position on first use, caches it and
 * swaps it in. The activity also listens on RxBus for RefreshPaySuccessEvent, closes itself when a
 * payment succeeds or a finish is requested, and drops that subscription in onDestroy.
 */
package cn.teltevex.melmetix.ui.pay;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.teltevex.appsupport.event.RefreshPaySuccessEvent;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.pay.fragment.MyOrderFragment;

import rx.Subscription;
import rx.functions.Action1;

/**
 * desc: 我的订单界面
 */

public class MyOrderActivity extends AFBaseActivity {

    private TextView tvTitle;
    private TabLayout tabLayout;

    /**
     * One cached fragment per tab. Each stays null until its tab is first selected and is reused
     * on every later selection.
     */
    private MyOrderFragment allOrderFragment;
    private MyOrderFragment substitutePaymentFragment;
    private MyOrderFragment alreadyPaidFragment;

    /**
     * Kept so onDestroy can end the bus subscription that onCreate opens.
     */
    private Subscription rxSbscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_tab_layout);

        // findView must run after setContentView, because it looks up the toolbar, title and tab
        // views in the inflated layout.
        findView();

        // The subscription stays open for the activity's whole life, so a RefreshPaySuccessEvent
        // posted from any other screen reaches this callback.
        rxSbscription = RxBus.getInstance().toObservable(RefreshPaySuccessEvent.class).subscribe(new Action1<RefreshPaySuccessEvent>() {
            @Override
            public void call(RefreshPaySuccessEvent refreshPaySuccessEvent) {
                // Either flag closes the screen; an event with both flags false is ignored.
                if (refreshPaySuccessEvent.isPaySuccess || refreshPaySuccessEvent.isFinish) {
                    finish();
                }
            }
        });
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The action bar's built-in title is turned off so that tvTitle, set below, is the
            // only heading.
            ab.setDisplayShowTitleEnabled(false);
        }

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tabLayout = ((TabLayout) findViewById(R.id.tabLayout));
        // The listener is attached before the tabs are added and before tab 0 is selected, so the
        // initial selection already goes through switchFragment and fills common_layout.
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("待付款"));
        tabLayout.addTab(tabLayout.newTab().setText("已支付"));
        tabLayout.getTabAt(0).select();

        tvTitle.setText("我的订单");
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
     * Swaps common_layout to the fragment for the tab at position. Position 0 passes an empty
     * string, 1 passes "01" and 2 passes "02". "01" and "02" are the status codes that
     * MyOrderAdapter labels with the same text as tabs 1 and 2. A position outside 0 to 2 commits
     * an empty transaction and leaves the current content as it is.
     */
    private void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                if (allOrderFragment == null) {
                    allOrderFragment = MyOrderFragment.newInstance("");
                }
                // replace removes whatever fragment is in common_layout before adding this one.
                // The tag names the fragment in the fragment manager.
                fragmentTransaction.replace(R.id.common_layout, allOrderFragment, "AllOrderFragment");
                break;
            case 1:
                if (substitutePaymentFragment == null) {
                    substitutePaymentFragment = MyOrderFragment.newInstance("01");
                }
                fragmentTransaction.replace(R.id.common_layout, substitutePaymentFragment, "SubstitutePaymentFragment");
                break;
            case 2:
                if (alreadyPaidFragment == null) {
                    alreadyPaidFragment = MyOrderFragment.newInstance("02");
                }
                fragmentTransaction.replace(R.id.common_layout, alreadyPaidFragment, "AlreadyPaidFragment");
                break;

        }
        fragmentTransaction.commit();
    }

    /**
     * Hides, within the given transaction, every fragment created so far, and skips tabs never
     * selected. The caller still has to commit.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (allOrderFragment != null) {
            fragmentTransaction.hide(allOrderFragment);
        }
        if (substitutePaymentFragment != null) {
            fragmentTransaction.hide(substitutePaymentFragment);
        }
        if (alreadyPaidFragment != null) {
            fragmentTransaction.hide(alreadyPaidFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing releases the anonymous Action1, which refers to this activity, and stops
        // finish from being called after destruction.
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }
}
