/*
 * Password-change screen with two panels, an input form and a success panel. The confirm-modify
 * button checks the three fields in a fixed order. It then sends UpdatePasswd with the stored
 * login id, the user type "02" and the old and new passwords. A successful reply hides the form
 * and shows the success panel. The confirm button on that panel opens LoginActivity, closes this
 * screen and posts an ExitLoginEvent(true) on RxBus, while cancel only closes the screen.
 */
package cn.teltevex.melmetix.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.event.ExitLoginEvent;
import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.LoginActivity;

import melmetix.login.api.UpdatePasswd;

public class ModifyPasswordActivity extends BaseActivity {
    private LinearLayout llInputPasswordLayout;
    private LinearLayout llModifySuccessLayout;
    private TextView tvPhoneNumber;
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmPassword;
    private Button btnConfirm;
    private Button btnConfirmModify;
    private Button btnCancelModify;
    private String userID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        getIntentData();
        findView();
    }

    private void getIntentData(){
        // The login id is read from the "MelmeTixTeacher" preference store.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
    }

    private void findView(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        llInputPasswordLayout = (LinearLayout) findViewById(R.id.llInputPasswordLayout);
        llModifySuccessLayout = (LinearLayout) findViewById(R.id.llModifySuccessLayout);
        tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);
        etOldPassword = (EditText) findViewById(R.id.etOldPassword);
        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnConfirmModify = (Button) findViewById(R.id.btnConfirmModify);
        btnCancelModify = (Button) findViewById(R.id.btnCancelModify);

        btnConfirm.setOnClickListener(onClickListener);
        btnConfirmModify.setOnClickListener(onClickListener);
        btnCancelModify.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnCancelModify:
                    finish();
                    break;
                case R.id.btnConfirm:
                    // The login screen is started and this screen is finished before the event is
                    // posted; ExitLoginEvent subscribers decide what else reacts.
                    Intent intent = new Intent(ModifyPasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    RxBus.getInstance().post(new ExitLoginEvent(true));
                    break;
                case R.id.btnConfirmModify:
                    // All three fields are trimmed, so spaces at either end are never sent or
                    // compared. For example, " abc123 " becomes "abc123".
                    String oldPasword = etOldPassword.getText().toString().trim();
                    String newPassword = etNewPassword.getText().toString().trim();
                    String confirmPassword = etConfirmPassword.getText().toString().trim();
                    // Checks run in this order, and the first one that fails shows its toast and
                    // stops: old empty, new empty, new format, confirm empty, new and confirm
                    // differ. For example, a new password "abc" that fails MyUtil.checkPassword is
                    // reported before an empty confirm field.
                    if (TextUtils.isEmpty(oldPasword)) {
                        Toast.makeText(ModifyPasswordActivity.this, R.string.Please_input_the_old_password, Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(newPassword)) {
                        Toast.makeText(ModifyPasswordActivity.this, R.string.Please_input_the_new_password, Toast.LENGTH_SHORT).show();
                    } else if (!MyUtil.checkPassword(newPassword)){
                        String hintText = "密码只能输入6-20位数字、字母、下划线";
                        Toast.makeText(ModifyPasswordActivity.this, hintText, Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(confirmPassword)) {
                        Toast.makeText(ModifyPasswordActivity.this, R.string.Please_input_the_confirm_password, Toast.LENGTH_SHORT).show();
                    } else if (!newPassword.equals(confirmPassword)) {
                        Toast.makeText(ModifyPasswordActivity.this, R.string.Password_inconsistency, Toast.LENGTH_SHORT).show();
                    } else {
                        modifyPasword(oldPasword, newPassword);
                    }
                    break;
            }
        }
    };

    /**
     * 接口--updatePasswd login
     */
    private void modifyPasword(String oldPassword, String newPassword){
        UpdatePasswd.InParam inParam = new UpdatePasswd.InParam();
        inParam.set_loginid(userID);
        // Every request sends the fixed user type "02" along with the stored login id.
        inParam.set_usertype("02");
        inParam.set_oldpassword(oldPassword);
        inParam.set_newpassword(newPassword);
        UpdatePasswd.execute(inParam, new UpdatePasswd.ResultListener() {
            @Override
            public void onError(String s) {
                // If the error text is empty, a fixed fallback message is shown instead.
                String errorText = TextUtils.isEmpty(s) ? "修改密码失败" : s;
                Toast.makeText(ModifyPasswordActivity.this, errorText, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(UpdatePasswd.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // Hiding the form on success takes the confirm-modify button out of view, so
                    // the same change cannot be sent again from this screen.
                    llInputPasswordLayout.setVisibility(View.GONE);
                    llModifySuccessLayout.setVisibility(View.VISIBLE);
                }else if (outParam != null && "login_0001".equals(outParam.get_msgCode())){
                    // Only message code "login_0001" gets a toast. Any other failure reply,
                    // including a null one, shows nothing and leaves the form as it is.
                    Toast.makeText(ModifyPasswordActivity.this, R.string.The_old_password_is_incorrect, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
