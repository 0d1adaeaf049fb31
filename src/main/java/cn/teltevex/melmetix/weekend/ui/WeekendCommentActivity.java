/*
 * Reads the course id from the launching intent once in onCreate. On submit, the seek bar position
 * becomes a score, which is sent with the trimmed text and the logged-in user's id through
 * SendEvaluate. Only a result whose success flag is the string "true" counts as saved; it closes
 * the screen and posts the event. Any other result, including null or an error, only shows a
 * failure toast and leaves the screen open for another try.
 */
package cn.teltevex.melmetix.weekend.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import cn.teltevex.appsupport.event.CommentSuccessEvent;
import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.weekend.R;

import melmetix.weekend.api.SendEvaluate;

/**
 * 评价课程: a score (1-10) and a text for the course given as extra "courseID". A saved
 * evaluation posts CommentSuccessEvent, which makes the course screen reload its comments.
 */
public class WeekendCommentActivity extends BaseActivity {
    private SeekBar sbScore;
    private EditText etComment;
    private String courseID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekend_comment);
        // Null when the extra is missing; it is sent to the server as is.
        courseID = getIntent().getStringExtra("courseID");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        sbScore = (SeekBar) findViewById(R.id.sbScore);
        // Progress starts at 0 and the score is progress + 1, so progress 9 preselects a score of
        // 10.
        sbScore.setProgress(9);
        etComment = (EditText) findViewById(R.id.etComment);
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, progress 6 sends "7". The text is trimmed, and an empty text is
                // still sent, since nothing is checked before the request.
                sendEvaluate(String.valueOf(sbScore.getProgress() + 1), etComment.getText().toString().trim());
            }
        });
    }

    private void sendEvaluate(String score, String content) {
        SendEvaluate.InParam inParam = new SendEvaluate.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_kcid(courseID);
        inParam.set_pjfz(score);
        inParam.set_pjnr(content);
        SendEvaluate.execute(inParam, new SendEvaluate.ResultListener() {
            @Override
            public void onSuccess(SendEvaluate.OutParam outParam) {
                // Putting the literal first means a missing flag compares as false instead of
                // throwing.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    Toast.makeText(WeekendCommentActivity.this, R.string.Comment_Successful, Toast.LENGTH_SHORT).show();
                    // The event is posted before this screen finishes.
                    RxBus.getInstance().post(new CommentSuccessEvent(true));
                    finish();
                } else {
                    Toast.makeText(WeekendCommentActivity.this, R.string.Failed_to_comment, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                // A failed request shows the same toast as a refused save, and the error text is
                // not shown.
                Toast.makeText(WeekendCommentActivity.this, R.string.Failed_to_comment, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
