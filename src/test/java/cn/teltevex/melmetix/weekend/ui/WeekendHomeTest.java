/*
 * Checks the weekend home screen, its column description page and the past-course search with its
 * topic wheel and filters, all driven through the UI against the stub server's seed data.
 * openFromHome, which reaches the weekend home from the main screen's home tab, and rows are also
 * used by WeekendCoursePlayTest. rows reads the text of one view in the first n bound rows after
 * waiting for them, while titles reads course titles straight from the search adapter's data,
 * including items that are not laid out. The single test goes home screen, then description, then
 * search, each screen started from the home activity and caught with waitForStart.
 */
package cn.teltevex.melmetix.weekend.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.teltevex.melmetix.ui.academictest.AcademicTestDirectoryTest;
import cn.teltevex.melmetix.weekend.R;
import cn.teltevex.melmetix.weekend.ui.adapter.WeekendSearchCourseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import melmetix.weekend.entity.ZmkjKcxxList_sub;
import stubserver.StubServer;
import testsupport.AppDriver;

/** Weekend home (topics, courses, reviews, subscribe area), column description, course search with filters. */
@RunWith(RobolectricTestRunner.class)
public class WeekendHomeTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** The main screen's home tab → its weekend card → the weekend home screen. */
    static WeekendHomeActivity openFromHome() {
        // homeTab comes from AcademicTestDirectoryTest; its view ids belong to the main app's R,
        // not the weekend module's.
        View home = AcademicTestDirectoryTest.homeTab();
        TextView tip = (TextView) home.findViewById(cn.teltevex.melmetix.R.id.tvWeeklendLearningTip);
        // Asserting the tip text also confirms the home card's data has arrived before the card is
        // clicked.
        assertEquals("Spring term: Pythagoras this weekend", tip.getText().toString());
        AppDriver.clearStarts();
        home.findViewById(cn.teltevex.melmetix.R.id.llWeekendLearning).performClick();
        Intent intent = AppDriver.waitForStart(WeekendHomeActivity.class);
        // The weekend home is started with the "zmkjType" extra set to "0" from this card.
        assertEquals("0", intent.getStringExtra("zmkjType"));
        return AppDriver.follow(intent);
    }

    /** Texts of view id in the first n rows of a list. */
    static List<String> rows(RecyclerView rv, int n, int id) {
        // Both the adapter count and the laid-out child count must reach n, because
        // findViewHolderForAdapterPosition returns null for rows that are not bound; with n of 0
        // the wait passes at once and an empty list is returned.
        AppDriver.waitUntil(n + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n && rv.getChildCount() >= n);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    static List<String> titles(RecyclerView searchList) {
        List<String> out = new ArrayList<>();
        // Unlike rows, this reads the adapter's course list, so it needs no layout and sees every
        // course held.
        for (ZmkjKcxxList_sub k : ((WeekendSearchCourseAdapter) searchList.getAdapter()).getCourseList()) out.add(k.get_kcbt());
        return out;
    }

    @Test
    public void homeDescriptionAndSearch() {
        WeekendHomeActivity a = openFromHome();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tablayout);
        AppDriver.waitUntil("topic tabs", () -> tabs.getTabCount() == 2);
        assertEquals("周末开讲", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        // Tab position 1 (the second tab) is selected when the screen opens, which is why the
        // second topic's courses show first.
        assertEquals(1, tabs.getSelectedTabPosition());
        RecyclerView courses = (RecyclerView) a.findViewById(R.id.rvWeekendLearning);
        AppDriver.waitUntil("lecture 2's courses", () -> courses.getAdapter().getItemCount() == 2 && courses.getChildCount() == 2);
        assertEquals("[The Pythagorean theorem, Converse of the Pythagorean theorem]", rows(courses, 2, R.id.tvVideoName).toString());
        // The second course's start time is visible, and clicking it shows a not-yet-time toast
        // instead of opening the play screen.
        assertEquals(View.VISIBLE, courses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvVideoPlayStartTime).getVisibility());
        assertEquals("还没到播放时间", AppDriver.toastAfterClick(courses.findViewHolderForAdapterPosition(1).itemView));

        RecyclerView reviews = (RecyclerView) a.findViewById(R.id.rvToReviewList);
        // Only the first two rows of this list are read and compared, joined with their tvPhase
        // texts.
        assertEquals("[Grade 8 Maths, autumn term, Grade 7 review]", rows(reviews, 2, R.id.tvPhase).toString());

        // unpaid: the paid-column notice and the trial offer
        AppDriver.waitUntil("subscribe area", () -> a.findViewById(R.id.rlSubscribeLayout).getVisibility() == View.VISIBLE);
        assertEquals("该栏目为付费专栏，请订阅后参与~", ((TextView) a.findViewById(R.id.tvColumnTitle)).getText().toString());
        // The trial dialog fragment is shown on its own for an unpaid student, without any click.
        AppDriver.waitUntil("trial dialog", () -> a.getSupportFragmentManager().findFragmentByTag("VideoExperienceDialog") != null);

        a.findViewById(R.id.llDetailLayout).performClick();
        WeekendColumnDescriptionActivity d = AppDriver.follow(AppDriver.waitForStart(WeekendColumnDescriptionActivity.class));
        TextView info = (TextView) d.findViewById(R.id.tvSubscribeInfo);
        // contains is used because the column text holds more than this opening phrase.
        AppDriver.waitUntil("column text", () -> info.getText().toString().contains("Weekend Lectures: every Saturday"));

        a.findViewById(R.id.llWeekendLoadMoreReview).performClick();
        WeekendSearchCourseActivity s = AppDriver.follow(AppDriver.waitForStart(WeekendSearchCourseActivity.class));
        RecyclerView list = (RecyclerView) s.findViewById(R.id.rvWeekendLearningCourseList);
        assertEquals("[Adding and subtracting fractions, Isosceles triangles, Congruent triangles]", rows(list, 3, R.id.tvVideoName).toString());
        // topic wheel: its default pick is the first topic as a whole (the spring term)
        AppDriver.waitUntil("topics", () -> StubServer.calls().contains("POST /melmetix/weekend/getPastReviewListTopics"));
        AppDriver.idle();
        s.findViewById(R.id.tvTopicList).performClick();
        PopupWindow wheel = shadowOf(AppDriver.app()).getLatestPopupWindow();
        wheel.getContentView().findViewById(R.id.tv_ok).performClick();
        // The adapter counts 5 while titles returns 4 courses, so it holds one item more than its
        // course list; the same gap shows below with 3 against 2 and 2 against 1.
        AppDriver.waitUntil("spring term courses", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("[Converse of the Pythagorean theorem, The Pythagorean theorem, Graphs of linear functions, Slope and intercept]",
                titles(list).toString());
        GridView filters = (GridView) s.findViewById(R.id.gvSearchFilter);
        AppDriver.waitUntil("filters", () -> filters.getAdapter().getCount() == 3);
        // Item position 1 of the three filters is picked; no view is passed since only the
        // position and id are used here.
        filters.performItemClick(null, 1, 1);   // Geometry
        s.findViewById(R.id.tv_submit).performClick();
        AppDriver.waitUntil("geometry only", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("[Converse of the Pythagorean theorem, The Pythagorean theorem]", rows(list, 2, R.id.tvVideoName).toString());
        ((TextView) s.findViewById(R.id.etSearchCourse)).setText("converse");
        s.findViewById(R.id.tvSearch).performClick();
        AppDriver.waitUntil("one hit", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("[Converse of the Pythagorean theorem]", rows(list, 1, R.id.tvVideoName).toString());
        // The comment count is shown with a 人 suffix; the matched course has none.
        assertEquals("[0人]", rows(list, 1, R.id.tvCommentCount).toString());
    }
}
