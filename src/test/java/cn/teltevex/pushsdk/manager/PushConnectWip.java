package cn.teltevex.pushsdk.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import stubserver.push.PushServer;
import stubserver.routes.PushRoutes;
import testsupport.AppDriver;

/** Job 53: push login over the socket, heartbeat answered, a pushed message reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class PushConnectWip {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    @After
    public void tearDown() {
        PushManager.getInstance().disconnect();
    }

    @Test
    public void joinsBeatsAndReceives() {
        List<PushServer.Client> before = PushRoutes.server().joined();
        PushManager.getInstance().connect(MyUtil.getPushMessageServerAddress(), "melmetix",
                Long.parseLong(UserManagerUtil.getloginID()), 60000L, new PushSocketManager.PushSocketListener() {
                    public void onJoined() { events.add("joined"); }
                    public void onDisconnected() { events.add("disconnected"); }
                    public void onError(String e) { events.add("error " + e); }
                    public void onMessageReceive(String s) { events.add("msg " + s); }
                });
        AppDriver.waitUntil("push join", () -> events.contains("joined"));
        List<PushServer.Client> now = PushRoutes.server().joined();
        now.removeAll(before);
        PushServer.Client c = now.get(0);
        assertEquals(1001L, c.userId);

        AlarmManager am = (AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager sam = shadowOf(am);
        sam.fireAlarm(sam.getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getSavedIntent().getAction().startsWith("HeartBeatManager")).findFirst().get());
        AppDriver.waitUntil("heartbeat", () -> c.heartbeats == 1);
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("[joined]", events.toString());

        assertTrue(PushRoutes.send("melmetix", List.of(1001L), "20240101120000000003") > 0);
        AppDriver.waitUntil("push message", () -> events.contains("msg 20240101120000000003"));
    }
}
