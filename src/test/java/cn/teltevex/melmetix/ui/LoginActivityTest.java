/*
 * Tests the login screen that the launcher opens after the server reset: the seeded student
 * reaches the main screen with the user manager holding the account, and bad inputs get their
 * toasts.
 */
package cn.teltevex.melmetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity a;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        a = (LoginActivity) AppDriver.startLauncher();
    }

    private void fill(String phone, String password) {
        ((EditText) a.findViewById(R.id.etAccount)).setText(phone);
        ((EditText) a.findViewById(R.id.etPassword)).setText(password);
    }

    private String toastFor(String phone, String password) {
        fill(phone, password);
        // Returns the text of the toast the login tap raises, so each case needs no change of
        // screen.
        return AppDriver.toastAfterClick(a.findViewById(R.id.btnLogin));
    }

    @Test
    public void seededStudentReachesTheMainScreen() {
        fill(AppDriver.STUDENT_PHONE, AppDriver.STUDENT_PASSWORD);
        a.findViewById(R.id.btnLogin).performClick();
        MainActivity main = AppDriver.follow(AppDriver.waitForStart(MainActivity.class));
        assertTrue(a.isFinishing());
        TextView homework = (TextView) main.findViewById(R.id.tvHomeworkName);
        // The user data is read only after the home tab's homework card shows, by which time login
        // has stored it.
        AppDriver.waitUntil("the home tab's homework card", homework::isShown);
        assertEquals(AppDriver.STUDENT_ID, UserManagerUtil.getloginID());
        assertEquals("Li Ming", UserManagerUtil.getUserInfo().get_username());
        assertEquals("02", UserManagerUtil.getUserType());
        assertEquals(AppDriver.STUDENT_PHONE, UserManagerUtil.getAccount());
        assertEquals("", UserManagerUtil.getPassword()); // no password is kept in the preferences
    }

    @Test
    public void eachMistakeGetsItsMessage() {
        // Covers an empty account or password, a seven-digit number that fails the phone check,
        // the seeded student with a wrong password, an unknown number, and an account the server
        // reports as disabled.
        assertEquals(a.getString(R.string.Please_Input_Account_Or_Password), toastFor("", "123456"));
        assertEquals(a.getString(R.string.Please_Input_Account_Or_Password), toastFor(AppDriver.STUDENT_PHONE, ""));
        assertEquals(a.getString(R.string.Please_enter_the_correct_phone_number), toastFor("1234567", "123456"));
        assertEquals(a.getString(R.string.Wrong_password), toastFor(AppDriver.STUDENT_PHONE, "wrong12"));
        assertEquals(a.getString(R.string.The_account_does_not_exist), toastFor("13899999999", "123456"));
        assertEquals(a.getString(R.string.The_account_has_been_disabled), toastFor("13800000003", "123456"));
    }
}
