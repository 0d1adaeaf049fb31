package cn.teltevex.appsupport.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.teltevex.aflibraries.components.AFFragment;

/**
 * Fragment of a ViewPager that loads its data when the user sees it, not when the pager creates
 * it ahead of time.
 * <p>
 * onFragmentVisibleChange(true) is called each time the fragment becomes visible once its view
 * exists (rootView, kept by the subclass or taken from onViewCreated), and (false) when it stops
 * being visible. A subclass that loads only on the first visibility sets isOnlyFistVisibleLoad
 * after loading.
 * <p>
 * isVisible follows the user-visible hint (true outside a pager); lazyLoad() is called each time it
 * turns true, for subclasses that check their own prepared state.
 */
public class LazyFragment extends AFFragment {

    /** The fragment's view, inflated once by the subclass and reused. */
    protected View rootView;

    /** Whether the user sees the fragment now. */
    protected boolean isVisible;

    /** Set by subclasses once their first visible load ran. */
    protected boolean isOnlyFistVisibleLoad;

    /** Whether onFragmentVisibleChange last reported true. */
    private boolean isFragmentVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVisible = getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
        }
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    /**
     * Called each time the fragment becomes visible; subclasses load here once they are prepared.
     */
    protected void lazyLoad() {
    }

    /**
     * Called when the fragment becomes visible (true) or stops being visible (false) while its view
     * exists.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
