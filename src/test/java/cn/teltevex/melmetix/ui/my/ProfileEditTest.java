/*
 * Drives the profile-edit screens for a logged-in student against a stub server. Each test goes
 * from the avatar or settings entry to one edit screen, provokes a refused input first, then saves
 * a valid one. setUp resets the server and logs in before each test, so every test starts from the
 * same stored user. finishAndCheck is the shared closing step: it compares the saved value in
 * three places, the activity's result code, the named extra of its result intent, and the field of
 * the user record held in the stub server's state.
 */
package cn.teltevex.melmetix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.teltevex.appsupport.ui.widget.MoreEditText;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.LoginActivity;
import stubserver.Json;
import stubserver.StubServer;
import stubserver.routes.AccountRoutes;
import testsupport.AppDriver;
import testsupport.Navigate;

/** Edit name, sex, WeChat number, phone number and password; each change reaches the stored user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /**
     * Reads one field of the student's record straight from the stub server state by its JSON key.
     * Assertions built on it check what the server holds, not what a screen shows.
     */
    private static String stored(String key) {
        return Json.str(StubServer.state().user(AppDriver.STUDENT_ID), key);
    }

    /**
     * The wait must come first, because the result code and result intent are only read once the
     * activity is finishing. The same expected value must then appear both in the result extra and
     * in the stored record.
     */
    private static void finishAndCheck(Activity a, String key, String extra, String value) {
        AppDriver.waitUntil("the save", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(value, shadowOf(a).getResultIntent().getStringExtra(extra));
        assertEquals(value, stored(key));
    }

    @Test
    public void nameAndWeChatNumber() {
        PersonalInfoActivity info = Navigate.open(R.id.ivAvatar, PersonalInfoActivity.class);
        ModifyNameActivity name = Navigate.open(info, R.id.rlNameLayout, ModifyNameActivity.class);
        EditText et = (EditText) name.findViewById(R.id.etContent);
        // The name field opens filled with the stored user name.
        assertEquals(stored("username"), et.getText().toString());
        et.setText("x");
        // A single character is refused: the click only produces a toast and nothing is saved.
        assertEquals("姓名只能输入2-20位中文、数字、字母、下划线、空格", AppDriver.toastAfterClick(name.findViewById(R.id.tvComplete)));
        // The surrounding spaces are expected to be trimmed, so " Li Xiaoming " comes back as "Li
        // Xiaoming" in both the result extra and the stored username.
        et.setText(" Li Xiaoming ");
        name.findViewById(R.id.tvComplete).performClick();
        finishAndCheck(name, "username", "content", "Li Xiaoming");

        // The WeChat screen is opened from the same info activity, which is still open after the
        // name screen has finished.
        WeChatNumberActivity wx = Navigate.open(info, R.id.rlWeChatNumberLayout, WeChatNumberActivity.class);
        ((EditText) wx.findViewById(R.id.etContent)).setText("");
        // An empty entry is refused with the please-input string resource.
        assertEquals(wx.getString(R.string.Plase_input_wechat_number), AppDriver.toastAfterClick(wx.findViewById(R.id.tvComplete)));
        ((EditText) wx.findViewById(R.id.etContent)).setText("liming_wx");
        wx.findViewById(R.id.tvComplete).performClick();
        finishAndCheck(wx, "weixin", "content", "liming_wx");
    }

    @Test
    public void phoneNumberWithSmsCode() {
        ModifyPhoneNumberActivity a = Navigate.open(Navigate.open(R.id.ivAvatar, PersonalInfoActivity.class),
                R.id.rlPhoneNumberLayout, ModifyPhoneNumberActivity.class);
        EditText phone = (EditText) a.findViewById(R.id.etPhoneNumber);
        // This number is one the stub already has registered, so asking for a code is refused with
        // a toast.
        phone.setText("13800000002");
        assertEquals(a.getString(R.string.The_phone_number_has_been_registered), AppDriver.toastAfterClick(a.findViewById(R.id.tvVerificationCode)));
        phone.setText("13800000009");
        TextView label = (TextView) a.findViewById(R.id.tvVerificationCode);
        label.performClick();
        // A label text ending in "s" is taken as the sign that the code request went through for
        // the new number.
        AppDriver.waitUntil("the SMS code", () -> label.getText().toString().endsWith("s"));
        ((MoreEditText) a.findViewById(R.id.etVerificationCode)).setText(AccountRoutes.smsCode(StubServer.state(), "13800000009"));
        // The code typed just before this is the one the stub recorded for 13800000009, read from
        // its state.
        a.findViewById(R.id.btnSubmit).performClick();
        // The new number is stored under the "account" key and is returned in the phoneNumber
        // extra.
        finishAndCheck(a, "account", "phoneNumber", "13800000009");
    }

    @Test
    public void sex() {
        SexSelectActivity sex = Navigate.open(Navigate.open(R.id.ivAvatar, PersonalInfoActivity.class),
                R.id.rlSexLayout, SexSelectActivity.class);
        // Picking the female button is expected to save sex code "2" in both the result extra and
        // the stored record.
        sex.findViewById(R.id.rbFeMaleButton).performClick();
        sex.findViewById(R.id.tvComplete).performClick();
        finishAndCheck(sex, "sex", "sexCode", "2");
    }

    @Test
    public void passwordFromSettings() {
        ModifyPasswordActivity a = Navigate.open(Navigate.open(R.id.tvSetting, SettingActivity.class),
                R.id.rlModifyPasswordLayout, ModifyPasswordActivity.class);
        ((EditText) a.findViewById(R.id.etOldPassword)).setText("654321");
        ((EditText) a.findViewById(R.id.etNewPassword)).setText("abc_123");
        ((EditText) a.findViewById(R.id.etConfirmPassword)).setText("abc_123");
        // The old password is wrong, so the change is refused with a toast even though the new and
        // confirm fields match.
        assertEquals(a.getString(R.string.The_old_password_is_incorrect), AppDriver.toastAfterClick(a.findViewById(R.id.btnConfirmModify)));
        ((EditText) a.findViewById(R.id.etOldPassword)).setText(AppDriver.STUDENT_PASSWORD);
        a.findViewById(R.id.btnConfirmModify).performClick();
        View done = a.findViewById(R.id.llModifySuccessLayout);
        // Success is shown by making the success layout visible; this activity does not finish at
        // this point.
        AppDriver.waitUntil("the change", () -> done.getVisibility() == View.VISIBLE);
        // Logging in with the new password checks that the server now accepts it.
        AppDriver.login(AppDriver.STUDENT_PHONE, "abc_123");
        // Confirming on the success layout is expected to lead to the login screen.
        a.findViewById(R.id.btnConfirm).performClick();
        AppDriver.waitForStart(LoginActivity.class);
    }
}
