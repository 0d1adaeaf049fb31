package cn.teltevex.melmetix.ui.errornote.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import cn.teltevex.melmetix.resource.ui.adapter.AFFragmentPagerAdapter;

/**
 * The error book's question pager: one fragment per question, titled for the tab strip
 * (UpdateList(fragments, titles)).
 */
public class OtherFragmentPagerAdapter extends AFFragmentPagerAdapter {
    public OtherFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }
}
