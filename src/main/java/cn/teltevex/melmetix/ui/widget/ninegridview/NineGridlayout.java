/*
 * setImagesData builds one CustomImageView child for each picture, up to nine, and works out the
 * column and row counts before requesting a layout. onMeasure and onLayout then give every child
 * the same square cell, which cellSize derives from the available width. Click handlers read the
 * address from listData, which is replaced only after the children are built.
 */
package cn.teltevex.melmetix.ui.widget.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays out two to nine pictures in a grid of three columns (two for four pictures); a click on one
 * reports its address and position to the NineGridItemClickListener.
 */
public class NineGridlayout extends ViewGroup {
    /**
     * A default gap of 5 pixels, used both between columns and between rows.
     */
    private int gap = 5;
    private int columns;
    private int rows;
    private List<Image> listData;
    private NineGridItemClickListener nineGridItemClickListener;

    public NineGridlayout(Context context) {
        super(context);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNineGridItemClickListener(NineGridItemClickListener listener) {
        this.nineGridItemClickListener = listener;
    }

    /**
     * The gap between the pictures, in pixels.
     */
    public void setBorder(int border) {
        this.gap = border;
        requestLayout();
    }

    public void setImagesData(List<Image> lists) {
        if (lists == null || lists.isEmpty()) {
            removeAllViews();
            listData = lists;
            return;
        }
        // Pictures past the ninth get no view, though listData still keeps the full list.
        int count = Math.min(lists.size(), 9);
        // Four pictures form a 2x2 square; otherwise up to three go in a row, so 2 pictures give 2
        // columns and 5 give 3.
        if (count == 4) {
            columns = 2;
        } else {
            columns = Math.min(count, 3);
        }
        // Ceiling division: 5 pictures in 3 columns give (5+2)/3 = 2 rows, and 9 give 3.
        rows = (count + columns - 1) / columns;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each listener reports its own index.
            final int position = i;
            final CustomImageView iv = new CustomImageView(getContext());
            iv.setImageUrl(lists.get(i).getUrl());
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nineGridItemClickListener != null) {
                        nineGridItemClickListener.onItemClick(v, listData.get(position).getUrl(), position);
                    }
                }
            });
            iv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (nineGridItemClickListener != null) {
                        nineGridItemClickListener.onItemLongClick(v, position);
                    }
                    // Returning true consumes the long press even with no listener set, so a
                    // normal click does not also fire.
                    return true;
                }
            });
            addView(iv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        listData = lists;
        requestLayout();
    }

    private int cellSize(int width) {
        // Width minus the gaps, split evenly: 300 px with 3 columns and a gap of 5 gives
        // (300-10)/3 = 96 px, and integer division drops any remainder. Zero columns, before any
        // data, give 0.
        return columns == 0 ? 0 : (width - gap * (columns - 1)) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the size from the width spec is used, whatever its mode; the view takes that full
        // width and derives its height from the rows.
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // For example, a 96 px cell with 2 rows and a gap of 5 gives 96*2+5 = 197, plus the
        // vertical padding.
        int height = rows == 0 ? 0 : cell * rows + gap * (rows - 1);
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            // Children fill rows left to right: with 3 columns, child 4 goes to row 1, column 1.
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + (cell + gap) * column;
            int top = getPaddingTop() + (cell + gap) * row;
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
