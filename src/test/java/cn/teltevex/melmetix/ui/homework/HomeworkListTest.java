/*
 * Opens the homework list from the home tab and drives its to-do and history tabs and the campus
 * picker against a fresh stub server. The static helpers are shared with the other homework tests.
 * open() waits until the first tab has an entry, and rows() returns the visible fragment's
 * ListView once it holds more than a given count. tap() finds an entry by title, clicks it and
 * returns the intent of the activity it started. tap() searches from position 1, skipping position
 * 0.
 */
package cn.teltevex.melmetix.ui.homework;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.teltevex.melmetix.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import testsupport.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class HomeworkListTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** The rows of the tab now shown (header row left out). */
    static ListView rows(HomeworkListActivity a, int atLeast) {
        // Waits for a visible fragment whose list has more than atLeast entries, so rows(a, 0)
        // waits for at least one.
        AppDriver.waitUntil("homework rows", () -> visibleList(a) != null && visibleList(a).getCount() > atLeast);
        return visibleList(a);
    }

    private static ListView visibleList(HomeworkListActivity a) {
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();   // null until the campus is known
        // A null fragment list is treated as empty, so the wait just retries.
        for (Fragment f : fs == null ? List.<Fragment>of() : fs) {
            // Hidden fragments are skipped, so the first shown fragment with a view is the tab on
            // screen.
            if (f != null && !f.isHidden() && f.getView() != null) {
                // getRefreshableView returns the ListView inside the pull-to-refresh wrapper.
                return ((PullToRefreshListView) f.getView().findViewById(R.id.prlvHomework)).getRefreshableView();
            }
        }
        return null;
    }

    /** The home tab's homework entry opens the list; returns once it shows its first tab (the campus known). */
    static HomeworkListActivity open() {
        AppDriver.mainTab(0).findViewById(R.id.llHomeworkLayout).performClick();
        HomeworkListActivity a = AppDriver.follow(AppDriver.waitForStart(HomeworkListActivity.class));
        rows(a, 0);
        return a;
    }

    /** Taps the row with this title and returns the screen the app asks to start. */
    static Intent tap(ListView lv, String title) {
        // Clears earlier starts so nextStart returns the one caused by this click.
        AppDriver.clearStarts();
        for (int p = 1; p < lv.getCount(); p++) {
            // Rows are built from the adapter rather than read from laid-out children, so titles
            // off screen still match.
            View row = lv.getAdapter().getView(p, null, lv);
            if (((TextView) row.findViewById(R.id.tvName)).getText().toString().equals(title)) {
                lv.performItemClick(row, p, p);
                return nextStart();
            }
        }
        // Fails the test instead of returning null when no title matches.
        throw new AssertionError("no row " + title);
    }

    private static Intent nextStart() {
        // getNextStartedActivity takes the recorded start off the queue, so a second call would
        // not see it again.
        Intent i = shadowOf(AppDriver.app()).getNextStartedActivity();
        if (i == null) throw new AssertionError("the tap started nothing");
        return i;
    }

    @Test
    public void todoAndHistoryTabs() {
        HomeworkListActivity a = open();
        ListView todo = rows(a, 4);
        assertEquals(5, todo.getCount());
        assertEquals("东校区", ((TextView) a.findViewById(R.id.tvCity)).getText().toString());
        Intent paper = tap(todo, "语文古诗小测");
        assertEquals(PaperHomeworkActivity.class.getName(), paper.getComponent().getClassName());
        // submitID joins the homework id and the student id with an underscore, e.g. "zy-2_"
        // followed by STUDENT_ID.
        assertEquals("zy-2_" + AppDriver.STUDENT_ID, paper.getStringExtra("submitID"));
        a.findViewById(R.id.tvHistory).performClick();
        ListView history = rows(a, 1);
        // Position 1 holds the first history entry.
        View row = history.getAdapter().getView(1, null, history);
        assertEquals("数学入学测验", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.tvScore)).getText().toString());
        assertEquals(PaperHomeworkResultActivity.class.getName(), tap(history, "数学入学测验").getComponent().getClassName());
    }

    @Test
    public void campusSelectorReloadsTheList() {
        HomeworkListActivity a = open();
        rows(a, 4);
        // Counts the to-do list requests made so far, so the reload shows up as at least one more
        // call.
        int asked = Collections.frequency(StubServer.calls(), "POST /melmetix/homework/getToDoHomeworkList");
        a.findViewById(R.id.llCityLayout).performClick();
        PopupWindow pw = shadowOf(AppDriver.app()).getLatestPopupWindow();
        // The wheel's first child holds one TextView per campus; clicking the matching one selects
        // it before OK is pressed.
        ViewGroup wheel = (ViewGroup) ((ViewGroup) pw.getContentView().findViewById(R.id.wheel_view_wv)).getChildAt(0);
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (((TextView) wheel.getChildAt(i)).getText().toString().equals("西校区")) wheel.getChildAt(i).performClick();
        }
        pw.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("西校区", ((TextView) a.findViewById(R.id.tvCity)).getText().toString());
        AppDriver.waitUntil("the reload", () -> Collections.frequency(StubServer.calls(),
                "POST /melmetix/homework/getToDoHomeworkList") > asked);
    }
}
