/*
 * Tests the academic test screens reached from the home tab: the chapter directory, a paper's
 * description, paper search, and asking a teacher about an answered paper. homeTab and
 * resultOfAnsweredUnit are shared with other test classes in this package as their starting
 * points. The directory is a single expanding list, so the row positions clicked depend on the
 * rows expanded before them. The last test checks the server's stored result by posting to it
 * directly, not through any screen.
 */
package cn.teltevex.melmetix.ui.academictest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import testsupport.Navigate;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testsupport.AppDriver;

/** Topic directory, paper description, paper search, asking a teacher. */
@RunWith(RobolectricTestRunner.class)
public class AcademicTestDirectoryTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** The main screen's home tab once the home data arrived (other parts' tests open their cards from it). */
    public static View homeTab() {
        // The home tab is the first main tab, searched through its window's decor view.
        View home = AppDriver.mainTab(0).getWindow().getDecorView();
        View card = home.findViewById(R.id.llTestLayout);
        // The test card turning visible marks the home data as loaded. Callers click cards on this
        // view, so returning earlier could mean clicking a card still hidden.
        AppDriver.waitUntil("the home data", () -> card.getVisibility() == View.VISIBLE);
        return home;
    }

    /** Home tab → topic directory → the answered unit 2.1: its result screen, as the app opens it. */
    static PaperResultActivity resultOfAnsweredUnit() {
        homeTab().findViewById(R.id.llAcademicTestLayout).performClick();
        ChapterDirectoryActivity dir = AppDriver.follow(AppDriver.waitForStart(ChapterDirectoryActivity.class));
        RecyclerView rv = (RecyclerView) dir.findViewById(R.id.rvListView);
        // Two rows before anything is expanded, one per top-level entry.
        AppDriver.waitUntil("the directory", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Each click expands a row in place, so later rows shift. Row 0 opens its chapters at rows
        // 1 and 2, and clicking Chapter 2 at row 2 puts 2.1 at row 3. In the next test, Chapter 1
        // at row 1 puts 1.1 at row 2.
        Navigate.row(rv, 0).performClick(); // Grade 7 Volume 1
        Navigate.row(rv, 2).performClick(); // Chapter 2
        Navigate.row(rv, 3).performClick(); // 2.1, answered
        // An answered unit opens its result screen, not its description.
        Intent i = AppDriver.waitForStart(PaperResultActivity.class);
        assertEquals("pA080201", i.getStringExtra("id"));
        return AppDriver.follow(i);
    }

    @Test
    public void directoryToDescriptionAndSearch() {
        homeTab().findViewById(R.id.llAcademicTestLayout).performClick();
        ChapterDirectoryActivity dir = AppDriver.follow(AppDriver.waitForStart(ChapterDirectoryActivity.class));
        RecyclerView rv = (RecyclerView) dir.findViewById(R.id.rvListView);
        AppDriver.waitUntil("the directory", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        Navigate.row(rv, 0).performClick(); // Grade 7 Volume 1 -> its chapters
        Navigate.row(rv, 1).performClick(); // Chapter 1 -> its units
        Navigate.row(rv, 2).performClick(); // 1.1, paper A not answered yet
        Intent des = AppDriver.waitForStart(PaperDesActivity.class);
        assertEquals("pA080101", des.getStringExtra("id"));
        PaperDesActivity d = AppDriver.follow(des);
        View start = d.findViewById(R.id.btnStart);
        AppDriver.waitUntil("the description", () -> start.getVisibility() == View.VISIBLE);
        // The title is read only after btnStart shows, since both come from the same load.
        assertEquals("1.1 Positive and negative numbers - Paper A", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());

        // The directory activity is still alive under the description, so its search icon can be
        // clicked.
        dir.findViewById(R.id.ivSearch).performClick();
        PaperSearchActivity s = AppDriver.follow(AppDriver.waitForStart(PaperSearchActivity.class));
        View search = s.findViewById(R.id.tvSearch);
        // Searching with an empty box gives a toast and no request.
        assertEquals(s.getString(R.string.Please_enter_the_name_of_the_test_paper), AppDriver.toastAfterClick(search));
        ((EditText) s.findViewById(R.id.etSearch)).setText("number line");
        search.performClick();
        ListView list = ((PullToRefreshListView) s.findViewById(R.id.prlvPaper)).getRefreshableView();
        AppDriver.waitUntil("the search result", () -> list.getAdapter().getCount() == 3); // header row + papers A and B
        // Position 1 is the first paper after the header row. It is already answered, so it opens
        // a result screen with id pA080102.
        list.performItemClick(list.getChildAt(1), 1, 1); // answered already: its result
        assertEquals("pA080102", AppDriver.waitForStart(PaperResultActivity.class).getStringExtra("id"));
        ((EditText) s.findViewById(R.id.etSearch)).setText("zzz"); // no paper matches: the old rows go
        assertEquals(s.getString(R.string.no_more_data), AppDriver.toastAfterClick(search));
        // With no match, the earlier rows are removed and only the header row remains.
        assertEquals(1, list.getCount());
    }

    @Test
    public void askTeacherToMarkWorkedProblem() {
        PaperResultActivity r = resultOfAnsweredUnit();
        TextView pick = (TextView) r.findViewById(R.id.tvSelectTeacher);
        // tvSelectTeacher appearing marks the result as loaded.
        AppDriver.waitUntil("the result", () -> pick.getVisibility() == View.VISIBLE);
        // The same view is clicked twice. The first click starts choosing questions, and the
        // second, after a choice, opens the teacher list.
        pick.performClick(); // choose questions
        GridView answers = (GridView) r.findViewById(R.id.gvAnswer);
        // Selects the first answer cell; no child view is needed for the click.
        answers.performItemClick(null, 0, 0);
        pick.performClick(); // ask a teacher about them
        SelectTeachActivity t = AppDriver.follow(AppDriver.waitForStart(SelectTeachActivity.class));
        GridView all = (GridView) t.findViewById(R.id.gvAll);
        // Three teachers are expected from the server.
        AppDriver.waitUntil("the teachers", () -> all.getAdapter() != null && all.getAdapter().getCount() == 3);
        View ok = t.findViewById(R.id.btnConfirm);
        // Confirming with no teacher chosen gives a toast instead of sending.
        assertEquals(t.getString(R.string.please_select_teacher), AppDriver.toastAfterClick(ok));
        all.performItemClick(null, 1, 1);
        assertEquals(t.getString(R.string.for_teacher_success), AppDriver.toastAfterClick(ok));
        // Success ends the screen with RESULT_OK for the result screen.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(t).getResultCode());
        JsonObject in = new JsonObject();
        in.addProperty("loginid", AppDriver.STUDENT_ID);
        in.addProperty("id", "pA080201");
        String state = AppDriver.post("/melmetix/academictest/getPaperResult", in).toString();
        // The match is on the raw JSON text, so the five fields of q0802013 must appear side by
        // side in this order with these exact values. The whole reply is the failure message.
        assertTrue(state, state.contains("\"stid\":\"q0802013\",\"px\":\"3\",\"xtdf\":\"0\",\"stzt\":\"04\",\"jdtzt\":\"0\""));
    }
}
