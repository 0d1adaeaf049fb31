/*
 * Shows a list of texts one at a time in a TextSwitcher, scrolling each next one in from below on
 * a main-thread Handler. setText(size, padding, colour) installs the factory whose makeView builds
 * the two lines. Only after that do setTextList and startAutoScroll show anything, since both need
 * those children. The next runnable advances currentId and reposts itself every stillTime ms while
 * running, until stopAutoScroll or onDestroy ends the cycle.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line texts that scroll up one after another (the notice bar): setTextList gives the texts,
 * setText(size, padding, colour) builds the two lines, startAutoScroll shows the next text every
 * setTextStillTime ms with an animation of setAnimTime ms. A tap reports the shown text's position.
 */
public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> textList = new ArrayList<>();
    private float textSize = 14;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private long stillTime = 3000;
    private boolean scroll = true;
    /**
     * True only between startAutoScroll (with scrolling on and at least two texts) and
     * stopAutoScroll.
     */
    private boolean running;
    /**
     * Index of the text now shown; -1 while none is shown.
     */
    private int currentId = -1;
    private OnItemClickListener onItemClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || textList.isEmpty() || getChildCount() == 0) {
                return;
            }
            // Wraps around, so with three texts index 2 is followed by 0. setText with a string
            // animates, unlike setCurrentText.
            currentId = (currentId + 1) % textList.size();
            setText(textList.get(currentId));
            // Keeps the cycle going; stopAutoScroll removes this pending post.
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The look of the lines: text size in sp, padding in px, text colour; builds the lines.
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // A ViewSwitcher holds at most two children, so the factory, which adds two lines, is
        // installed only once. makeView reads the look when it builds the lines, so call this
        // before they exist.
        if (getChildCount() == 0) {
            setFactory(this);
        }
    }

    public void setAnimTime(long animDuration) {
        // Offsets are in pixels: the new line moves in from 100 px below and the old one out 100
        // px upward. A duration of 0 or less uses no offset.
        TranslateAnimation in = new TranslateAnimation(0, 0, animDuration > 0 ? 100 : 0, 0);
        in.setDuration(animDuration);
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, animDuration > 0 ? -100 : 0);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    public void setTextList(List<String> titles) {
        textList.clear();
        if (titles != null) {
            textList.addAll(titles);
        }
        // Shows the first text at once, without animation, when the lines already exist; otherwise
        // startAutoScroll shows it later.
        currentId = -1;
        if (!textList.isEmpty() && getChildCount() > 0) {
            currentId = 0;
            setCurrentText(textList.get(0));
        }
    }

    /** Whether the texts take turns (false: the first one stays). */
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void startAutoScroll() {
        // Removing any pending post first keeps repeated calls from running two cycles at once.
        handler.removeCallbacks(next);
        if (textList.isEmpty() || getChildCount() == 0) {
            return;
        }
        if (currentId < 0) {
            currentId = 0;
            setCurrentText(textList.get(0));
        }
        running = scroll && textList.size() > 1;
        if (running) {
            handler.postDelayed(next, stillTime);
        }
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(next);
    }

    /**
     * Stops the cycle and drops the listener; call it when the host is destroyed.
     */
    public void onDestroy() {
        stopAutoScroll();
        onItemClickListener = null;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        t.setClickable(true);
        // Both lines share this listener. It reports currentId, the text now shown, and ignores
        // taps before any text is shown.
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                    onItemClickListener.onItemClick(currentId);
                }
            }
        });
        return t;
    }
}
