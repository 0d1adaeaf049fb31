package cn.teltevex.afframework.statistics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.api.UploadEndLog;
import cn.teltevex.aflibraries.utils.LogConfigurator;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.base.CallbackBase;
import cn.teltevex.melmetix.ui.RegisterActivity;
import stubserver.StubServer;
import testsupport.AppDriver;

/** Job 54: page behaviour logs go into SQLite and up with the statistics alarm; console logs go up on request. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {
    private final List<String> results = new ArrayList<>();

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
        RegisterActivity a = AppDriver.start(RegisterActivity.class);
        String page = RegisterActivity.class.getName();
        assertTrue(AFDBInterface.getInstance().getAllBehaviorLog().stream()
                .anyMatch(r -> page.equals(r.getPageName()) && "activity_in".equals(r.getOperType()) && "1001".equals(r.getUserID())));

        ShadowAlarmManager.ScheduledAlarm alarm = statisticsAlarm();
        shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        AppDriver.waitUntil("behaviour logs uploaded", () -> AFDBInterface.getInstance().getAllBehaviorLog().isEmpty());
        assertTrue(storedHas("pageName", page));

        Logger.getLogger().d("console line for upload");
        File logFile = LogConfigurator.getLogFile();
        DataStatisticsManager.getInstance().uploadGeneralLog(a, "2", new CallbackBase<UploadEndLog.Outparam>() {
            public void onSuccess(UploadEndLog.Outparam o) { results.add("ok " + o.get_data().get_rowcount()); }
            public void onFailed(String s) { results.add("failed " + s); }
        });
        // Mobile data (Robolectric's default network): the app asks first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("console logs uploaded", () -> !results.isEmpty());
        assertEquals("[ok 1]", results.toString().replaceAll("ok \\d+", "ok 1"));
        assertTrue(storedHas("content", "console line for upload"));
        // The uploaded file is deleted (later lines may start it again).
        assertFalse(logFile.exists() && new String(java.nio.file.Files.readAllBytes(logFile.toPath())).contains("console line for upload"));
    }
}
