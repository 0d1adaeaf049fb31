/*
 * Drives the weekend course play screen through the app's own UI against a stub server, reaching
 * each course from the weekend home screen that WeekendHomeTest opens. openCourse picks a topic
 * tab, clicks a course row and returns the started play activity before its detail has loaded, so
 * callers wait on its views. acceptMobileData then runs the main looper until the mobile-data
 * dialog appears and confirms it, and only after that does the player report playing. The first
 * test checks that a paid lecture is refused until AppDriver.subscribe grants it, while the open
 * class plays and takes a comment. The second checks that switching courses mid-play leaves no
 * question or pause dialog from the first course.
 */
package cn.teltevex.melmetix.weekend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.melmetix.weekend.R;
import cn.teltevex.player.WdVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;
import testsupport.AppDriver;

/** A course behind the weekend purchase check (refused unpaid, open class free, paid by test code), comments. */
@RunWith(RobolectricTestRunner.class)
public class WeekendCoursePlayTest {

    @Before
    public void setUp() {
        // Runs before each test: the server is made fresh first and the student logs in against
        // that state, so a subscription made by one test is not what the next one starts from.
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** Opens the home screen on tab `tab` and clicks course row `row`; returns the play screen (detail not yet loaded). */
    static WeekendCoursePlayActivity openCourse(int tab, int row) {
        // openFromHome asserts the home card's tip and returns the weekend home activity; the
        // lists below fill in asynchronously, hence the waits.
        WeekendHomeActivity home = WeekendHomeTest.openFromHome();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tablayout);
        // The tabs and course rows arrive after the activity starts; looking up view holders
        // before the count is reached would return null.
        AppDriver.waitUntil("topic tabs", () -> tabs.getTabCount() == 2);
        RecyclerView courses = (RecyclerView) home.findViewById(R.id.rvWeekendLearning);
        AppDriver.waitUntil("lecture 2's courses", () -> courses.getChildCount() == 2);
        // The home screen starts on tab 1 (WeekendHomeTest asserts this), so only another tab
        // needs a selection. The wait then also checks the first title, because the list it
        // replaces has two rows too and a count alone would pass before the switch lands.
        if (tab != 1) {
            tabs.getTabAt(tab).select();
            AppDriver.waitUntil("lecture 1's courses", () -> courses.getChildCount() == 2
                    && "Slope and intercept".equals(WeekendHomeTest.rows(courses, 1, R.id.tvVideoName).get(0)));
        }
        // Clearing recorded starts makes waitForStart return the start caused by this click rather
        // than the one that opened the home screen.
        AppDriver.clearStarts();
        courses.findViewHolderForAdapterPosition(row).itemView.performClick();
        return AppDriver.follow(AppDriver.waitForStart(WeekendCoursePlayActivity.class));
    }

    /** The advertisement plays first (3 s); then the course video asks about mobile data. */
    static void acceptMobileData() {
        // Each poll advances the main looper by 500 ms, so about six polls let the 3 s
        // advertisement finish before the dialog can show.
        AppDriver.waitUntil("the mobile data question", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void paidCourseRefusedUntilPaid_openClassPlaysAndTakesComments() {
        // unpaid: the paid lecture's screen opens but its detail is refused and nothing is played
        String refusal = AppDriver.toastAfter(() -> openCourse(1, 0));
        // toastAfter runs the open and returns the toast text it produced; this text is the
        // refusal the paid lecture gets while unpaid.
        assertEquals("请求失败", refusal);
        AppDriver.idle();
        // Idling first gives any late request the chance to be recorded, so the absence of the
        // file-list call really means nothing was loaded for playing.
        assertFalse(StubServer.calls().contains("POST /melmetix/transcoding/getFileRevertPathList"));

        // the open class is free: it plays, shows its comments and takes a new one
        WeekendCoursePlayActivity a = openCourse(0, 0);
        TextView name = (TextView) a.findViewById(R.id.tvCourseName);
        AppDriver.waitUntil("course detail", () -> "Slope and intercept".equals(name.getText().toString()));
        TextView count = (TextView) a.findViewById(R.id.tvCommentCount);
        // The comment count is shown in parentheses; it becomes "(3)" further down once a comment
        // is added.
        AppDriver.waitUntil("comments", () -> "(2)".equals(count.getText().toString()));
        acceptMobileData();
        WdVideoPlayer player = (WdVideoPlayer) a.findViewById(R.id.wd_video_player);
        // Playback only starts after the mobile-data question is answered, so this wait must come
        // after acceptMobileData.
        AppDriver.waitUntil("playing", player::isPlaying);

        a.findViewById(R.id.ivComment).performClick();
        WeekendCommentActivity c = AppDriver.follow(AppDriver.waitForStart(WeekendCommentActivity.class));
        ((EditText) c.findViewById(R.id.etComment)).setText("Now I can read k and b off a graph.");
        // Submitting shows a success toast, and the comment screen finishes itself (checked next),
        // returning to the play screen.
        assertEquals("评论成功", AppDriver.toastAfterClick(c.findViewById(R.id.tvSubmit)));
        assertTrue(c.isFinishing());
        // The count rising to 3 shows that the play screen reloads its comments after the comment
        // screen closes.
        AppDriver.waitUntil("the new comment listed", () -> "(3)".equals(count.getText().toString()));
        RecyclerView comments = (RecyclerView) a.findViewById(R.id.rvCommentList);
        // The new comment sits in row 0, so the list puts the newest comment first; its score
        // shows as "10分".
        assertEquals("[Now I can read k and b off a graph.]", WeekendHomeTest.rows(comments, 1, R.id.tvContent).toString());
        assertEquals("[10分]", WeekendHomeTest.rows(comments, 1, R.id.tvCommentScore).toString());

        // only test code can pay: then the lecture opens with its questions
        AppDriver.subscribe("cp_zmkj");
        WeekendCoursePlayActivity paid = openCourse(1, 0);
        TextView questions = (TextView) paid.findViewById(R.id.tvQuestionCount);
        // The question count only fills in when the paid detail loads, so it doubles as the wait
        // for the whole detail.
        AppDriver.waitUntil("paid lecture detail", () -> "2".equals(questions.getText().toString()));
        assertEquals("The Pythagorean theorem", ((TextView) paid.findViewById(R.id.tvCourseName)).getText().toString());
        paid.findViewById(R.id.llQuestionLayout).performClick();
        // The answer dialog is a DialogFragment shown asynchronously under the tag
        // "TestAnswerDialog"; its Dialog is read only after the fragment exists.
        AppDriver.waitUntil("questions to answer", () -> paid.getSupportFragmentManager().findFragmentByTag("TestAnswerDialog") != null);
        android.app.Dialog d = ((android.support.v4.app.DialogFragment) paid.getSupportFragmentManager().findFragmentByTag("TestAnswerDialog")).getDialog();
        LinearLayout items = (LinearLayout) d.findViewById(R.id.ll_noticeItems);
        assertEquals(2, items.getChildCount());
        // Each notice row gives the question type with its number and the time it pops up in
        // mm:ss: 5 s and 12 s into the course.
        assertEquals("选择题1: 00:05", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("填空题1: 00:12", ((TextView) items.getChildAt(1)).getText().toString());
    }

    @Test
    public void switchedCourseShowsNoQuestionsOfThePreviousCourse() throws InterruptedException {
        // the lecture's second course is broadcast already; it has no questions or pauses
        stubserver.Json.find(StubServer.state().seed("weekend").getAsJsonArray("courses"), "id", "k0104")
                .addProperty("datetime", "-1 12:00:00");
        // The lecture is paid, so the test subscribes before opening it, unlike the unpaid path in
        // the first test.
        AppDriver.subscribe("cp_zmkj");
        WeekendCoursePlayActivity a = openCourse(1, 0);
        TextView name = (TextView) a.findViewById(R.id.tvCourseName);
        AppDriver.waitUntil("course detail", () -> "The Pythagorean theorem".equals(name.getText().toString()));
        acceptMobileData();
        WdVideoPlayer player = (WdVideoPlayer) a.findViewById(R.id.wd_video_player);
        AppDriver.waitUntil("playing", player::isPlaying);

        RecyclerView more = (RecyclerView) a.findViewById(R.id.rvCourseList);
        // At least two rows are needed because row 1 is clicked next; the list may hold more.
        AppDriver.waitUntil("the lecture's courses", () -> more.getChildCount() >= 2);
        more.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.waitUntil("the second course", () -> "Converse of the Pythagorean theorem".equals(name.getText().toString()));
        // One file-list call was made for the first course, so a count of exactly 2 means the
        // second course's files have been requested too, and play time measured from here belongs
        // to it.
        AppDriver.waitUntil("the second course's files", () -> StubServer.calls().stream().filter(c -> c.endsWith("/getFileRevertPathList")).count() == 2);
        // its advertisement (3 s), then 9 s of the course: past the first course's question (5 s) and pause (8 s)
        for (int i = 0; i < 60 && player.getCurrentPosition() < 9000; i++) {
            Thread.sleep(10); // lets a late answer reach the looper before the next step
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            AppDriver.idle();
        }
        // Neither dialog tag exists, so no question or pause dialog scheduled for the previous
        // course fired during the new course's play.
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag(cn.teltevex.appsupport.ui.widget.QuestionDialogFragment.TAG));
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("VideoPauseDialogFragment"));
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 9000);
    }
}
