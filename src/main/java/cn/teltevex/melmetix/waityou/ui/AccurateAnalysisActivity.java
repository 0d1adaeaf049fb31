/*
 * Shows the questions of one activity topic in a paged question fragment, with a counter for the
 * current page. onCreate reads the intent extras, binds the toolbar and counter, then asks
 * GetTopicDetail for the questions. If the student has joined the activity, a second CheckAnswer
 * call fetches their answers, and ConvertQuestionUtil merges them into the questions before
 * display; otherwise the converted questions are shown directly. Both paths end in
 * initTestQuestionFragment, which stamps the good-answer flag and prize onto every question and
 * then adds the fragment.
 */
package cn.teltevex.melmetix.waityou.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.tqmanager2.fragment.TestQuestionFragment2;
import cn.teltevex.appsupport.tqmanager2.interfaces.TestQuestionListener2;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.util.ConvertQuestionUtil;

import java.io.Serializable;
import java.util.List;

import melmetix.dengnizuoti.api.CheckAnswer;
import melmetix.dengnizuoti.api.GetTopicDetail;

/**
 * 精准分析
 */
public class AccurateAnalysisActivity extends AFBaseActivity {

    private TextView tv_page;

    /**
     * Holds the questions handed to the fragment. It stays null until a network callback sets it,
     * and the page counter reads its size.
     */
    private List<TyTestQuestion2> tyTestQuestionList;
    /**
     * Created on the first initTestQuestionFragment call and reused after that.
     */
    private TestQuestionFragment2 testQuestionFragment;
    private String activityTopicID;
    /**
     * Sent only when isJoinActivity is true, to look up this student's answers.
     */
    private String studentJoinActivityID;
    private String applicableGrade;
    private boolean isJoinActivity = false;//是否参加过答题
    private boolean isGooAnswer = false;//是否精彩回答
    /**
     * getIntentData replaces this default with the extra, which is null when the intent lacks it.
     */
    private String prizeResult = "";//奖励学豆

    TestQuestionListener2 testQuestionListener = new TestQuestionListener2(){//试题的监听事件
        @Override
        public void onPageSelected(int pageindex) {
            super.onPageSelected(pageindex);
            // pageindex is zero-based, so index 2 of 10 questions shows "3/10"; a null list shows
            // a total of 0.
            tv_page.setText((pageindex+1)+"/"+(tyTestQuestionList==null?0:tyTestQuestionList.size()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accurate_analysis);
        // The extras must be read before getActivityDetail, which sends activityTopicID and
        // applicableGrade. The views must be bound before any callback writes tv_page.
        getIntentData();
        findView();
        getActivityDetail();
    }

    private void getIntentData(){
        activityTopicID = getIntent().getStringExtra("activityTopicID");
        studentJoinActivityID = getIntent().getStringExtra("studentJoinActivityID");
        applicableGrade = getIntent().getStringExtra("applicableGrade");
        isJoinActivity = getIntent().getBooleanExtra("isJoinActivity",false);
        isGooAnswer = getIntent().getBooleanExtra("isGooAnswer",false);
        prizeResult = getIntent().getStringExtra("prizeResult");
    }

    private void findView(){
        //设置标题栏
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.setDisplayShowTitleEnabled(false);//隐藏默认标题
        }
        tv_page = (TextView) findViewById(R.id.tv_page);
    }

    private void getActivityDetail(){
        GetTopicDetail.InParam inParam = new GetTopicDetail.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());//登录ID
        inParam.set_hdztid(activityTopicID);//活动主题Id
        inParam.set_jzpx("1");//是否乱序
        inParam.set_stfj("1");//是否显示图片附件
        inParam.set_synj(applicableGrade);//适用年级
        GetTopicDetail.execute(inParam, new GetTopicDetail.ResultListener(){
            @Override
            public void onError(String e) {
                // A transport error carries no message code, so an empty code is mapped to the
                // text that is shown.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext,"");
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetTopicDetail.OutParam outParam) {
                // Success requires isSuccess to be the string "true" and a non-null data body.
                // Anything else shows the message for the returned code, or for an empty code when
                // outParam is null.
                if(outParam!=null && outParam.get_isSuccess()!=null && outParam.get_isSuccess().equals("true") && outParam.get_data()!=null){
                    List<TyTestQuestion2> testQuestionList = ConvertQuestionUtil.getQuestionAccurateAnalysisDetail(outParam.get_data().get_stxxList());
                    // A student who has joined needs their answers merged in, which takes a second
                    // request, so the fragment is built only after that request returns.
                    if(isJoinActivity){
                        //参加过答题
                        getStudentAnswer(testQuestionList);
                    }else{
                        //未参加过答题
                        tyTestQuestionList = testQuestionList;
                        initTestQuestionFragment();
                    }
                }else{
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext,outParam==null?"":outParam.get_msgcode());
                    Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //参加过答题
    private void getStudentAnswer(final List<TyTestQuestion2> testQuestion2List){
        CheckAnswer.InParam inParam = new CheckAnswer.InParam();
        inParam.set_xscyhdid(studentJoinActivityID);//用户参与活动Id
        // If this second call fails, no fragment is created, so the questions fetched earlier are
        // not shown.
        CheckAnswer.execute(inParam, new CheckAnswer.ResultListener(){
            @Override
            public void onError(String e) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext,"");
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(CheckAnswer.OutParam outParam) {
                if(outParam!=null && outParam.get_isSuccess()!=null && outParam.get_isSuccess().equals("true")){
                    tyTestQuestionList = ConvertQuestionUtil.getQuestionAccurateAnalysis(testQuestion2List,outParam.get_data());
                    initTestQuestionFragment();
                }else{
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext,"");
                    Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initTestQuestionFragment(){
        // A null or empty list still reaches the fragment code below, with the counter set to
        // "0/0".
        if (tyTestQuestionList == null || tyTestQuestionList.size() == 0) {
            tv_page.setText("0/0");
        } else {
            tv_page.setText("1/" + tyTestQuestionList.size());
            for(int i=0;i < tyTestQuestionList.size();i++){
                TyTestQuestion2 testQuestion2 = tyTestQuestionList.get(i);
                // Every question gets the same good-answer flag and prize value, both taken from
                // the intent.
                if(isGooAnswer){
                    testQuestion2.setGoodAnswer(true);//是否精彩回答
                }else{
                    testQuestion2.setGoodAnswer(false);//是否精彩回答
                }
                testQuestion2.setPrizeResult(prizeResult);//奖励学豆
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("testQuestionList", (Serializable) tyTestQuestionList);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only the first call creates and adds the fragment with this bundle; a later call just
        // shows the fragment that was already added.
        if (testQuestionFragment == null) {
            testQuestionFragment = TestQuestionFragment2.newInstance(bundle, testQuestionListener);
            fragmentTransaction.add(R.id.content, testQuestionFragment);
        } else {
            fragmentTransaction.show(testQuestionFragment);
        }
        // commitAllowingStateLoss lets the transaction run from a network callback that arrives
        // after the activity has saved its state, where commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
