/*
 * Shows a list of named items as a fixed-height scrolling column whose middle row is the
 * selection. The column holds offset blank rows, one text row per item, then offset blank rows
 * again. Scrolling to selectedIndex * itemHeight therefore puts that item in the middle of the 2 *
 * offset + 1 rows the view measures to. A lifted finger starts a poll that waits for the scroll to
 * stop, rounds it to an item, recolours the rows and reports the item; taps report the same way,
 * while setSeletion only moves. Rows take the width set by setDefaultScreen only when built
 * afterwards, so call it before setItems or setOffset.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the items (WheelObj, by keyName) in a column of 2 * offset + 1 rows, the middle
 * row being the selection. When a scroll settles it snaps to the nearest item and reports it to the
 * OnWheelViewListener; a tap on an item selects it the same way. setSeletion moves the wheel
 * without reporting.
 */
public class WheelSubView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, WheelObj item);
    }

    /** One item: its shown name and the ids it stands for. */
    public static class WheelObj implements Serializable {
        private String keyName;
        private String keyValue_classId;
        private String keyValue_nj;
        private String keyValue_cb;
        private String keyValue_className;

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyValue_classId() {
            return keyValue_classId;
        }

        public void setKeyValue_classId(String keyValue_classId) {
            this.keyValue_classId = keyValue_classId;
        }

        public String getKeyValue_nj() {
            return keyValue_nj;
        }

        public String getKeyValue_cb() {
            return keyValue_cb;
        }

        public String getKeyValue_className() {
            return keyValue_className;
        }
    }

    private static final int SELECTED_COLOR = Color.parseColor("#FF4A86F7");
    private static final int NORMAL_COLOR = Color.parseColor("#FF999999");

    /**
     * Holds every row, padding rows included; child i shows item i - offset.
     */
    private final LinearLayout column;
    private final List<WheelObj> items = new ArrayList<>();
    /**
     * Number of blank rows above and below the items; setOffset keeps it at 0 or more.
     */
    private int offset = 1;
    private int itemHeight;
    /**
     * Index into items of the middle row; 0 when items is empty.
     */
    private int selectedIndex;
    private int screenWidth;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Polls the scroll position every 50 ms until two reads agree, so the wheel snaps only once it
     * has stopped. With itemHeight 120 px, a rest at y = 190 gives round(1.58) = 2, and y = 250
     * gives round(2.08) = 2.
     */
    private final Runnable settle = new Runnable() {
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            // Reset so the next poll, started by a later touch, does not take its first read as
            // already settled.
            lastY = -1;
            // The zero check keeps the division defined; select clamps the rounded index into the
            // items.
            select(itemHeight == 0 ? 0 : Math.round((float) y / itemHeight), true);
        }
    };

    public WheelSubView(Context context) {
        this(context, null);
    }

    public WheelSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        // Rows are 40 dp tall, in pixels, e.g. 120 px at density 3; measuring, scrolling and
        // snapping all use this one value.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    /**
     * The screen size the wheel is laid out for; the rows take its width.
     */
    public void setDefaultScreen(int width, int height) {
        this.screenWidth = width;
    }

    /** Rows shown above and below the selection. */
    public void setOffset(int offset) {
        // A negative offset becomes 0; rows are rebuilt because the padding count changed.
        this.offset = Math.max(0, offset);
        rebuild();
    }

    public void setItems(List<WheelObj> list) {
        // The given list is copied into items, so later changes to it are not seen; null leaves
        // the wheel empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        rebuild();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    /** Moves the wheel to the item at position, without reporting it. */
    public void setSeletion(int position) {
        select(position, false);
    }

    /**
     * Clamps position into the items, e.g. 7 with five items gives 4; with no items nothing
     * scrolls and nothing is reported.
     */
    private void select(int position, boolean report) {
        if (items.isEmpty()) {
            selectedIndex = 0;
            return;
        }
        selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
        // Because offset blank rows come before the items, this puts item selectedIndex offset
        // rows below the top, in the middle row.
        scrollTo(0, selectedIndex * itemHeight);
        refreshColors();
        if (report && onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void rebuild() {
        // Old rows are dropped first, so each rebuild uses the current items, offset and
        // screenWidth.
        column.removeAllViews();
        for (int i = 0; i < offset; i++) {
            column.addView(row(""));
        }
        for (int i = 0; i < items.size(); i++) {
            TextView row = row(items.get(i).getKeyName());
            // Copied into a final local so each row's listener keeps its own index.
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, true);
                }
            });
            column.addView(row);
        }
        for (int i = 0; i < offset; i++) {
            column.addView(row(""));
        }
        // Keeps the earlier selection while it still exists among the new items, otherwise falls
        // back to the first.
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        refreshColors();
        // Nothing scrolls here; onLayout scrolls to selectedIndex once the new rows are laid out.
        requestLayout();
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        // Rows take screenWidth once setDefaultScreen has given a positive width, otherwise the
        // full width.
        tv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth > 0 ? screenWidth : LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setSingleLine(true);
        tv.setText(text == null ? "" : text);
        return tv;
    }

    /**
     * Padding rows either map to an index outside the items or carry empty text, so only the
     * selected item shows in the selected colour.
     */
    private void refreshColors() {
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i - offset == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly 2 * offset + 1 rows, whatever the parent allows; offset 1
        // gives 3 rows of 40 dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reapplied after every layout, since new rows or a size change would otherwise leave the
        // column off the selected row.
        scrollTo(0, selectedIndex * itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ScrollView drags and flings first; the snap only starts when the gesture ends.
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Drops a poll still waiting from an earlier gesture, so only one runs at a time.
            removeCallbacks(settle);
            postDelayed(settle, 50);
        }
        return handled;
    }
}
