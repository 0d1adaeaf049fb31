/*
 * Drives a student through paper pA080101 under Robolectric. The paper is opened from the home
 * tab, questions are answered by clicking option rows or filling a blank, and the screens that
 * follow are checked. The static helpers page, row and fill are also used by other tests in this
 * package. They reach a question page's view, a row of its list, and a blank's text box.
 * answerSubmitAndReadAnalysis relies on its order: answers come before the answer sheet, the score
 * must show before the analysis opens, and the pager moves before page 3 is read.
 */
package cn.teltevex.melmetix.ui.academictest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.appsupport.tqmanager.adapter.TestQuestionVpAdapter;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.melmetix.R;
import testsupport.Navigate;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppDriver;

/** Answer paper A, hand it in through the answer sheet, see the score and the analysis. */
@RunWith(RobolectricTestRunner.class)
public class AcademicPaperTest {
    @Before
    public void setUp() {
        // Server reset comes first and the student login second, so each test starts from its own
        // server state and no test sees another test's answers.
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** The view of question page i of the answer fragment in this screen. */
    @SuppressWarnings("unchecked")
    public static View page(Activity a, int i) throws Exception {
        // Works for any screen whose pager has the id vp_test_question: the paper, the analysis
        // and the self-test screen all go through here.
        ViewPager vp = (ViewPager) a.findViewById(R.id.vp_test_question);
        // The pager's pages are read from the adapter's private viewList field. If the adapter is
        // not a TestQuestionVpAdapter, f.get throws IllegalArgumentException.
        Field f = TestQuestionVpAdapter.class.getDeclaredField("viewList");
        f.setAccessible(true);
        // The list holds views for pages that are not currently shown; the answering steps below
        // use pages 1 and 2 without moving the pager. An index past the last page throws
        // IndexOutOfBoundsException.
        return ((List<View>) f.get(vp.getAdapter())).get(i);
    }

    /** The row view at this position of the option (or blank) list on a question page. */
    public static View row(View page, int pos) {
        // For a fill-in question, position 0 is the blank's row, which is what fill relies on.
        return Navigate.row((RecyclerView) page.findViewById(R.id.cjf_test_question_rv), pos);
    }

    /** Types into a blank as the formula keyboard does: the answer is the box's tag. */
    public static void fill(View page, String text) {
        TextView box = (TextView) row(page, 0).findViewById(R.id.item_test_option_fill_et);
        // The tag is set before the text because the answer is read from the tag. Setting the text
        // as well keeps what the box shows equal to the answer.
        box.setTag(text);
        box.setText(text);
    }

    /** Opens the next paper to answer from the home tab. */
    private static PaperActivity openPaper() {
        // On a fresh server the next paper is pA080101, which the next assertion pins down.
        AcademicTestDirectoryTest.homeTab().findViewById(R.id.llTestLayout).performClick(); // the next paper to answer
        Intent i = AppDriver.waitForStart(PaperDesActivity.class);
        assertEquals("pA080101", i.getStringExtra("id"));
        PaperDesActivity d = AppDriver.follow(i);
        View start = d.findViewById(R.id.btnStart);
        // Start is clicked only once it becomes visible, which marks the description as loaded.
        AppDriver.waitUntil("the paper", () -> start.getVisibility() == View.VISIBLE);
        start.performClick();
        PaperActivity p = AppDriver.follow(AppDriver.waitForStart(PaperActivity.class));
        // Lets pending main-thread work run so the paper's pages exist before callers read them
        // through page().
        AppDriver.idle();
        return p;
    }

    @Test
    public void backAfterAnAnswerAsksBeforeLeaving() throws Exception {
        PaperActivity p = openPaper();
        row(page(p, 0), 2).performClick();
        // With one option chosen, back must show a dialog instead of leaving. The next lines
        // assert both that the dialog is showing and that the activity is not finishing.
        p.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertFalse(p.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answerSubmitAndReadAnalysis() throws Exception {
        PaperActivity p = openPaper();
        row(page(p, 0), 2).performClick(); // C: right
        row(page(p, 1), 0).performClick(); // A: wrong
        fill(page(p, 2), "-4"); // right; the worked problem stays unanswered
        // ivNav opens the answer sheet for the paper.
        p.findViewById(R.id.ivNav).performClick();
        TestSheetActivity sheet = AppDriver.follow(AppDriver.waitForStart(TestSheetActivity.class));
        AppDriver.pastTapGuard();
        sheet.findViewById(R.id.tvSubmit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One question is still unanswered, so submitting shows the has_test_unDone notice first.
        // tvOk then submits anyway.
        assertEquals(sheet.getString(R.string.has_test_unDone), ((TextView) dialog.findViewById(R.id.tvNotice)).getText().toString());
        dialog.findViewById(R.id.tvOk).performClick();
        PaperResultActivity r = AppDriver.follow(AppDriver.waitForStart(PaperResultActivity.class));
        // Opening the result also finishes the answer sheet.
        assertTrue(sheet.isFinishing());
        TextView score = (TextView) r.findViewById(R.id.tvScore);
        // The score is filled in after the result loads, so the test waits for any text before
        // comparing it.
        AppDriver.waitUntil("the score", () -> score.getText().length() > 0);
        // Ten is the expected score for two right answers (C and -4), one wrong (A) and one blank.
        assertEquals("10", score.getText().toString());

        r.findViewById(R.id.tvShowResult).performClick();
        Intent an = AppDriver.waitForStart(PaperAnswerAnalysisActivity.class);
        // The analysis intent carries the question list. Index 1 is the question answered A.
        TyTestQuestion second = ((List<TyTestQuestion>) an.getSerializableExtra("testQuestionList")).get(1);
        assertEquals("A", second.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
        // The wrong answer gives "0", while a right one gives "1" in AcademicQuestionHelpTest.
        assertEquals("0", second.getSentenceResult());
        PaperAnswerAnalysisActivity a = AppDriver.follow(an);
        // The page label shows the first of four questions.
        assertEquals("1/4", ((TextView) a.findViewById(R.id.tv_page)).getText().toString());
        assertEquals("运算能力", ((TextView) page(a, 0).findViewById(R.id.header_tv_lq_ability_require)).getText().toString()); // nlyq 01
        ((ViewPager) a.findViewById(R.id.vp_test_question)).setCurrentItem(3);
        // Lets the pager settle on index 3 before that page's difficulty header is read.
        AppDriver.idle();
        assertEquals("较高", ((TextView) page(a, 3).findViewById(R.id.header_tv_lq_difficulty)).getText().toString()); // xtnd 03
    }
}
