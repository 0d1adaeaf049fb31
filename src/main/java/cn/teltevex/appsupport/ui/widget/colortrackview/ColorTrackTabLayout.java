package cn.teltevex.appsupport.ui.widget.colortrackview;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scrollable TabLayout of the column tabs: the selected tab's text in the main colour, the others
 * grey; setTabPaddingLeftAndRight sets the side padding of every tab.
 */
public class ColorTrackTabLayout extends TabLayout {

    private int paddingLeft = -1;
    private int paddingRight = -1;
    private int lastSelectedTabPosition = 0;

    public ColorTrackTabLayout(Context context) {
        this(context, null);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabMode(MODE_SCROLLABLE);
        setTabTextColors(Color.parseColor("#FF666666"), Color.parseColor("#FF4A86F7"));
        setSelectedTabIndicatorColor(Color.parseColor("#FF4A86F7"));
    }

    /** Side padding (px) of every tab, also of tabs added later. */
    public void setTabPaddingLeftAndRight(int left, int right) {
        paddingLeft = left;
        paddingRight = right;
        applyPadding();
    }

    /** The tab taken as the last selected one (the column pagers reset it to 0 after a rebuild). */
    public void setLastSelectedTabPosition(int position) {
        lastSelectedTabPosition = position;
    }

    /** Selects the tab at position (and so the pager page when set up with a ViewPager). */
    public void setCurrentItem(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyPadding();
    }

    private void applyPadding() {
        if (paddingLeft < 0 || getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            tabView.setPadding(paddingLeft, tabView.getPaddingTop(), paddingRight, tabView.getPaddingBottom());
        }
    }
}
