package cn.teltevex.appsupport.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AFFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mList;
    private int addCount;

    public AFFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mList = new ArrayList<>();
    }

    public AFFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> lists) {
        super(fm);
        // The given list is kept, not copied, so add() clears the caller's list too.
        this.mList = lists;
    }

    public void add(ArrayList<Fragment> arrayList) {
        mList.clear();
        if (arrayList != null) {
            mList.addAll(arrayList);
        }
        addCount++;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Each add() gives its pages new ids, so the pager takes them from getItem instead of
        // re-attaching the page it made for that position before.
        return ((long) addCount << 32) + position;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes notifyDataSetChanged in add() rebuild all pages
        // instead of keeping the old ones.
        return POSITION_NONE;
    }
}
