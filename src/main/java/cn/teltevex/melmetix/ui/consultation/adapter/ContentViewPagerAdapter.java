/*
 * Feeds a list of fragments to a ViewPager by index, with methods to replace or extend that list
 * and refresh the pager.
 */
package cn.teltevex.melmetix.ui.consultation.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ContentViewPagerAdapter extends FragmentPagerAdapter {

	private Context mContex;
	List<Fragment> fragmentList = new ArrayList<>();

	public ContentViewPagerAdapter(FragmentManager fm, List<Fragment> list,Context mContex) {
		super(fm);
		fragmentList = new ArrayList<>();
		// The caller's list is kept as is, so addDataList also grows it.
		this.fragmentList = list;
		this.mContex = mContex;
	}

	private List<Fragment> getDataList() {
		return fragmentList;
	}

	public void setDataList(List<Fragment> dataList) {
		// The previous list is emptied before the new one is taken, so anyone still holding it
		// sees it empty.
		this.fragmentList.clear();
		this.fragmentList = dataList;
		this.notifyDataSetChanged();
	}

	public void addDataList(List<Fragment> dataList) {
		this.fragmentList.addAll(dataList);
		this.notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	/**
	 * Left empty, so the superclass's fragment detach does not run when a page leaves the pager.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

}
