/*
 * Checks LazyFragment's visibility callback inside a ViewPager fed by a FragmentPagerAdapter. The
 * pager creates the next page ahead of time without showing it, and Page counts a load only at its
 * first visible change. Paging back and forth must leave exactly one load per page. Page uses
 * rootView and isOnlyFistVisibleLoad, which it inherits from LazyFragment.
 */
package cn.teltevex.appsupport.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyFragmentTest {

    /** Loads like the resource list pages: on the first visibility only. */
    public static class Page extends LazyFragment {
        /**
         * How many times a first visible change has been seen; 0 or 1 in this test.
         */
        int loads;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
            // The same root view is returned whenever the pager asks for the view again.
            if (rootView == null) {
                rootView = new FrameLayout(getContext());
            }
            return rootView;
        }

        @Override
        protected void onFragmentVisibleChange(boolean isVisible) {
            // The flag is set at the first visible call, so later visible calls, such as returning
            // to page 0, add nothing; invisible calls never count.
            if (isVisible && !isOnlyFistVisibleLoad) {
                loads++;
                isOnlyFistVisibleLoad = true;
            }
        }
    }

    @Test
    public void aPageLoadsOnceWhenFirstShownNotWhenCreatedAhead() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Page[] pages = {new Page(), new Page()};
        ViewPager pager = new ViewPager(activity);
        // FragmentPagerAdapter adds its fragments to the pager by the pager's id, so the pager
        // needs an id before the adapter is set.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // After the first layout, page 1 is created next to page 0 but is not yet visible, so only
        // page 0 has loaded.
        assertEquals(1, pages[0].loads);
        assertEquals(0, pages[1].loads);
        // The visits go to 1, back to 0, then to 1 again: page 1 counts its first showing, and the
        // repeat visits count nothing.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages[0].loads);
        assertEquals(1, pages[1].loads);
    }
}
