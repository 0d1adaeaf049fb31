/*
 * Gives a text view a default white rounded card with a thin grey border, centred text and a light
 * text shadow. Any background set in the layout is kept instead of the card.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A text button with a soft shadow: without a background of its own it gets a white rounded one.
 */
public class ShadowTextView extends AppCompatTextView {

    public ShadowTextView(Context context) {
        this(context, null);
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setStroke(1, Color.parseColor("#FFDDDDDD"));
            // 8 dp converted to pixels; the 1 px border width is not scaled with density.
            background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            setBackground(background);
        }
        // Runs after the attributes are read, so it overrides any gravity set in the layout.
        setGravity(Gravity.CENTER);
        setShadowLayer(2f, 1f, 1f, Color.parseColor("#33000000"));
    }
}
