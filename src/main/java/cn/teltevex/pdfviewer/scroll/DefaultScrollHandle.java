package cn.teltevex.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.pdfviewer.PDFView;

/**
 * A round handle on the right edge of the {@link PDFView} that shows the current page number; dragging it
 * scrolls the document. It hides itself a second after the scrolling stops.
 */
public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {
    private static final int HANDLE_SIZE_DP = 40;
    private static final long HIDE_DELAY_MS = 1000;

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hidePageScrollerRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private PDFView pdfView;
    private float dragOffset;

    public DefaultScrollHandle(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xCCE0E0E0);
        background.setStroke(2, Color.GRAY);
        setBackground(background);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(INVISIBLE);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        int size = Math.round(HANDLE_SIZE_DP * getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(ALIGN_PARENT_TOP);
        pdfView.addView(this, lp);
        this.pdfView = pdfView;
    }

    @Override
    public void setScroll(float position) {
        if (!shown()) {
            show();
        } else {
            handler.removeCallbacks(hidePageScrollerRunnable);
        }
        if (pdfView != null) {
            setPosition(position * (pdfView.getHeight() - handleHeight()));
        }
    }

    private int handleHeight() {
        return getHeight() > 0 ? getHeight() : Math.round(HANDLE_SIZE_DP * getResources().getDisplayMetrics().density);
    }

    private void setPosition(float y) {
        float max = pdfView.getHeight() - handleHeight();
        setY(Math.max(0, Math.min(y, max)));
    }

    @Override
    public void destroyLayout() {
        handler.removeCallbacks(hidePageScrollerRunnable);
        if (pdfView != null) {
            pdfView.removeView(this);
            pdfView = null;
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        String text = String.valueOf(pageNum);
        if (!text.contentEquals(textView.getText())) {
            textView.setText(text);
        }
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void hideDelayed() {
        handler.removeCallbacks(hidePageScrollerRunnable);
        handler.postDelayed(hidePageScrollerRunnable, HIDE_DELAY_MS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pdfView == null || pdfView.documentFitsView()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(hidePageScrollerRunnable);
                dragOffset = event.getRawY() - getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float range = pdfView.getHeight() - handleHeight();
                if (range > 0) {
                    pdfView.setPositionOffset(Math.max(0, Math.min(1, (event.getRawY() - dragOffset) / range)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hideDelayed();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
