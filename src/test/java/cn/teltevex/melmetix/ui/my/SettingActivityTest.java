/*
 * Runs one flow on the My tab of the main screen for a freshly logged-in student. It checks that
 * the personal info screen shows the stored name and phone number, and removes the single parent
 * link through its confirm dialog. It then logs out from settings, which must start the login
 * screen and finish both the settings activity and the main activity.
 */
package cn.teltevex.melmetix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.LoginActivity;
import cn.teltevex.melmetix.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppDriver;
import testsupport.Navigate;

/** Personal info (a parent link removed) and settings, reached from the My tab; logout returns to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void personalInfoThenLogoutFromTheMyTab() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        // Tab index 3 is the one holding the avatar and setting entries used below.
        MainActivity main = AppDriver.mainTab(3);

        PersonalInfoActivity p = Navigate.open(main, R.id.ivAvatar, PersonalInfoActivity.class);
        assertEquals("Li Ming", ((TextView) p.findViewById(R.id.tvName)).getText().toString());
        assertEquals(AppDriver.STUDENT_PHONE, ((TextView) p.findViewById(R.id.tvPhoneNumber)).getText().toString());
        RecyclerView parents = (RecyclerView) p.findViewById(R.id.rvParents);
        assertEquals(1, parents.getAdapter().getItemCount());
        // Clicking the only parent row opens an alert dialog. Its positive button confirms the
        // removal, and the list is expected to empty once the server has answered.
        parents.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the parent link removed", () -> parents.getAdapter().getItemCount() == 0);

        SettingActivity s = Navigate.open(main, R.id.tvSetting, SettingActivity.class);
        s.findViewById(R.id.btnLogout).performClick();
        AppDriver.waitForStart(LoginActivity.class);
        assertTrue(s.isFinishing());
        assertTrue(main.isFinishing());
    }
}
