/*
 * Shows resource columns as tabs, filtered by an area the user picks from a row of labels. On
 * create it reads the logged-in user and asks GetResourceData for the area lists. Only a
 * successful reply with sfck "1" and at least one non-empty area list is stored, and then initData
 * runs. Picking an area by tapping a label or choosing from the wheel popup sets areaId and
 * areaName, refetches column titles through FirstColumnSearch, highlights the chosen label, and
 * initTab then rebuilds one ResourceListFragment per column. The search icon and search bar open
 * other activities and pass them the current area.
 */
package cn.teltevex.melmetix.resource.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.UUIDUtil;
import cn.teltevex.appsupport.ui.widget.WheelSubView;
import cn.teltevex.appsupport.ui.widget.WheelViewComomPopupWindow;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;
import cn.teltevex.melmetix.resource.ui.adapter.AFFragmentPagerAdapter;
import cn.teltevex.melmetix.resource.ui.bean.BaseBean;
import cn.teltevex.melmetix.resource.ui.bean.CommonParameter;
import cn.teltevex.melmetix.resource.ui.fragment.ResourceListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import melmetix.resource.api.FirstColumnSearch;
import melmetix.resource.api.GetResourceData;
import melmetix.resource.entity.Dqlist_sub;
import melmetix.resource.entity.Qtdqlist_sub;

/**
 * 资源列表
 */

public class ResourceListActivity extends ViewPagerBaseActivity
{
	// View
	private LinearLayout ll_search;
	private ImageView iv_resource_search;
	private ImageView img_back;
	private LinearLayout ll_areaSelect;
	/**
	 * Area labels keyed by area id, with "all" standing for an empty id, plus the key "otherView"
	 * for the grouped-area label. Any label that should lose its highlight in refreshArea must be
	 * stored here.
	 */
	Map<String, TextView> viewMap = new HashMap<>();

	private int width_screen;
	private int height_screen;
	private String flag;

	AFFragmentPagerAdapter mFragmentPagerAdapter;
	private String userID;
	private String userType;
	/**
	 * Set only after a reply that has area data. setDefaultAreaData reads it without a null check,
	 * so initData must not run before it is set.
	 */
	private GetResourceData.Data zyzxBean;
	/**
	 * Stays "" until an area is picked. "all" marks an area whose id is empty, and every request
	 * and bundle turns it back into "".
	 */
	private String areaId = "";
	private String areaName;
	// wheelview相关
	private List<WheelSubView.WheelObj> dataList_left = new ArrayList<WheelSubView.WheelObj>();
	/**
	 * Created only in getWheelData, which runs only when qtdqlist has two or more entries. The
	 * click listener that uses it is attached in that same branch.
	 */
	WheelViewComomPopupWindow wheelViewComomPopupWindow;
	/**
	 * Column beans filled by setTitleResourceData and read by initTab.
	 */
	private List<BaseBean> listData_title = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		if (null != intent)
		{
			flag = intent.getStringExtra("flag");
		}

		mContext = this;
		userID = UserManagerUtil.getloginID();
		userType = UserManagerUtil.getUserType();

		DisplayMetrics metric = new DisplayMetrics();
		// getRealMetrics needs API 17. Below that the metrics stay default-constructed, so both
		// sizes are 0.
		if (android.os.Build.VERSION.SDK_INT >= 17)
		{
			getWindowManager().getDefaultDisplay().getRealMetrics(metric);
		}
		width_screen = metric.widthPixels;
		height_screen = metric.heightPixels;

		getZyzxDqInfo();
	}

	/**
	 * Loads the area lists for the logged-in user. The reply decides whether the area row and tabs
	 * are built or whether only a toast is shown.
	 */
	private void getZyzxDqInfo()
	{
		GetResourceData.InParam inParam = new GetResourceData.InParam();
		inParam.set_loginid(UserManagerUtil.getloginID());

		// sfls is "0" only for userType "02". A null or any other type sends "1", and the same
		// rule is used in getTitleResource.
		inParam.set_sfls(userType != null && userType.equals("02") ? "0" : "1");

		GetResourceData.execute(inParam, new GetResourceData.ResultListener()
		{
			@Override
			public void onError(String message)
			{
				Logger.getLogger().e("Get FirstColumnSearch information error :" + message);
				Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(GetResourceData.OutParam outParam)
			{

				if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true"))
				{
					// A data block that is null or has sfck other than "1" gets the same no-right
					// toast as a failed reply.
					if (outParam != null && outParam.get_data() != null && "1".equals(outParam.get_data().get_sfck()))
					{
						// 可查看
						GetResourceData.Data zyzx = outParam.get_data();
						// Either list is enough. For example, an empty dqlist with one qtdqlist
						// entry still goes on to initData.
						if ((zyzx.get_dqlist() != null && zyzx.get_dqlist().size() > 0)
								|| (zyzx.get_qtdqlist() != null && zyzx.get_qtdqlist().size() > 0))
						{
							// 有区域数据
							zyzxBean = outParam.get_data();
							initData();
						}
						else
						{
							// 无区域数据
							Toast.makeText(mContext, getString(R.string.not_have_unit_to_visit), Toast.LENGTH_SHORT).show();
						}

					}
					else
					{
						Toast.makeText(mContext, getString(R.string.not_have_right_to_visit), Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(mContext, getString(R.string.not_have_right_to_visit), Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.activity_resource_list);

	}

	@Override
	protected void initView()
	{
		super.initView();

		iv_resource_search = (ImageView) findViewById(R.id.iv_resource_search);
		// The back icon, search icon and search bar all share mOnClickListener, which dispatches
		// on the view id.
		iv_resource_search.setOnClickListener(mOnClickListener);

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(mOnClickListener);

		ll_areaSelect = (LinearLayout) findViewById(R.id.ll_areaSelect);
		ll_areaSelect.setVisibility(View.VISIBLE);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ll_search.setOnClickListener(mOnClickListener);

	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			final int i = v.getId();
			if (i == R.id.img_back)
			{
				finish();

			}
			else if (i == R.id.iv_resource_search)
			{
				// Does nothing while there are no tabs, for example before the column request has
				// returned.
				if (titles.size() > 0)
				{
					// 获取当前选中的tab
					int currentPosition = mTab.getSelectedTabPosition();

					// titles_value is index-aligned with titles. An empty value means the column
					// id was "all", which initTab maps to "".
					if (TextUtils.isEmpty(titles_value.get(currentPosition)))
					{
						Toast.makeText(mContext, R.string.this_lm_no_content, Toast.LENGTH_SHORT).show();
					}
					else
					{
						Intent intent = new Intent(mContext, ResourceSearchActivity.class);
						Bundle bundle = new Bundle();
						// The "all" marker is turned back into an empty area id for the search
						// screen.
						bundle.putString("areaId", "all".equals(areaId) ? "" : areaId);
						bundle.putString("areaName", areaName);
						bundle.putString("lmId", titles_value.get(currentPosition));
						bundle.putString("lmName", titles.get(currentPosition));
						intent.putExtra("bundle", bundle);
						intent.putExtra("flag", "0");
						startActivity(intent);
					}
				}

			}
			else if (i == R.id.ll_search)
			{
				Intent intent = new Intent(mContext, SearchingHistoryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("areaId", "all".equals(areaId) ? "" : areaId);
				bundle.putString("areaName", areaName);
				intent.putExtra("bundle", bundle);
				intent.putExtra("flag", "0");
				startActivity(intent);
			}
		}
	};

	/**
	 * setDefaultAreaData must run first, because it builds the labels and sets areaId.
	 */
	private void initData()
	{
		setDefaultAreaData();
		// areaId stays "" when dqlist is empty and userType is not "01", because qtdqlist is only
		// read for "01". In that case no titles are loaded.
		if (!TextUtils.isEmpty(areaId))
		{
			getTitleResource(areaId);
			// There is no label under areaId when the default came from a multi-entry qtdqlist,
			// since only "otherView" is stored then. Nothing is highlighted in that case.
			if (viewMap.get(areaId) != null)
			{
				refreshArea(viewMap.get(areaId));
			}

		}

	}

	/**
	 * Fetches the column titles for one area. On a non-empty result it replaces listData_title and
	 * rebuilds the tabs. Empty or failed replies only show a toast and leave the current tabs as
	 * they are.
	 */
	private void getTitleResource(String areaId)
	{
		Log.i(TAG, "thmodName:getTitleResource");
		FirstColumnSearch.InParam inparam = new FirstColumnSearch.InParam();
		inparam.set_loginid(userID);
		String tmpAreaId = "";
		if ("all".equals(areaId))
		{
			tmpAreaId = "";
		}
		else
		{
			tmpAreaId = areaId;
		}
		inparam.set_dqbh(tmpAreaId);

		inparam.set_sfls(userType != null && userType.equals("02") ? "0" : "1");

		FirstColumnSearch.execute(inparam, new FirstColumnSearch.ResultListener()
		{
			@Override
			public void onError(String message)
			{
				Logger.getLogger().e("Get FirstColumnSearch information error :" + message);
				Toast.makeText(mContext, R.string.failed_to_request, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(FirstColumnSearch.OutParam outParam)
			{
				if (outParam != null && "true".equals(outParam.get_isSuccess()))
				{
					if (outParam.get_data() != null)
					{
						ArrayList<FirstColumnSearch.Data_sub> datalist = outParam.get_data();
						if (datalist != null && datalist.size() > 0)
						{
							// 有 lmnr 数据
							setTitleResourceData(datalist);
							if (listData_title != null && listData_title.size() > 0)
							{
								initTab();
							}
						}
						else
						{
							AFNotify.Toast(mContext, getString(R.string.get_default_data_null), Toast.LENGTH_SHORT);
						}

					}
					else
					{
						AFNotify.Toast(mContext, getString(R.string.get_default_data_error), Toast.LENGTH_SHORT);
					}
				}
				else
				{
					AFNotify.Toast(mContext, getString(R.string.get_default_data_error), Toast.LENGTH_SHORT);
				}
			}
		});
	}

	/**
	 * Replaces the column list, so titles from an earlier area are dropped. Each bean gets the
	 * column id as both id and qt, and lmmc as its name.
	 */
	private void setTitleResourceData(ArrayList<FirstColumnSearch.Data_sub> datalist)
	{
		listData_title.clear();
		for (int i = 0; i < datalist.size(); i++)
		{
			FirstColumnSearch.Data_sub sub = datalist.get(i);
			BaseBean bean = new BaseBean();
			bean.setId(sub.get_id());
			bean.setMc(sub.get_lmmc());
			bean.setQt(sub.get_id());
			listData_title.add(bean);
		}
	}

	/**
	 * Builds the area row and picks the default area. From dqlist, the default is the entry at
	 * index 1 when there are two or more, otherwise index 0. For example, [{dqbh "", A}, {dqbh
	 * "x1", B}] gives areaId "x1" and areaName B. qtdqlist supplies the default only for userType
	 * "01" and only when dqlist is empty.
	 */
	private void setDefaultAreaData()
	{
		Log.i(TAG, "thmodName:setDefaultAreaData");
		// 赋值区域
		ArrayList<Dqlist_sub> dqlist = zyzxBean.get_dqlist();
		if (dqlist != null && dqlist.size() > 0)
		{
			if (dqlist.size() > 1)
			{
				areaId = "".equals(dqlist.get(1).get_dqbh()) ? "all" : dqlist.get(1).get_dqbh();
				areaName = dqlist.get(1).get_dqmc();
			}
			else
			{
				areaId = "".equals(dqlist.get(0).get_dqbh()) ? "all" : dqlist.get(0).get_dqbh();
				areaName = dqlist.get(0).get_dqmc();
			}

			for (int i = 0; i < dqlist.size(); i++)
			{
				Dqlist_sub sub = dqlist.get(i);

				TextView tv_area = new TextView(this);
				tv_area.setGravity(Gravity.CENTER);
				String dqbh = "";
				// The same "all" key is used as the tag, which the click handler reads back, and
				// as the viewMap key.
				if ("".equals(sub.get_dqbh()))
				{
					dqbh = "all";
				}
				else
				{
					dqbh = sub.get_dqbh();
				}
				tv_area.setTag(dqbh);
				tv_area.setText(sub.get_dqmc());
				tv_area.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv_area.setTextColor(getResources().getColor(R.color.white));
				tv_area.setMaxLines(1);
				tv_area.setMaxEms(5);
				tv_area.setEllipsize(TextUtils.TruncateAt.END);
				// The first label gets 20 px of left padding and later labels get 30 px.
				if (i > 0)
				{
					tv_area.setPadding(30, 0, 0, 0);
				}
				else
				{
					tv_area.setPadding(20, 0, 0, 0);
				}
				tv_area.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				tv_area.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Tapping a direct area resets the grouped label to "其他", so it no longer
						// shows a wheel pick.
						if (viewMap.get("otherView") != null)
						{
							viewMap.get("otherView").setText("其他");
						}
						areaId = ((TextView) v).getTag().toString();
						areaName = ((TextView) v).getText().toString();
						getTitleResource(areaId);
						refreshArea((TextView) v);
					}
				});
				ll_areaSelect.addView(tv_area);
				// If two entries share a dqbh, the later label replaces the earlier one in the
				// map. The earlier label stays in the row but refreshArea no longer resets it.
				viewMap.put(dqbh, tv_area);
			}
		}

		// Only userType "01" sees the qtdqlist areas.
		if (userType != null && userType.equals("01"))
		{
			ArrayList<Qtdqlist_sub> qtdqlist = zyzxBean.get_qtdqlist();
			if (qtdqlist != null && qtdqlist.size() > 0)
			{
				if (dqlist == null || dqlist.size() <= 0)
				{
					areaId = "".equals(qtdqlist.get(0).get_dqbh()) ? "all" : qtdqlist.get(0).get_dqbh();
					areaName = qtdqlist.get(0).get_dqmc();
				}

				// 只有一个直接显示
				if (qtdqlist.size() == 1)
				{
					// A single entry is keyed like the dqlist labels, so it takes part in
					// highlighting and in the initData lookup.
					Qtdqlist_sub sub = qtdqlist.get(0);
					TextView tv_area = new TextView(this);
					tv_area.setGravity(Gravity.CENTER);
					String areaKey = "";
					if ("".equals(sub.get_dqbh()))
					{
						areaKey = "all";
					}
					else
					{
						areaKey = sub.get_dqbh();
					}
					tv_area.setTag(areaKey);
					tv_area.setText(sub.get_dqmc());
					tv_area.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					tv_area.setTextColor(getResources().getColor(R.color.white));
					tv_area.setPadding(20, 0, 0, 0);
					tv_area.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
					tv_area.setMaxLines(1);
					tv_area.setMaxEms(5);
					tv_area.setEllipsize(TextUtils.TruncateAt.END);
					tv_area.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (viewMap.get("otherView") != null)
							{
								viewMap.get("otherView").setText("其他");
							}
							areaId = ((TextView) v).getTag().toString();
							areaName = ((TextView) v).getText().toString();
							getTitleResource(areaId);
							refreshArea((TextView) v);

						}
					});
					ll_areaSelect.addView(tv_area);
					viewMap.put(areaKey, tv_area);
				}
				else
				{
					// With two or more entries, a clickable container holding a label and a down
					// arrow opens the wheel popup instead.
					LinearLayout ll_areaSelectOther = new LinearLayout(this);
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.gravity = Gravity.CENTER;
					ll_areaSelectOther.setLayoutParams(layoutParams);
					ll_areaSelectOther.setGravity(Gravity.CENTER_VERTICAL);

					ll_areaSelectOther.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{

							// Preselects the current areaId in the wheel before showing it.
							wheelViewComomPopupWindow.setSelectNum(areaId);

							// Passes a newly inflated copy of the screen layout, which is not
							// attached to the window, to show.
							View rootview = LayoutInflater.from(mContext).inflate(R.layout.activity_resource_list, null);
							wheelViewComomPopupWindow.show(rootview);
						}
					});
					TextView tv_other = new TextView(this);
					// This reads index 0 before the blank placeholder is inserted, so the label
					// names a real entry.
					if ((dqlist != null && dqlist.size() > 0))
					{
						tv_other.setText("其他");
					}
					else
					{
						tv_other.setText(qtdqlist.get(0).get_dqmc());
					}

					tv_other.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					tv_other.setPadding(20, 0, 0, 0);
					tv_other.setTextColor(getResources().getColor(R.color.white));
					tv_other.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
					tv_other.setMaxLines(1);
					tv_other.setMaxEms(5);
					tv_other.setEllipsize(TextUtils.TruncateAt.END);
					ll_areaSelectOther.addView(tv_other);
					viewMap.put("otherView", tv_other);

					ImageView imageView = new ImageView(this);
					// The arrow is a fixed 26 by 26 px.
					imageView.setLayoutParams(new FrameLayout.LayoutParams(26, 26));
					imageView.setPadding(10, 0, 0, 0);
					imageView.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow_area));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ll_areaSelectOther.addView(imageView);
					ll_areaSelect.addView(ll_areaSelectOther);

					// 第一个为空项,给wheel控件占位
					Qtdqlist_sub qtdq = new Qtdqlist_sub();
					// The placeholder is inserted after the default area was taken from index 0.
					// The list belongs to zyzxBean and is changed in place.
					qtdq.set_dqbh("");
					qtdq.set_dqmc("");
					qtdqlist.add(0, qtdq);

					getWheelData(qtdqlist);
				}

			}

		}

	}

	/**
	 * Turns the area entries into wheel items and builds the popup. The popup's callback drives
	 * the same reload and highlight as a label tap.
	 */
	private void getWheelData(ArrayList<Qtdqlist_sub> datalist)
	{
		dataList_left = new ArrayList<>();
		for (Qtdqlist_sub classBean : datalist)
		{
			WheelSubView.WheelObj wheelObj = new WheelSubView.WheelObj();
			wheelObj.setKeyValue_classId(classBean.get_dqbh());
			String name = classBean.get_dqmc();
			// Names longer than 12 characters are cut. For example, a 15-character name shows its
			// first 12 characters plus "...".
			if (name.length() > 12)
			{
				wheelObj.setKeyName(name.substring(0, 12) + "...");
			}
			else
			{
				wheelObj.setKeyName(name);
			}

			dataList_left.add(wheelObj);

		}

		wheelViewComomPopupWindow = new WheelViewComomPopupWindow(ResourceListActivity.this, dataList_left);
		wheelViewComomPopupWindow.setCallBack(new WheelViewComomPopupWindow.CallBack()
		{
			@Override
			public void click(WheelSubView.WheelObj wheelobj)
			{
				// The blank placeholder has an empty id, so picking it changes nothing.
				if (wheelobj != null && !TextUtils.isEmpty(wheelobj.getKeyValue_classId()))
				{
					// areaName takes the shown name, which may be the shortened one.
					areaName = wheelobj.getKeyName();
					areaId = wheelobj.getKeyValue_classId();
					getTitleResource(areaId);

					if (viewMap.get("otherView") != null)
					{
						TextView tv_other = viewMap.get("otherView");
						tv_other.setText(wheelobj.getKeyName());
						refreshArea(tv_other);
					}
				}
			}
		});

	}

	/**
	 * Sets every label in viewMap back to 14sp and then enlarges the chosen one to 16sp, so
	 * exactly one mapped label stands out.
	 */
	private void refreshArea(TextView tv)
	{
		for (Map.Entry<String, TextView> entry : viewMap.entrySet())
		{
			entry.getValue().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}

		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	}

	/**
	 * Rebuilds every tab and fragment from listData_title for the current areaId, and creates a
	 * new adapter on each call.
	 */
	@Override
	protected void initTab()
	{
		ArrayList<Fragment> fragments = new ArrayList<>();

		// The inherited title lists are cleared, so tabs from the previous area do not remain.
		titles.clear();
		titles_value.clear();
		fragments.clear();
		if (mViewPager != null)
		{
			mViewPager.removeAllViewsInLayout();
		}

		for (BaseBean baseBean : listData_title)
		{

			// Beans with an empty name are skipped. titles and titles_value stay aligned, but they
			// can be shorter than listData_title.
			if (baseBean != null && !TextUtils.isEmpty(baseBean.getMc()))
			{
				titles.add(baseBean.getMc());
				titles_value.add("all".equals(baseBean.getId()) ? "" : baseBean.getId());

			}
		}

		mTab.setTabPaddingLeftAndRight(20, 20);

		for (int i = 0; i < titles.size(); i++)
		{
			CommonParameter commonParameter = new CommonParameter();
			commonParameter.setAreaId("all".equals(areaId) ? "" : areaId);
			// Each fragment gets its index, a string built from a newly generated UUID, "id" plus
			// the index, the column id, and the area as a CommonParameter.
			fragments.add(ResourceListFragment.newInstance(i, "flag=" + UUIDUtil.generator(),
					"id" + i, titles_value.get(i), commonParameter));
		}

		mFragmentPagerAdapter = new AFFragmentPagerAdapter(getSupportFragmentManager(), mContext);
		mFragmentPagerAdapter.UpdateList(fragments,titles);
		mViewPager.setAdapter(mFragmentPagerAdapter);
		mTab.setupWithViewPager(mViewPager);
		mTab.setLastSelectedTabPosition(0);
		mTab.setCurrentItem(0);
		// The offscreen limit equals the tab count, so the pager keeps every page. For example, 5
		// titles give a limit of 5.
		mViewPager.setOffscreenPageLimit(titles.size());

	}

}
