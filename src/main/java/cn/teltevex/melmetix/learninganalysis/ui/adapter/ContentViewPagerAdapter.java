/*
 * Backs a ViewPager with a caller-supplied list of fragments, and getItem and getCount read
 * straight from that list. setDataList swaps in a new list and asks the pager to refresh. Because
 * destroyItem is empty, each fragment once created stays attached.
 */
package cn.teltevex.melmetix.learninganalysis.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

// viewpager  适配器
public class ContentViewPagerAdapter extends FragmentPagerAdapter
{
    private Context mContex;

    /**
     * The constructor replaces this default with the caller's own list object, so the adapter and
     * the caller share it.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    public ContentViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, Context mContex) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mContex = mContex;
    }

    private List<Fragment> getDataList() {
        return fragmentList;
    }

    /**
     * The old list is emptied before the reference is replaced, so any other holder of that same
     * list object sees it become empty.
     */
    public void setDataList(List<Fragment> datas) {
        this.fragmentList.clear();
        this.fragmentList = datas;
        this.notifyDataSetChanged();
    }

    public void addDataList(List<String> datas) {
        datas.addAll(datas);
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return this.fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive; super is deliberately not called
    }
}
