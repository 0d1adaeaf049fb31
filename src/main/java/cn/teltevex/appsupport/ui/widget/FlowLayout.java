package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tags (e.g. the search history) in rows that wrap at the layout's width, 8dp apart.
 */
public class FlowLayout extends WarpLinearLayout {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int space = (int) (8 * getResources().getDisplayMetrics().density);
        setHorizontal_Space(space);
        setVertical_Space(space);
    }
}
