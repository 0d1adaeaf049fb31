/*
 * Stand-in for com.handmark.pulltorefresh.library (Android-PullToRefresh), which no repository serves.
 * Not the real library: a small working replacement with the members this app calls. As in the
 * library, the list holds one header row of its own, so item positions start at 1.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView lv = getRefreshableView();
        if (lv.getChildCount() == 0) return true;
        return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView lv = getRefreshableView();
        int count = lv.getCount();
        if (lv.getChildCount() == 0 || count == 0) return true;
        View last = lv.getChildAt(lv.getChildCount() - 1);
        return lv.getLastVisiblePosition() >= count - 1 && last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
    }
}
