/*
 * EditText that reserves markSize pixels of extra right padding, draws two crossing lines there in
 * onDraw, and clears the text when a touch is released inside that padding. A TextWatcher
 * invalidates after every edit, so the mark appears and vanishes with the text. showMark gates
 * both the drawing and the tap handling.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear mark (×) at its right end while it holds text; tapping the mark empties
 * the field.
 */
public class ClearableEditText extends AppCompatEditText {

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markSize;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        // The platform editTextStyle default is passed so the field looks like a normal EditText
        // when it is created from code or from XML without a style.
        super(context, attrs, android.R.attr.editTextStyle);
        // 20dp in pixels, for example 40 at density 2.
        markSize = (int) (20 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.GRAY);
        markPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // The padding grows by markSize so text stops before the mark instead of running under it.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + markSize, getPaddingBottom());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
            }
        });
    }

    private boolean showMark() {
        return getText() != null && getText().length() > 0 && isEnabled();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showMark()) {
            float half = markSize / 4f;
            // Example: width 300, original right padding 10, density 2. Then markSize is 40,
            // paddingRight is 50, cx = 300 - 50 + 20 = 270 and half = 10, so the lines span 260 to
            // 280. getScrollX is added because the canvas follows the text's horizontal scroll, so
            // the mark stays put while long text scrolls.
            float cx = getScrollX() + getWidth() - getPaddingRight() + markSize / 2f;
            float cy = getHeight() / 2f;
            canvas.drawLine(cx - half, cy - half, cx + half, cy + half, markPaint);
            canvas.drawLine(cx - half, cy + half, cx + half, cy - half, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showMark() && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
