/*
 * Exercises the video player page against the stub server. The first test plays the home card's
 * video and accepts the dialog shown after the advertisement. It then skips a pop-up question,
 * posts a comment, and checks that closing the page leaves a watch-history row and no current
 * player. The second test holds the stub server's state monitor while the page switches to its
 * second tab and is torn down, then checks that every request was answered. The third opens a
 * withdrawn video id and checks that the page closes with a toast and its player never plays.
 */
package cn.teltevex.melmetix.videolearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.teltevex.appsupport.ui.TyVideoPlayActivityTest.play;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.widget.QuestionDialogFragment;
import cn.teltevex.melmetix.videolearning.ui.VideoCommentActivity;
import cn.teltevex.melmetix.videolearning.ui.VideoPlayerActivity;
import cn.teltevex.player.VideoPlayerManager;
import cn.teltevex.player.WdVideoPlayer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.AppDriver;

/** The home card's video plays (ad first, mobile-data question), a pop-up question, watch recorded, a comment. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayCommentTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    @Test
    public void playVideoFromHomeCardThenComment() {
        VideoDirectoryTest.clickOnHomeTab(cn.teltevex.melmetix.R.id.llVedioLayout);
        Intent intent = AppDriver.waitForStart(VideoPlayerActivity.class);
        // The home card must open the seeded video v080101c. videoId is kept to match the
        // watch-history row at the end.
        String videoId = intent.getStringExtra("videoId");
        assertEquals("v080101c", videoId);
        // The page is built through a controller instead of being followed, so the test can drive
        // pause, stop and destroy itself later.
        ActivityController<VideoPlayerActivity> pc = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity p = pc.get();
        WdVideoPlayer player = (WdVideoPlayer) p.findViewById(R.id.wd_video_player);
        AppDriver.waitUntil("the advertisement plays", player::isPlaying);
        play(4);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The AlertDialog must be showing once the advertisement has run. Its positive button lets
        // the main video start.
        assertTrue(ask instanceof AlertDialog && ask.isShowing());
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        play(1);
        assertTrue(player.isPlaying());
        // 420000 is expected from the seeded main video, so this also shows the advertisement is
        // no longer the one playing.
        assertEquals(420000, player.getDuration());
        play(30);
        // The pop-up question is found by its fragment tag and must have paused the player.
        // Tapping its skip view must let playback resume.
        DialogFragment question = (DialogFragment) p.getSupportFragmentManager().findFragmentByTag(QuestionDialogFragment.TAG);
        assertTrue(question != null && player.isPaused());
        question.getDialog().findViewById(cn.teltevex.appsupport.R.id.tvSkipQuestion).performClick();
        play(10);
        assertTrue(player.isPlaying());

        p.findViewById(R.id.tvAddComment).performClick();
        Intent ci = AppDriver.waitForStart(VideoCommentActivity.class);
        // The comment screen is built from the started intent by hand. ci is kept so a second copy
        // can be opened from it below.
        ActivityController<VideoCommentActivity> cc = Robolectric.buildActivity(VideoCommentActivity.class, ci).setup();
        ((EditText) cc.get().findViewById(R.id.etComment)).setText("Now I can read a thermometer.");
        assertEquals(p.getString(R.string.Comment_Successful), AppDriver.toastAfterClick(cc.get().findViewById(R.id.tvSubmit)));
        View add = p.findViewById(R.id.tvAddComment);
        // Once the comment is listed, the add-comment entry is hidden and the people count reads
        // 1.
        AppDriver.waitUntil("comment listed", () -> add.getVisibility() == View.GONE);
        assertEquals(p.getString(R.string.Video_Comment_People_Count, "1"), ((TextView) p.findViewById(R.id.tvTotalCommentPeopleCount)).getText().toString());
        VideoCommentActivity again = AppDriver.follow(ci); // a second comment screen opened before the first was sent
        // The second screen's submit must be refused with the already-commented toast rather than
        // posting again.
        assertEquals(p.getString(R.string.Have_been_commend), AppDriver.toastAfterClick(again.findViewById(R.id.tvSubmit)));

        // Pausing and stopping the page must pause the player. After destroy, VideoPlayerManager
        // must hold no current player, which the last assertion checks.
        pc.pause().stop();
        assertTrue(player.isPaused());
        pc.destroy();
        JsonObject h = new JsonObject();
        h.addProperty("loginid", AppDriver.STUDENT_ID);
        // The query is retried until the first row names this video and reports ygksc of at least
        // 40000.
        AppDriver.waitUntil("watch history", () -> {
            JsonArray rows = AppDriver.post("/melmetix/videolearning/GetVideoWatchHistory", h).getAsJsonArray("data");
            if (rows.size() == 0) return false; // the watch record is sent as the page closes
            JsonObject first = rows.get(0).getAsJsonObject();
            return videoId.equals(first.get("spid").getAsString()) && Long.parseLong(first.get("ygksc").getAsString()) >= 40000;
        });
        assertTrue(VideoPlayerManager.instance().getCurrentVideoPlayer() == null);
    }

    @Test
    public void teacherCommentsAnsweredAfterThePageClosed() {
        Intent intent = new Intent(AppDriver.app(), VideoPlayerActivity.class).putExtra("videoId", "v080101c");
        ActivityController<VideoPlayerActivity> pc = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // Both the tab switch and destroy run while this thread holds the StubServer.state()
        // monitor. Any server work that synchronizes on it therefore waits until the page is gone.
        synchronized (StubServer.state()) { // the teacher comments come once the page is closed
            ((TabLayout) pc.get().findViewById(R.id.tablayout)).getTabAt(1).select();
            AppDriver.idle();
            pc.pause().stop().destroy();
        }
        // Checked only after the monitor is released, once the late replies can reach the
        // destroyed page.
        AppDriver.allAnswered();
    }

    /** A withdrawn video (as a collection or watch-history row opens it) is refused and its page closes; nothing plays. */
    @Test
    public void withdrawnVideoIsRefused() throws InterruptedException {
        Intent intent = new Intent(AppDriver.app(), VideoPlayerActivity.class).putExtra("videoId", "v080301x");
        VideoPlayerActivity p = AppDriver.start(VideoPlayerActivity.class, intent);
        WdVideoPlayer player = (WdVideoPlayer) p.findViewById(R.id.wd_video_player);
        // The page must finish by itself and leave the blocked-video toast as the latest one.
        AppDriver.waitUntil("the page closes", p::isFinishing);
        assertEquals(p.getString(R.string.The_current_video_is_blocked_and_cannot_be_viewed), ShadowToast.getTextOfLatestToast());
        // For two seconds of wall time the looper is idled every 5 ms and the player checked each
        // time. Playback that started late would still fail the test.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            AppDriver.idle();
            assertFalse("the withdrawn video's page plays", player.isPlaying());
        }
    }
}
