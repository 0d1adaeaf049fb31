/*
 * Reserves space under each row but the last in getItemOffsets and paints the drawable into that
 * space in onDraw. Both use the same position rule, so the paint lands in the gap.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider of a vertical list: the drawable (its intrinsic height, 1px if it has none) under every
 * row but the last.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int height;

    public RecyclerViewDivider(Context context, int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
        // getIntrinsicHeight returns -1 for drawables without a size, such as plain colours, so
        // any value below 1 falls back to 1 px.
        int h = divider == null ? 1 : divider.getIntrinsicHeight();
        height = h > 0 ? h : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Rows without an adapter position, such as rows being removed, get no offset. With 5
        // items, positions 0-3 get the height and position 4 gets none.
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin so the divider fills the offset added after
            // the margin. It spans the width inside the list's horizontal padding.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
