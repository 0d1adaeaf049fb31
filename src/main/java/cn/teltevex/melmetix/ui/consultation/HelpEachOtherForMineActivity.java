/*
 * Shows the current user's two help-and-answer lists, published and responded, as two fragments in
 * a ViewPager kept in step with a two-tab switch button. It also runs a side filter panel where
 * the user picks a type, toggles class filtering and chooses a class. On create, the user ID is
 * read from shared preferences, the views and fragments are built, and the class list is fetched
 * to fill the panel. The filter codes sxtj_lx, sxtj_fw and sxtj_id live as activity fields;
 * confirming the panel pushes them into both fragments and refreshes each.
 */
package cn.teltevex.melmetix.ui.consultation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.PixelUtil;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.adapter.ContentViewPagerAdapter;
import cn.teltevex.melmetix.ui.consultation.adapter.FilterClassAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.HelpObjClass;
import cn.teltevex.melmetix.ui.consultation.fragment.MinePublishFragment;
import cn.teltevex.melmetix.ui.consultation.fragment.MineResponseFragment;

import java.util.ArrayList;
import java.util.List;

import melmetix.classmanager.api.GetClassListForS;

/**
 * 互助互答我的界面
 */
public class HelpEachOtherForMineActivity extends AFBaseActivity {
    /**
     * Holds the two fragments in page order, index 0 published and index 1 responded, for the
     * pager adapter.
     */
    private ArrayList<Fragment> fragmentList;
    private ContentViewPagerAdapter mContentViewPagerAdapter;
    private ViewPager mPager;
    private SwitchMultiButton switchMultiButton;
    private MinePublishFragment fragment0;
    private MineResponseFragment fragment1;
    /**
     * Type choices as last confirmed with the OK button, used to restore the panel's selection
     * state when it is reopened.
     */
    boolean experienceTheorySelected = false;
    boolean forHelpSelected = false;
    private String userID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_each_other_mine);

        // Must run before getData, because the class-list request sends this ID as its login ID.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        findView();
        getData();
    }

    private void getData() {
        getClassList();
    }

    /**
     * Filled only by a successful class-list response and handed to the filter adapter; it stays
     * null until then.
     */
    List<HelpObjClass> allClassList;

    /**
     * The request is asynchronous, so the adapter created in findView must already exist when
     * onSuccess runs; onCreate calls findView before getData for this reason.
     */
    private void getClassList() {
        GetClassListForS.InParam inParam = new GetClassListForS.InParam();
        inParam.set_loginid(userID);
        GetClassListForS.execute(inParam, new GetClassListForS.ResultListener() {
            @Override
            public void onError(String msg) {
                Logger.getLogger().e("--->获取学生班级列表失败：" + msg);
                AFNotify.Toast(mContext, msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(GetClassListForS.OutParam res) {
                // Treats the call as successful only when the result is present and its success
                // flag equals the text "true"; anything else shows the generic class-list error.
                if (res != null && res.get_isSuccess().equals("true")) {
                    allClassList = new ArrayList<HelpObjClass>();
                    for (GetClassListForS.Data_sub dataSub : res.get_data()) {
                        allClassList.add(new HelpObjClass(dataSub));
                    }
                    // Each data item is wrapped in a HelpObjClass before being passed to the
                    // adapter, and later selections hand that item back through getDataSub.
                    filterClassAdapter.add(allClassList);
                } else {
                    AFNotify.Toast(mContext, getResources().getString(R.string.get_class_list_error), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    //  筛选相关
    private ImageView img_back;
    private ImageView iv_filtrate;
    private TextView tv_ExperienceTheory;
    private TextView tv_ForHelp;
    private TextView tv_filter_class;
    private RecyclerView rv_FilterClass;
    private FilterClassAdapter filterClassAdapter;
    private LinearLayout ll_FilterRoot;
    /**
     * Filter codes sent to both fragments: sxtj_lx is the type ("02" for the experience tab, "01"
     * for the for-help tab, "" for none), and sxtj_fw is "01" when class filtering is on and ""
     * when it is off.
     */
    private String sxtj_lx = "";
    private String sxtj_fw = "";
    private String sxtj_id = "";            // 筛选的班级id
    /**
     * Classes captured on the last OK press; when the panel is reopened they are restored into the
     * adapter.
     */
    private List<HelpObjClass> selectedClassList;
    private void findView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        iv_filtrate = (ImageView) findViewById(R.id.iv_filtrate);
        tv_filter_class = (TextView) findViewById(R.id.tv_filter_class);
        tv_filter_class.setSelected(false);
        tv_filter_class.setOnClickListener(mOnClickListener);
        img_back.setOnClickListener(mOnClickListener);
        iv_filtrate.setOnClickListener(mOnClickListener);
        ll_FilterRoot = (LinearLayout) findViewById(R.id.ll_heo_filter_root);
        // Fixes the panel width at 260 dp, converted to pixels for the screen density.
        ll_FilterRoot.getLayoutParams().width = PixelUtil.dip2px(this, 260);
        switchMultiButton = (SwitchMultiButton) findViewById(R.id.SwitchMultiButton);
        tv_ExperienceTheory = (TextView) findViewById(R.id.tv_filter_experience_theory);
        tv_ForHelp = (TextView) findViewById(R.id.tv_filter_for_help);
        tv_ExperienceTheory.setOnClickListener(mOnClickListener);
        tv_ForHelp.setOnClickListener(mOnClickListener);
        Button btnReset = (Button) findViewById(R.id.btn_filter_reset);
        Button btnOk = (Button) findViewById(R.id.btn_filter_ok);
        btnReset.setOnClickListener(mOnClickListener);
        btnOk.setOnClickListener(mOnClickListener);
        rv_FilterClass = (RecyclerView) findViewById(R.id.rv_filter_class);
        rv_FilterClass.setLayoutManager(new GridLayoutManager(mContext, 1));
        rv_FilterClass.setItemAnimator(new DefaultItemAnimator());
        rv_FilterClass.setVisibility(View.GONE);
        // Starts with no data; rows arrive later when getClassList succeeds.
        filterClassAdapter = new FilterClassAdapter(mContext, null);
        rv_FilterClass.setAdapter(filterClassAdapter);


        // 滑动
        List<String> switchList = new ArrayList<>();
        switchList.add(getString(R.string.help_mine_publish));
        switchList.add(getString(R.string.help_mine_response));
        switchMultiButton.setText(switchList);
        switchMultiButton.setSelectedTab(0);
        // Tab clicks drive the pager, and the page listener below drives the tab back, so a swipe
        // and a tap both leave the two controls showing the same page.
        switchMultiButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                if (position == 0) {
                    mPager.setCurrentItem(0);
                } else {
                    mPager.setCurrentItem(1);
                }
            }
        });
        // The pager has to be found before initDownPartFragments, which sets its adapter.
        mPager = (ViewPager) findViewById(R.id.viewPager_details);
        initDownPartFragments();
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    switchMultiButton.setSelectedTab(0);
                } else {
                    switchMultiButton.setSelectedTab(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_back:
                    finish();
                    break;
                case R.id.iv_filtrate:
                    // On opening, restores the confirmed selections. sxtj_lx is rebuilt from the
                    // saved flags, and experience wins over for-help, so with both true it becomes
                    // "02". Closing through this icon only clears the adapter's selection and
                    // leaves the codes as they are.
                    if (ll_FilterRoot.getVisibility() != View.VISIBLE) {
                        filterClassAdapter.setSelected(selectedClassList);
                        tv_ExperienceTheory.setSelected(experienceTheorySelected);
                        tv_ForHelp.setSelected(forHelpSelected);
                        sxtj_lx = experienceTheorySelected ? "02" : (forHelpSelected ? "01" : "");
                        ll_FilterRoot.setVisibility(View.VISIBLE);
                    } else {
                        if (filterClassAdapter != null) {
                            filterClassAdapter.reset();
                        }
                        ll_FilterRoot.setVisibility(View.GONE);
                    }
                    break;
                case R.id.tv_filter_experience_theory:
                    // The two type options act as an exclusive toggle: choosing one clears the
                    // other, and tapping the active one again sets sxtj_lx back to "".
                    tv_ExperienceTheory.setSelected(!tv_ExperienceTheory.isSelected());
                    tv_ForHelp.setSelected(false);
                    sxtj_lx = tv_ExperienceTheory.isSelected() ? "02" : "";
                    break;
                case R.id.tv_filter_for_help:
                    tv_ForHelp.setSelected(!tv_ForHelp.isSelected());
                    tv_ExperienceTheory.setSelected(false);
                    sxtj_lx = tv_ForHelp.isSelected() ? "01" : "";
                    break;
                case R.id.tv_filter_class:
                    // Turning class filtering off hides the list, clears its selection and empties
                    // both class codes. Turning it on sets sxtj_fw to "01" but leaves sxtj_id
                    // empty until OK picks a class.
                    if (tv_filter_class.isSelected()) {
                        tv_filter_class.setSelected(false);
                        rv_FilterClass.setVisibility(View.INVISIBLE);
                        if (filterClassAdapter != null) {
                            filterClassAdapter.reset();
                        }
                        sxtj_fw = "";
                        sxtj_id = "";
                    } else {
                        tv_filter_class.setSelected(true);
                        rv_FilterClass.setVisibility(View.VISIBLE);
                        sxtj_fw = "01";
                        sxtj_id = "";
                    }
                    break;
                case R.id.btn_filter_reset:
                    tv_ExperienceTheory.setSelected(false);
                    tv_ForHelp.setSelected(false);
                    // Resets the panel controls and all three codes. The saved selections in
                    // selectedClassList and the two flags only change on the next OK press.
                    rv_FilterClass.setVisibility(View.INVISIBLE);
                    if (filterClassAdapter != null) {
                        filterClassAdapter.reset();
                    }
                    tv_filter_class.setSelected(false);
                    sxtj_lx = "";
                    sxtj_fw = "";
                    sxtj_id = "";
                    break;
                case R.id.btn_filter_ok:
                    if (filterClassAdapter != null) {
                        // Only the first selected class is used. For example, with sxtj_fw "01"
                        // and two classes picked, sxtj_id takes the first one's ID; with none
                        // picked it becomes "", and when sxtj_fw is "" the ID is cleared whatever
                        // is selected.
                        selectedClassList = filterClassAdapter.getSelectedClass();
                        if ("01".equals(sxtj_fw)){
                            if (selectedClassList.size()>0){
                                // When the first entry or its data is null, sxtj_id keeps whatever
                                // value it already had.
                                if (selectedClassList.get(0) != null && selectedClassList.get(0).getDataSub()!=null) {
                                    sxtj_fw = "01";
                                    sxtj_id = selectedClassList.get(0).getDataSub().get_id();
                                }
                            } else {
                                sxtj_id = "";
                            }

                        }else{
                            sxtj_id = "";
                        }
                    }
                    // The current tab selections become the saved state that the filter icon
                    // restores on the next open.
                    experienceTheorySelected = tv_ExperienceTheory.isSelected();
                    forHelpSelected = tv_ForHelp.isSelected();
                    ll_FilterRoot.setVisibility(View.INVISIBLE);
                    // Both fragments get the same filter and both reload, so each page reflects
                    // the choice without waiting for the user to switch tabs.
                    if (fragment0 != null && fragment1 != null) {
                        Log.i(TAG, "onClick:" + "sxtj_fw=" + sxtj_fw + ",sxtj_id=" + sxtj_id + ",sxtj_lx=" + sxtj_lx);
                        fragment0.setFailter(sxtj_fw, sxtj_id, sxtj_lx);
                        fragment1.setFailter(sxtj_fw, sxtj_id, sxtj_lx);
                        fragment0.refreshData();
                        fragment1.refreshData();
                    }
                    break;
            }
        }
    };

    // ViewPager
    private void initDownPartFragments() {
        // Fragments are created with fixed arguments; filtering reaches them later through
        // setFailter rather than through these arguments.
        fragmentList = new ArrayList<>();
        fragment0 = MinePublishFragment.newInstance(0, "flag0", "id0", "type0");
        fragmentList.add(0, fragment0);
        fragment1 = MineResponseFragment.newInstance(1, "flag1", "id1", "type1");
        fragmentList.add(1, fragment1);
        FragmentManager fm = getSupportFragmentManager();
        // The adapter serves fragmentList in order, so page positions 0 and 1 match tab positions
        // 0 and 1 in the switch button.
        mContentViewPagerAdapter = new ContentViewPagerAdapter(fm, fragmentList, mContext);
        mPager.setAdapter(mContentViewPagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
