/*
 * Registers a new user from a form with name, phone number, SMS code and password. The code button
 * checks the phone number, disables itself and requests a code. A successful request starts a 60
 * second countdown that re-enables the button when it ends. The register button validates every
 * field in order, stays disabled while its request is pending, and maps server message codes to
 * specific toasts. It closes the screen only on success.
 */
package cn.teltevex.melmetix.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.PhoneFormatCheckUtils;
import cn.teltevex.melmetix.R;

import com.umeng.analytics.MobclickAgent;

import melmetix.login.api.Register;
import melmetix.login.api.SendValidateCode;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {

    private EditText etName;
    private EditText etPhoneNumber;
    private EditText etVerificationCode;
    private EditText etPassword;
    private TextView tvVerificationCode;
    private Button btnRegister;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        findView();
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        etName = (EditText) findViewById(R.id.etName);
        etPhoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
        etVerificationCode = (EditText) findViewById(R.id.etVerificationCode);
        etPassword = (EditText) findViewById(R.id.etPassword);
        tvVerificationCode = (TextView) findViewById(R.id.tvVerificationCode);
        btnRegister = (Button) findViewById(R.id.btnRegister);

        tvVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                // The empty check runs before the format check, so a blank field gets the "enter a
                // number" message rather than the format error.
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(RegisterActivity.this, R.string.Please_enter_phone_number, Toast.LENGTH_SHORT).show();
                } else if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber)) {
                    Toast.makeText(RegisterActivity.this, R.string.Please_enter_the_correct_phone_number, Toast.LENGTH_SHORT).show();
                } else {
                    // The button stays disabled until the request fails or the countdown finishes.
                    // This blocks duplicate code requests in the meantime.
                    v.setEnabled(false);
                    getVerificationCode(phoneNumber);
                }
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInputInfo();
            }
        });
    }

    /**
     * 获取输入信息
     */
    private void getInputInfo() {
        // All fields are trimmed, so leading and trailing spaces never reach the format checks or
        // the server.
        String name = etName.getText().toString().trim();
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String verificationCode = etVerificationCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        // The checks run in a fixed order and only the first failing one is reported. For example,
        // a valid name with an empty phone field shows only the phone prompt, even if the password
        // is also empty.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.Please_input_name, Toast.LENGTH_SHORT).show();
        } else if (!MyUtil.checkUserName(name)) {
            Toast.makeText(this, "姓名只能输入2-20位中文、数字、字母、下划线、空格", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.Please_enter_phone_number, Toast.LENGTH_SHORT).show();
        } else if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber)) {
            Toast.makeText(this, R.string.Please_enter_the_correct_phone_number, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(verificationCode)) {
            Toast.makeText(this, R.string.please_enter_verification_code, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.Please_enter_your_password, Toast.LENGTH_SHORT).show();
        } else if (!MyUtil.checkPassword(password)) {
            Toast.makeText(this, "密码只能输入6-20位数字、字母、下划线、空格", Toast.LENGTH_SHORT).show();
        } else {
            // The button is disabled for the duration of the request. Both callbacks of register
            // turn it back on.
            btnRegister.setEnabled(false);
            register(name, phoneNumber, verificationCode, password);
        }
    }

    /**
     * 注册
     */
    private void register(String name, String phoneNumber, String verificationCode, String password) {
        Register.InParam inparam = new Register.InParam();
        inparam.set_username(name);
        inparam.set_usertype("02");
        inparam.set_phonenum(phoneNumber);
        inparam.set_phonecode(verificationCode);
        inparam.set_password(password);
        Register.execute(inparam, new Register.ResultListener() {
            @Override
            public void onError(String s) {
                // Re-enabling on error lets the user retry after a network failure.
                btnRegister.setEnabled(true);
                Toast.makeText(RegisterActivity.this, R.string.Failed_to_register, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Register.OutParam outParam) {
                // The button is re-enabled before the result is checked, so every non-success
                // outcome below leaves it usable for another attempt.
                btnRegister.setEnabled(true);
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    MobclickAgent.onEvent(RegisterActivity.this, "XueShengAppZhuCe");
                    Toast.makeText(RegisterActivity.this, R.string.Registered_successful, Toast.LENGTH_SHORT).show();
                    finish();
                } else if (outParam != null && "yzm_0001".equals(outParam.get_msgCode())) {
                    Toast.makeText(RegisterActivity.this, R.string.Verify_code_error, Toast.LENGTH_SHORT).show();
                } else if (outParam != null && "yzm_0002".equals(outParam.get_msgCode())) {
                    Toast.makeText(RegisterActivity.this, R.string.The_phone_number_does_not_send_verification_code, Toast.LENGTH_SHORT).show();
                } else if (outParam != null && "yzm_0003".equals(outParam.get_msgCode())) {
                    Toast.makeText(RegisterActivity.this, R.string.Validation_timeout, Toast.LENGTH_SHORT).show();
                } else if (outParam != null && "user_0001".equals(outParam.get_msgCode())) {
                    Toast.makeText(RegisterActivity.this, R.string.The_phone_number_has_been_registered, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RegisterActivity.this, R.string.Failed_to_register, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String phoneNumber) {
        SendValidateCode.InParam inParam = new SendValidateCode.InParam();
        inParam.set_phonenum(phoneNumber);
        inParam.set_yzmlx("01");
        inParam.set_usertype("02");
        SendValidateCode.execute(inParam, new SendValidateCode.ResultListener() {
            @Override
            public void onError(String s) {
                tvVerificationCode.setEnabled(true);
                Toast.makeText(RegisterActivity.this, R.string.Failed_to_get_the_verification_code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SendValidateCode.OutParam outParam) {
                // On success the button stays disabled, and only the countdown's onFinish turns it
                // back on.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    countDownTimer.start();
                } else {
                    // Every failure path re-enables the button before showing its message, so the
                    // user can request again right away.
                    tvVerificationCode.setEnabled(true);
                    if (outParam != null && "user_0001".equals(outParam.get_msgCode())) {
                        Toast.makeText(RegisterActivity.this, R.string.The_phone_number_has_been_registered, Toast.LENGTH_SHORT).show();
                    } else if (outParam != null && "user_0003".equals(outParam.get_msgCode())) {
                        Toast.makeText(RegisterActivity.this, R.string.User_type_cannot_be_empty, Toast.LENGTH_SHORT).show();
                    } else if (outParam != null && "yzm_0005".equals(outParam.get_msgCode())) {
                        Toast.makeText(RegisterActivity.this, R.string.Send_validate_code_too_frequently, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegisterActivity.this, R.string.Failed_to_get_the_verification_code, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Runs for 60000 ms with one tick per 1000 ms. It is created with the activity, and start is
     * called only after a code request succeeds.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. For example, 59990 ms left gives 59, shown as
            // "59s".
            tvVerificationCode.setText(millisUntilFinished / 1000 + "s");
            tvVerificationCode.setBackgroundResource(R.drawable.btn_write_stroke_bg);
        }

        @Override
        public void onFinish() {
            // Restores the label and the background that onTick replaced, and makes the button
            // clickable again.
            tvVerificationCode.setEnabled(true);
            tvVerificationCode.setText(R.string.Get_verification_code);
            tvVerificationCode.setBackgroundResource(R.drawable.btn_blue_stroke_bg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps pending ticks from updating the button after the activity is destroyed.
        countDownTimer.cancel();
    }
}
