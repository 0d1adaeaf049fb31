/*
 * Shows the first of three steps of an error-question check screen. onCreate reads the user ID
 * from shared preferences, then reads a "flag" string and a JSON-encoded Element from the
 * launching intent. Only after that does it call initView, because the header title comes from the
 * parsed element. When the bundle or JSON is absent, baseBean stays null and the title keeps
 * whatever the layout sets. The back arrow closes the screen.
 */
package cn.teltevex.melmetix.learninganalysis.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.ui.entity.Element;
import cn.teltevex.melmetix.learninganalysis.R;

import com.google.gson.Gson;

/**
 *  功能描述: 查错题（1/3）
 */

public class CheckErrorQuestionActivity extends BaseActivity {
    private String flag,userID;
    /**
     * Filled only when the intent carries a bundle with a "baseInfoStr" entry; otherwise it stays
     * null and initView skips the title.
     */
    private Element baseBean;
    private ImageView img_back;
    private TextView tv_title,tv_right;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_error_question);
        // Read from the "MelmeTixTeacher" store under the "userID" key before the intent is
        // handled.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");

        Intent intent = getIntent();
        if (intent != null){
            flag = intent.getStringExtra("flag");
            Log.i(TAG, "onCreate: "+flag);
            Bundle baseBundle = intent.getBundleExtra("bundle");
            if (baseBundle != null){
                String baseInfoStr = baseBundle.getString("baseInfoStr");
                if (baseInfoStr != null){
                    // Gson maps the JSON text onto an Element; the null check below guards the
                    // logging that follows.
                    baseBean = new Gson().fromJson(baseInfoStr,Element.class);
                    if (baseBean != null){
                        Log.i(TAG, "ContentText:" + baseBean.getContentText());
                        Log.i(TAG, "BusinessId:" + baseBean.getBusinessId());
                    }
                }
            }
        }else {
            Log.i(TAG, "Not receive parameter!");
        }
        initView();
    }
    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The step counter is fixed text, since this screen is always step one of three.
        tv_right.setText("1/3");
        if (baseBean != null){
            tv_title.setText(baseBean.getContentText());
        }
    }
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are dispatched by view id; only the back arrow has an action.
            int i = v.getId();
            if (i == R.id.img_back){
                finish();
            }
        }
    };
}
