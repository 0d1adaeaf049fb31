/*
 * Two-tab video screen. onCreate parses two JSON Elements, under the "baseInfoStr_zj" and
 * "baseInfoStr_ks" keys, from the intent bundle. initView then builds a two-page ViewPager of
 * PreviewBeforeClassFragment instances, and each one receives both business IDs plus its own
 * index. A SwitchMultiButton and the pager keep each other in step: tapping a tab moves the pager,
 * and swiping moves the tab. setTotle appends a count to one tab label. The parsing in onCreate
 * must come first, because initDownPartFragments reads both elements' business IDs.
 */
package cn.teltevex.melmetix.learninganalysis.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.ui.entity.Element;
import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.melmetix.learninganalysis.R;
import cn.teltevex.melmetix.learninganalysis.ui.adapter.ContentViewPagerAdapter;
import cn.teltevex.melmetix.learninganalysis.ui.bean.ClassVideoLearnObj;
import cn.teltevex.melmetix.learninganalysis.ui.fragment.PreviewBeforeClassFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VideoCheckActivity extends BaseActivity {
    private String flag,userID;
    private Element baseBean_zj,baseBean_ks;
    private ImageView img_back;
    private SwitchMultiButton switchMultiButton;
    private ViewPager mPager;
    private ArrayList<Fragment> fragmentList;
    private Toast toast;
    private PreviewBeforeClassFragment fragment0,fragment1;
    private ContentViewPagerAdapter mContentViewPagerAdapter;
    /**
     * Its element type is ClassVideoLearnObj, and it starts out empty.
     */
    private List<ClassVideoLearnObj> mList = new ArrayList<ClassVideoLearnObj>();
    /**
     * Holds the two tab labels in tab order; setTotle edits it in place and passes it back to the
     * button.
     */
    private List<String> switchList = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_check);
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");

        Intent intent = getIntent();
        if (intent != null){
            flag = intent.getStringExtra("flag");
            Log.i(TAG, "onCreate: "+flag);
            Bundle baseBundle = intent.getBundleExtra("bundle");
            if (baseBundle != null){
                String baseInfoStr_zj = baseBundle.getString("baseInfoStr_zj");
                String baseInfoStr_ks = baseBundle.getString("baseInfoStr_ks");

                if (baseInfoStr_zj != null){
                    Log.i(TAG, "baseInfoStr_zj:" + baseInfoStr_zj);
                    // Gson maps the JSON text onto an Element, whose content text and business ID
                    // are then logged.
                    baseBean_zj = new Gson().fromJson(baseInfoStr_zj,Element.class);
                    Log.i(TAG, "ContentText_zj:" + baseBean_zj.getContentText());
                    Log.i(TAG, "baseBean_zjId:" + baseBean_zj.getBusinessId());
                }else {
                    Log.i(TAG, "baseBean_zj is null ");
                }
                if (baseInfoStr_ks != null){
                    Log.i(TAG, "baseInfoStr_ks:" + baseInfoStr_ks);
                    baseBean_ks = new Gson().fromJson(baseInfoStr_ks,Element.class);
                    Log.i(TAG, "ContentText_ks:" + baseBean_ks.getContentText());
                    Log.i(TAG, "baseBean_ksId:" + baseBean_ks.getBusinessId());
                }else {
                    Log.i(TAG, "baseBean_ks is null ");
                }
            }
        }else {
            Log.i(TAG, "Not receive parameter!");
        }
        initView();
    }
    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        switchMultiButton = (SwitchMultiButton) findViewById(R.id.SwitchMultiButton);
        img_back.setOnClickListener(mOnClickListener);
        // The order of these adds fixes tab indices 0 and 1, which must line up with pager pages 0
        // and 1.
        switchList.add(getResources().getString(R.string.xq_preview_before_class));
        switchList.add(getResources().getString(R.string.xq_after_school_review));
        switchMultiButton.setText(switchList);
        switchMultiButton.setSelectedTab(0);    //设置默认选中
        //滑动监听
        switchMultiButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Tab 0 maps to page 0, and any other tab index maps to page 1.
                if (position == 0) {    // 预习视频
                    mPager.setCurrentItem(0);
                } else {                // 课后视频
                    mPager.setCurrentItem(1);
                }
            }
        });
        mPager = (ViewPager) findViewById(R.id.viewPager_details);
        // The fragments are built here, after the pager is found, because they are attached to it
        // through the adapter.
        initDownPartFragments();

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // This is the reverse of the tab listener: page 0 selects tab 0, and any other
                // page selects tab 1.
                if (position == 0) {    // 第一页
                    switchMultiButton.setSelectedTab(0);
                } else {                // 其他页
                    switchMultiButton.setSelectedTab(1);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void showToast(String val) {
        // A single Toast is reused, so repeated calls replace the shown text instead of queuing
        // new toasts.
        if (toast == null) {
            toast = Toast.makeText(mContext, val, Toast.LENGTH_SHORT);
        } else {
            toast.setText(val);
        }
        toast.show();
    }
    /**
     * 功能描述: 底部Fragments初始化
     */
    private void initDownPartFragments() {

        fragmentList = new ArrayList<Fragment>();

        // Both fragments receive the same pair of business IDs and differ only by index and flag
        // string.
        fragment0 = PreviewBeforeClassFragment.newInstance(0,"flag0",baseBean_zj.getBusinessId(),baseBean_ks.getBusinessId());
        // Adding at explicit indices keeps fragment 0 and fragment 1 in the same order as the
        // tabs.
        fragmentList.add(0, fragment0);

        fragment1 = PreviewBeforeClassFragment.newInstance(1,"flag1",baseBean_zj.getBusinessId(),baseBean_ks.getBusinessId());
        fragmentList.add(1, fragment1);

        FragmentManager fm = getSupportFragmentManager();
        mContentViewPagerAdapter = new ContentViewPagerAdapter(fm,
                fragmentList, mContext);


        mPager.setAdapter(mContentViewPagerAdapter);
    }
    /**
     * For example, setTotle(1, "7") sets the second label to the after-school review string
     * followed by "(7)". A pageNum other than 0 or 1 leaves the labels as they are, but they are
     * still sent back to the button.
     */
    public void setTotle(int pageNum, String totle) {
        if (pageNum == 0) {
            // The label is rebuilt from the string resource each time, so calling with "3" and
            // then "5" shows only "(5)" rather than stacking counts.
            switchList.set(0,getResources().getString(R.string.xq_preview_before_class)+"("+totle+")");
        } else if (pageNum == 1) {
            switchList.set(1,getResources().getString(R.string.xq_after_school_review)+"("+totle+")");
        }
        switchMultiButton.setText(switchList);
    }
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are dispatched by view id; only the back arrow has an action.
            int i = v.getId();
            if (i == R.id.img_back){
                finish();
            }
        }
    };
}
