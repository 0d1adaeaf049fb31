package cn.teltevex.melmetix.resource.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.colortrackview.ColorTrackTabLayout;
import cn.teltevex.melmetix.resource.R;

import java.util.ArrayList;

/**
 * A screen of tabs over a ViewPager: onCreate sets the layout (loadViewLayout, which must hold
 * the tab strip R.id.tab and the pager R.id.viewPager) and finds the views (initView); the
 * subclass builds the pages in initTab from titles (tab names) and titles_value (their ids).
 */
public abstract class ViewPagerBaseActivity extends AFBaseActivity {
    protected ColorTrackTabLayout mTab;
    protected ViewPager mViewPager;
    protected ArrayList<String> titles = new ArrayList<>();
    protected ArrayList<String> titles_value = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadViewLayout();
        initView();
    }

    protected abstract void loadViewLayout();

    protected void initView() {
        mTab = (ColorTrackTabLayout) findViewById(R.id.tab);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    protected abstract void initTab();
}
