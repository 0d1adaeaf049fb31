/*
 * Shows the user's privileges under three tabs labelled All, Subscribed columns and Selected
 * single items, each backed by a MyPrerogativeFragment shown in common_layout. onCreate inflates
 * activity_my_prerogative and calls findView, which sets up the toolbar and the tabs. Each tab
 * selection calls switchFragment, which creates the matching fragment on first use and swaps it
 * in. The activity holds no subscription, so it has nothing to release when destroyed.
 */
package cn.teltevex.melmetix.ui.pay;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.pay.fragment.MyPrerogativeFragment;

public class MyPrerogativeActivity extends AFBaseActivity {

    private TabLayout tabLayout;

    /**
     * One cached fragment per tab. Each stays null until its tab is first selected, then is
     * reused.
     */
    private MyPrerogativeFragment allPrerogativeFragment;
    private MyPrerogativeFragment subscriptionColumnFragment;
    private MyPrerogativeFragment selectedListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prerogative);

        // findView needs the views from the layout set on the previous line.
        findView();

    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }

        tabLayout = ((TabLayout) findViewById(R.id.tabLayout));
        // The listener is registered before any tab exists, so the first selection of tab 0
        // already reaches switchFragment and fills common_layout.
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("订阅专栏"));
        tabLayout.addTab(tabLayout.newTab().setText("精选单品"));
        tabLayout.getTabAt(0).select();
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
     * Puts the fragment for position into common_layout, passing "" for tab 0, "0" for tab 1 and
     * "1" for tab 2 to newInstance. Any other position commits an empty transaction and changes
     * nothing.
     */
    private void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                if (allPrerogativeFragment == null) {
                    allPrerogativeFragment = MyPrerogativeFragment.newInstance("");
                }
                // replace drops the fragment currently in common_layout before adding this one.
                // The cached instance is what gets added again on later selections.
                fragmentTransaction.replace(R.id.common_layout, allPrerogativeFragment, "AllPrerogativeFragment");
                break;
            case 1:
                if (subscriptionColumnFragment == null) {
                    subscriptionColumnFragment = MyPrerogativeFragment.newInstance("0");
                }
                fragmentTransaction.replace(R.id.common_layout, subscriptionColumnFragment, "SubscriptionColumnFragment");
                break;
            case 2:
                if (selectedListFragment == null) {
                    selectedListFragment = MyPrerogativeFragment.newInstance("1");
                }
                fragmentTransaction.replace(R.id.common_layout, selectedListFragment, "SelectedListFragment");
                break;

        }
        fragmentTransaction.commit();
    }

    /**
     * Hides, in the caller's transaction, each fragment that has been created. Null fields mean
     * the tab was never opened and are skipped.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (allPrerogativeFragment != null) {
            fragmentTransaction.hide(allPrerogativeFragment);
        }
        if (subscriptionColumnFragment != null) {
            fragmentTransaction.hide(subscriptionColumnFragment);
        }
        if (selectedListFragment != null) {
            fragmentTransaction.hide(selectedListFragment);
        }
    }
}
