/*
 * Fetches an activity topic's questions from GetTopicDetail with the gglx flag set, then pages
 * through them in a ViewPager with one ConsolidationPracticeFragment per question. onCreate reads
 * the extras, attaches an empty pager adapter and sends the request. On success one fragment per
 * question is appended through add2 and a page counter is kept. Nothing is submitted and no result
 * is returned.
 */
package cn.teltevex.melmetix.waityou.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.adapter.ActivityFragmentPagerAdapter;
import cn.teltevex.melmetix.waityou.ui.fragment.ConsolidationPracticeFragment;

import java.util.ArrayList;

import melmetix.dengnizuoti.api.GetTopicDetail;
import melmetix.dengnizuoti.entity.StxxList_sub;

public class ConsolidationPracticeActivity extends AFBaseActivity {
    /**
     * Read once from the intent extras. Only the topic ID and grade are sent in the request.
     */
    private String activityTopicID,studentJoinActivityID,applicableGrade;
    private TextView tvTitle,tv_page;
    private ViewPager viewpager;
    /**
     * Stays null until a successful response arrives. Its size is the counter's denominator.
     */
    private ArrayList<StxxList_sub> stxxListSubArrayList;
    private ActivityFragmentPagerAdapter activityFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_consolidation_practice);
        getIntentData();
        findView();
        getQuestionConsolidationPractice();
    }

    private void getIntentData(){
        activityTopicID=getIntent().getStringExtra("activityTopicID");
        studentJoinActivityID=getIntent().getStringExtra("studentJoinActivityID");
        applicableGrade=getIntent().getStringExtra("applicableGrade");
    }

    private void findView(){
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tvTitle= (TextView) findViewById(R.id.tvTitle);
        tv_page= (TextView) findViewById(R.id.tv_page);
        viewpager= (ViewPager) findViewById(R.id.viewpager);
        // The adapter is attached while still empty so the pager exists before the data does.
        // Pages arrive later through add2.
        activityFragmentPagerAdapter = new ActivityFragmentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(activityFragmentPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so position 0 of 4 questions shows "1/4".
                tv_page.setText((position + 1) + "/" + (stxxListSubArrayList == null ? 0 : stxxListSubArrayList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void getQuestionConsolidationPractice(){
        GetTopicDetail.InParam inParam=new GetTopicDetail.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_hdztid(activityTopicID);
        inParam.set_gglx("1");
        inParam.set_synj(applicableGrade);
        GetTopicDetail.execute(inParam, new GetTopicDetail.ResultListener() {
            @Override
            public void onError(String s) {
                String msg=MelmeTixMsgCodeUtil.getMsgDetail(ConsolidationPracticeActivity.this.mContext,"");
                Toast.makeText(ConsolidationPracticeActivity.this.mContext,msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetTopicDetail.OutParam outParam) {
                // Success requires a non-null response with an isSuccess string exactly equal to
                // "true". Any other response goes to the toast in the else branch.
                if (outParam !=null
                        && outParam.get_isSuccess()!=null
                        && outParam.get_isSuccess().equals("true")) {
                    // If the response succeeds but has null data, there are no pages, no toast,
                    // and the counter is left unchanged.
                    if (outParam.get_data() != null) {
                        stxxListSubArrayList=outParam.get_data().get_stxxList();
                        // One fragment is built per question, in list order. For example, 4
                        // questions give "1/4" and four pages.
                        if (stxxListSubArrayList!=null && stxxListSubArrayList.size()>0){
                            tv_page.setText("1/" + stxxListSubArrayList.size());
                            ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
                            for (int i = 0; i < stxxListSubArrayList.size(); i++) {
                                StxxList_sub stxxList_sub =stxxListSubArrayList.get(i);
                                fragmentList.add(ConsolidationPracticeFragment.getInstance(stxxList_sub));
                            }
                            activityFragmentPagerAdapter.add2(fragmentList);
                        }else{
                            // An empty or null question list adds no pages and shows "0/0".
                            tv_page.setText("0/0");
                        }
                    }
                }else{
                    // A null response has no message code, so an empty code is passed to the
                    // lookup.
                    String msg=MelmeTixMsgCodeUtil.getMsgDetail(ConsolidationPracticeActivity.this.mContext,outParam==null?"":outParam.get_msgcode());
                    Toast.makeText(ConsolidationPracticeActivity.this.mContext,msg, Toast.LENGTH_SHORT).show();
                }
            }

        });
    }


}
