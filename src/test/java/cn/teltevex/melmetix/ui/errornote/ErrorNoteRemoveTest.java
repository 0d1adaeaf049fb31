/*
 * Drives the error-note list on the third main tab against a fresh stub server. Setup waits for
 * the first page and stores the list's RecyclerView. Each test taps a button on a row, follows the
 * screen that tap starts, acts there, and then checks the server through the same list endpoint
 * the app reads. note() returns null once a ctid is no longer stored, which is how each removal is
 * proved.
 */
package cn.teltevex.melmetix.ui.errornote;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.errornote.errordetail.ErrorNoteDetailActivity;
import cn.teltevex.melmetix.ui.errornote.errordetail.OtherQuestionListActivity;
import cn.teltevex.melmetix.ui.errornote.errordetail.RestartWriteQuestionActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.AppDriver;

/** A note's detail (worked problem) or other-questions page removes it; a redo is marked against the stored answer. */
@RunWith(RobolectricTestRunner.class)
public class ErrorNoteRemoveTest {
    /**
     * Set in open() and read by row(), so it is only usable after setup has run.
     */
    RecyclerView rv;

    @Before
    public void open() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        NewErrorNoteFragment f = (NewErrorNoteFragment) AppDriver.mainTab(2).getSupportFragmentManager()
                .findFragmentByTag(NewErrorNoteFragment.TAG);
        rv = (RecyclerView) f.getView().findViewById(R.id.rvMyCollectionList);
        // Six adapter items means the first page has loaded, and a child count above zero means
        // rows are laid out before row() looks up view holders.
        AppDriver.waitUntil("the error notes", () -> rv.getAdapter().getItemCount() == 6 && rv.getChildCount() > 0);
        // Clears recorded starts so that each test's waitForStart matches the start caused by its
        // own tap, not one from login or tab opening.
        AppDriver.clearStarts();
    }

    /** Row i of the list (newest first: 0 the worked problem ct005, 1 the choice question ct004). */
    View row(int i) {
        // Scrolling and then idling lets the RecyclerView bind position i;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        rv.scrollToPosition(i);
        AppDriver.idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    JsonObject note(String ctid) {
        JsonObject in = new JsonObject();
        // Fifty rows in one request is enough to cover every seeded note, so the scan below does
        // not depend on paging.
        in.addProperty("rows", "50");
        for (JsonElement e : AppDriver.post("/melmetix/wrongSTBook/getErrorNoteList", in).getAsJsonObject("data").getAsJsonArray("stlist")) {
            if (ctid.equals(e.getAsJsonObject().get("ctid").getAsString())) return e.getAsJsonObject();
        }
        // No stored note has this ctid; the removal tests assert exactly this.
        return null;
    }

    @Test
    public void removeFromTheDetail() {
        row(0).findViewById(R.id.tv_check_answer).performClick();
        ErrorNoteDetailActivity d = AppDriver.follow(AppDriver.waitForStart(ErrorNoteDetailActivity.class));
        // The detail pager shows "1/1", opening on the single note that was tapped.
        assertEquals("1/1", ((TextView) d.findViewById(R.id.tv_page)).getText().toString());
        d.findViewById(R.id.ll_remove_error_note).performClick();
        // Waits for the screen to finish before querying, so the server check runs after the
        // remove.
        AppDriver.waitUntil("removed", d::isFinishing);
        assertEquals(null, note("ct005"));
    }

    @Test
    public void redoIsMarkedThenRemovedFromOtherQuestions() {
        row(1).findViewById(R.id.tv_restart_write).performClick();
        RestartWriteQuestionActivity w = AppDriver.follow(AppDriver.waitForStart(RestartWriteQuestionActivity.class));
        AppDriver.idle();
        RecyclerView options = (RecyclerView) w.findViewById(R.id.cjf_test_question_rv);
        options.findViewHolderForAdapterPosition(2).itemView.performClick();  // B (row 0 is the stem), the stored answer
        w.findViewById(R.id.ll_submit).performClick();
        OtherQuestionListActivity o = AppDriver.follow(AppDriver.waitForStart(OtherQuestionListActivity.class));
        // After the redo answer B matches the stored answer, the note's ctifzq reads "1".
        assertEquals("1", note("ct004").get("ctifzq").getAsString());
        o.findViewById(R.id.ll_remove_error_note).performClick();
        AppDriver.waitUntil("removed", o::isFinishing);
        assertEquals(null, note("ct004"));
    }

    @Test
    public void testHelpOfARedoOpensInPaperMode() {
        // The redone question st9004 as an academic question with one self-test question.
        JsonObject academic = StubServer.state().seed("academic"), help = new JsonObject();
        // The server is seeded before the redo row is tapped, so the redo screen already finds the
        // help entry when it loads.
        academic.getAsJsonArray("questions").add(note("ct004"));
        help.add("questions", new JsonArray());
        help.getAsJsonArray("questions").add("h0801011");
        academic.getAsJsonObject("help").add("st9004", help);
        row(1).findViewById(R.id.tv_restart_write).performClick();
        RestartWriteQuestionActivity w = AppDriver.follow(AppDriver.waitForStart(RestartWriteQuestionActivity.class));
        AppDriver.idle();
        // ivTest starts a second RestartWriteQuestionActivity for the help list, and its pager
        // reads "1/1" for the single self-test id.
        w.findViewById(R.id.ivTest).performClick();
        RestartWriteQuestionActivity h = AppDriver.follow(AppDriver.waitForStart(RestartWriteQuestionActivity.class));
        assertEquals("1/1", ((TextView) h.findViewById(R.id.tv_page)).getText().toString());
    }
}
