/*
 * Lets the user replace their phone number. The screen shows the current number passed in by the
 * caller, then sends a verification code to the new number typed by the user and disables
 * resending for 60 seconds. On submit it checks the code with ValidatePhoneCode and, only when
 * that succeeds, builds an UpdateUser request and hands it to the inherited updateUserInfo. When
 * updateSuccessful runs, it returns the new number in the result intent and closes the screen.
 * Controls: tvVerificationCode starts getVerificationCode, and btnSubmit runs
 * startValidatePhoneCode, then modifyPhoneNumber.
 */
package cn.teltevex.melmetix.ui.my;

import android.content.Intent;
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

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.ui.widget.MoreEditText;
import cn.teltevex.appsupport.util.PhoneFormatCheckUtils;
import cn.teltevex.melmetix.R;

import melmetix.login.api.SendValidateCode;
import melmetix.login.api.ValidatePhoneCode;
import melmetix.my.api.UpdateUser;

public class ModifyPhoneNumberActivity extends ModifyBaseActivity {
	private TextView tvPhoneNumber;
	private TextView tvSendPhoneNumber;
	private TextView tvVerificationCode;
	private LinearLayout llSendPhoneLayout;
	private EditText etPhoneNumber;
	private MoreEditText etVerificationCode;
	private Button btnSubmit;
	/**
	 * Runs the resend wait: it lasts 60 seconds and ticks once a second. It starts only after a
	 * code is sent successfully. tvVerificationCode stays disabled from the click until onFinish
	 * turns it back on and restores its label, colour and background.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the remainder, so 42500 ms left shows as "42s".
			tvVerificationCode.setText((millisUntilFinished / 1000) + "s");
			tvVerificationCode.setTextColor(getResources().getColor(R.color.white));
			tvVerificationCode.setBackgroundResource(R.drawable.btn_corners_gray_stoke_blue_solid_bg);
		}

		@Override
		public void onFinish() {
			tvVerificationCode.setEnabled(true);
			tvVerificationCode.setText(R.string.Get_verification_code);
			tvVerificationCode.setTextColor(getResources().getColor(R.color.blue_1));
			tvVerificationCode.setBackgroundResource(R.drawable.btn_corners_gray_stoke_write_solid_bg);
		}

	};
	/**
	 * The caller's current number is only shown in tvPhoneNumber. The update request uses the
	 * newly typed number instead.
	 */
	private String phoneNumber;
	private String userID;
	/**
	 * Holds the number sent in the update request so updateSuccessful can put it in the result
	 * intent.
	 */
	private String savedPhoneNumber;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_phone_number);
		getIntentData();
		findView();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from writing to the views of a destroyed activity.
		countDownTimer.cancel();
		super.onDestroy();
	}

	private void getIntentData() {
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		// The login ID for the update request comes from SPStoreUtil storage, not from the intent.
		userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
	}

	private void findView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);
		tvSendPhoneNumber = (TextView) findViewById(R.id.tvSendPhoneNumber);
		llSendPhoneLayout = (LinearLayout) findViewById(R.id.llSendPhoneLayout);
		etPhoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
		tvVerificationCode = (TextView) findViewById(R.id.tvVerificationCode);
		etVerificationCode = (MoreEditText) findViewById(R.id.etVerificationCode);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);

		tvVerificationCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This local variable shadows the phoneNumber field and holds the new number the
				// user typed.
				String phoneNumber = etPhoneNumber.getText().toString().trim();
				if (TextUtils.isEmpty(phoneNumber)) {
					Toast.makeText(ModifyPhoneNumberActivity.this, R.string.Please_enter_phone_number, Toast.LENGTH_SHORT).show();
				} else if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber)) {
					Toast.makeText(ModifyPhoneNumberActivity.this, R.string.Please_enter_the_correct_phone_number, Toast.LENGTH_SHORT).show();
				} else {
					// The view is disabled before the request so it cannot be sent twice. Every
					// failure path in getVerificationCode enables it again.
					v.setEnabled(false);
					getVerificationCode(phoneNumber);
				}
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phoneNumber = etPhoneNumber.getText().toString().trim();
				// The code is not trimmed; this check only tests whether it is empty.
				String verificationCode = etVerificationCode.getText();
				if (TextUtils.isEmpty(phoneNumber)) {
					Toast.makeText(ModifyPhoneNumberActivity.this, R.string.Please_enter_phone_number, Toast.LENGTH_SHORT).show();
				} else if (!PhoneFormatCheckUtils.isPhoneLegal(phoneNumber)) {
					Toast.makeText(ModifyPhoneNumberActivity.this, R.string.Please_enter_the_correct_phone_number, Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(verificationCode)) {
					Toast.makeText(ModifyPhoneNumberActivity.this, R.string.please_enter_verification_code, Toast.LENGTH_SHORT).show();
				} else {
					// The number is read from the field again at submit time, not taken from the
					// earlier code request.
					startValidatePhoneCode(phoneNumber, verificationCode);
				}
			}
		});

		tvPhoneNumber.setText(phoneNumber);
	}

	private void getVerificationCode(final String phoneNumber) {
		SendValidateCode.InParam in = new SendValidateCode.InParam();
		in.set_phonenum(phoneNumber);
		in.set_yzmlx("01");
		in.set_usertype("02");
		SendValidateCode.execute(in, new SendValidateCode.ResultListener() {
			@Override
			public void onError(String error) {
				tvVerificationCode.setEnabled(true);
				Toast.makeText(ModifyPhoneNumberActivity.this, R.string.Failed_to_get_the_verification_code, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(SendValidateCode.OutParam outParam) {
				// Success needs a non-null reply whose isSuccess is exactly "true". A null reply
				// or any other value goes to the else branch.
				if (outParam != null && "true".equals(outParam.get_isSuccess())) {
					llSendPhoneLayout.setVisibility(View.VISIBLE);
					// Shows the number the code was sent to, read again from the input field.
					tvSendPhoneNumber.setText(etPhoneNumber.getText().toString().trim());
					countDownTimer.start();
				} else {
					tvVerificationCode.setEnabled(true);
					// Known message codes choose a specific toast. An unknown code or a null reply
					// shows the generic failure text.
					if (outParam != null && "yzm_0005".equals(outParam.get_msgCode())) {
						Toast.makeText(ModifyPhoneNumberActivity.this, R.string.Send_validate_code_too_frequently, Toast.LENGTH_SHORT).show();
					} else if (outParam != null && "user_0001".equals(outParam.get_msgCode())) {
						Toast.makeText(ModifyPhoneNumberActivity.this, R.string.The_phone_number_has_been_registered, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ModifyPhoneNumberActivity.this, R.string.Failed_to_get_the_verification_code, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	private void startValidatePhoneCode(final String phoneNumber, String verificationCode) {
		ValidatePhoneCode.InParam in = new ValidatePhoneCode.InParam();
		in.set_phonenum(phoneNumber);
		in.set_phonecode(verificationCode);
		in.set_usertype("02");
		ValidatePhoneCode.execute(in, new ValidatePhoneCode.ResultListener() {
			@Override
			public void onError(String error) {
				Toast.makeText(ModifyPhoneNumberActivity.this, R.string.Failed_to_verify_the_verification_code, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ValidatePhoneCode.OutParam outParam) {
				// Only a confirmed code moves on to the update, and the number updated is the one
				// that was just validated.
				if (outParam != null && "true".equals(outParam.get_isSuccess())) {
					modifyPhoneNumber(phoneNumber);
				} else if (outParam != null && "user_0001".equals(outParam.get_msgCode())) {
					Toast.makeText(ModifyPhoneNumberActivity.this, R.string.The_phone_number_has_been_registered, Toast.LENGTH_SHORT).show();
				} else if (outParam != null && "yzm_0001".equals(outParam.get_msgCode())) {
					Toast.makeText(ModifyPhoneNumberActivity.this, R.string.Verify_code_error, Toast.LENGTH_SHORT).show();
				} else if (outParam != null && "yzm_0002".equals(outParam.get_msgCode())) {
					Toast.makeText(ModifyPhoneNumberActivity.this, R.string.The_phone_number_does_not_send_verification_code, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void modifyPhoneNumber(String phoneNumber) {
		UpdateUser.InParam in = new UpdateUser.InParam();
		in.set_phonenum(phoneNumber);
		in.set_loginid(userID);
		// Saved before the request so updateSuccessful reports exactly the number that was sent.
		savedPhoneNumber = phoneNumber;

		updateUserInfo(in);
	}

	@Override
	protected void updateSuccessful() {
		// Base handling runs first. Then the new number is returned to the caller with RESULT_OK
		// and the screen finishes.
		super.updateSuccessful();

		Intent intent = new Intent();
		// Returns the validated and saved number under the same "phoneNumber" key this screen
		// reads from its intent.
		intent.putExtra("phoneNumber", savedPhoneNumber);
		setResult(RESULT_OK, intent);

		finish();
	}
}
