/*
 * Checks the screens reached from an ended topic in the history-tracks page, and that page's
 * fragments after recreation. Each test starts with a fresh stub server and a logged-in student.
 * From the first ended row, the function icons open accurate analysis, explanations with a video,
 * good answers, consolidation practice and the ranking, each checked against seeded counts. The
 * helpers icon, page and pages are shared by these steps. The second test selects the other tab,
 * recreates the page, and checks which list is visible.
 */
package cn.teltevex.melmetix.waityou;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.TyVideoPlayActivity;
import testsupport.Navigate;
import cn.teltevex.melmetix.waityou.ui.AccurateAnalysisActivity;
import cn.teltevex.melmetix.waityou.ui.ConsolidationPracticeActivity;
import cn.teltevex.melmetix.waityou.ui.GoodAnswerActivity;
import cn.teltevex.melmetix.waityou.ui.MyHistoryTracksActivity;
import cn.teltevex.melmetix.waityou.ui.PositiveAnswerListActivity;
import cn.teltevex.melmetix.waityou.ui.QuestionAnalysisDetailActivity;
import cn.teltevex.melmetix.waityou.ui.WaitYouDoQuestionHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppDriver;

/** After an activity ended: accurate analysis, explanations and videos, good answers, practice, the ranking, history tracks. */
@RunWith(RobolectricTestRunner.class)
public class WaitYouAnalysisTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** Taps the k-th of the six function icons and opens the screen it starts. */
    static <T extends android.app.Activity> T icon(RecyclerView icons, int k, Class<T> type) {
        // Clearing recorded starts first means waitForStart returns the screen this tap opens, not
        // an earlier start of the same type.
        AppDriver.clearStarts();
        Navigate.row(icons, k).performClick();
        return AppDriver.follow(AppDriver.waitForStart(type));
    }

    /**
     * Reaches page i's view through the FragmentPagerAdapter's getItem instead of the pager's
     * child list, which the accurate-analysis check reads directly.
     */
    static View page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * Waits until the tv_page indicator reads the expected text, such as "1/2" for the first of
     * two questions.
     */
    static void pages(android.app.Activity a, String expected) {
        TextView page = (TextView) a.findViewById(R.id.tv_page);
        AppDriver.waitUntil("pages " + expected, () -> expected.equals(page.getText().toString()));
    }

    @Test
    public void endedTopicFromHistoryTracks() {
        WaitYouDoQuestionHomeActivity home = WaitYouHomeTest.open(WaitYouDoQuestionHomeActivity.class);
        RecyclerView tiles = (RecyclerView) home.findViewById(R.id.rvActivityInfoView);
        // On the home page the first function icon of the running topic is refused with a toast.
        // The same icons on an ended topic's row open screens below.
        assertEquals("活动结束后可解锁哦~", AppDriver.toastAfterClick(Navigate.row(tiles, 0)));

        home.findViewById(R.id.llMyTracksLayout).performClick();
        MyHistoryTracksActivity tracks = AppDriver.follow(AppDriver.waitForStart(MyHistoryTracksActivity.class));
        assertEquals("Li Ming", ((TextView) tracks.findViewById(R.id.tvUserName)).getText().toString());
        // The list sits in a fragment found by its tag. Four ended topics are seeded, and row 0
        // supplies the icons used below.
        RecyclerView history = (RecyclerView) tracks.getSupportFragmentManager().findFragmentByTag("MyHistoryActivityFragment").getView().findViewById(R.id.rvActivityList);
        AppDriver.waitUntil("the ended topics", () -> history.getAdapter().getItemCount() == 4);
        View row = Navigate.row(history, 0);
        assertEquals("七年级-整式的加减", WaitYouHomeTest.text(row, R.id.tvTopicName));
        assertEquals("三等奖", WaitYouHomeTest.text(row, R.id.tvPrizeName));
        RecyclerView icons = (RecyclerView) row.findViewById(R.id.rvActivityInfoView);

        // Icon 0 opens two questions, and the first question's teacher-comment layout must be
        // visible.
        AccurateAnalysisActivity accurate = icon(icons, 0, AccurateAnalysisActivity.class);
        pages(accurate, "1/2");
        View q1 = ((ViewPager) accurate.findViewById(R.id.vp_test_question)).getChildAt(0);
        assertEquals(View.VISIBLE, q1.findViewById(R.id.rlTeacherCommentLayout).getVisibility());

        QuestionAnalysisDetailActivity detail = icon(icons, 1, QuestionAnalysisDetailActivity.class);
        pages(detail, "1/2");
        View d1 = page((ViewPager) detail.findViewById(R.id.viewpager), 0);
        // Icon 1's first page must show an explanation containing a+3b and one video. Tapping that
        // video starts the full-screen player with the file path asserted next.
        AppDriver.waitUntil("the explanation", () -> WaitYouHomeTest.text(d1, R.id.tvProblemAnalysisDetail).contains("a+3b"));
        RecyclerView videos = (RecyclerView) d1.findViewById(R.id.recycler_view);
        assertEquals(1, videos.getAdapter().getItemCount());
        Navigate.row(videos, 0).performClick(); // plays full screen
        assertEquals("waityou/v40101.mp4", AppDriver.waitForStart(TyVideoPlayActivity.class).getStringExtra("videoPath"));

        // Icon 2 is not opened here. Icon 3 shows two list entries and two good-answer rows.
        GoodAnswerActivity good = icon(icons, 3, GoodAnswerActivity.class);
        ListView answers = (ListView) good.findViewById(R.id.list_view);
        AppDriver.waitUntil("the first good answer", () -> answers.getAdapter().getCount() == 2);
        assertEquals(2, ((RecyclerView) good.findViewById(R.id.rvGoodAnswer)).getAdapter().getItemCount());
        assertEquals("Wang Fang的解答范本", ((TextView) good.findViewById(R.id.tvStudentAnswer)).getText().toString());

        // Icon 4 opens two practice pages, and the first holds two items.
        ConsolidationPracticeActivity practice = icon(icons, 4, ConsolidationPracticeActivity.class);
        pages(practice, "1/2");
        View p1 = page((ViewPager) practice.findViewById(R.id.viewpager), 0);
        assertEquals(2, ((RecyclerView) p1.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Icon 5 opens the ranking for the same topic, with three entries and the student's own
        // bar showing rank 2 and the row's prize.
        PositiveAnswerListActivity ranking = icon(icons, 5, PositiveAnswerListActivity.class);
        assertEquals("七年级-整式的加减", ((TextView) ranking.findViewById(R.id.tvStage)).getText().toString());
        AppDriver.waitUntil("the ranking", () -> ((ListView) ranking.findViewById(R.id.list_view)).getAdapter().getCount() == 3);
        View me = ranking.findViewById(R.id.rlBottomLayout);
        assertEquals("2", WaitYouHomeTest.text(me, R.id.tvMyRanking));
        assertEquals("三等奖", WaitYouHomeTest.text(me, R.id.tvPrizeName));

        ((TabLayout) tracks.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppDriver.idle();
        RecyclerView mine = (RecyclerView) tracks.getSupportFragmentManager().findFragmentByTag("MyParticipateActivityFragment").getView().findViewById(R.id.rvActivityList);
        AppDriver.waitUntil("my participations", () -> mine.getAdapter().getItemCount() == 2);
    }

    @Test
    public void historyTracksShowOneListAfterRecreate() {
        // Started without an intent. Tab 1 is selected, then the activity is recreated. Exactly
        // one fragment must then be visible, and it is the history list, not the tab chosen before
        // recreation.
        ActivityController<MyHistoryTracksActivity> c = Robolectric.buildActivity(MyHistoryTracksActivity.class).setup();
        ((TabLayout) c.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppDriver.idle();
        c.recreate();
        AppDriver.idle();
        android.support.v4.app.FragmentManager fm = c.get().getSupportFragmentManager();
        assertEquals(1, fm.getFragments().stream().filter(Fragment::isVisible).count());
        assertEquals(true, fm.findFragmentByTag("MyHistoryActivityFragment").isVisible());
    }
}
