/*
 * Stand-in for com.handmark.pulltorefresh.library (Android-PullToRefresh), which no repository serves.
 * Not the real library: a small working replacement with the members this app calls.
 */
package com.handmark.pulltorefresh.library;

/** The labels of one end's loading row. */
public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
