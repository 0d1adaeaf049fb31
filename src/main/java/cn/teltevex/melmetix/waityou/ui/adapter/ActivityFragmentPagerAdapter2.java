/*
 * Supplies a ViewPager with fragments from one list, through FragmentStatePagerAdapter, which
 * removes fragments that leave the screen and keeps only their saved state. add replaces the
 * contents silently, while add2 replaces them and refreshes the pager.
 */
package cn.teltevex.melmetix.waityou.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ActivityFragmentPagerAdapter2 extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> mList;

    public ActivityFragmentPagerAdapter2(FragmentManager fm) {
        super(fm);
        this.mList=new ArrayList<>();
    }

    /**
     * The passed list is used directly as the backing list, so add and add2 clear and refill it.
     */
    public ActivityFragmentPagerAdapter2(FragmentManager fm, ArrayList<Fragment> lists) {
        super(fm);
        this.mList=lists;
    }

    public void add(ArrayList<Fragment> arrayList){
        mList.clear();
        if(arrayList!=null) {
            mList.addAll(arrayList);
        }
    }


    public void add2(ArrayList<Fragment> arrayList){
        mList.clear();
        if(arrayList!=null) {
            mList.addAll(arrayList);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returning POSITION_NONE forces every page to be rebuilt through getItem after
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
