/*
 * Draws a grey full ring with a blue arc over it, sized from the view's smaller side, and the text
 * centred inside. The setters clamp their values and call postInvalidate, which may be used from
 * any thread.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top by progress/max, with a text (e.g. "80%") in its centre.
 */
public class RoundProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private String textContent = "";

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#FF4A86F7"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public synchronized void setMax(int max) {
        // A max of zero or less becomes 1, so the sweep never divides by zero.
        this.max = max > 0 ? max : 1;
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        // Clamps against the max in force at the time of the call.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent == null ? "" : textContent;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Example: a 200 px view gets a 20 px stroke and radius 90, so the stroke's outer edge
        // meets the view's border.
        float stroke = Math.max(2f, size / 10f);
        ringPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setColor(Color.parseColor("#FFE0E0E0"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#FF4A86F7"));
        // Starting at -90 degrees puts the start at the top; progress 80 of 100 sweeps 288 degrees
        // clockwise.
        canvas.drawArc(oval, -90, 360f * progress / max, false, ringPaint);
        textPaint.setTextSize(size / 4f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText(textContent, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
