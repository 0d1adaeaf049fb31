/*
 * Resets a forgotten password in two server steps driven by the user. Tapping the code label
 * checks the phone number and asks SendValidateCode to send a code. Tapping OK checks the phone,
 * the code and the new password, then submits them through UpdatePasswd. Each control is disabled
 * while its request is pending and re-enabled by the result callback. The one exception is a
 * successfully sent code: the label then stays disabled until the 60-second countdown finishes. A
 * successful reset swaps the input layout for the success layout, the confirm button closes the
 * screen, and onDestroy cancels the countdown.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.PhoneFormatCheckUtils;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.melmetix.R;

import melmetix.login.api.SendValidateCode;
import melmetix.login.api.UpdatePasswd;

public class ForgetPasswordActivity extends BaseActivity {

    private EditText etPhoneNumber;
    private EditText etVerificationCode;
    private EditText etNewPassword;
    private TextView tvVerificationCode;
    private Button btnConfirm;
    private Button btnOk;
    private LinearLayout llInputPasswordLayout;//密码输入
    private LinearLayout llModifySuccessLayout;//修改成功

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // findView must run after setContentView, because every lookup and click listener below
        // depends on the views of that layout.
        findView();
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow and the hidden title are applied
        // only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        llInputPasswordLayout = (LinearLayout) findViewById(R.id.llInputPasswordLayout);
        llModifySuccessLayout = (LinearLayout) findViewById(R.id.llModifySuccessLayout);

        etPhoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
        etVerificationCode = (EditText) findViewById(R.id.etVerificationCode);
        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        tvVerificationCode = (TextView) findViewById(R.id.tvVerificationCode);
        tvVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty phone first, then the format check in
                // PhoneFormatCheckUtils. Either failure shows a toast and sends nothing.
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.Please_enter_phone_number, Toast.LENGTH_SHORT).show();
                } else if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber)) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.Please_enter_the_correct_phone_number, Toast.LENGTH_SHORT).show();
                } else {
                    // The label is disabled before the request so repeated taps cannot start
                    // several sends; the callbacks in getVerificationCode decide when it is
                    // enabled again.
                    v.setEnabled(false);
                    getVerificationCode(phoneNumber);
                }
            }
        });
        btnOk = (Button) findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                String verificationCode = etVerificationCode.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();
                // A trimmed phone shorter than 11 characters gets the same prompt as an empty one.
                // For example, "1380013" (7 characters) never reaches the format check.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.Please_enter_phone_number, Toast.LENGTH_SHORT).show();
                } else if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber)) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.Please_enter_the_correct_phone_number, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(verificationCode)) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.please_enter_verification_code, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(newPassword)) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.Please_input_the_new_password, Toast.LENGTH_SHORT).show();
                } else if (!MyUtil.checkPassword(newPassword)) {
                    Toast.makeText(ForgetPasswordActivity.this, "密码只能输入6-20位数字、字母、下划线", Toast.LENGTH_SHORT).show();
                } else {
                    // OK stays disabled until either UpdatePasswd callback re-enables it, so one
                    // tap produces at most one pending submission.
                    btnOk.setEnabled(false);
                    forgetPassword(phoneNumber, verificationCode, newPassword);
                }
            }
        });
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is the only action of the confirm button.
                finish();
            }
        });
    }

    /**
     * 重置密码
     */
    private void forgetPassword(String phoneNumber, String phoneCode, String newPassword) {
        // Builds the request from values already checked and trimmed in the OK handler. The user
        // type is the same fixed "02" that getVerificationCode sends.
        final UpdatePasswd.InParam inParam = new UpdatePasswd.InParam();
        inParam.set_phonenum(phoneNumber);
        inParam.set_usertype("02");
        inParam.set_phonecode(phoneCode);
        inParam.set_newpassword(newPassword);
        UpdatePasswd.execute(inParam, new UpdatePasswd.ResultListener() {
            @Override
            public void onError(String s) {
                // A transport error re-enables OK and shows whatever text getMsgDetail returns for
                // an empty code.
                btnOk.setEnabled(true);
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(ForgetPasswordActivity.this, "");
                Toast.makeText(ForgetPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(UpdatePasswd.OutParam outParam) {
                btnOk.setEnabled(true);
                // Success means isSuccess equals the string "true". Codes yzm_0001 to yzm_0003 map
                // to local strings. Any other code, or a null outParam (looked up as ""), goes
                // through MelmeTixMsgCodeUtil.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // The activity stays open after the swap; the user leaves through btnConfirm
                    // or Back.
                    llInputPasswordLayout.setVisibility(View.GONE);
                    llModifySuccessLayout.setVisibility(View.VISIBLE);
                } else if (outParam != null && "yzm_0001".equals(outParam.get_msgCode())) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.Verify_code_error, Toast.LENGTH_SHORT).show();
                } else if (outParam != null && "yzm_0002".equals(outParam.get_msgCode())) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.The_phone_number_does_not_send_verification_code, Toast.LENGTH_SHORT).show();
                } else if (outParam != null && "yzm_0003".equals(outParam.get_msgCode())) {
                    Toast.makeText(ForgetPasswordActivity.this, R.string.Validation_timeout, Toast.LENGTH_SHORT).show();
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(ForgetPasswordActivity.this, outParam != null ? outParam.get_msgCode() : "");
                    Toast.makeText(ForgetPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String phoneNumber) {
        // yzmlx and usertype are both the fixed "02" here; the phone number was already checked by
        // the label's click handler.
        SendValidateCode.InParam inParam = new SendValidateCode.InParam();
        inParam.set_phonenum(phoneNumber);
        inParam.set_yzmlx("02");
        inParam.set_usertype("02");
        SendValidateCode.execute(inParam, new SendValidateCode.ResultListener() {
            @Override
            public void onError(String s) {
                // Both failure paths re-enable the label, so the user can retry at once without
                // waiting for a countdown.
                tvVerificationCode.setEnabled(true);
                Toast.makeText(ForgetPasswordActivity.this, R.string.Failed_to_get_the_verification_code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(SendValidateCode.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // On success the label stays disabled and only the countdown's onFinish
                    // enables it again. No new send can start from this screen until the countdown
                    // ends.
                    countDownTimer.start();//开始倒计时
                } else {
                    tvVerificationCode.setEnabled(true);
                    if (outParam != null && "user_0002".equals(outParam.get_msgCode())) {
                        Toast.makeText(ForgetPasswordActivity.this, R.string.The_phone_number_is_not_registered, Toast.LENGTH_SHORT).show();
                    } else if (outParam != null && "user_0003".equals(outParam.get_msgCode())) {
                        Toast.makeText(ForgetPasswordActivity.this, R.string.User_type_cannot_be_empty, Toast.LENGTH_SHORT).show();
                    } else if (outParam != null && "yzm_0005".equals(outParam.get_msgCode())) {
                        Toast.makeText(ForgetPasswordActivity.this, R.string.Send_validate_code_too_frequently, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ForgetPasswordActivity.this, R.string.Failed_to_get_the_verification_code, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 倒计时器
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        // The timer is created with the activity object, before any view exists. It is started
        // only from a send callback, after findView has assigned tvVerificationCode.
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time over the 60 000 ms run with 1 000 ms
            // ticks; for example, 45 600 ms left shows "45s". The grey background is reapplied on
            // every tick.
            tvVerificationCode.setText(millisUntilFinished / 1000 + "s");
            tvVerificationCode.setBackgroundResource(R.drawable.btn_write_stroke_bg);
        }

        @Override
        public void onFinish() {
            // Restores the label's text, background and enabled state, which makes the next code
            // request possible.
            tvVerificationCode.setEnabled(true);
            tvVerificationCode.setText(R.string.Get_verification_code);
            tvVerificationCode.setBackgroundResource(R.drawable.btn_blue_stroke_bg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops any further onTick or onFinish calls, so the timer no longer touches the
        // views of a destroyed activity.
        countDownTimer.cancel();
    }
}
