/*
 * Draws the image normally and, while progress is below 100, lays a translucent dark band from the
 * top over the share still to upload. It also writes the percentage in the centre. setProgress
 * stores the value and invalidates the view so that onDraw runs again with it.
 */
package cn.teltevex.afframework.component.attachmentgv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows upload progress: below 100 the part still to upload is shaded and the percentage
 * is written in the middle.
 */
public class ProcessImageView extends ImageView {

    private final Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 100, so a new view shows no overlay until progress is set.
     */
    private int progress = 100;

    public ProcessImageView(Context context) {
        this(context, null);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProcessImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shade.setColor(Color.parseColor("#99000000"));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        // Uses scaledDensity, so the 14sp text follows the user's font size setting.
        text.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** @param progress 0..100; 100 or more shows the image plain */
    public void setProgress(int progress) {
        // Negative values become 0, which shades the whole view; values above 100 are kept and
        // drawn plain because onDraw tests progress < 100.
        this.progress = Math.max(0, progress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 100) {
            int width = getWidth();
            int height = getHeight();
            // The shaded height is height × (100 − progress) / 100; at height 200 and progress 30,
            // the top 140px are shaded. Dividing by 100f avoids integer truncation.
            canvas.drawRect(0, 0, width, height * (100 - progress) / 100f, shade);
            // Ascent is negative, so subtracting half of (descent + ascent) from the middle moves
            // the baseline down and centres the glyphs vertically.
            canvas.drawText(progress + "%", width / 2f, height / 2f - (text.descent() + text.ascent()) / 2, text);
        }
    }
}
