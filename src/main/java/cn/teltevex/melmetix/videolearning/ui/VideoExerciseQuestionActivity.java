/*
 * Runs the answering screen for one video's exercises and submits the answers. onCreate reads the
 * video and question IDs from the intent and the login ID, sets up the toolbar and views, then
 * calls GetExerciseList. On success it converts the data into the inherited tyTestQuestion list
 * and calls initTestQuestionFragment. The submit button builds one Dtlist_sub per question from
 * testQuestionFragment and asks for confirmation if any answer is blank. It then sends the list
 * with SaveVideoShowTaskAnswer. On a successful save it posts a VideoExerciseQuestionEvent over
 * RxBus, opens VideoExerciseQuestionAnalysisActivity with the same extras and finishes.
 */
package cn.teltevex.melmetix.videolearning.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.event.VideoExerciseQuestionEvent;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.melmetix.videolearning.util.QuestionConvertUtil;

import java.util.ArrayList;
import java.util.List;

import melmetix.videolearning.api.GetExerciseList;
import melmetix.videolearning.api.SaveVideoShowTaskAnswer;
import melmetix.videolearning.entity.Dtlist_sub;

/**
 * 开启练习
 */
public class VideoExerciseQuestionActivity extends AFQuestionBaseActivity {
    /**
     * Taken from the "videoId" extra. It is sent as spid in both requests and forwarded to the
     * analysis screen.
     */
    private String videoId;
    /**
     * Taken from the "questionID" extra. It is passed to convertQuestion and forwarded unchanged
     * to the analysis screen.
     */
    private String questionID;
    /**
     * Login ID of the current user, sent as loginid in both the fetch and the save request.
     */
    private String userID;
    private ImageView ivDraft, ivNav;
    /**
     * Submit button. It is disabled while a save request is in flight and re-enabled in both save
     * callbacks.
     */
    private TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getVideoExerciseQuestion, because the fetch reads videoId and userID.
        getIntentData();
        setContentView(R.layout.activity_support_answer_question_submit);

        findView();
        getVideoExerciseQuestion();
    }

    private void getIntentData() {
        videoId = getIntent().getStringExtra("videoId");
        questionID = getIntent().getStringExtra("questionID");
        userID = UserManagerUtil.getloginID();
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Assigns views to fields declared in the base class rather than in this activity.
        rlDraftPaperLayout = (RelativeLayout) findViewById(R.id.rlDraftPaperLayout);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("练习");
        tv_page = (TextView) findViewById(R.id.tv_page);
        tv_page.setVisibility(View.GONE);

        ivDraft = (ImageView) findViewById(R.id.ivDraft);
        ivNav = (ImageView) findViewById(R.id.ivNav);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);

        // 隐藏显示与隐藏题目列表按钮
        ivNav.setVisibility(View.GONE);

        // onClickListener is a field initializer, so it already exists when findView attaches it
        // here.
        ivDraft.setOnClickListener(onClickListener);
        tvSubmit.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.ivDraft) {
                // 显示隐藏草稿纸按钮
                toggleDraft();
            } else if (viewId == R.id.tvSubmit) {
                // Ignores a second tap that arrives too soon after the first, so one press cannot
                // start two submits.
                if (ClickUtil.isFastDoubleClick()) {
                    Logger.getLogger().d("禁止重复点击提交按钮");
                    return;
                }
                // Returns silently, sending nothing, when the base class has no question fragment
                // yet.
                if (testQuestionFragment == null) {
                    return;
                }
                // Becomes true as soon as any question has no answer text. Its only effect is to
                // show the confirmation dialog.
                boolean ifSave = false;
                List<TyTestQuestion> tyTestQuestionList = testQuestionFragment.getTyTestQuestionList();
                final ArrayList<Dtlist_sub> studentAnswerList = new ArrayList<>();
                // Builds one entry per question, in fragment order, carrying the alert question
                // ID, answer text, question ID and type. Example: three questions with the second
                // left blank give three entries; the second has an empty _dtjg and ifSave is true.
                for (int i = 0; i < tyTestQuestionList.size(); i++) {
                    TyTestQuestion testQuestion = tyTestQuestionList.get(i);
                    Dtlist_sub dtlistSub = new Dtlist_sub();
                    dtlistSub.set_ttid(testQuestion.getTyAlertQuestionID());
                    // A missing answer object and an empty answer string both count as unanswered,
                    // and both are sent as "".
                    if (testQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
                        dtlistSub.set_dtjg(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
                    } else {
                        ifSave = true;
                        dtlistSub.set_dtjg("");
                    }
                    dtlistSub.set_tmid(testQuestion.getTestQuestionID());
                    dtlistSub.set_tx(testQuestion.getTestQuestionType());
                    studentAnswerList.add(dtlistSub);
                }

                // With blanks, the user must confirm first. Cancel only dismisses the dialog, so
                // the button stays enabled and no request is sent.
                if(ifSave){
                    //提示未答完是否继续
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoExerciseQuestionActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("试题未答完，是否继续提交?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The button is disabled before the request starts, so another tap
                            // cannot send a second save. The save callbacks re-enable it.
                            tvSubmit.setEnabled(false);
                            saveQuestionAnswer(studentAnswerList);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }else{
                    tvSubmit.setEnabled(false);
                    saveQuestionAnswer(studentAnswerList);
                }
            }
        }
    };

    /**
     * 获取习题数据
     */
    private void getVideoExerciseQuestion() {
        GetExerciseList.InParam inParam = new GetExerciseList.InParam();
        inParam.set_loginid(userID);
        inParam.set_spid(videoId);
        GetExerciseList.execute(inParam, new GetExerciseList.ResultListener() {
            @Override
            public void onError(String message) {
                Toast.makeText(VideoExerciseQuestionActivity.this, R.string.Failed_to_get_info_for_exercises, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetExerciseList.OutParam outParam) {
                // The fetch succeeds only when outParam is non-null and _isSuccess is exactly the
                // string "true". Anything else shows the same toast as a network error.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // The converted list must be stored in the inherited field before
                    // initTestQuestionFragment is called.
                    tyTestQuestionList = QuestionConvertUtil.convertQuestion(outParam.get_data(), false, true, questionID);
                    initTestQuestionFragment();
                } else {
                    Toast.makeText(VideoExerciseQuestionActivity.this, R.string.Failed_to_get_info_for_exercises, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 保存提交答案
     */
    private void saveQuestionAnswer(final ArrayList<Dtlist_sub> questionAnswerList) {
        SaveVideoShowTaskAnswer.InParam inParam = new SaveVideoShowTaskAnswer.InParam();
        inParam.set_spid(videoId);
        inParam.set_loginid(userID);
        inParam.set_dtlist(questionAnswerList);
        SaveVideoShowTaskAnswer.execute(inParam, new SaveVideoShowTaskAnswer.ResultListener() {
            @Override
            public void onError(String message) {
                Toast.makeText(VideoExerciseQuestionActivity.this, R.string.Failed_to_save_answer_result, Toast.LENGTH_SHORT).show();
                // Re-enables submit so the user can retry after a failed request.
                tvSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(SaveVideoShowTaskAnswer.OutParam outParam) {
                // Re-enabled before the result is checked, so a rejected save can be retried as
                // well.
                tvSubmit.setEnabled(true);
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // 发送消息通知更新答案
                    if(questionAnswerList !=null && questionAnswerList.size()>0){
                        VideoExerciseQuestionEvent videoExerciseQuestionEvent = new VideoExerciseQuestionEvent();
                        videoExerciseQuestionEvent.setSuccess(true);
                        videoExerciseQuestionEvent.setQuestionID(questionAnswerList.get(0).get_tmid());
                        videoExerciseQuestionEvent.setStudentAnswer(questionAnswerList.get(0).get_dtjg());
                        RxBus.getInstance().post(videoExerciseQuestionEvent);
                    }

                    // Passes on the same videoId and questionID. finish() removes this screen so
                    // Back does not return to an already submitted exercise.
                    Intent intent = new Intent(VideoExerciseQuestionActivity.this, VideoExerciseQuestionAnalysisActivity.class);
                    intent.putExtra("videoId", videoId);
                    intent.putExtra("questionID", questionID);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(VideoExerciseQuestionActivity.this, R.string.Failed_to_save_answer_result, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void setBundle(Bundle localBundle) {
        super.setBundle(localBundle);
        // Adds this class's fully qualified name under "tag" after whatever the base class puts in
        // the bundle.
        localBundle.putString("tag", getClass().getName());
    }
}
