/*
 * Answers a paper homework and submits it from the answer sheet. Also holds the page() helpers
 * that other homework tests use to reach a question in a ViewPager. page() sets the current item
 * without animation and idles so the pager lays out its pages. It then returns the child whose
 * number label matches, because child order in a ViewPager need not follow item order.
 */
package cn.teltevex.melmetix.ui.homework;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.academictest.AcademicPaperTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class PaperHomeworkTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** The page of question n (its number label reads "n."), made current. */
    static View page(ViewPager vp, int n) {
        // Question n sits at index n-1; e.g. question 3 is index 2 with label "3.".
        return page(vp, n - 1, n + ".");
    }

    /** The page at index, made current; its number label reads label. */
    static View page(ViewPager vp, int index, String label) {
        // Passing false makes the item current at once, with no animation left to run.
        vp.setCurrentItem(index, false);
        AppDriver.idle();
        // The pager keeps neighbouring pages as children too, so the label is matched instead of
        // taking a child by index.
        for (int i = 0; i < vp.getChildCount(); i++) {
            TextView num = (TextView) vp.getChildAt(i).findViewById(R.id.tv_test_question_num);
            if (num != null && num.getText().toString().equals(label)) return vp.getChildAt(i);
        }
        throw new AssertionError("no page " + label);
    }


    @Test
    public void answerTwoSubmitScore() {
        PaperHomeworkActivity a = AppDriver.follow(HomeworkListTest.tap(HomeworkListTest.rows(HomeworkListTest.open(), 4), "数学第一单元练习"));
        AppDriver.waitUntil("questions", () -> a.findViewById(R.id.vp_test_question) != null
                && ((ViewPager) a.findViewById(R.id.vp_test_question)).getAdapter() != null);
        ViewPager vp = (ViewPager) a.findViewById(R.id.vp_test_question);
        AcademicPaperTest.row(page(vp, 1), 1).performClick();           // B: right
        // Question 3 gets the answer 12 and question 2 is left empty, so the sheet warns that
        // questions are undone.
        AcademicPaperTest.fill(page(vp, 3), "12");
        AppDriver.clearStarts();
        a.findViewById(R.id.ivNav).performClick();
        TestSheetActivity sheet = AppDriver.follow(AppDriver.waitForStart(TestSheetActivity.class));
        AppDriver.pastTapGuard();
        sheet.findViewById(R.id.tvSubmit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(sheet.getString(R.string.has_test_unDone), ((TextView) d.findViewById(R.id.tvNotice)).getText().toString());
        // OK goes on despite the unanswered question and starts the result screen.
        d.findViewById(R.id.tvOk).performClick();
        PaperHomeworkResultActivity r = AppDriver.follow(AppDriver.waitForStart(PaperHomeworkResultActivity.class));
        TextView score = (TextView) r.findViewById(R.id.tvScore);
        AppDriver.waitUntil("the score", () -> score.getText().length() > 0);
        // Expected total: 10.
        assertEquals("10", score.getText().toString());
    }
}
