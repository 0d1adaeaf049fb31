/*
 * Starts the parent with an empty page list and fills the inherited viewList in add. Pages are
 * whole View objects built by the caller, so the adapter does no inflating of its own.
 */
package cn.teltevex.melmetix.waityou.ui.adapter;

import android.view.View;

import java.util.ArrayList;

import cn.teltevex.appsupport.tqmanager.adapter.TestQuestionVpAdapter;

/**
 * 活动轮播适配器：每一页是一个已经创建好的活动View。add() 替换全部页面并刷新。
 */
public class ActivityPagerAdapter extends TestQuestionVpAdapter {

    public ActivityPagerAdapter() {
        super(new ArrayList<View>());
    }

    public void add(ArrayList<View> views) {
        viewList.clear();
        if (views != null) {
            viewList.addAll(views);
        }
        notifyDataSetChanged();
    }

    /**
     * 重新加载后的页面都是新View，旧页面一律重建。
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the ViewPager drop and re-add all pages on
        // notifyDataSetChanged instead of keeping stale ones.
        return POSITION_NONE;
    }
}
