/*
 * Shows the user's collections as four tabs on a SwitchMultiButton, with one fragment per tab in
 * the common_layout container. Each fragment is created and added under its TAG the first time its
 * tab is picked. After that, switching hides every created fragment and shows the chosen one, so
 * fragments keep their state between switches. When the activity is recreated, onCreate finds the
 * restored fragments by those same tags before any switch happens.
 */
package cn.teltevex.melmetix.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionPaperFragment;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionQuestionsFragment;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionResourceFragment;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionVideosFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {
	private SwitchMultiButton switchButton;
	private FragmentManager mFragmentManager;

	private MyCollectionVideosFragment myCollectionVideosFragment;//我收藏的视频
	private MyCollectionQuestionsFragment myCollectionQuestionsFragment;//我收藏的题目
	private MyCollectionPaperFragment myCollectionPaperFragment;//我收藏的试卷
	private MyCollectionResourceFragment myCollectionResourceFragment;//我收藏的资源

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		// The manager is kept so each tab switch can start its own transaction.
		mFragmentManager = getSupportFragmentManager();
		// After recreation the manager has already restored the added fragments, so they are found
		// by their tags; without this, switchFragment would add second copies. Tabs never opened
		// come back null and are created on first selection.
		if (savedInstanceState != null) {
			this.myCollectionVideosFragment = (MyCollectionVideosFragment) mFragmentManager.findFragmentByTag(MyCollectionVideosFragment.TAG);
			this.myCollectionQuestionsFragment = (MyCollectionQuestionsFragment) mFragmentManager.findFragmentByTag(MyCollectionQuestionsFragment.TAG);
			this.myCollectionPaperFragment = (MyCollectionPaperFragment) mFragmentManager.findFragmentByTag(MyCollectionPaperFragment.TAG);
			this.myCollectionResourceFragment = (MyCollectionResourceFragment) mFragmentManager.findFragmentByTag(MyCollectionResourceFragment.TAG);
		}
		findView();
	}

	private void findView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		switchButton = (SwitchMultiButton) findViewById(R.id.switchButton);
		// The order of this list fixes the positions switchFragment handles: 0 MyVideo, 1
		// MyQuestions, 2 MyPaper, 3 MyResource.
		switchButton.setText(getSelectTab());
		switchButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
			@Override
			public void onSwitch(int position, String tabText) {
				switchFragment(position);
			}
		});
		switchButton.setSelectedTab(0);
	}


	/**
	 * 简述：获取切换数据列表
	 */
	private List<String> getSelectTab() {
		List<String> tabList = new ArrayList<>();
		tabList.add(getString(R.string.MyVideo));
		tabList.add(getString(R.string.MyQuestions));
		tabList.add(getString(R.string.MyPaper));
		tabList.add(getString(R.string.MyResource));
		return tabList;
	}

	/**
	 * 简述：切换Fragment
	 */
	protected void switchFragment(int position) {
		// One transaction first hides every created fragment, then adds or shows the chosen one.
		// For positions 0 to 3 exactly one fragment is visible after the commit; any other
		// position leaves them all hidden.
		FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
		hideFragment(fragmentTransaction);
		switch (position) {
			case 0:
				// The first selection creates the fragment and adds it under the TAG that onCreate
				// later searches for. Later selections only show it again, keeping its state.
				if (this.myCollectionVideosFragment == null) {
					this.myCollectionVideosFragment = MyCollectionVideosFragment.newInstance();
					fragmentTransaction.add(R.id.common_layout, this.myCollectionVideosFragment, MyCollectionVideosFragment.TAG);
				} else {
					fragmentTransaction.show(this.myCollectionVideosFragment);
				}
				break;
			case 1:
				if (this.myCollectionQuestionsFragment == null) {
					this.myCollectionQuestionsFragment = MyCollectionQuestionsFragment.newInstance();
					fragmentTransaction.add(R.id.common_layout, this.myCollectionQuestionsFragment, MyCollectionQuestionsFragment.TAG);
				} else {
					fragmentTransaction.show(this.myCollectionQuestionsFragment);
				}
				break;
			case 2:
				if (this.myCollectionPaperFragment == null) {
					this.myCollectionPaperFragment = MyCollectionPaperFragment.newInstance();
					fragmentTransaction.add(R.id.common_layout, this.myCollectionPaperFragment, MyCollectionPaperFragment.TAG);
				} else {
					fragmentTransaction.show(this.myCollectionPaperFragment);
				}
				break;
			case 3:
				if (this.myCollectionResourceFragment == null) {
					this.myCollectionResourceFragment = MyCollectionResourceFragment.newInstance();
					fragmentTransaction.add(R.id.common_layout, this.myCollectionResourceFragment, MyCollectionResourceFragment.TAG);
				} else {
					fragmentTransaction.show(this.myCollectionResourceFragment);
				}
				break;
		}
		fragmentTransaction.commit();
	}

	/**
	 * 简述：隐藏Fragment帮助方法
	 */
	private void hideFragment(FragmentTransaction transaction) {
		// Null checks skip tabs that were never opened. A fragment added in the same transaction
		// is added after these hides, so it stays visible.
		if (this.myCollectionVideosFragment != null) {
			transaction.hide(this.myCollectionVideosFragment);
		}
		if (this.myCollectionQuestionsFragment != null) {
			transaction.hide(this.myCollectionQuestionsFragment);
		}
		if (this.myCollectionPaperFragment != null) {
			transaction.hide(this.myCollectionPaperFragment);
		}
		if (this.myCollectionResourceFragment != null) {
			transaction.hide(this.myCollectionResourceFragment);
		}
	}
}
