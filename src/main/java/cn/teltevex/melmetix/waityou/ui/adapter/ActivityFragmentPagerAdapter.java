/*
 * Supplies a ViewPager with fragments held in one list. Through FragmentPagerAdapter, each page's
 * fragment stays in the FragmentManager. add and add2 both replace the list contents, but only
 * add2 also refreshes the pager, so after add the caller must call notifyDataSetChanged itself.
 */
package cn.teltevex.melmetix.waityou.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ActivityFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mList;

    public ActivityFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.mList=new ArrayList<>();
    }

    /**
     * The given list becomes the backing list itself, so add and add2 later clear and refill that
     * same list object.
     */
    public ActivityFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> lists) {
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
     * POSITION_NONE makes the pager drop every current page on notifyDataSetChanged and ask
     * getItem again, so replaced fragments show up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
