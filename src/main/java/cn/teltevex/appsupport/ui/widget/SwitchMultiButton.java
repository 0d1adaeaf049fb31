/*
 * Draws a segmented switch: a rounded frame split into equal tabs, with the selected tab filled
 * and its label in white. A touch maps the tap's x position to a tab and goes through
 * setSelectedTab, the one place that stores the selection, redraws and notifies the listener.
 * setText and the other setters return the view so calls can be chained.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs in one rounded frame; the selected tab is filled. A tap on a tab, and
 * setSelectedTab, select it and tell the OnSwitchListener (position and text).
 */
public class SwitchMultiButton extends View {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private static final int COLOR = Color.parseColor("#FF4A86F7");
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<String> tabTexts = new ArrayList<>();
    /**
     * Stays a valid index into tabTexts while the list is non-empty. setText resets it to 0,
     * without notifying, when it falls out of range.
     */
    private int selectedTab;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(COLOR);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Being clickable makes the base view consume ACTION_DOWN; without that, ACTION_UP would
        // never reach onTouchEvent.
        setClickable(true);
    }

    public SwitchMultiButton setText(List<String> texts) {
        tabTexts.clear();
        if (texts != null) {
            tabTexts.addAll(texts);
        }
        if (selectedTab >= tabTexts.size()) {
            selectedTab = 0;
        }
        invalidate();
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        this.onSwitchListener = listener;
        return this;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * Out-of-range positions are ignored. A valid one notifies the listener even if that tab was
     * already selected.
     */
    public SwitchMultiButton setSelectedTab(int position) {
        if (position < 0 || position >= tabTexts.size()) {
            return this;
        }
        selectedTab = position;
        invalidate();
        if (onSwitchListener != null) {
            onSwitchListener.onSwitch(position, tabTexts.get(position));
        }
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !tabTexts.isEmpty() && getWidth() > 0) {
            // Example: width 300 with three tabs and x 250 gives 250*3/300 = 2. The clamp covers a
            // finger lifted outside the view.
            int position = (int) (event.getX() * tabTexts.size() / getWidth());
            position = Math.max(0, Math.min(position, tabTexts.size() - 1));
            // A tap on the selected tab neither notifies nor redraws, but still counts as a click.
            if (position != selectedTab) {
                setSelectedTab(position);
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabTexts.size();
        if (count == 0) {
            return;
        }
        float stroke = framePaint.getStrokeWidth();
        float radius = getHeight() / 2f;
        // Insetting by the stroke width keeps the frame line from being clipped at the view's
        // edges. A corner radius of half the height makes the ends round.
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // a white face, so the unselected labels read on a coloured bar too
        fillPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        // Sets the colour used for the selected tab's fill below; the frame itself is drawn with
        // framePaint.
        fillPaint.setColor(COLOR);
        canvas.drawRoundRect(rect, radius, radius, framePaint);
        float tabWidth = (float) getWidth() / count;
        // The selected tab spans its share of the width, inset by the stroke on each side. With
        // width 300 and three tabs, tab 1 covers about 100 to 200.
        rect.set(tabWidth * selectedTab + stroke, stroke, tabWidth * (selectedTab + 1) - stroke, getHeight() - stroke);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the labels vertically.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < count; i++) {
            textPaint.setColor(i == selectedTab ? Color.WHITE : COLOR);
            canvas.drawText(tabTexts.get(i), tabWidth * i + tabWidth / 2f, baseline, textPaint);
        }
    }
}
