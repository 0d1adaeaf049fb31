package cn.teltevex.melmetix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.LoginActivity;
import cn.teltevex.melmetix.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** Job 7: settings and personal info, reached from the My tab after login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityWip {
    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        main = AppDriver.start(MainActivity.class);
        FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        host.getTabWidget().getChildTabViewAt(3).performClick();
        AppDriver.idle();
        AppDriver.clearStarts();
    }

    @Test
    public void logoutReturnsToLogin() {
        main.findViewById(R.id.tvSetting).performClick();
        SettingActivity s = AppDriver.follow(AppDriver.waitForStart(SettingActivity.class));
        s.findViewById(R.id.btnLogout).performClick();
        AppDriver.waitForStart(LoginActivity.class);
        assertTrue(s.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void personalInfoShowsTheUser() {
        main.findViewById(R.id.ivAvatar).performClick();
        PersonalInfoActivity p = AppDriver.follow(AppDriver.waitForStart(PersonalInfoActivity.class));
        assertEquals("Li Ming", ((TextView) p.findViewById(R.id.tvName)).getText().toString());
        assertEquals(AppDriver.STUDENT_PHONE, ((TextView) p.findViewById(R.id.tvPhoneNumber)).getText().toString());
        p.findViewById(R.id.rlNameLayout).performClick();
        assertEquals("Li Ming", AppDriver.waitForStart(ModifyNameActivity.class).getStringExtra("content"));
    }
}
