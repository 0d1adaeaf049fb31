/*
 * Drives the resource centre through its screens under Robolectric, with the stub server reset and
 * a student logged in before each test. It covers the list opened from the home tab, its column
 * and child-column tabs, the search inside the selected column with its filter panel, the switch
 * to all areas, and the word search with its history. The package-visible static helpers are
 * shared with other tests, and the ones that read a list poll with AppDriver.waitUntil until the
 * expected rows are bound, since loading is asynchronous. The steps depend on their order: the
 * search screen takes the column selected before it, and the history screen lists the searches
 * made earlier.
 */
package cn.teltevex.melmetix.resource.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.widget.colortrackview.ColorTrackTabLayout;
import cn.teltevex.melmetix.resource.R;
import cn.teltevex.melmetix.ui.academictest.AcademicTestDirectoryTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** Resource lists by area and column, search within a column with a filter, search by words and its history. */
@RunWith(RobolectricTestRunner.class)
public class ResourceListSearchTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** Opens the resource centre as the app does: the main screen's home tab, its card tapped once the home data arrived. */
    static ResourceListActivity openFromHome() {
        // waitForStart yields the intent that starts the list screen, and follow creates the
        // activity from it, so the returned activity is the one the card launched.
        AcademicTestDirectoryTest.homeTab().findViewById(R.id.rlResourceCenter).performClick();
        return AppDriver.follow(AppDriver.waitForStart(ResourceListActivity.class));
    }

    /** Taps row i of the list's first page (All) and follows the detail screen it starts. */
    static <T extends android.app.Activity> T tap(ResourceListActivity a, int i, Class<T> type) {
        // Waits for the All page to hold its three rows first, because
        // findViewHolderForAdapterPosition returns null for a row not yet bound; so i must be 0, 1
        // or 2, and the page must show exactly three rows, as the default area does.
        rows(page(a, 0), 3);
        ((RecyclerView) page(a, 0).findViewById(R.id.recyclerView_base)).findViewHolderForAdapterPosition(i).itemView.performClick();
        return AppDriver.follow(AppDriver.waitForStart(type));
    }

    /** Titles of the rows a resource list shows once it holds n rows (the footer row left out). */
    static List<String> rows(View page, int n) {
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.recyclerView_base);
        // The adapter counts one row more than the data, the footer, and the child count must
        // match too so every row is laid out and has a view holder: for n = 3 the wait ends at 4
        // items and 4 children, and for n = 0 only the footer is left.
        AppDriver.waitUntil(n + " rows", () -> rv.getAdapter().getItemCount() == n + 1 && rv.getChildCount() == n + 1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Titles are read in adapter order, so the list matches the order on screen.
            titles.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    static View page(ResourceListActivity a, int i) {
        // The pager adapter is set, and the fragment's view created, only after the screen has
        // loaded its columns, so both are polled before the view is returned.
        AppDriver.waitUntil("page " + i, () -> a.mFragmentPagerAdapter != null && a.mFragmentPagerAdapter.getItem(i).getView() != null);
        return a.mFragmentPagerAdapter.getItem(i).getView();
    }

    private static List<String> tabs(ColorTrackTabLayout t) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < t.getTabCount(); i++) l.add(String.valueOf(t.getTabAt(i).getText()));
        return l;
    }

    @Test
    public void listsSearchAndHistory() {
        ResourceListActivity a = openFromHome();
        ColorTrackTabLayout columns = (ColorTrackTabLayout) a.findViewById(R.id.tab);
        AppDriver.waitUntil("column tabs", () -> columns.getTabCount() == 3);
        // default area: the school's district (second area); newest first
        assertEquals("[All, Courseware, Test papers]", tabs(columns).toString());
        assertEquals("[Reading a distance-time graph, Linear equations unit test, Triangles worksheet pack]", rows(page(a, 0), 3).toString());

        // Selecting the second column shows page 1, whose own tab row lists its child columns.
        columns.getTabAt(1).select();
        ColorTrackTabLayout children = (ColorTrackTabLayout) page(a, 1).findViewById(R.id.tab2);
        AppDriver.waitUntil("child columns", () -> children.getTabCount() == 2);
        assertEquals("[Grade 8 Maths, Grade 8 Physics]", tabs(children).toString());
        // Before a child is chosen the page shows the rows of both children; choosing the second
        // narrows it to one.
        assertEquals(2, rows(page(a, 1), 2).size());
        children.getTabAt(1).select();
        assertEquals("[Reading a distance-time graph]", rows(page(a, 1), 1).toString());

        // search in the Courseware column: filter by resource type "File pack"
        a.findViewById(R.id.iv_resource_search).performClick();
        ResourceSearchActivity s = AppDriver.follow(AppDriver.waitForStart(ResourceSearchActivity.class));
        // The search screen names the area and the column that was selected before it was opened.
        assertEquals("East District-Courseware", ((TextView) s.findViewById(R.id.tv_area)).getText().toString());
        View results = s.findViewById(R.id.fragment_container);
        assertEquals(2, rows(results, 2).size());
        s.findViewById(R.id.rl_filtrate).performClick();
        View filters = s.findViewById(R.id.ll_filter);
        // The filter facets arrive from the server after the panel opens, so the tagged view is
        // polled before it is tapped.
        AppDriver.waitUntil("facets", () -> filters.findViewWithTag("zylx_2") != null);
        filters.findViewWithTag("zylx_2").performClick();
        s.findViewById(R.id.tv_submit).performClick();
        assertEquals("[Triangles worksheet pack]", rows(results, 1).toString());
        // add Article and Exercises: reopened, the type facet (counted under Exercises) lacks Article; Reset clears all
        s.findViewById(R.id.rl_filtrate).performClick();
        // With the first filter applied, the reopened panel drops the zylb_03 facet, and the wait
        // ends once it is gone.
        AppDriver.waitUntil("File pack facets", () -> filters.findViewWithTag("zylb_03") == null);
        filters.findViewWithTag("zylx_3").performClick();
        filters.findViewWithTag("zylb_02").performClick();
        s.findViewById(R.id.tv_submit).performClick();
        s.findViewById(R.id.rl_filtrate).performClick();
        AppDriver.waitUntil("Exercises facets", () -> filters.findViewWithTag("zylb_03") != null);
        s.findViewById(R.id.tv_reset).performClick();
        // Both filters, chosen in separate rounds, must end up deselected, and the result list
        // reloads to the unfiltered two rows.
        assertFalse(filters.findViewWithTag("zylx_2").isSelected() || filters.findViewWithTag("zylb_02").isSelected());
        assertEquals(2, rows(results, 2).size());

        // other area: all areas bring the Articles column
        a.findViewById(R.id.ll_areaSelect).findViewWithTag("all").performClick();
        AppDriver.waitUntil("all-area columns", () -> columns.getTabCount() == 4);

        // search by words from the history screen; no match shows the empty view
        a.findViewById(R.id.ll_search).performClick();
        SearchingHistoryActivity h = AppDriver.follow(AppDriver.waitForStart(SearchingHistoryActivity.class));
        ((EditText) h.findViewById(R.id.etSearchVideo)).setText(" notebook ");
        h.findViewById(R.id.tvSearch).performClick();
        ResourceSearchAllActivity all = AppDriver.follow(AppDriver.waitForStart(ResourceSearchAllActivity.class));
        View found = all.findViewById(R.id.fragment_container);
        assertEquals("[How to keep a mistakes notebook]", rows(found, 1).toString());
        ((EditText) all.findViewById(R.id.etSearchVideo)).setText("zebra");
        all.findViewById(R.id.tvSearch).performClick();
        View empty = found.findViewById(R.id.layout_no_data_view);
        AppDriver.waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        // With no match the list keeps only its footer row.
        rows(found, 0);

        a.findViewById(R.id.ll_search).performClick();
        SearchingHistoryActivity again = AppDriver.follow(AppDriver.waitForStart(SearchingHistoryActivity.class));
        RecyclerView history = (RecyclerView) again.findViewById(R.id.rvSearchVideo);
        // Two entries, one for each search made above, newest first: "zebra" on top and the
        // notebook search below it.
        AppDriver.waitUntil("history", () -> history.getChildCount() == 2);
        assertEquals("zebra", ((TextView) history.getChildAt(0).findViewById(R.id.tvSearch)).getText().toString());
        history.getChildAt(1).performClick();
        // Tapping the older entry starts the all-resource search with its trimmed words in the
        // "bundle" extra, and finishes the history screen.
        Bundle b = AppDriver.waitForStart(ResourceSearchAllActivity.class).getBundleExtra("bundle");
        assertEquals("notebook", b.getString("key"));
        assertTrue(again.isFinishing());
    }
}
