/*
 * Collects a star rating and a comment for the resource named by the launching intent, and sends
 * them through EvaluateSave with the current user's login id and a user-type flag. The reply
 * decides the outcome. A confirmed save shows a toast, notifies RxBus subscribers and closes the
 * screen. The already-evaluated code and any other failure only show a toast, and the screen stays
 * open for another try.
 */
package cn.teltevex.melmetix.resource.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.event.CommentSuccessEvent;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;

import melmetix.resource.api.EvaluateSave;

/**
 * Evaluates a resource (extras resourceID, resourceType): a score of 1 to 10 (five stars in half
 * steps) and a comment. On success it posts a CommentSuccessEvent and closes; a resource the user
 * has evaluated already (msgCode zypj_0001) is not evaluated twice.
 */
public class ResouceCommentActivity extends AFBaseActivity {
    private RatingBar rbScore;
    private EditText etComment;
    private String resourceID;
    private String resourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_comment);
        // Either extra is null when the launcher leaves it out, and the value is sent to the
        // server as it is.
        resourceID = getIntent().getStringExtra("resourceID");
        resourceType = getIntent().getStringExtra("resourceType");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Only the up arrow is shown; the action bar title is hidden.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        rbScore = (RatingBar) findViewById(R.id.rbScore);
        etComment = (EditText) findViewById(R.id.etComment);
        TextView tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stars become a score of 1 to 10. For example, 3.5 stars give 7. Zero stars round
                // to 0 and are raised to 1, so an empty rating is sent as the lowest score.
                int score = Math.max(1, Math.round(rbScore.getRating() * 2));
                // The comment is trimmed, and an empty one is sent as well.
                saveEvaluation(String.valueOf(score), etComment.getText().toString().trim());
            }
        });
    }

    private void saveEvaluation(String score, String content) {
        EvaluateSave.InParam inParam = new EvaluateSave.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        // The user type chooses the sfls flag: 02 sends 0, 01 sends 1, and any other type leaves
        // it unset.
        if (UserManagerUtil.getUserType().equals("02")) {
            inParam.set_sfls("0");
        } else if (UserManagerUtil.getUserType().equals("01")) {
            inParam.set_sfls("1");
        }
        inParam.set_zyid(resourceID);
        inParam.set_zylx(resourceType);
        inParam.set_pjfz(score);
        inParam.set_pjnr(content);
        EvaluateSave.execute(inParam, new EvaluateSave.ResultListener() {
            @Override
            public void onSuccess(EvaluateSave.OutParam outParam) {
                // Success needs the string "true"; a null reply falls through to the failure
                // toast.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    Toast.makeText(ResouceCommentActivity.this, R.string.Comment_Successful, Toast.LENGTH_SHORT).show();
                    // Posted before finish, so CommentSuccessEvent subscribers receive it on this
                    // thread while the screen is still open.
                    RxBus.getInstance().post(new CommentSuccessEvent(true));
                    finish();
                } else if (outParam != null && "zypj_0001".equals(outParam.get_msgCode())) {
                    Toast.makeText(ResouceCommentActivity.this, R.string.res_already_evaluated, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ResouceCommentActivity.this, R.string.Failed_to_comment, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                // Call errors are logged with their text and shown to the user as the same failure
                // as a rejected save.
                Logger.getLogger().e("评价资源失败: " + error);
                Toast.makeText(ResouceCommentActivity.this, R.string.Failed_to_comment, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
