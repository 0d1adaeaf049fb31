/*
 * Drives the app end to end under Robolectric against the stub server. The student opens the home
 * card's video, sees an exercise count of two, and opens the exercise list showing each exercise's
 * prompt time. The student submits the first exercise once with nothing picked and once with
 * option 0, then reaches its analysis. The test closes by asking the server for the exercise list
 * and checking that the first exercise's dtxx record now holds da "A" and sfzq "1".
 */
package cn.teltevex.melmetix.videolearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.melmetix.videolearning.ui.VideoExerciseQuestionActivity;
import cn.teltevex.melmetix.videolearning.ui.VideoExerciseQuestionAnalysisActivity;
import cn.teltevex.melmetix.videolearning.ui.VideoExerciseQuestionListActivity;
import cn.teltevex.melmetix.videolearning.ui.VideoPlayerActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import testsupport.AppDriver;

/** From the home card's video: its exercise list → answer one (first left empty, then right) → its analysis. */
@RunWith(RobolectricTestRunner.class)
public class VideoExerciseTest {

    @Before
    public void setUp() {
        // The server state is reset before login, so the closing exerciseList check sees only the
        // answer this test stored on the seeded video v080101c.
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /**
     * Scrolls so the RecyclerView binds a holder for the position, waits until one exists, then
     * returns that row's child with the given id. findViewHolderForAdapterPosition gives null for
     * rows not yet laid out, which is why the wait comes before the lookup.
     */
    static View row(RecyclerView rv, int position, int id) {
        rv.scrollToPosition(position);
        AppDriver.waitUntil("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void answerAnExerciseAndReadItsAnalysis() {
        VideoDirectoryTest.clickOnHomeTab(cn.teltevex.melmetix.R.id.llVedioLayout);
        VideoPlayerActivity p = AppDriver.follow(AppDriver.waitForStart(VideoPlayerActivity.class));
        TextView count = (TextView) p.findViewById(R.id.tvQuestionCount);
        // The count is filled in after a load, so the test waits for "2" instead of asserting at
        // once. It must agree with the two rows the list shows below.
        AppDriver.waitUntil("exercise count", () -> "2".equals(count.getText().toString()));
        p.findViewById(R.id.llQuestionLayout).performClick();
        VideoExerciseQuestionListActivity list = AppDriver.follow(AppDriver.waitForStart(VideoExerciseQuestionListActivity.class));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rvRecyclerView);
        AppDriver.waitUntil("two exercises", () -> rv.getAdapter().getItemCount() == 2);
        // Row 0 shows a prompt time of 00:30, while row 1 shows a text label in the same field
        // instead of a time.
        assertEquals("00:30", ((TextView) row(rv, 0, R.id.tvAlertQuestionTime)).getText().toString());
        assertEquals("视频结尾处", ((TextView) row(rv, 1, R.id.tvAlertQuestionTime)).getText().toString());

        row(rv, 0, R.id.tvExercise).performClick();
        VideoExerciseQuestionActivity q = AppDriver.follow(AppDriver.waitForStart(VideoExerciseQuestionActivity.class));
        // Lets the screen's repeated-tap guard pass, so the submit tap that follows is handled.
        AppDriver.pastTapGuard();
        // With no option chosen, submitting must raise a showing AlertDialog. Its negative button
        // is pressed to go back to answering on the same screen.
        q.findViewById(R.id.tvSubmit).performClick();
        Dialog unanswered = ShadowDialog.getLatestDialog();
        assertTrue(unanswered instanceof AlertDialog && unanswered.isShowing());
        ((AlertDialog) unanswered).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        RecyclerView options = (RecyclerView) q.findViewById(R.id.cjf_test_question_rv);
        // Called only to wait until option 0 is bound. The click then goes to the whole row's
        // itemView, not to the number view.
        row(options, 0, R.id.item_test_option_num);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.pastTapGuard();
        q.findViewById(R.id.tvSubmit).performClick();
        VideoExerciseQuestionAnalysisActivity a = AppDriver.follow(AppDriver.waitForStart(VideoExerciseQuestionAnalysisActivity.class));
        // Submitting an answer must finish the question screen as it opens the analysis.
        assertTrue(q.isFinishing());
        AppDriver.waitUntil("the analysis", () -> a.findViewById(R.id.cjf_test_question_rv) != null);
        // Tapping the draft icon must make the draft-paper layout visible.
        a.findViewById(R.id.ivDraft).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlDraftPaperLayout).getVisibility());
        JsonObject in = new JsonObject();
        in.addProperty("loginid", AppDriver.STUDENT_ID);
        in.addProperty("spid", "v080101c");
        // Queried with the same login id and video id the app uses, so the first entry is the
        // exercise answered above.
        JsonObject first = AppDriver.post("/melmetix/videolearning/exerciseList", in).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("A", first.getAsJsonObject("dtxx").get("da").getAsString());
        assertEquals("1", first.getAsJsonObject("dtxx").get("sfzq").getAsString());
    }
}

