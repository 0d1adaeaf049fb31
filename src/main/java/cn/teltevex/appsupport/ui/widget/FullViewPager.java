/*
 * ViewPager that, unless its height is fixed exactly, measures its current child pages with
 * unbounded height and then measures itself at the height of the tallest one.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager for a scrolling parent: with a wrap_content height it takes the height of its tallest
 * page.
 */
public class FullViewPager extends ViewPager {

    public FullViewPager(Context context) {
        super(context);
    }

    public FullViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height spec is passed through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only pages the pager has already added as children count. For example, pages of
                // 300 and 450 px give 450.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // The exact spec makes the pager take precisely that height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
