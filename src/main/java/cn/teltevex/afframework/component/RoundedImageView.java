/*
 * Clips everything the ImageView draws to a rounded rectangle that covers the whole view. The
 * corner radius is 6dp, converted to pixels once at construction. Each onDraw rebuilds the clip
 * path from the current size, clips the canvas, lets ImageView draw, then restores the canvas.
 */
package cn.teltevex.afframework.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture has rounded corners (6dp).
 */
public class RoundedImageView extends ImageView {

    /**
     * The path and rect are reused on every draw, so onDraw allocates nothing.
     */
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 6dp to pixels; at density 3 the radius is 18px.
        cornerRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // addRoundRect appends to the path, so without the reset the shapes from earlier draws and
        // sizes would pile up in the clip.
        clip.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Restoring to this saved count confines the clip to this view's own drawing.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
