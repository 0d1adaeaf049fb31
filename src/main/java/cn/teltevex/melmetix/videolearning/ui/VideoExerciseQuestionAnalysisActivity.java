/*
 * Shows the answer analysis for a video's exercises, with no way to edit them. onCreate reads the
 * video and question IDs from the intent and the login ID, then sets up the toolbar and title. It
 * then fetches the same GetExerciseList data as the answering screen and hands the converted list
 * to the base class's question fragment. The only interaction handled here is toggling the draft
 * panel.
 */
package cn.teltevex.melmetix.videolearning.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.melmetix.videolearning.util.QuestionConvertUtil;

import melmetix.videolearning.api.GetExerciseList;

/**
 * 练习答案解析
 */
public class VideoExerciseQuestionAnalysisActivity extends AFQuestionBaseActivity {
    private String videoId;
    private String questionID;
    private String userID;
    private ImageView ivDraft, ivNav;

    /**
     * Only the draft icon is wired to this listener. Clicks from any other view are ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ivDraft) {
                // 显示隐藏草稿纸按钮
                toggleDraft();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before getVideoExerciseQuestion, which reads videoId and userID.
        getIntentData();
        setContentView(R.layout.activity_support_paper_result_analysis2);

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

        rlDraftPaperLayout = (RelativeLayout) findViewById(R.id.rlDraftPaperLayout);
        ivDraft = (ImageView) findViewById(R.id.ivDraft);
        ivDraft.setOnClickListener(onClickListener);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("答案解析");
        tv_page = (TextView) findViewById(R.id.tv_page);
        tv_page.setVisibility(View.GONE);
    }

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
                Toast.makeText(VideoExerciseQuestionAnalysisActivity.this, R.string.Failed_to_get_info_for_exercises, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetExerciseList.OutParam outParam) {
                // Only a non-null result whose _isSuccess equals "true" is used. Any other result
                // shows the same toast as onError.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // The flags are the reverse of the answering screen's (true, false instead of
                    // false, true). The same questionID is passed through.
                    tyTestQuestionList = QuestionConvertUtil.convertQuestion(outParam.get_data(), true, false, questionID);
                    initTestQuestionFragment();
                } else {
                    Toast.makeText(VideoExerciseQuestionAnalysisActivity.this, R.string.Failed_to_get_info_for_exercises, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void setBundle(Bundle localBundle) {
        super.setBundle(localBundle);
        // Stores this class's fully qualified name under "tag", as the answering screen does with
        // its own class.
        localBundle.putString("tag", getClass().getName());
    }
}
