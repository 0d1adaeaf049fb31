/*
 * Starts MainActivity and checks it against the stub push server: the app joins as user 1001 with
 * app id "melmetix", its heartbeat is sent and answered, a pushed message yields a notification
 * and a fresh unread-message fetch, and destroying the activity leaves the server. The joined list
 * is taken before setup so the new client can be told apart from clients joined earlier. The
 * heartbeat alarm is fired by hand instead of waited for, and the answer is read from the
 * heartbeat manager's private isReceiveHeart flag by reflection. The steps run in this order
 * because each needs the connection the earlier one proves.
 */
package cn.teltevex.pushsdk.manager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import cn.teltevex.aflibraries.network.socket.manager.HeartBeatManager;
import cn.teltevex.aflibraries.network.socket.manager.SocketManager;
import cn.teltevex.melmetix.ui.MainActivity;
import stubserver.StubServer;
import stubserver.push.PushServer;
import stubserver.routes.PushRoutes;
import testsupport.AppDriver;

/** The main screen logs in to the push server, its heartbeat is answered, a pushed message is dispatched. */
@RunWith(RobolectricTestRunner.class)
public class PushConnectTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    private static long unreadFetches() {
        // Matching on the path end counts every unread-message request whatever its method prefix.
        return StubServer.calls().stream().filter(c -> c.endsWith("/melmetix/message/allUnreadMessage")).count();
    }

    private static boolean receivedBeat(HeartBeatManager hb) {
        try {
            // A missing field or refused access becomes an AssertionError, so it fails the test
            // instead of reading as "no beat".
            Field f = HeartBeatManager.class.getDeclaredField("isReceiveHeart");
            f.setAccessible(true);
            return f.getBoolean(hb);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void mainScreenJoinsBeatsAndDispatchesPush() {
        // Snapshot of clients already joined; the wait below looks only for a client not in it.
        List<PushServer.Client> before = PushRoutes.server().joined();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.waitUntil("push join", () -> PushRoutes.server().joined().stream()
                .anyMatch(c -> !before.contains(c) && c.userId == 1001L && "melmetix".equals(c.appId)));
        List<PushServer.Client> now = PushRoutes.server().joined();
        // Removing the snapshot leaves the clients that joined during this test; the first is
        // taken as the app's.
        now.removeAll(before);
        PushServer.Client c = now.get(0);

        // The heartbeat alarm (60 s) sends a beat; the answer must come within 5 s or the app drops the socket.
        ShadowAlarmManager sam = shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE));
        // The first scheduled alarm whose intent action starts with "HeartBeatManager" is fired
        // now instead of after 60 s; get() throws if no such alarm was set.
        sam.fireAlarm(sam.getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getSavedIntent().getAction().startsWith("HeartBeatManager")).findFirst().get());
        AppDriver.waitUntil("heartbeat", () -> c.heartbeats == 1);
        HeartBeatManager hb = SocketManager.getInstance().getSocket(AppDriver.app().getPackageName()).getHeartBeatManager();
        AppDriver.waitUntil("the app reads the beat's answer", () -> receivedBeat(hb));
        // Running the looper 6 s, past the 5 s limit, and still finding the client joined shows
        // the answer was counted in time.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(PushRoutes.server().joined().contains(c));

        // A pushed message of type "01" (new homework): a notification, then the unread messages are fetched again.
        long fetches = unreadFetches();
        // send returns how many clients got the message, so a result above 0 means it reached this
        // client; the payload's last two characters are the type "01".
        assertTrue(PushRoutes.send("melmetix", List.of(1001L), "202401011200000000" + "01") > 0);
        NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Both effects are awaited together since the notification and the fetch happen
        // asynchronously and in no fixed order.
        AppDriver.waitUntil("notification and message fetch after push",
                () -> unreadFetches() > fetches && !shadowOf(nm).getAllNotifications().isEmpty());

        // Leaving the main screen closes the push connection.
        main.pause().stop().destroy();
        // Taking the activity through pause, stop and destroy is what closes the connection, which
        // the server sees as the client leaving.
        AppDriver.waitUntil("push disconnect", () -> !PushRoutes.server().joined().contains(c));
    }
}
