/*
 * Stand-in for com.handmark.pulltorefresh.library (Android-PullToRefresh), which no repository serves.
 * Not the real library: a small working replacement with the members this app calls. A drag down
 * from the top of the content (or up from its end) past the threshold and released starts a
 * refresh; the loading row shows the pull, release and refreshing labels; onRefreshComplete ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** From the start only (the default), or from both ends. */
    public enum Mode {
        /**
         * Only these two modes exist here, while the library's Mode also has DISABLED,
         * PULL_FROM_END and MANUAL_REFRESH_ONLY.
         */
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** One end's row: shows a label while the user pulls, and while refreshing. */
    protected static class LoadingRow extends TextView implements ILoadingLayout {
        CharSequence pull = "Pull to refresh", release = "Release to refresh", refreshing = "Loading...";

        public LoadingRow(Context context) {
            super(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setGravity(android.view.Gravity.CENTER);
            setVisibility(GONE);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            pull = pullLabel;
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            refreshing = refreshingLabel;
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            release = releaseLabel;
        }

        /**
         * The loading rows are plain text rows that only appear or vanish, and the content never
         * moves, unlike the library, whose loading layouts also show an image and slide into view
         * with the pull.
         */
        void show(CharSequence label) {
            setText(label);
            setVisibility(label == null ? GONE : VISIBLE);
        }
    }

    private final T refreshableView;
    protected final LoadingRow headerRow, footerRow;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private float downY;
    private int pullDirection; // 1 pulling down at the start, -1 pulling up at the end
    private final int touchSlop, threshold;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    /**
     * Styled attributes such as the mode are not read from attrs here, unlike the library, which
     * takes them from the layout XML, so setMode is the only way to change the mode.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
        headerRow = new LoadingRow(context);
        footerRow = new LoadingRow(context);
        refreshableView = createRefreshableView(context, attrs);
        addRefreshableView(refreshableView);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the content shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    protected void addRefreshableView(T view) {
        addView(headerRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The labels of the start row (includeStart), of the end row (includeEnd), or of both. */
    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) headerRow.setPullLabel(label);
                if (includeEnd) footerRow.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) headerRow.setRefreshingLabel(label);
                if (includeEnd) footerRow.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) headerRow.setReleaseLabel(label);
                if (includeEnd) footerRow.setReleaseLabel(label);
            }
        };
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        pullDirection = 0;
        headerRow.show(null);
        footerRow.show(null);
    }

    private void startRefresh(int direction) {
        refreshing = true;
        LoadingRow row = direction > 0 ? headerRow : footerRow;
        row.show(row.refreshing);
        if (onRefreshListener2 != null) {
            if (direction > 0) onRefreshListener2.onPullDownToRefresh(this);
            else onRefreshListener2.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && isReadyForPullStart()) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
                    pullDirection = -1;
                }
                return pullDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullDirection == 0 || refreshing) return super.onTouchEvent(ev);
        LoadingRow row = pullDirection > 0 ? headerRow : footerRow;
        boolean past = Math.abs(ev.getY() - downY) >= threshold;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                row.show(past ? row.release : row.pull);
                return true;
            case MotionEvent.ACTION_UP:
                if (past) {
                    startRefresh(pullDirection);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }
}
