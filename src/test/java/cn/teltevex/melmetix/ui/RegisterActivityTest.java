/*
 * Tests registration opened from the login screen. The student requests an SMS code, types the
 * code the stub server stored, registers, then logs in with the new account on the login screen
 * still open below. A second test checks the toasts for a phone that is already registered and for
 * a wrong code.
 */
package cn.teltevex.melmetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import cn.teltevex.melmetix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.routes.AccountRoutes;
import testsupport.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private LoginActivity login;
    private RegisterActivity a;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        // The login screen is kept because registering finishes back to it, and the first test
        // logs in there.
        login = (LoginActivity) AppDriver.startLauncher();
        login.findViewById(R.id.tvRegister).performClick();
        a = AppDriver.follow(AppDriver.waitForStart(RegisterActivity.class));
    }

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private String codeFor(String phone) {
        TextView label = (TextView) a.findViewById(R.id.tvVerificationCode);
        label.performClick();
        // The code is read only once the label is disabled for its countdown, the server holds a
        // code for the phone, and the label text ends in "s".
        AppDriver.waitUntil("the SMS code", () -> !label.isEnabled() && AccountRoutes.smsCode(StubServer.state(), phone) != null
                && label.getText().toString().endsWith("s"));
        return AccountRoutes.smsCode(StubServer.state(), phone);
    }

    @Test
    public void registerThenLogIn() {
        type(R.id.etName, "Sun Hua");
        type(R.id.etPhoneNumber, "13812345678");
        String code = codeFor("13812345678");
        type(R.id.etVerificationCode, code);
        type(R.id.etPassword, "abc123");
        assertEquals(a.getString(R.string.Registered_successful), AppDriver.toastAfterClick(a.findViewById(R.id.btnRegister)));
        assertTrue(a.isFinishing());
        ((EditText) login.findViewById(R.id.etAccount)).setText("13812345678");
        ((EditText) login.findViewById(R.id.etPassword)).setText("abc123");
        login.findViewById(R.id.btnLogin).performClick();
        // Reaching the main screen shows that the new account and password work.
        AppDriver.waitForStart(MainActivity.class);
    }

    @Test
    public void serverRefusesTakenPhoneAndWrongCode() {
        type(R.id.etPhoneNumber, AppDriver.STUDENT_PHONE);
        assertEquals(a.getString(R.string.The_phone_number_has_been_registered),
                AppDriver.toastAfterClick(a.findViewById(R.id.tvVerificationCode)));
        type(R.id.etName, "Sun Hua");
        type(R.id.etPhoneNumber, "13812345679");
        // A code is issued for the new phone, so the wrong code is checked against a real one.
        codeFor("13812345679");
        type(R.id.etVerificationCode, "999999x");
        type(R.id.etPassword, "abc123");
        assertEquals(a.getString(R.string.Verify_code_error), AppDriver.toastAfterClick(a.findViewById(R.id.btnRegister)));
    }
}
