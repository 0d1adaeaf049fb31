/*
 * Signs a user in by phone number and password through two chained server calls.
 * LoginStudentAndroid returns a login id, then GetUserInfo fetches the profile for that id. Only
 * when both succeed is the user data stored through UserManagerUtil and SPStoreUtil, MainActivity
 * started and this activity finished. onResume refills the fields from the "MelmeTixTeacher" store
 * each time the screen comes back. The register and forgot-password links each open their own
 * activity.
 */
package cn.teltevex.melmetix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.AppInfoUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.ui.AFBaseActivity2;
import cn.teltevex.appsupport.util.PhoneFormatCheckUtils;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;

import melmetix.login.api.GetUserInfo;
import melmetix.login.api.LoginStudentAndroid;

public class LoginActivity extends AFBaseActivity2 {

    private Button btnLogin;
    private TextView tvRegister;
    private TextView tvForgetPassword;
    private TextView tvVersion;
    private EditText etAccount;
    private EditText etPassword;
    private Logger logger = Logger.getLogger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findView();
    }

    /**
     * Runs after setContentView; the three clickable views share one listener that dispatches on
     * the view id.
     */
    private void findView() {
        btnLogin = (Button) findViewById(R.id.btnLogin);
        tvRegister = (TextView) findViewById(R.id.tvRegister);
        tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
        tvVersion = (TextView) findViewById(R.id.tvVersion);
        // The version name comes from AppInfoUtil and is shown after a fixed Chinese label.
        tvVersion.setText("版本号：" + AppInfoUtil.getInstance().getVersionName());
        etAccount = (EditText) findViewById(R.id.etAccount);
        etPassword = (EditText) findViewById(R.id.etPassword);

        btnLogin.setOnClickListener(onClickListener);
        tvRegister.setOnClickListener(onClickListener);
        tvForgetPassword.setOnClickListener(onClickListener);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from RegisterActivity or
        // ForgetPasswordActivity, so any typed text is replaced by the stored values. After each
        // successful login the stored password is written empty, so that field usually comes back
        // blank.
        super.onResume();
        String account = SPStoreUtil.getString("MelmeTixTeacher", "account");
        etAccount.setText(account);
        // The cursor is moved only for non-empty text. For "13800138000", setSelection(11) puts it
        // after the last digit.
        if (!TextUtils.isEmpty(account)) {
            etAccount.setSelection(account.length());
        }
        String password = SPStoreUtil.getString("MelmeTixTeacher", "password");
        etPassword.setText(password);
        if (!TextUtils.isEmpty(password)) {
            etPassword.setSelection(password.length());
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view id decides the action; a view whose id is not listed does nothing.
            int id = v.getId();
            if (id == R.id.btnLogin) {
                login();
            } else if (id == R.id.tvRegister) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            } else if (id == R.id.tvForgetPassword) {
                Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * 登录
     */
    private void login() {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // An empty account or password stops first, then the account must pass the phone format
        // check; in either case no request is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.Please_Input_Account_Or_Password, Toast.LENGTH_SHORT).show();
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(account)) {
            Toast.makeText(this, R.string.Please_enter_the_correct_phone_number, Toast.LENGTH_SHORT).show();
        } else {
            LoginStudentAndroid.InParam inputParams = new LoginStudentAndroid.InParam();
            inputParams.set_account(account);
            inputParams.set_password(password);
            // The login type is the fixed "02"; the same value is sent as the user type in
            // getUserInfo.
            inputParams.set_logintype("02");
            LoginStudentAndroid.execute(inputParams, new LoginStudentAndroid.ResultListener() {
                @Override
                public void onError(String s) {
                    logger.e("登录失败：" + s);
                    Toast.makeText(LoginActivity.this, R.string.Failed_to_login, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(LoginStudentAndroid.OutParam outParam) {
                    // Success needs isSuccess "true" and non-null data. The login id is saved in
                    // both UserManagerUtil and AppInfoUtil before getUserInfo runs, so later code
                    // can read it at once.
                    if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {//登录成功
                        UserManagerUtil.putloginID(outParam.get_data().get_loginid());
                        AppInfoUtil.getInstance().setLoginId(outParam.get_data().get_loginid());
                        getUserInfo(outParam.get_data().get_loginid());
                    } else if (outParam != null && "login_0001".equals(outParam.get_msgCode())) {//密码错误
                        Toast.makeText(LoginActivity.this, R.string.Wrong_password, Toast.LENGTH_SHORT).show();
                        // A wrong password clears only the password field; an unknown or disabled
                        // account clears both fields.
                        etPassword.setText("");
                    } else if (outParam != null && "login_0002".equals(outParam.get_msgCode())) {//账号不存在
                        Toast.makeText(LoginActivity.this, R.string.The_account_does_not_exist, Toast.LENGTH_SHORT).show();
                        etAccount.setText("");
                        etPassword.setText("");
                    } else if (outParam != null && "login_0003".equals(outParam.get_msgCode())) {//账号被禁用
                        Toast.makeText(LoginActivity.this, R.string.The_account_has_been_disabled, Toast.LENGTH_SHORT).show();
                        etAccount.setText("");
                        etPassword.setText("");
                    } else if (outParam != null && "9000".equals(outParam.get_msgCode())) {
                        Toast.makeText(LoginActivity.this, outParam.get_msgContent(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(LoginActivity.this, R.string.Failed_to_login, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String userID) {
        // This is the second step of the chain and is reached only from a successful login
        // response.
        GetUserInfo.InParam inParam = new GetUserInfo.InParam();
        inParam.set_userid(userID);
        inParam.set_usertype("02");
        GetUserInfo.execute(inParam, new GetUserInfo.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("获取用户信息失败：" + s);
                Toast.makeText(LoginActivity.this, R.string.Failed_to_login, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetUserInfo.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    GetUserInfo.Data userInfo = outParam.get_data();
                    // Stores the whole data object, plus its login id and user type separately;
                    // the login id here replaces the one saved after the first call.
                    UserManagerUtil.putUserInfo(outParam.get_data());
                    UserManagerUtil.putloginID(userInfo.get_loginid());
                    UserManagerUtil.putUserType(userInfo.get_usertype());
                    // The account is read from the field, trimmed, when this response arrives;
                    // onResume shows it on the next visit.
                    SPStoreUtil.putString("MelmeTixTeacher", "account", etAccount.getText().toString().trim());
                    // The password is not kept in plain text; the empty value also wipes one saved before.
                    SPStoreUtil.putString("MelmeTixTeacher", "password", "");
                    // The user name is stored trimmed under "userName" in the same store.
                    SPStoreUtil.putString("MelmeTixTeacher", "userName", userInfo.get_username().trim());
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes this activity, so Back from MainActivity does not return
                    // to the login screen.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, R.string.Failed_to_login, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
