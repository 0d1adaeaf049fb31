/*
 * A flow layout. onMeasure and onLayout walk the visible children with the same rule: a child
 * joins the current row unless the row already holds one and adding it, plus the horizontal space,
 * would pass the width inside the padding. onMeasure adds up the row heights with the vertical
 * space between rows. onLayout repeats the row split against the actual width and shifts each row
 * by its free space as setGrivate asks. Gone children take no space.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows that wrap at its width, with setHorizontal_Space between the
 * children of a row and setVertical_Space between rows. setGrivate: where a row lies, 0 at the
 * right, 1 at the left (the default), 2 in the centre.
 */
public class WarpLinearLayout extends ViewGroup {

    private int grivate = 1;
    private int horizontalSpace = 0;
    private int verticalSpace = 0;

    public WarpLinearLayout(Context context) {
        super(context);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGrivate(int grivate) {
        this.grivate = grivate;
        requestLayout();
    }

    public void setHorizontal_Space(int space) {
        this.horizontalSpace = space;
        requestLayout();
    }

    public void setVertical_Space(int space) {
        this.verticalSpace = space;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unspecified width there is nothing to wrap at, so every child stays on one row.
        boolean unbounded = widthMode == MeasureSpec.UNSPECIFIED;
        int rowWidth = 0;
        int rowHeight = 0;
        int maxRowWidth = 0;
        int height = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Example: available width 100, children 40, 40 and 40, and spacing 10 give 40, then
            // 90, then 140 > 100. The third child therefore starts a new row, and the rows are 90
            // and 40 wide.
            int needed = rowWidth == 0 ? w : rowWidth + horizontalSpace + w;
            // A row never wraps while it is empty, so a child wider than the available width sits
            // alone on its row.
            if (!unbounded && rowWidth > 0 && needed > available) {
                // The vertical space goes only between rows, never above the first.
                height += (firstRow ? 0 : verticalSpace) + rowHeight;
                firstRow = false;
                maxRowWidth = Math.max(maxRowWidth, rowWidth);
                rowWidth = w;
                rowHeight = h;
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, h);
            }
        }
        if (rowWidth > 0) {
            height += (firstRow ? 0 : verticalSpace) + rowHeight;
            maxRowWidth = Math.max(maxRowWidth, rowWidth);
        }
        // An exact width is kept. Otherwise the width is the widest row plus padding, capped by an
        // AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : maxRowWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        int count = getChildCount();
        while (start < count) {
            int rowWidth = 0;
            int rowHeight = 0;
            int end = start;
            int shown = 0;
            for (; end < count; end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int w = child.getMeasuredWidth();
                int needed = shown == 0 ? w : rowWidth + horizontalSpace + w;
                if (shown > 0 && needed > available) {
                    break;
                }
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                shown++;
            }
            // Example: a 90 px row in 100 px leaves 10 px free. grivate 0 shifts the row 10 px
            // right and 2 shifts it 5 px; any other value keeps it at the left.
            int free = Math.max(0, available - rowWidth);
            int x = getPaddingLeft();
            if (grivate == 0) {
                x += free;
            } else if (grivate == 2) {
                x += free / 2;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + horizontalSpace;
            }
            // Advances by the row's tallest child, so shorter children sit at the row's top.
            top += rowHeight + verticalSpace;
            start = end == start ? end + 1 : end;
        }
    }
}
