/*
 * Tests the password reset reached from the launcher's forgot-password link. The student requests
 * an SMS code, types the code the stub server stored, sets a new password and logs in with it. A
 * second test checks the toasts for an unregistered phone and for a wrong code.
 */
package cn.teltevex.melmetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
public class ForgetPasswordActivityTest {
    private ForgetPasswordActivity a;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.startLauncher().findViewById(R.id.tvForgetPassword).performClick();
        a = AppDriver.follow(AppDriver.waitForStart(ForgetPasswordActivity.class));
    }

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Requests a code for the phone and waits until the label shows its countdown, ending in "s",
     * then reads the code the server stored for that phone.
     */
    private String code(String phone) {
        TextView label = (TextView) a.findViewById(R.id.tvVerificationCode);
        type(R.id.etPhoneNumber, phone);
        label.performClick();
        AppDriver.waitUntil("the SMS code", () -> label.getText().toString().endsWith("s"));
        return AccountRoutes.smsCode(StubServer.state(), phone);
    }

    @Test
    public void resetThenLogInWithTheNewPassword() {
        type(R.id.etVerificationCode, code(AppDriver.STUDENT_PHONE));
        type(R.id.etNewPassword, "newpass1");
        a.findViewById(R.id.btnOk).performClick();
        View done = a.findViewById(R.id.llModifySuccessLayout);
        AppDriver.waitUntil("the success page", () -> done.getVisibility() == View.VISIBLE);
        a.findViewById(R.id.btnConfirm).performClick();
        assertTrue(a.isFinishing());
        // Logging in with the new password checks that the reset reached the server.
        AppDriver.login(AppDriver.STUDENT_PHONE, "newpass1");
    }

    @Test
    public void unknownPhoneAndWrongCodeGetTheirMessages() {
        type(R.id.etPhoneNumber, "13899999999");
        assertEquals(a.getString(R.string.The_phone_number_is_not_registered),
                AppDriver.toastAfterClick(a.findViewById(R.id.tvVerificationCode)));
        // A real code is requested first, so the typed one is checked against an issued code.
        code(AppDriver.STUDENT_PHONE);
        type(R.id.etVerificationCode, "000000x");
        type(R.id.etNewPassword, "newpass1");
        assertEquals(a.getString(R.string.Verify_code_error), AppDriver.toastAfterClick(a.findViewById(R.id.btnOk)));
    }
}
