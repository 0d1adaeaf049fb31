package cn.teltevex.melmetix.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.melmetix.R;

/**
 * The shared one-line input screen of the profile edits (name, WeChat number). The caller hands the
 * current value in the "content" extra; it is shown for editing. "Complete" hands the trimmed text to
 * create(); a subclass checks and saves it and, once saved, returns it with setResult(String).
 */
public abstract class CommentInputActivity extends ModifyBaseActivity {
    protected TextView tvTitle;
    protected TextView tvComplete;
    protected EditText etContent;
    protected String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_input);
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvComplete = (TextView) findViewById(R.id.tvComplete);
        etContent = (EditText) findViewById(R.id.etContent);

        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            etContent.setSelection(content.length());
        }
        initTitleAndEditTextContent();

        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create(etContent.getText().toString().trim());
            }
        });
    }

    /** Sets the title (and anything else the screen shows differently). */
    protected abstract void initTitleAndEditTextContent();

    /** Called with the trimmed input when "Complete" is tapped. */
    protected abstract void create(String content);

    /** Hands the saved value back to the caller as RESULT_OK with the "content" extra. */
    protected void setResult(String content) {
        Intent intent = new Intent();
        intent.putExtra("content", content);
        setResult(RESULT_OK, intent);
    }
}
