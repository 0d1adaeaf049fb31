/*
 * Collects comment text and one score from a seek bar and submits them for the video whose id came
 * in the intent. On success it posts a CommentSuccessEvent on RxBus and closes. Every other
 * outcome leaves the screen open and shows a toast. A touch listener lets the multi-line comment
 * box scroll inside a parent that would otherwise take the drag.
 */
package cn.teltevex.melmetix.videolearning.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.appsupport.event.CommentSuccessEvent;
import cn.teltevex.melmetix.videolearning.ui.weight.UiSeeKBar;

import java.util.ArrayList;

import melmetix.videolearning.api.SaveVideoComment;
import melmetix.videolearning.entity.Pfxlist_sub;

/**
 * 功能描述：视频评论
 */
public class VideoCommentActivity extends BaseActivity {
    private EditText etComment;
    private TextView tvSubmit;
    private UiSeeKBar uiSeeKBar_1;
    private String userID;
    /**
     * Read from the "videoId" intent extra and sent unchanged as the video id of the comment.
     */
    String videoId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_comment);
        getIntentData();
        findView();

    }

    private void getIntentData() {
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        videoId = getIntent().getStringExtra("videoId");
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        uiSeeKBar_1 = (UiSeeKBar) findViewById(R.id.ui_seekbar_1);
        // The preset progress 9 is submitted as score 10, because the submit handler adds one.
        uiSeeKBar_1.setProgress(9);
        etComment = (EditText) findViewById(R.id.etComment);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    // Input made only of spaces trims to empty, so the hint text is submitted as
                    // the comment instead.
                    content = etComment.getHint().toString().trim();
                }
                ArrayList<Pfxlist_sub> commentScoreList = new ArrayList<>();
                Pfxlist_sub teaching_Design = new Pfxlist_sub();
                // The score list always has exactly one entry, with code "0". Its value is
                // progress + 1, so progress 0 gives "1" and progress 9 gives "10".
                teaching_Design.set_code("0");
                teaching_Design.set_value(String.valueOf(uiSeeKBar_1.getProgress() + 1));
                commentScoreList.add(teaching_Design);
                saveVideoComment(videoId, content, commentScoreList);
            }
        });
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // While the text can scroll, the parent is told not to intercept, so drags move
                // the text. The request is released on ACTION_UP. Returning false leaves the
                // EditText's own touch handling in place.
                if (view.getId() == R.id.etComment) {
                    if (canVerticalScroll(etComment)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);

                        }
                    }
                }

                return false;
            }
        });


    }

    /**
     * Compares the content height with the visible height inside the compound padding. For
     * example, content 600, view 300 and paddings 20 + 20 give an extent of 260 and a difference
     * of 340. With scrollY 0, the check 0 < 339 returns true. Content exactly as tall as the
     * visible area returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 功能描述：提交视频评论
     */
    private void saveVideoComment(String videoId, String content, ArrayList<Pfxlist_sub> commentScoreList) {
        SaveVideoComment.InParam inParam = new SaveVideoComment.InParam();
        inParam.set_loginid(userID);
        inParam.set_spid(videoId);
        inParam.set_pfxlist(commentScoreList);
        inParam.set_pjnr(content);
        inParam.set_sfls("false");

        SaveVideoComment.execute(inParam, new SaveVideoComment.ResultListener() {
            @Override
            public void onSuccess(SaveVideoComment.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // A successful response whose data is not "true" is reported as already
                    // commented. Only an unsuccessful response or onError gives the failure toast.
                    if (outParam.get_data().equals("true")) {
                        Toast.makeText(VideoCommentActivity.this, R.string.Comment_Successful, Toast.LENGTH_SHORT).show();
                        // The event is posted before finish() so other screens can react to the
                        // new comment.
                        RxBus.getInstance().post(new CommentSuccessEvent(true));
                        VideoCommentActivity.this.finish();
                    } else {
                        Toast.makeText(VideoCommentActivity.this, R.string.Have_been_commend, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(VideoCommentActivity.this, R.string.Failed_to_comment, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(String error) {
                Toast.makeText(VideoCommentActivity.this, R.string.Failed_to_comment, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
