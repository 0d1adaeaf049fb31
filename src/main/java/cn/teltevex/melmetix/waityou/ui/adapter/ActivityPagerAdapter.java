package cn.teltevex.melmetix.waityou.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动轮播适配器：每一页是一个已经创建好的活动View。add() 替换全部页面并刷新。
 */
public class ActivityPagerAdapter extends PagerAdapter {
    private List<View> viewList = new ArrayList<>();

    public ActivityPagerAdapter() {
    }

    public void add(ArrayList<View> views) {
        viewList.clear();
        if (views != null) {
            viewList.addAll(views);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 重新加载后的页面都是新View，旧页面一律重建。
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
