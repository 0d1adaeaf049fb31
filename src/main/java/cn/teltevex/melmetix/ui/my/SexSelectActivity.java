/*
 * Lets the user pick a sex code and saves it through the inherited user-update call. The current
 * code arrives as the "sex" extra and preselects a radio button. The radio listener then keeps
 * sexSelect in step with later choices. Tapping complete sends userID and sexSelect in an
 * UpdateUser request. The success hook returns the code to the caller as "sexCode" with RESULT_OK
 * and finishes.
 */
package cn.teltevex.melmetix.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.melmetix.R;

import melmetix.my.api.UpdateUser;

/**
 * 性别选择界面
 */

public class SexSelectActivity extends ModifyBaseActivity {
    private TextView tvComplete;
    private RadioGroup rgSexSelect;
    private RadioButton rbMaleButton;
    private RadioButton rbFeMaleButton;
    private String userID,sexSelect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex_select);

        getIntentData();
        findView();
    }

    private void getIntentData() {
        // userID comes from shared storage, not from the intent, so the update names the account
        // stored there rather than one chosen by the caller.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        sexSelect = getIntent().getStringExtra("sex");
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        tvComplete = (TextView) findViewById(R.id.tvComplete);
        rgSexSelect = (RadioGroup) findViewById(R.id.rgSexSelect);
        rbMaleButton = (RadioButton) findViewById(R.id.rbMaleButton);
        rbFeMaleButton = (RadioButton) findViewById(R.id.rbFeMaleButton);

        // Only "1" and "2" preselect a button; an empty, missing or other value leaves both
        // unchecked. This runs before the listener is attached, so it does not fire the listener,
        // and sexSelect already holds the code anyway.
        if (!TextUtils.isEmpty(sexSelect) ){
            if (sexSelect.equals("1")){
                rbMaleButton.setChecked(true);
            }else if (sexSelect.equals("2")){
                rbFeMaleButton.setChecked(true);
            }
        }

        rgSexSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // An id other than the two buttons leaves sexSelect as it was.
                switch (checkedId) {
                    case R.id.rbMaleButton:  // 男生
                        sexSelect = "1";
                        break;
                    case R.id.rbFeMaleButton: // 女生
                        sexSelect = "2";
                        break;
                }
            }
        });

        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no "sex" extra and no button ever checked, sexSelect is still null when
                // this is sent.
                updateUserSex(sexSelect);
            }
        });
    }

    private void updateUserSex(String currentSelectSex) {
        UpdateUser.InParam inParam = new UpdateUser.InParam();
        inParam.set_loginid(userID);
        inParam.set_sex(currentSelectSex);
        updateUserInfo(inParam);
    }

    @Override
    protected void updateSuccessful() {
        super.updateSuccessful();
        Intent intent = new Intent();
        // The caller reads the code back under "sexCode", using the same "1"/"2" values as above.
        intent.putExtra("sexCode",sexSelect);
        setResult(RESULT_OK, intent);
        finish();
    }
}
