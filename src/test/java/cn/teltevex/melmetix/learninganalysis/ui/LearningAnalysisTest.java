/*
 * Tests the learning-analysis main tab. It covers the two radar charts and how they follow a
 * change of volume, and the per-section chapter trees that lead to exam-score analysis,
 * error-question review and lesson-video checks. It also covers the paper-selection
 * ChapterDirectoryFragment on its own. setUp waits for the grade label, so each test starts once
 * the tab has its first data. Percentages are checked against the stub server's seeded answers, as
 * noted beside each assertion.
 */
package cn.teltevex.melmetix.learninganalysis.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.fragment.ChapterDirectoryFragment;
import cn.teltevex.appsupport.ui.widget.Radar.RadarView;
import cn.teltevex.melmetix.learninganalysis.R;
import testsupport.Navigate;
import cn.teltevex.melmetix.videolearning.ui.VideoPlayerActivity;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import testsupport.AppDriver;

/** The learning-analysis tab, exam score analysis, error questions, lesson video check. */
@RunWith(RobolectricTestRunner.class)
public class LearningAnalysisTest {
    /**
     * Decor view of main tab 1; every lookup in these tests goes through it.
     */
    private View tab;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        tab = AppDriver.mainTab(1).getWindow().getDecorView(); // learning analysis
        AppDriver.waitUntil("the grade", () -> ((TextView) tab.findViewById(R.id.iv_filtrate)).getText().length() > 0);
    }

    /** The chapter tree in this container of the tab, once its rows arrived. */
    private RecyclerView tree(int container) {
        // The container id selects the section, and its tree is the rvListView inside it. The tree
        // is returned only once it has rows, so row clicks do not hit an empty adapter.
        RecyclerView rv = (RecyclerView) tab.findViewById(container).findViewById(R.id.rvListView);
        AppDriver.waitUntil("the tree", () -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }


    @Test
    public void tabDrawsMasteryAndAbilityCharts() {
        // The default volume label.
        assertEquals("七年级上册", ((TextView) tab.findViewById(R.id.iv_filtrate)).getText().toString());
        RadarView knowledge = (RadarView) tab.findViewById(R.id.radarView);
        RadarView ability = (RadarView) tab.findViewById(R.id.netView_studyAbilityAtlas);
        // The knowledge chart carries two series, participation and mastery; the ability chart
        // carries one.
        AppDriver.waitUntil("the charts", () -> knowledge.getRadarData().size() == 2 && ability.getRadarData().size() == 1);
        // chapters 3, 2, 1: papers answered / papers (participation) and mastery, in % of the largest chapter
        assertEquals(Arrays.asList(0f, 50f, 50f), knowledge.getRadarData().get(0).getValues());
        // Mastery of chapter 2, the middle point, is 25%.
        assertEquals(25f, knowledge.getRadarData().get(1).getValues().get(1), 0f);
        // spatial imagination, problem solving, reasoning, computing (02, 05, 04, 01): points earned / points asked
        assertEquals(Arrays.asList(100f, 0f, 50f, 14f), ability.getRadarData().get(0).getValues());

        // Opens the volume filter as a popup window and picks volume 2 from it.
        tab.findViewById(R.id.linearLayout_cebie).performClick();
        PopupWindow pop = Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_seven_grade_second_volume).performClick();
        // Volume 2 has no data: both charts must show the empty hint, and the knowledge chart must
        // drop its series.
        AppDriver.waitUntil("volume 2", () -> "无数据".equals(knowledge.getEmptyHint()) && "无数据".equals(ability.getEmptyHint()));
        assertEquals(0, knowledge.getRadarData().size());
    }

    @Test
    public void examScoreAnalysisAndErrorQuestions() {
        RecyclerView rv = tree(R.id.academic_test_progress_content);
        Navigate.row(rv, 0).performClick(); // Grade 7 Volume 1
        Navigate.row(rv, 1).performClick(); // Chapter 1
        // Row 2, a lesson with no finished paper, only raises the not-finished toast.
        assertEquals(AppDriver.app().getString(R.string.have_not_finish_paper), AppDriver.toastAfterClick(Navigate.row(rv, 2)));
        Navigate.row(rv, 3).performClick(); // 1.2, answered
        Intent unit = AppDriver.waitForStart(AchievementTestAnalysisActivity.class);
        Locale old = Locale.getDefault();
        // The default locale is changed after the Intent is caught but before follow creates the
        // screen, so the screen formats its numbers under German rules.
        Locale.setDefault(Locale.GERMANY); // a device that writes "0,67": the ranking must not fall back to 0%
        AchievementTestAnalysisActivity a = AppDriver.follow(unit);
        TextView score = (TextView) a.findViewById(R.id.tv_score);
        AppDriver.waitUntil("the ranking", () -> score.getText().length() > 0);
        assertEquals("10", score.getText().toString());
        // The class, school and area rankings must all be whole percentages.
        assertEquals("67%", ((TextView) a.findViewById(R.id.tv_classPercent)).getText().toString());
        assertEquals("50%", ((TextView) a.findViewById(R.id.tv_schoolPercent)).getText().toString());
        assertEquals("60%", ((TextView) a.findViewById(R.id.tv_areaPercent)).getText().toString());
        Locale.setDefault(old);

        a.findViewById(R.id.linearLayout_checkErrorQuestion).performClick();
        Intent review = AppDriver.waitForStart(ReviewErrorQuestionActivity.class);
        ReviewErrorQuestionActivity r = AppDriver.follow(review);
        // A single error question is expected, and the title names the paper.
        assertEquals("1/1", ((TextView) r.findViewById(R.id.tv_page)).getText().toString());
        assertEquals("1.2 The number line - Paper A", ((TextView) r.findViewById(R.id.tvTitle)).getText().toString());

        // nothing in the app starts this screen: opened with the unit's extras
        Intent check = new Intent(AppDriver.app(), CheckErrorQuestionActivity.class).putExtras(unit);
        // Reuses the unit's extras, so it shows the same lesson as the analysis screen.
        CheckErrorQuestionActivity c = AppDriver.start(CheckErrorQuestionActivity.class, check);
        assertEquals("1.2 The number line", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1/3", ((TextView) c.findViewById(R.id.tv_right)).getText().toString());
    }

    @Test
    public void lessonVideosBeforeAndAfterClass() {
        RecyclerView rv = tree(R.id.content_video);
        Navigate.row(rv, 0).performClick(); // Grade 7 Volume 1
        Navigate.row(rv, 1).performClick(); // Chapter 1
        assertEquals("1/3", ((TextView) Navigate.row(rv, 2).findViewById(R.id.tvTextLevel_0)).getText().toString()); // watched / videos of the lesson
        assertEquals("0/1", ((TextView) Navigate.row(rv, 5).findViewById(R.id.tvTextLevel_0)).getText().toString()); // chapter 3: one withdrawn
        Navigate.row(rv, 2).performClick(); // 1.1
        VideoCheckActivity v = AppDriver.follow(AppDriver.waitForStart(VideoCheckActivity.class));
        RecyclerView before = (RecyclerView) v.findViewById(R.id.viewPager_details).findViewById(R.id.recyclerView_class);
        AppDriver.waitUntil("the videos", () -> before.getAdapter().getItemCount() == 3); // 2 videos + footer
        View first = Navigate.row(before, 0);
        assertEquals("Meet negative numbers", ((TextView) first.findViewById(R.id.tvVideoName)).getText().toString());
        // Two of three questions right, with the finished mark visible.
        assertEquals("2/3", ((TextView) first.findViewById(R.id.tv_zqs)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_isFinish).getVisibility());
        first.performClick();
        // Tapping the video starts the player with that video's id.
        assertEquals("v080101a", AppDriver.waitForStart(VideoPlayerActivity.class).getStringExtra("videoId"));
    }

    @Test
    public void selectPaperTreeFollowsANewGradeAndBook() {
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        ChapterDirectoryFragment f = ChapterDirectoryFragment.newInstance(ChapterDirectoryFragment.CHAPTER_DIRECTORY_LEARNING_ANALYSIS_SELECT_PAPER, "08", "01");
        // commitNow creates the view at once, so getView can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rvListView);
        AppDriver.waitUntil("the 3 chapters of grade 8 volume 1", () -> rv.getAdapter().getItemCount() == 3);
        // setGradeBook must reload the tree: grade 08 volume 02 has one chapter, against three in
        // volume 01.
        f.setGradeBook("08", "02");
        AppDriver.waitUntil("the chapter of volume 2", () -> rv.getAdapter().getItemCount() == 1);
    }
}
