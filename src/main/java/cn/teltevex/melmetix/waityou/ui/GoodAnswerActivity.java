/*
 * Shows the excellent answers for one activity topic: the topic ID, grade and title arrive as
 * intent extras, GetExcellentAnswerList fetches the answer list, and CheckAnswer fetches one
 * student's answer content into a list view. onCreate must run getIntentData, then findView, then
 * getGoodAnswerList, because view setup reads the title and the request callbacks write into the
 * views. When the list has entries, the first entry's answer is loaded at once, and in the
 * multi-student layout a tap on another student loads that student's answer through the same
 * getMyAnswer path. An empty list switches to a no-answer layout, and failures show a toast built
 * from the server message code.
 */
package cn.teltevex.melmetix.waityou.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.components.AFActivity;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.ui.widget.XyListView;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.adapter.GoodAnswerContentAdapter;
import cn.teltevex.melmetix.waityou.ui.adapter.GoodAnswerListAdapter;

import com.umeng.analytics.MobclickAgent;

import melmetix.dengnizuoti.api.CheckAnswer;
import melmetix.dengnizuoti.api.GetExcellentAnswerList;

public class GoodAnswerActivity extends AFActivity {

    private LinearLayout llGoodLayout;
    private ImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvSchoolName;
    private RelativeLayout rlTopLayout;
    private LinearLayout llBackLayout;
    private LinearLayout llNoGoodAnswerLayout;
    private RelativeLayout llGoodAnswerLayout;
    private TextView tvStage;
    private RecyclerView rvGoodAnswer;
    private TextView tvStudentAnswer;
    private XyListView list_view;

    /**
     * Filled from intent extras by getIntentData; activityTopicID and applicableGrade are the
     * inputs of the answer-list request, and title fills tvStage.
     */
    private String activityTopicID;
    private String studentJoinActivityID;
    private String applicableGrade;
    private String title;

    private GoodAnswerListAdapter goodAnswerListAdapter;
    private GoodAnswerContentAdapter goodAnswerContentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.dnzt_yellow));
        }
        setContentView(R.layout.activity_wait_good_answer_list);
        getIntentData();
        findView();
        getGoodAnswerList();
    }

    private void getIntentData()
    {
        activityTopicID=getIntent().getStringExtra("activityTopicID");
        studentJoinActivityID=getIntent().getStringExtra("studentJoinActivityID");
        applicableGrade=getIntent().getStringExtra("applicableGrade");
        title=getIntent().getStringExtra("title");
    }

    private void findView() {
        llGoodLayout= (LinearLayout) findViewById(R.id.llGoodLayout);
        ivAvatar= (ImageView) findViewById(R.id.ivAvatar);
        tvUserName= (TextView) findViewById(R.id.tvUserName);
        tvSchoolName= (TextView) findViewById(R.id.tvSchoolName);
        rlTopLayout= (RelativeLayout) findViewById(R.id.rlTopLayout);
        llBackLayout= (LinearLayout) findViewById(R.id.llBackLayout);
        llNoGoodAnswerLayout= (LinearLayout) findViewById(R.id.llNoGoodAnswerLayout);
        llGoodAnswerLayout= (RelativeLayout) findViewById(R.id.llGoodAnswerLayout);
        tvStage= (TextView) findViewById(R.id.tvStage);
        rvGoodAnswer= (RecyclerView) findViewById(R.id.rvGoodAnswer);
        // A horizontal layout manager makes the multi-student list scroll sideways as a strip.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoodAnswer.setLayoutManager(linearLayoutManager);
        goodAnswerListAdapter=new GoodAnswerListAdapter(this);
        // A tap relabels the answer heading with the tapped student's get_xsxm value and fetches
        // that student's answer by id. tvStudentAnswer is assigned a few lines below, before any
        // tap can arrive.
        goodAnswerListAdapter.setCallBack(new GoodAnswerListAdapter.CallBack() {
            @Override
            public void onClick(String xsxm, String xscyhdid) {
                tvStudentAnswer.setText(xsxm+"的解答范本");
                getMyAnswer(xscyhdid);
            }
        });
        rvGoodAnswer.setAdapter(goodAnswerListAdapter);
        tvStudentAnswer= (TextView) findViewById(R.id.tvStudentAnswer);
        list_view=(XyListView)findViewById(R.id.list_view);
        goodAnswerContentAdapter=new GoodAnswerContentAdapter(this);
        list_view.setAdapter(goodAnswerContentAdapter);
        // title is already set here because onCreate calls getIntentData before findView.
        tvStage.setText(title);
        llBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Requests the answer list for the topic and grade. It must run after findView because every
     * branch of the callback writes to views.
     */
    private void getGoodAnswerList()
    {
        final GetExcellentAnswerList.InParam inParam=new GetExcellentAnswerList.InParam();
        inParam.set_hdztid(activityTopicID);
        inParam.set_synj(applicableGrade);
        GetExcellentAnswerList.execute(inParam, new GetExcellentAnswerList.ResultListener() {
            @Override
            public void onSuccess(GetExcellentAnswerList.OutParam outParam) {
                // The request counts as successful only when get_isSuccess() is exactly the string
                // "true". Anything else, including a null outParam, falls through to the toast
                // branch.
                if(outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals(
                        "true"))
                {
                    if(outParam.get_data() != null && outParam.get_data().size() > 0)
                    {
                        llGoodAnswerLayout.setVisibility(View.VISIBLE);
                        llNoGoodAnswerLayout.setVisibility(View.GONE);
                        rlTopLayout.setBackgroundColor(getResources().getColor(R.color.dnzt_yellow));
                        // With exactly one answer, the single-student card (avatar, name, school)
                        // is shown and the strip is hidden. With two or more, the strip adapter
                        // gets the whole list and the card's visibility is not changed.
                        if(outParam.get_data().size()==1)
                        {
                            llGoodLayout.setVisibility(View.VISIBLE);
                            rvGoodAnswer.setVisibility(View.GONE);
                            GetExcellentAnswerList.Data_sub data=outParam.get_data().get(0);
                            // The avatar URL is the file server address followed by the path from
                            // get_xstx, with student_icon as the fallback image.
                            ImageUtil.loadImageSmall(GoodAnswerActivity.this, MyUtil.getFileServerAddress()+data.get_xstx(),R.drawable.student_icon,ivAvatar);
                            tvUserName.setText(data.get_xsxm());
                            tvSchoolName.setText(data.get_ssxx());
                        }else {
                            goodAnswerListAdapter.add(outParam.get_data());
                        }
                        // In either layout the first entry's answer is loaded right away, so the
                        // content list is filled on arrival. For example, with three entries entry
                        // 0 loads here and taps in the strip load the others.
                        GetExcellentAnswerList.Data_sub data=outParam.get_data().get(0);
                        tvStudentAnswer.setText(data.get_xsxm()+"的解答范本");
                        getMyAnswer(data.get_xscyhdid());
                    }else{
                        llGoodAnswerLayout.setVisibility(View.GONE);
                        llNoGoodAnswerLayout.setVisibility(View.VISIBLE);
                        rlTopLayout.setBackgroundColor(getResources().getColor(R.color.dnzt_yellow_bg));
                    }
                }else {
                    // A null outParam passes an empty message code to getMsgDetail.
                    String showMsg= MelmeTixMsgCodeUtil.getMsgDetail(GoodAnswerActivity.this,outParam==null?"":outParam.get_msgcode());
                    Toast.makeText(GoodAnswerActivity.this, showMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                // The error text is ignored, and the toast comes from getMsgDetail with an empty
                // code.
                String showMsg= MelmeTixMsgCodeUtil.getMsgDetail(GoodAnswerActivity.this,"");
                Toast.makeText(GoodAnswerActivity.this, showMsg, Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Loads one student's answer by its id and passes the result to goodAnswerContentAdapter.add.
     * It is called for the first list entry and again for each tap in the strip, so several
     * results can reach the same adapter.
     */
    private void getMyAnswer(final String studentJoinActivityId)
    {
        final CheckAnswer.InParam inParam=new CheckAnswer.InParam();
        inParam.set_xscyhdid(studentJoinActivityId);
        CheckAnswer.execute(inParam, new CheckAnswer.ResultListener() {
            @Override
            public void onSuccess(CheckAnswer.OutParam outParam) {
                // Uses the same success test as the list request: a non-null outParam whose
                // get_isSuccess() equals "true".
                if(outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals(
                        "true"))
                {
                    goodAnswerContentAdapter.add(outParam.get_data());
                }else{
                    String showMsg= MelmeTixMsgCodeUtil.getMsgDetail(GoodAnswerActivity.this,outParam==null?"":outParam.get_msgCode());
                    Toast.makeText(GoodAnswerActivity.this, showMsg, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(String error) {
                String showMsg= MelmeTixMsgCodeUtil.getMsgDetail(GoodAnswerActivity.this,"");
                Toast.makeText(GoodAnswerActivity.this, showMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page's session to the Umeng analytics agent; the call in onPause closes the
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
