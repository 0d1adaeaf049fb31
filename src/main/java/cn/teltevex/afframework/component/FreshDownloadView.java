/*
 * Draws one of three states. Idle shows only the grey ring; downloading adds a blue arc from the
 * top, running clockwise, with the percentage; error turns the ring red and shows a red "!". Each
 * public method stores the state and calls invalidate, and onDraw works out the ring's bounds from
 * the current size on every draw.
 */
package cn.teltevex.afframework.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download indicator of the download dialog: a grey ring filled in blue as the download goes on,
 * the percentage in the middle, red with "!" after an error.
 */
public class FreshDownloadView extends View {

    private static final int STATE_IDLE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_ERROR = 2;

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int state = STATE_IDLE;
    private int progress = 0;

    public FreshDownloadView(Context context) {
        this(context, null);
    }

    public FreshDownloadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreshDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        // Ring and arc are 4 dp wide, and the text is 16 sp, so it follows the user's font size
        // setting.
        ring.setStrokeWidth(4 * density);
        ring.setColor(Color.parseColor("#DDDDDD"));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(4 * density);
        arc.setColor(Color.parseColor("#2196F3"));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        text.setColor(Color.parseColor("#333333"));
    }

    /** @param progress 0..100 */
    public void updateProgress(int progress) {
        state = STATE_DOWNLOADING;
        // Clamped to 0..100, so 130 draws a full ring labelled 100%. Any call switches to
        // downloading, even after an error.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void showDownloadError() {
        state = STATE_ERROR;
        invalidate();
    }

    /** Back to the empty ring. */
    public void reset() {
        state = STATE_IDLE;
        progress = 0;
        invalidate();
    }

    /** Whether the view shows a download or an error (not the empty ring). */
    public boolean using() {
        return state != STATE_IDLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval fits the largest centred square, moved in by one stroke width on each side. In
        // a 100×80 view with a 12 px stroke it spans 22..78 across and 12..68 down.
        float inset = ring.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        // The ascent is negative and the descent positive, so this baseline puts the text's
        // vertical centre at the view's centre.
        float baseline = getHeight() / 2f - (text.descent() + text.ascent()) / 2;
        if (state == STATE_ERROR) {
            ring.setColor(Color.parseColor("#E53935"));
            canvas.drawOval(oval, ring);
            text.setColor(Color.parseColor("#E53935"));
            canvas.drawText("!", getWidth() / 2f, baseline, text);
            return;
        }
        // The colour is set again on every draw because the error branch changes the shared ring
        // paint.
        ring.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawOval(oval, ring);
        if (state == STATE_DOWNLOADING) {
            // Starts at -90 degrees (the top) and sweeps 3.6 degrees per percent, so 25 gives a
            // 90-degree quarter.
            canvas.drawArc(oval, -90, 360f * progress / 100, false, arc);
            text.setColor(Color.parseColor("#333333"));
            canvas.drawText(progress + "%", getWidth() / 2f, baseline, text);
        }
    }
}
