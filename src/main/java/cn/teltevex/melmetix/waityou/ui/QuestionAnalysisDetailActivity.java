/*
 * Loads the topic's question analyses for the logged-in user and shows each one as a page in a
 * ViewPager, with a "current/total" counter in tv_page. onCreate reads the intent extras, binds
 * the toolbar and the pager with an empty adapter, then makes one GetTopicDetail request. Its
 * success callback builds one QuestionAnalysisDetailFragment per question entry, hands the list to
 * the adapter and sets the counter to "1/n". The page listener reads fragmentList and shows 0 as
 * the total until the list has been built.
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
import cn.teltevex.melmetix.waityou.ui.fragment.QuestionAnalysisDetailFragment;

import java.util.ArrayList;

import melmetix.dengnizuoti.api.GetTopicDetail;
import melmetix.dengnizuoti.entity.StxxList_sub;

public class QuestionAnalysisDetailActivity extends AFBaseActivity {
    protected TextView tvTitle;
    protected TextView tv_page;
    private ViewPager viewpager;

    /**
     * Sent as hdztid in the topic-detail request.
     */
    private String activityTopicID; //活动主题id
    private String studentJoinActivityID;//学生参加活动自增id
    /**
     * Sent as synj in the topic-detail request.
     */
    private String applicableGrade; //适用年级
    private ActivityFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Stays null until a successful response with at least one question builds it. The page
     * listener reads its size for the counter total.
     */
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_question_analysis_detail);
        getIntentData();
        findView();
        getQuestionAnalysis();
    }

    private void getIntentData() {
        activityTopicID=getIntent().getStringExtra("activityTopicID");
        studentJoinActivityID=getIntent().getStringExtra("studentJoinActivityID");
        applicableGrade=getIntent().getStringExtra("applicableGrade");
    }

    private void findView(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Hides the action bar's own title text.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        tv_page = (TextView)findViewById(R.id.tv_page);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        fragmentPagerAdapter = new ActivityFragmentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(fragmentPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tv_page != null) {
                    // The position starts at 0. For example, position 2 of 5 pages shows "3/5".
                    tv_page.setText((position + 1) + "/" + (fragmentList == null ? 0 : fragmentList.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取题目解析
     */
    private void  getQuestionAnalysis() {
        GetTopicDetail.InParam inParam = new GetTopicDetail.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_hdztid(activityTopicID);
        inParam.set_xtxj("1");
        inParam.set_jjsp("1");
        inParam.set_synj(applicableGrade);
        GetTopicDetail.execute(inParam, new GetTopicDetail.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetTopicDetail.OutParam outParam) {
                if (null == outParam || null == outParam.get_isSuccess() || !outParam.get_isSuccess().equals("true")) {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgcode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else {
                    // With no question entries, no fragments are built, so the pager stays empty
                    // and tv_page keeps its layout text.
                    if(outParam.get_data().get_stxxList()!=null&&outParam.get_data().get_stxxList().size()>0){
                        fragmentList = new ArrayList<>();
                        for(int i=0;i<outParam.get_data().get_stxxList().size();i++){
                            StxxList_sub stxxList_sub =outParam.get_data().get_stxxList().get(i);
                            fragmentList.add(QuestionAnalysisDetailFragment.getInstance(stxxList_sub));
                        }
                        // The list is handed to the adapter in one call, after every fragment has
                        // been created.
                        fragmentPagerAdapter.add2(fragmentList);

                        if(null==fragmentList||fragmentList.size()==0){
                            tv_page.setText("0/0");
                        }else{
                            // Sets the counter for the first page directly. For example, 4
                            // questions give "1/4".
                            tv_page.setText("1/"+fragmentList.size());
                        }

                    }
                }
            }
        });
    }

}
