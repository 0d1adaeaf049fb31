/*
 * Builds a modal wait panel entirely in code. A vertical, centred layout with a dark, translucent,
 * rounded background holds an indeterminate spinner and a white label from R.string.af_waiting.
 * All sizes are written in dp and multiplied by the screen density. The window's own background is
 * made transparent so that only the rounded panel shows.
 */
package cn.teltevex.afframework.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teltevex.afframework.R;

/**
 * The framework's modal "please wait" dialog: a spinner and a short text, not cancelable by touching outside.
 */
public class WaitingDialog extends Dialog {

    public WaitingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        // The cast truncates; at density 2.5 this gives 50px of padding.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // This is black with alpha 0xCC, so the panel is mostly opaque.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        root.addView(new ProgressBar(getContext()));
        TextView message = new TextView(getContext());
        message.setText(R.string.af_waiting);
        message.setTextColor(Color.WHITE);
        // Adds a 10dp gap between the spinner and the text.
        message.setPadding(0, (int) (10 * density), 0, 0);
        root.addView(message);

        setContentView(root);
        setCanceledOnTouchOutside(false);
        // getWindow() can return null, so it is checked first; without the transparent background
        // the default dialog frame would show around the rounded corners.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
