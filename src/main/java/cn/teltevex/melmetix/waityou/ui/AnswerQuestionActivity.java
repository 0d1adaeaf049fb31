/*
 * Loads the questions of one activity topic from the GetTopicDetail service, converts them with
 * ConvertQuestionUtil and shows them in a TestQuestionFragment2, then submits the student's
 * answers through SaveAnswer. onCreate reads the intent extras, wires the views and sends the
 * detail request, and the fragment is built only when that request succeeds. The fragment's
 * listener keeps the page counter current and, once every question has an answer, offers a submit
 * dialog. The nav icon opens TestSheetActivity, which can return a question ID to jump to or a
 * request to finish. Every finishing path hands flags back to the caller through setResult.
 */
package cn.teltevex.melmetix.waityou.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.tqmanager2.bean.TyQuestionAttachment;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.tqmanager2.fragment.TestQuestionFragment2;
import cn.teltevex.appsupport.tqmanager2.interfaces.TestQuestionListener2;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.draftpaperview.DraftPaperView;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.util.ConvertQuestionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.dengnizuoti.api.GetTopicDetail;
import melmetix.dengnizuoti.api.SaveAnswer;
import melmetix.dengnizuoti.entity.XszdxxList_sub;

public class AnswerQuestionActivity extends AFBaseActivity {
    /**
     * Tags the TestSheetActivity launch so onActivityResult can tell its result apart from results
     * meant for the fragment.
     */
    private static final int REQUEST_OPEN_TEST_SHEET_CODE = 1000;
    /**
     * Filled once from the intent extras. The IDs and grade go to both services and are forwarded
     * to the test sheet, and each is null when its extra is absent.
     */
    private String activityTopicID,studentJoinActivityID,applicableGrade,title;
    private TextView tvTitle,tv_page;
    private ImageView ivDraft,ivNav;
    protected DraftPaperView draftPaperView;
    protected RelativeLayout rlDraftPaperLayout;
    private TestQuestionFragment2 testQuestionFragment;
    /**
     * Stays null until the detail request succeeds. Its size is the denominator of the page
     * counter.
     */
    private List<TyTestQuestion2> tyTestQuestionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_answer_question);
        // Order matters here: the extras must be read before findView uses the title and before
        // getQuestionDetail sends the IDs.
        getIntentData();
        findView();
        getQuestionDetail();
    }

    private void getIntentData(){
        activityTopicID=getIntent().getStringExtra("activityTopicID");
        studentJoinActivityID=getIntent().getStringExtra("studentJoinActivityID");
        applicableGrade=getIntent().getStringExtra("applicableGrade");
        title=getIntent().getStringExtra("title");
    }
    private void findView(){
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayShowTitleEnabled(false);
        }
        rlDraftPaperLayout= (RelativeLayout) findViewById(R.id.rlDraftPaperLayout);
        tvTitle= (TextView) findViewById(R.id.tvTitle);
        tv_page= (TextView) findViewById(R.id.tv_page);
        ivDraft= (ImageView) findViewById(R.id.ivDraft);
        ivNav = (ImageView) findViewById(R.id.ivNav);

        if (!TextUtils.isEmpty(title)) {//题干
            tvTitle.setText(title);
        }
        ivDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDraft();
            }
        });
        ivNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the fragment exists and holds a list, so nothing opens
                // before the detail request has succeeded.
                if (testQuestionFragment != null && testQuestionFragment.getTestQuestionList() != null) {
                    Intent intent = new Intent(AnswerQuestionActivity.this, TestSheetActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the fragment's current list rather than the field, so the sheet sees
                    // the answers as they stand now.
                    bundle.putSerializable("testQuestionList", (Serializable) testQuestionFragment.getTestQuestionList());
                    bundle.putString("activityTopicID", activityTopicID);
                    bundle.putString("studentJoinActivityID", studentJoinActivityID);
                    bundle.putString("applicableGrade", applicableGrade);
                    intent.putExtras(bundle);
                    // The outcome comes back in onActivityResult under
                    // REQUEST_OPEN_TEST_SHEET_CODE.
                    startActivityForResult(intent, REQUEST_OPEN_TEST_SHEET_CODE);
                }
            }
        });
    }
    private void getQuestionDetail(){
        GetTopicDetail.InParam inParam=new GetTopicDetail.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_hdztid(activityTopicID);
        inParam.set_stfj("1");
        inParam.set_synj(applicableGrade);
        GetTopicDetail.execute(inParam, new GetTopicDetail.ResultListener() {
            @Override
            public void onError(String s) {
                // The message is looked up with no message code, so the text passed to onError is
                // not shown.
                String msg=MelmeTixMsgCodeUtil.getMsgDetail(AnswerQuestionActivity.this,"");
                Toast.makeText(AnswerQuestionActivity.this,msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetTopicDetail.OutParam outParam) {
                // Success requires a non-null response, an isSuccess string exactly equal to
                // "true", and non-null data. Any other response falls through to the message-code
                // toast.
                if (outParam !=null
                        && outParam.get_isSuccess()!=null
                        && outParam.get_isSuccess().equals("true")
                        && outParam.get_data()!=null){
                    // The list must be converted before initTestQuestionFragment runs, because
                    // that method reads the field.
                    tyTestQuestionList = ConvertQuestionUtil.getQuestionDetail(outParam.get_data().get_stxxList());//将接口返回的数据转化为通用数据
                    initTestQuestionFragment();
                }else{
                    // When the response itself is null, no message code is available, so an empty
                    // code is passed.
                    String msg=MelmeTixMsgCodeUtil.getMsgDetail(AnswerQuestionActivity.this,outParam==null?"":outParam.get_msgcode());
                    Toast.makeText(AnswerQuestionActivity.this,msg, Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    private void initTestQuestionFragment() {
        // For example, 5 questions give "1/5", while a null or empty list gives "0/0". In the
        // empty case the fragment is still added.
        if (tyTestQuestionList!=null && tyTestQuestionList.size()!=0) {
            tv_page.setText("1/" + tyTestQuestionList.size());
        }
        else{
            tv_page.setText("0/0");
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("testQuestionList", (Serializable) tyTestQuestionList);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The first call adds the fragment to R.id.content along with the bundle. A later call
        // only shows the existing fragment and does not pass it a new list.
        if (testQuestionFragment == null) {
            testQuestionFragment = TestQuestionFragment2.newInstance(bundle, testQuestionListener);
            fragmentTransaction.add(R.id.content, testQuestionFragment);
        } else {
            fragmentTransaction.show(testQuestionFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Handed to the fragment in newInstance, which calls it back on page changes and when
     * answering is complete.
     */
    TestQuestionListener2 testQuestionListener = new TestQuestionListener2() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The position is zero-based, so position 2 of 5 questions shows "3/5".
            tv_page.setText((position + 1) + "/" + (tyTestQuestionList == null ? 0 : tyTestQuestionList.size()));//更新切换上下页数量
        }

        @Override
        public void onCompleteAnswerDialog() {
            // This reads the fragment's list, since the student answer attachments checked below
            // are stored on the fragment's question objects.
            List<TyTestQuestion2> tyTestQuestionList=testQuestionFragment.getTestQuestionList();
            boolean isAnswerStudentAnswer=false;
            // Declared final so the dialog's confirm handler can capture it for saveAnswer.
            final ArrayList<XszdxxList_sub> xszdxxList=new ArrayList<XszdxxList_sub>();
            // The loop stops at the first question that has no answer attachment. For example,
            // with 3 questions and the second unanswered, it breaks at i=1 with the flag false,
            // and neither a dialog nor a message appears. An empty list also leaves the flag
            // false.
            for (int i = 0; i < tyTestQuestionList.size(); i++) {//根据学生作答附件判断是否已作答
                TyTestQuestion2 testQuestion2=tyTestQuestionList.get(i);
                List<TyQuestionAttachment> tyQuestionAttachmentList=testQuestion2.getTyStudentAnswerAttachmentList();
                if (tyQuestionAttachmentList !=null && tyQuestionAttachmentList.size()>0){
                    isAnswerStudentAnswer=true;
                    xszdxxList.add(ConvertQuestionUtil.getStudentAnswer(testQuestion2));
                }else{
                    isAnswerStudentAnswer=false;
                    break;
                }
            }

            if (isAnswerStudentAnswer) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("试题已经作答完成，是否提交?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveAnswer(xszdxxList);
                    }
                });
                // Cancel only closes the dialog, so the student can keep editing and trigger the
                // check again.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog ad = builder.create();
                ad.show();
            }
        }
    };
    private void saveAnswer(ArrayList<XszdxxList_sub> xszdxxList){
        SaveAnswer.InParam inParam=new SaveAnswer.InParam();
        inParam.set_hdztid(activityTopicID);
        inParam.set_synj(applicableGrade);
        inParam.set_xsloginid(UserManagerUtil.getloginID());
        inParam.set_xszdxxList(xszdxxList);
        SaveAnswer.execute(inParam, new SaveAnswer.ResultListener() {
            @Override
            public void onError(String s) {
                String msg=MelmeTixMsgCodeUtil.getMsgDetail(mContext,"");
                Toast.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SaveAnswer.OutParam outParam) {
                // Success returns refreshJoinClassPeopleCount through a dialog that cannot be
                // dismissed except by confirming, which then finishes the activity.
                if (outParam!=null && outParam.get_isSuccess()!=null && outParam.get_isSuccess().equals("true")){
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("refreshJoinClassPeopleCount", true);
                    showDialog("提交成功！谢谢你的参与哦~活动结束后请及时关注评阅结果~视频讲解~巩固练习哦",returnIntent);
                }else{
                    // A null response or a missing code only shows a toast, and the activity stays
                    // open. Codes dnlzt_0004, dnlzt_0005 and dnlzt_0006 each lead to a finishing
                    // dialog, and any other code also gets just a toast.
                    String msg=MelmeTixMsgCodeUtil.getMsgDetail(mContext,outParam == null? "":outParam.get_msgCode());
                    if (outParam ==null || TextUtils.isEmpty(outParam.get_msgCode())){
                        Toast.makeText(AnswerQuestionActivity.this.mContext,msg, Toast.LENGTH_LONG).show();
                    }else{
                        // dnlzt_0004 adds activityStop, dnlzt_0005 adds moreThanPeople, and
                        // dnlzt_0006 adds only the refresh flag. All three also carry
                        // refreshJoinClassPeopleCount.
                        if (outParam.get_msgCode().equals("dnlzt_0004")) {
                            Intent intent=new Intent();
                            intent.putExtra("activityStop",true);
                            intent.putExtra("refreshJoinClassPeopleCount", true);
                            showDialog(msg,intent);
                        } else if (outParam.get_msgCode().equals("dnlzt_0005")) {
                            Intent intent=new Intent();
                            intent.putExtra("moreThanPeople",true);
                            intent.putExtra("refreshJoinClassPeopleCount", true);
                            showDialog(msg,intent);
                        } else if (outParam.get_msgCode().equals("dnlzt_0006")) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("refreshJoinClassPeopleCount", true);
                            showDialog(msg,returnIntent);
                        } else {
                            Toast.makeText(AnswerQuestionActivity.this.mContext,msg, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }
    /**
     * With setCancelable(false), the back key and outside taps cannot close the dialog. The only
     * way out is Confirm, which sets RESULT_OK with the given intent and finishes, so every call
     * ends this screen with a result.
     */
    private void showDialog(String msg, final Intent returnIntent){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped, so backing out of the test sheet leaves the
        // current page unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_OPEN_TEST_SHEET_CODE:
                    if (data != null) {
                        String questionID = data.getStringExtra("questionID");
                        // Each flag defaults to false when the sheet did not set it.
                        boolean isFinishAnswerActivity = data.getBooleanExtra("isFinishAnswerActivity", false);
                        boolean activityStop = data.getBooleanExtra("activityStop", false);
                        boolean moreThanPeople = data.getBooleanExtra("moreThanPeople", false);
                        // activityStop takes priority over moreThanPeople. When neither flag is
                        // set, only the refresh flag is returned, and unlike the saveAnswer paths,
                        // the two stop flags are returned without it.
                        if (isFinishAnswerActivity){
                            Intent intent=new Intent();
                            if (activityStop){
                                intent.putExtra("activityStop",activityStop);
                            }else if(moreThanPeople){
                                intent.putExtra("moreThanPeople",true);
                            }
                            else{
                                intent.putExtra("refreshJoinClassPeopleCount", true);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }else{
                            // If the sheet does not ask to finish, the pager jumps to the question
                            // whose ID the sheet returned.
                            testQuestionFragment.setCurrentItem(questionID);
                        }
                    }
                    break;
                default:
                    // Any other request code is forwarded to the fragment, which handles its own
                    // launches.
                    testQuestionFragment.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }



    /**
     * 打开草稿纸
     */
    private void toggleDraft() {
        // The DraftPaperView is created once and reused, while its callback is set again on each
        // call. Clearing the layout first keeps it at one child. Every call opens the draft, and
        // it is hidden only through onClose.
        if (rlDraftPaperLayout != null) {
            if (draftPaperView == null) {
                draftPaperView = new DraftPaperView(this);
            }
            draftPaperView.setCallBack(new DraftPaperView.CallBack() {
                @Override
                public void onClose() {
                    rlDraftPaperLayout.setVisibility(View.GONE);
                }
            });
            if (rlDraftPaperLayout.getChildCount() != 0) {
                rlDraftPaperLayout.removeAllViews();
            }
            rlDraftPaperLayout.addView(draftPaperView.init());
            rlDraftPaperLayout.setVisibility(View.VISIBLE);
        }
    }
}
