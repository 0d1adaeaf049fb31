/*
 * Drives the full-screen video screens under Robolectric against the stub server, with a student
 * logged in. An attachment is opened through TyAttachmentUtil and the mobile-data dialog is
 * accepted. The WdVideoPlayer, the first child of the content view, is then advanced on the main
 * looper with play. One test traces the position across two clarity switches and on to completion,
 * and another requires the error label for a file that cannot be loaded. A third requires
 * WdVideoActivity to return its position as a result and to stay idle when it has no address.
 */
package cn.teltevex.appsupport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.appsupport.util.TyAttachmentUtil;
import cn.teltevex.player.WdVideoPlayer;
import cn.teltevex.player.entity.Config;
import cn.teltevex.player.ui.WdVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;
import testsupport.AppDriver;

/** A video attachment plays full screen (clarity switch, completion, an unknown file), and WdVideoActivity. */
@RunWith(RobolectricTestRunner.class)
public class TyVideoPlayActivityTest {
    /**
     * Bare activity used only as the context that launches the screens under test.
     */
    private Activity host;

    @Before
    public void setUp() {
        // The server is reset before the login, so the login and everything after it run against
        // that test's own state.
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lets the players run this many seconds of the test clock. */
    public static void play(long seconds) {
        // Idles the main looper once per second of the clock, so play(20) makes twenty one-second
        // steps and moves the test clock by 20 s.
        for (long i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first search: the view itself is checked before its children, in child order, and the
     * first exact text match wins. It returns null when nothing matches, so a chained performClick
     * on a missing label fails with a NullPointerException. s must not be null.
     */
    static TextView text(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Opens a video attachment as the app's attachment lists do (the analysis videos' list: WaitYouAnalysisTest). */
    private TyVideoPlayActivity open(String file) {
        // The last argument is the title; the first test asserts that the player shows it.
        TyAttachmentUtil.openAttachment(host, file, "Experiment");
        // waitForStart yields the Intent that was started, and follow creates the activity from
        // it.
        return AppDriver.follow(AppDriver.waitForStart(TyVideoPlayActivity.class));
    }

    @Test
    public void attachmentVideoPlaysInTwoClaritiesToTheEnd() {
        TyVideoPlayActivity a = open("video/demo_experiment.mp4");
        // Playback begins only after the mobile-data dialog is answered, so its positive button is
        // pressed before waiting for playing.
        AppDriver.waitUntil("the mobile data question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WdVideoPlayer player = (WdVideoPlayer) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        AppDriver.waitUntil("playing", player::isPlaying);
        // The clip lasts 60000 ms, which is the basis of the positions checked below.
        assertEquals(60000, player.getDuration());
        assertNotNull(text(player, "Experiment"));
        play(20);
        text(player, "标清").performClick();
        // After 20 s in standard clarity, switching to 480P must keep the place: the position is
        // at least 20000 ms, not restarted from 0.
        text(player, "高清 480P").performClick();
        AppDriver.waitUntil("playing in high clarity", player::isPlaying);
        assertNotNull(text(player, "高清"));
        assertTrue(player.getCurrentPosition() >= 20000);
        play(10);
        text(player, "高清").performClick(); // back to a clarity already watched: on from here, not from where it was left
        text(player, "标清 270P").performClick();
        AppDriver.waitUntil("playing in standard clarity", player::isPlaying);
        assertNotNull(text(player, "标清"));
        // The earlier 20 s plus 10 s more in high clarity put the position at 30000 ms or later.
        assertTrue(player.getCurrentPosition() >= 30000);
        // 30 s of the 60 s clip remain, and 31 one-second steps go just past the end, so the
        // player must report completion.
        play(31);
        assertTrue(player.isCompleted());
        // Back on the finished clip must close the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownFileShowsError() {
        TyVideoPlayActivity a = open("video/missing.mp4");
        AppDriver.waitUntil("the mobile data question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WdVideoPlayer player = (WdVideoPlayer) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // The player must reach its error state instead of playing, and the failure label must be
        // visible.
        AppDriver.waitUntil("error", player::isError);
        assertEquals(View.VISIBLE, text(player, "视频加载失败").getVisibility());
    }

    @Test
    public void wdVideoActivityReturnsThePosition() {
        // playForResult starts WdVideoActivity; its Intent is then used to build the activity by
        // hand, so the controller can read its result.
        WdVideoActivity.configPlayer(host).setTitle("Clip").playForResult(StubServer.url("/file/download/video/demo_experiment.mp4?duration=60000"));
        Intent intent = AppDriver.waitForStart(WdVideoActivity.class);
        ActivityController<WdVideoActivity> c = Robolectric.buildActivity(WdVideoActivity.class, intent).setup();
        WdVideoPlayer player = (WdVideoPlayer) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
        AppDriver.waitUntil("playing", player::isPlaying);
        play(5);
        c.get().onBackPressed();
        // After 5 s of play, back must set RESULT_OK with playCurrentPosition of at least 5000 ms.
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        assertTrue(shadowOf(c.get()).getResultIntent().getLongExtra("playCurrentPosition", 0) >= 5000);

        // A Config with no play address must toast the address prompt and leave the player idle.
        WdVideoActivity empty = AppDriver.start(WdVideoActivity.class, new Intent().putExtra("config", new Config(host)));
        assertEquals("请输入正确的播放地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(((WdVideoPlayer) ((ViewGroup) empty.findViewById(android.R.id.content)).getChildAt(0)).isIdle());
    }
}
