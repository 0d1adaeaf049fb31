/*
 * Shows data items as swipeable pages of a ViewPager, with optional timed turning. setPages builds
 * every page at once through the ViewCreator, keeps the pages and data side by side, and gives the
 * pager a fresh adapter over them. startTurning posts a main-thread runnable that advances one
 * page and reposts itself until stopTurning. setScroll switches whether the inner pager reacts to
 * touches, and the setters return this so calls can be chained.
 */
package cn.teltevex.appsupport.ui.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages, one per data item: setPages builds each page with the ViewCreator (createView,
 * then updateUI with its data at once). startTurning shows the next page every given ms (the last
 * leads back to the first); setScroll(false) keeps the user from swiping. A tap on a page reports
 * its position and data.
 */
public class CustomBanner<T> extends FrameLayout {

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T data);
    }

    public interface OnPageClickListener<T> {
        void onPageClick(int position, T data);
    }

    private final BannerPager pager;
    private final List<View> pages = new ArrayList<>();
    private final List<T> data = new ArrayList<>();
    /**
     * Bound to the main looper, so the turning runnable touches the pager on the UI thread
     * whichever thread starts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPageClickListener<T> onPageClickListener;
    private long turningTime;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Ends the chain without reposting when turning was stopped or there are fewer than
            // two pages; after that only a new startTurning restarts it.
            if (!turning || pages.size() < 2) {
                return;
            }
            // Wraps to the first page after the last, e.g. with 3 pages, page 2 goes to 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
            handler.postDelayed(this, turningTime);
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CustomBanner<T> setPages(ViewCreator<T> creator, List<T> list) {
        // Both lists are rebuilt from scratch, and the old adapter is replaced below.
        pages.clear();
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        for (int i = 0; i < data.size(); i++) {
            View page = creator.createView(getContext(), i);
            // updateUI runs right after createView with the page's own data, so each page is
            // filled once here, not on each display.
            creator.updateUI(getContext(), page, i, data.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageClickListener != null) {
                        // Reads the data at click time through the captured position, so the
                        // listener may be set after setPages.
                        onPageClickListener.onPageClick(position, data.get(position));
                    }
                }
            });
            pages.add(page);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view is its own key object, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                // A view may have only one parent, so a page still held by a container is detached
                // before it is added again.
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public CustomBanner<T> setOnPageClickListener(OnPageClickListener<T> listener) {
        this.onPageClickListener = listener;
        return this;
    }

    /** Whether the user may swipe between the pages. */
    public CustomBanner<T> setScroll(boolean scroll) {
        pager.scrollable = scroll;
        return this;
    }

    public CustomBanner<T> startTurning(long time) {
        turningTime = time;
        turning = true;
        // Removes any pending turn, so repeated calls keep a single chain running at the new
        // interval.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, time);
        return this;
    }

    public CustomBanner<T> stopTurning() {
        turning = false;
        handler.removeCallbacks(turn);
        return this;
    }

    public void onDestroy() {
        stopTurning();
        onPageClickListener = null;
    }

    private static class BannerPager extends ViewPager {
        boolean scrollable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When not scrollable the pager never intercepts, so touches reach the pages and taps
            // still fire their click listeners.
            return scrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Returning false leaves the touch unconsumed instead of dragging the pager.
            return scrollable && super.onTouchEvent(ev);
        }
    }
}
