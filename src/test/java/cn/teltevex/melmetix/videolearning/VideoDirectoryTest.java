/*
 * Walks the video-learning screens for a logged-in student, and holds helpers that other tests
 * reuse. lesson clicks the home tab card and waits for the default grade title and the single book
 * row. It then clicks rows 0, 1 and 2 in turn, each click making the next row appear. It returns
 * the lesson's video list once three videos have loaded. The first test collects a video, then
 * searches with a padded term and checks that the trimmed term lands in the search history. The
 * second holds the stub's state lock so that both picks are made before any directory answer
 * arrives.
 */
package cn.teltevex.melmetix.videolearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevex.melmetix.ui.academictest.AcademicTestDirectoryTest;
import cn.teltevex.melmetix.videolearning.ui.ChapterVideoListActivity;
import cn.teltevex.melmetix.videolearning.ui.SearchHistoryActivity;
import cn.teltevex.melmetix.videolearning.ui.VideoChapterDirectoryActivity;
import cn.teltevex.melmetix.videolearning.ui.VideoSearchActivity;
import cn.teltevex.melmetix.videolearning.ui.adapter.ChapterVideoListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import melmetix.videolearning.entity.List_sub;
import stubserver.StubServer;
import stubserver.routes.MyRoutes;
import testsupport.AppDriver;

/** From the home tab: grade/volume directory → a lesson's videos (collect one) → search with its history. */
@RunWith(RobolectricTestRunner.class)
public class VideoDirectoryTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** Clicks a card of the main screen's home tab once its cards have loaded. */
    static void clickOnHomeTab(int cardId) {
        // The card is clicked on the view that AcademicTestDirectoryTest.homeTab returns.
        AcademicTestDirectoryTest.homeTab().findViewById(cardId).performClick();
    }

    public static void clickRow(RecyclerView rv, int position) {
        // A row has a view holder only once it is laid out, so the wait must come before the
        // click; without it, a row that has not appeared yet would give null.
        AppDriver.waitUntil("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static List<String> names(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // Collects the spmc name of every entry in the adapter's data, in list order, and not only
        // of the rows on screen.
        for (List_sub v : ((ChapterVideoListAdapter) rv.getAdapter()).getChapterVideoList()) l.add(v.get_spmc());
        return l;
    }

    /** Home tab → video directory (default grade) → lesson 1.1's video list, loaded. */
    public static ChapterVideoListActivity lesson() {
        clickOnHomeTab(cn.teltevex.melmetix.R.id.llVideoLearningLayout);
        VideoChapterDirectoryActivity dir = AppDriver.follow(AppDriver.waitForStart(VideoChapterDirectoryActivity.class));
        TextView title = (TextView) dir.findViewById(R.id.tvTitle);
        // The title shows this grade once the default grade request has answered.
        AppDriver.waitUntil("default grade", () -> "七年级上册".equals(title.getText().toString()));
        RecyclerView tree = (RecyclerView) dir.findViewById(R.id.rvListView);
        // Before anything is expanded, the tree shows only the book row.
        AppDriver.waitUntil("book row", () -> tree.getAdapter().getItemCount() == 1);
        clickRow(tree, 0);
        clickRow(tree, 1);
        clickRow(tree, 2);
        ChapterVideoListActivity list = AppDriver.follow(AppDriver.waitForStart(ChapterVideoListActivity.class));
        RecyclerView videos = (RecyclerView) list.findViewById(R.id.rvVideoList);
        AppDriver.waitUntil("the lesson's public videos", () -> names(videos).size() == 3);
        return list;
    }

    @Test
    public void directoryLessonVideosAndSearchHistory() {
        ChapterVideoListActivity list = lesson();
        RecyclerView videos = (RecyclerView) list.findViewById(R.id.rvVideoList);
        // The names must come in this exact order.
        assertEquals(List.of("Meet negative numbers", "Temperatures below zero", "Review: signed numbers"), names(videos));
        assertTrue(((TextView) list.findViewById(R.id.tvChapterDirectoryInfo)).getText().toString().endsWith("1.1 Positive and negative numbers"));

        // Row 1 is the video checked on the server below as v080101b.
        View second = videos.findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.llCollectionLayout).performClick();
        AppDriver.waitUntil("collected", () -> videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvCollected).getVisibility() == View.VISIBLE);
        // The state is read while holding its lock, the same lock the stub's writes go through.
        synchronized (StubServer.state()) {
            assertTrue(MyRoutes.isCollected(StubServer.state(), AppDriver.STUDENT_ID, MyRoutes.VIDEO, "v080101b"));
        }

        list.findViewById(R.id.ivSearch).performClick();
        // Building the history screen with a controller lets the test pause and resume it later.
        ActivityController<SearchHistoryActivity> hc = Robolectric.buildActivity(SearchHistoryActivity.class,
                AppDriver.waitForStart(SearchHistoryActivity.class)).setup();
        SearchHistoryActivity history = hc.get();
        ((EditText) history.findViewById(R.id.etSearchVideo)).setText("  Number ");
        // The term is typed with spaces around it, and the history is later expected to show it
        // trimmed as "Number".
        history.findViewById(R.id.tvSearch).performClick();
        VideoSearchActivity search = AppDriver.follow(AppDriver.waitForStart(VideoSearchActivity.class));
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rvVideoList);
        // The search ignores case and is not limited to this lesson: "Number" also matches
        // "numbers" and "Drawing a number line".
        AppDriver.waitUntil("videos named with 'number'", () -> names(found).size() == 3);
        assertTrue(names(found).containsAll(List.of("Meet negative numbers", "Review: signed numbers", "Drawing a number line")));

        ((EditText) search.findViewById(R.id.etSearchVideo)).setText("geometry");
        search.findViewById(R.id.tvSearch).performClick();
        View empty = search.findViewById(R.id.layout_no_data_view);
        AppDriver.waitUntil("nothing found", () -> empty.getVisibility() == View.VISIBLE);

        // The pause and resume are what bring the new entry into the history list before it is
        // read.
        hc.pause().resume();
        RecyclerView past = (RecyclerView) history.findViewById(R.id.rvSearchVideo);
        AppDriver.waitUntil("history row", () -> past.findViewHolderForAdapterPosition(0) != null);
        // Row 0 holds the first term, trimmed.
        assertEquals("Number", ((TextView) past.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSearch)).getText().toString());
    }

    /** Scope and volume picked before the default grade has answered (a slow network): the picked volume's directory opens. */
    @Test
    public void volumePickedBeforeDefaultGradeAnswers() {
        VideoChapterDirectoryActivity dir;
        synchronized (StubServer.state()) { // the stub answers only after the picks
            dir = AppDriver.start(VideoChapterDirectoryActivity.class);
            // The scope popup's tvPublic option and the volume popup's tvSevenGradeDown option are
            // picked while the first directory request is still unanswered.
            dir.findViewById(R.id.llCityLayout).performClick();
            Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvPublic).performClick();
            dir.findViewById(R.id.tvTitle).performClick();
            Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSevenGradeDown).performClick();
        }
        // The tree and its adapter may not exist yet, so each is checked for null inside the wait.
        AppDriver.waitUntil("the picked volume's book row", () -> {
            RecyclerView tree = (RecyclerView) dir.findViewById(R.id.rvListView);
            return tree != null && tree.getAdapter() != null && tree.getAdapter().getItemCount() == 1;
        });
        RecyclerView tree = (RecyclerView) dir.findViewById(R.id.rvListView);
        clickRow(tree, 0);
        clickRow(tree, 1);
        clickRow(tree, 2);
        Intent list = AppDriver.waitForStart(ChapterVideoListActivity.class);
        // The extras must carry the picked volume rather than the default one: grade "08", book
        // "02" and the matching title text.
        assertEquals("08", list.getStringExtra("grade"));
        assertEquals("02", list.getStringExtra("book"));
        assertEquals("七年级下册", list.getStringExtra("gradeInfo"));
    }
}
