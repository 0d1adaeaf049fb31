/*
 * Exercises the error-note tab as the logged-in student against a fresh stub server. list() opens
 * the tab and stores the MainActivity in field a, so it must run before pick() or the classify
 * steps. Adapter counts include one footer row: a first page of five notes reads 6. Two tests cut
 * the server off or hold its state lock to test paging retries and a late answer after the
 * fragment is gone.
 */
package cn.teltevex.melmetix.ui.errornote;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.teltevex.appsupport.ui.fragment.ChapterDirectoryFragment;
import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.StubServer;
import testsupport.AppDriver;
import testsupport.Navigate;

/** The error-note tab lists the student's wrong answers, filters them by source, and classifies them. */
@RunWith(RobolectricTestRunner.class)
public class ErrorNoteTabTest {
    /**
     * Filled by list(); pick() and the classify test read it, so list() has to come first.
     */
    MainActivity a;

    @Before
    public void open() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    RecyclerView list() {
        a = AppDriver.mainTab(2);
        NewErrorNoteFragment f = (NewErrorNoteFragment) a.getSupportFragmentManager().findFragmentByTag(NewErrorNoteFragment.TAG);
        return (RecyclerView) f.getView().findViewById(R.id.rvMyCollectionList);
    }

    /** Picks source i (0 academic test, 1 video, 2 homework, ...) in the tab's filter pop-up. */
    void pick(int i) {
        a.findViewById(R.id.ll_filter).performClick();
        // The latest pop-up window is the filter opened by the click just above.
        ListView sources = (ListView) Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_class_list);
        // All five source entries must be present, or getView(i) could ask for an entry that is
        // not loaded yet.
        AppDriver.waitUntil("the source counts", () -> sources.getCount() == 5);
        // The row view is built from the adapter because the pop-up list is not laid out, and i
        // serves as both position and id.
        sources.performItemClick(sources.getAdapter().getView(i, null, sources), i, i);
    }

    /** 5 seeded notes of 1001 (not the classmate's) + a wrong seeded homework answer + a wrong academic-test answer, 5 a page. */
    @Test
    public void tabListsOwnNotesAndFiltersBySource() {
        RecyclerView rv = list();
        AppDriver.waitUntil("a page of notes and the footer row", () -> rv.getAdapter().getItemCount() == 6);
        pick(2);
        // Four items: three homework notes plus the footer.
        AppDriver.waitUntil("homework notes only", () -> rv.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        RecyclerView rv = list();
        AppDriver.waitUntil("a page of notes and the footer row", () -> rv.getAdapter().getItemCount() == 6);
        Navigate.dragToEndWithServerDown(rv); // the second page is asked for

        // With the server back, the next drag must ask again for the second page that failed. That
        // page holds the remaining 2 of 7 notes, so 5 + 2 + 1 footer = 8.
        AppDriver.freshServer();
        Navigate.dragToEnd(rv);
        AppDriver.waitUntil("the second page", () -> rv.getAdapter().getItemCount() == 8);
    }

    @Test
    public void aLastPageAnsweredAfterTheTabWasLeft() throws Exception {
        RecyclerView rv = list();
        AppDriver.waitUntil("a page of notes and the footer row", () -> rv.getAdapter().getItemCount() == 6);
        synchronized (StubServer.state()) { // the last page comes once the tab is gone
            Navigate.dragToEnd(rv);
            // commitNow removes the fragment synchronously while the state lock is still held, so
            // the fragment is gone before the page request can be answered.
            a.getSupportFragmentManager().beginTransaction()
                    .remove(a.getSupportFragmentManager().findFragmentByTag(NewErrorNoteFragment.TAG)).commitNow();
        }
        // Waits for the outstanding requests, so the late page is handled within this test rather
        // than left pending.
        AppDriver.allAnswered();
    }

    /** Classify tab: book > chapter > unit > knowledge point, then that point's notes. */
    @Test
    public void classifyByKnowledgePoint() {
        list();
        ((SwitchMultiButton) a.findViewById(R.id.switchButton)).setSelectedTab(1);
        // Tab 1 is the classify view; idling lets its ChapterDirectoryFragment attach before it is
        // looked up by tag.
        AppDriver.idle();
        RecyclerView tree = (RecyclerView) a.getSupportFragmentManager().findFragmentByTag(ChapterDirectoryFragment.TAG)
                .getView().findViewById(R.id.rvListView);
        // One item: the single seeded book.
        AppDriver.waitUntil("the books", () -> tree.getAdapter().getItemCount() == 1);
        AppDriver.clearStarts();
        for (int row : new int[] {0, 1, 3, 4}) {  // Grade 7 Volume 1 > Chapter 1 > 1.2 The number line > Absolute value
            // Idles before each click so the rows added by the previous expansion are bound; the
            // positions refer to the tree as it stands after each expansion.
            AppDriver.idle();
            tree.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        ErrorNoteClassifyActivity c = AppDriver.follow(AppDriver.waitForStart(ErrorNoteClassifyActivity.class));
        assertEquals("Absolute value", ((android.widget.TextView) c.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView notes = (RecyclerView) c.findViewById(R.id.rvMyCollectionList);
        // Two items: the one note plus the footer.
        AppDriver.waitUntil("its note, from an academic test", () -> notes.getAdapter().getItemCount() == 2);
    }
}
