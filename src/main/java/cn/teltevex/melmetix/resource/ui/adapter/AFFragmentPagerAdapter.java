package cn.teltevex.melmetix.resource.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The column pager: appsupport's fragment pager with a title per page for the tab strip.
 * Each fragment is its own page id, so pages built again (another area) are not mistaken for the
 * earlier pages the fragment manager still holds.
 */
public class AFFragmentPagerAdapter extends cn.teltevex.appsupport.ui.adapter.AFFragmentPagerAdapter {
    private final ArrayList<String> titles = new ArrayList<>();

    public AFFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void UpdateList(ArrayList<Fragment> fragments, List<String> titleList) {
        titles.clear();
        if (titleList != null) {
            titles.addAll(titleList);
        }
        add(fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(getItem(position));
    }
}
