package cn.teltevex.melmetix.videolearning.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Score bar of the comment screen: a seek bar that writes the chosen score (progress + 1) at its right end.
 */
public class UiSeeKBar extends SeekBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UiSeeKBar(Context context) {
        this(context, null);
    }

    public UiSeeKBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFF5A623);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText((getProgress() + 1) + "分", getWidth() - 2, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
