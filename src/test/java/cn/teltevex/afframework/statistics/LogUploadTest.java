package cn.teltevex.afframework.statistics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.teltevex.aflibraries.utils.LogConfigurator;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.MainActivity;
import stubserver.StubServer;
import testsupport.AppDriver;

/** Page behaviour logs go into SQLite and up with the statistics alarm; console logs go up from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {
    @Before
    public void setUp() throws Exception {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    private static JsonArray stored() {
        return StubServer.state().part("files.logs", JsonArray::new);
    }

    private static boolean storedHas(String key, String part) {
        synchronized (StubServer.state()) {
            for (JsonElement e : stored()) {
                if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().contains(part)) return true;
            }
        }
        return false;
    }

    /** The statistics alarm of this test's application (the manager is made again when an earlier test's app holds it). */
    private static ShadowAlarmManager.ScheduledAlarm statisticsAlarm() throws Exception {
        ShadowAlarmManager sam = shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < 2; i++) {
            for (ShadowAlarmManager.ScheduledAlarm a : sam.getScheduledAlarms()) {
                if (a.operation != null && shadowOf(a.operation).getSavedIntent().getAction().startsWith("HeartBeatAction")) return a;
            }
            Field f = DataStatisticsManager.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
            DataStatisticsManager.getInstance();
        }
        throw new AssertionError("no statistics alarm");
    }

    @Test
    public void behaviourAndConsoleLogsUploaded() throws Exception {
        MainActivity main = AppDriver.mainTab(3); // the My tab, which uploads the console log
        String page = MainActivity.class.getName();
        assertTrue(AFDBInterface.getInstance().getAllBehaviorLog().stream()
                .anyMatch(r -> page.equals(r.getPageName()) && "activity_in".equals(r.getOperType()) && AppDriver.STUDENT_ID.equals(r.getUserID())));

        ShadowAlarmManager.ScheduledAlarm alarm = statisticsAlarm();
        shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        AppDriver.waitUntil("behaviour logs uploaded", () -> AFDBInterface.getInstance().getAllBehaviorLog().isEmpty());
        assertTrue(storedHas("pageName", page));

        // The My tab's "upload log": on mobile data (Robolectric's default network) the app asks first.
        Logger.getLogger().d("console line for upload");
        File logFile = LogConfigurator.getLogFile();
        main.findViewById(R.id.tvUploadLog).performClick();
        assertEquals("上传成功", AppDriver.toastAfter(() ->
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertTrue(storedHas("content", "console line for upload"));
        // The uploaded file is deleted (later lines may start it again).
        assertFalse(logFile.exists() && new String(Files.readAllBytes(logFile.toPath())).contains("console line for upload"));
    }
}
