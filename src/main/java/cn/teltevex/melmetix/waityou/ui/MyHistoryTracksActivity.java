/*
 * Profile page with a collapsing app bar that shows the signed-in user's avatar, name and school,
 * and two tabs that swap between a history-activities fragment and a my-participation fragment.
 * onCreate recovers any fragments the fragment manager already holds under fixed tags, then
 * findView builds the toolbar, tabs and header. Each tab selection goes through switchFragment,
 * which in one transaction hides both fragments, adds the selected fragment on first use or shows
 * it later, and restyles the two tab labels. startAlphaToolbar keeps its starting alpha in a field
 * that changes across calls.
 */
package cn.teltevex.melmetix.waityou.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.teltevex.afframework.component.CircleImageView;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.ui.AFBaseActivity2;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.fragment.MyHistoryActivityFragment;
import cn.teltevex.melmetix.waityou.ui.fragment.MyParticipateActivityFragment;

import melmetix.login.api.GetUserInfo;

public class MyHistoryTracksActivity extends AFBaseActivity2 {

    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private TextView tvTitle;
    private CircleImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvSchoolName;
    private TabLayout tabLayout;
    private TextView tvHistoryActivity;
    private TextView tvMyParticipate;
    private MyParticipateActivityFragment myParticipateActivityFragment;
    private MyHistoryActivityFragment historyActivitiesFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor exists only from API 21, so older devices keep the theme's status
            // bar color.
            window.setStatusBarColor(getResources().getColor(R.color.dnzt_main_yellow));
        }
        setContentView(R.layout.activity_wait_my_participating_activities_history);
        // The lookup uses the same tags that switchFragment adds the fragments with. A recreated
        // activity therefore reuses the restored fragments instead of adding second copies on top
        // of them.
        historyActivitiesFragment = (MyHistoryActivityFragment) getSupportFragmentManager().findFragmentByTag("MyHistoryActivityFragment");
        myParticipateActivityFragment = (MyParticipateActivityFragment) getSupportFragmentManager().findFragmentByTag("MyParticipateActivityFragment");
        findView();

    }


    private void findView()
    {
        appBarLayout = (AppBarLayout)findViewById(R.id.appBarLayout);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The toolbar acts as the action bar with the up arrow shown and the default title hidden.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // percentage is how far the app bar has collapsed: 0 when fully expanded and 1
                // when fully collapsed. For example, an offset of -150 with a scroll range of 300
                // gives 0.5. Here it is only logged.
                int maxScroll = appBarLayout.getTotalScrollRange();
                float percentage = (float) Math.abs(verticalOffset)/ maxScroll;
                Logger.getLogger().d("percentage: "+percentage);

            }
        });

        tvTitle= (TextView) findViewById(R.id.tvTitle);
        ivAvatar= (CircleImageView) findViewById(R.id.ivAvatar);
        tvUserName= (TextView) findViewById(R.id.tvUserName);
        tvSchoolName= (TextView) findViewById(R.id.tvSchoolName);
        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        // Tab selection is handled by onTabSelectedListener. The listener and both label text
        // views are set up before any tab is added or selected, because switchFragment restyles
        // those labels.
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);

        // The custom tab views are inflated without a parent, since setCustomView attaches them to
        // the tab.
        View myParticipateView = LayoutInflater.from(this).inflate(R.layout.wait_my_participate_tab_item_layout, null);
        View historyView = LayoutInflater.from(this).inflate(R.layout.wait_history_activity_tab_item_layout, null);
        tvMyParticipate = (TextView) myParticipateView.findViewById(R.id.tvMyParticipate);
        tvHistoryActivity = (TextView) historyView.findViewById(R.id.tvHistoryActivity);

        // The history tab is added first, so position 0 is history and position 1 is
        // my-participation; switchFragment's cases depend on this order.
        tabLayout.addTab(tabLayout.newTab().setCustomView(historyView));
        tabLayout.addTab(tabLayout.newTab().setCustomView(myParticipateView));
        tabLayout.getTabAt(0).select();

        // If no user info is stored, the header keeps the layout's default avatar and texts.
        GetUserInfo.Data data= UserManagerUtil.getUserInfo();
        if(data!=null)
        {
            ImageUtil.loadImageSmall(this, MyUtil.getFileServerAddress()+data.get_picture(),R.drawable.student_icon,ivAvatar);
            tvUserName.setText(data.get_username());
            // An empty or null school shows a fixed placeholder message instead of a blank line.
            if(TextUtils.isEmpty(data.get_school())){
                tvSchoolName.setText("你还没有加入实际班级哦~");
            }else{
                tvSchoolName.setText(data.get_school());
            }
        }
    }

    /**
     * Only selection of a new tab acts; unselecting or reselecting the current tab does nothing.
     */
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
     * Hides whichever fragments exist, then creates or shows the one for the chosen position and
     * commits everything in one transaction. A position other than 0 or 1 only hides both
     * fragments.
     */
    private void switchFragment(int position){
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);

        switch (position){
            case 0:
                // The selected tab's label becomes 16sp dark text and the other becomes 14sp light
                // text; case 1 mirrors this.
                tvMyParticipate.setTextSize(14);
                tvMyParticipate.setTextColor(getResources().getColor(R.color.text_light_black));
                tvHistoryActivity.setTextSize(16);
                tvHistoryActivity.setTextColor(getResources().getColor(R.color.text_black_1));
                // The fragment is created and added only on first use, under the tag that onCreate
                // searches for. After that it is only shown, so its state survives tab switches.
                if(historyActivitiesFragment == null){
                    historyActivitiesFragment = MyHistoryActivityFragment.newInstance();
                    transaction.add(R.id.common_layout, historyActivitiesFragment, "MyHistoryActivityFragment");
                }else {
                    transaction.show(historyActivitiesFragment);
                }
                break;
            case 1:
                tvMyParticipate.setTextSize(16);
                tvMyParticipate.setTextColor(getResources().getColor(R.color.text_black_1));
                tvHistoryActivity.setTextSize(14);
                tvHistoryActivity.setTextColor(getResources().getColor(R.color.text_light_black));
                if(myParticipateActivityFragment == null){
                    myParticipateActivityFragment = MyParticipateActivityFragment.newInstance();
                    transaction.add(R.id.common_layout, myParticipateActivityFragment, "MyParticipateActivityFragment");
                }else {
                    transaction.show(myParticipateActivityFragment);
                }
                break;

        }
        transaction.commit();
    }

    /**
     * Hiding both fragments before showing one guarantees that only the selected fragment is
     * visible after the commit.
     */
    private void hideFragment(android.support.v4.app.FragmentTransaction transaction){
        if(myParticipateActivityFragment != null){
            transaction.hide(myParticipateActivityFragment);
        }
        if(historyActivitiesFragment != null){
            transaction.hide(historyActivitiesFragment);
        }
    }

    /**
     * start is the alpha each animation begins from, and it is shared across calls. Starting from
     * 1.0, a call with offset 0.3 fades from 1.0 to 0.3, then start becomes 0.7 for the next call.
     */
    float start=1.0f;
    public void startAlphaToolbar(View view, long duration, float offset) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(start, offset);
        alphaAnimation.setDuration(duration);
        // fillAfter keeps the view at the final alpha after the animation ends instead of snapping
        // back.
        alphaAnimation.setFillAfter(true);
        // Every animation callback is empty, so nothing runs when the fade starts, repeats or
        // ends.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(alphaAnimation);
        start-=offset;

    }



}
