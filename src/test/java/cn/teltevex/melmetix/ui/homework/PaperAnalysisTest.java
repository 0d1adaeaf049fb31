/*
 * Checks a graded paper homework reached from the history tab. setUp opens its result screen,
 * score() waits for the total to appear, and analysis() opens the per-question analysis and waits
 * for its pager. One test marks a wrongly answered blank right, then sees both its own mark and
 * the resumed result screen's total change. The other opens pushed practice and inspects the
 * judged question that the submit passes to the next screen.
 */
package cn.teltevex.melmetix.ui.homework;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.academictest.AcademicPaperTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class PaperAnalysisTest {
    /**
     * Set in setUp; both helpers read it.
     */
    private PaperHomeworkResultActivity result;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        HomeworkListActivity list = HomeworkListTest.open();
        list.findViewById(R.id.tvHistory).performClick();
        result = AppDriver.follow(HomeworkListTest.tap(HomeworkListTest.rows(list, 1), "数学入学测验"));
    }

    private String score() {
        TextView score = (TextView) result.findViewById(R.id.tvScore);
        // The score text stays empty until the result has loaded.
        AppDriver.waitUntil("the score", () -> score.getText().length() > 0);
        return score.getText().toString();
    }

    private PaperHomeworkAnswerAnalysisActivity analysis() {
        AppDriver.clearStarts();
        result.findViewById(R.id.llShowResultLayout).performClick();
        PaperHomeworkAnswerAnalysisActivity a = AppDriver.follow(AppDriver.waitForStart(PaperHomeworkAnswerAnalysisActivity.class));
        // The pager exists before its adapter is set, so both are checked.
        AppDriver.waitUntil("questions", () -> a.findViewById(R.id.vp_test_question) != null
                && ((ViewPager) a.findViewById(R.id.vp_test_question)).getAdapter() != null);
        return a;
    }

    @Test
    public void wrongBlankSelfMarkedRightRaisesTheScore() {
        assertEquals("5", score());
        PaperHomeworkAnswerAnalysisActivity a = analysis();
        // Question 2 is the blank, marked 0 before the change.
        View blank = PaperHomeworkTest.page((ViewPager) a.findViewById(R.id.vp_test_question), 2);
        TextView mine = (TextView) blank.findViewById(R.id.footer_tv_tq_score);
        assertEquals("得分：0分", mine.getText().toString());
        // Self-marking it right gives its 5 points, so the total goes from 5 to 10.
        blank.findViewById(R.id.btn_correct_right).performClick();
        AppDriver.waitUntil("the new mark", () -> mine.getText().toString().equals("得分：5分"));
        // onResume is called directly so the result screen reloads its total.
        result.onResume();
        AppDriver.waitUntil("the new total", () -> ((TextView) result.findViewById(R.id.tvScore)).getText().toString().equals("10"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pushedPracticeIsJudged() {
        PaperHomeworkAnswerAnalysisActivity a = analysis();
        // Makes question 1 current, so the two buttons below act on it.
        PaperHomeworkTest.page((ViewPager) a.findViewById(R.id.vp_test_question), 1);
        a.findViewById(R.id.ivLight).performClick();
        a.findViewById(R.id.ivTest).performClick();
        PushQuestionAnswerAndResultActivity p = AppDriver.follow(AppDriver.waitForStart(PushQuestionAnswerAndResultActivity.class));
        View page = PaperHomeworkTest.page((ViewPager) p.findViewById(R.id.vp_test_question), 1);
        // Index 1 here selects option B, as the assertion on the student answer confirms.
        AcademicPaperTest.row(page, 1).performClick();
        page.findViewById(R.id.footer_lq_btn_submit).performClick();
        // The judged result starts another PushQuestionAnswerAndResultActivity, and its intent
        // carries the question list.
        Intent judged = AppDriver.waitForStart(PushQuestionAnswerAndResultActivity.class);
        TyTestQuestion q = ((List<TyTestQuestion>) judged.getSerializableExtra("testQuestionList")).get(0);
        assertEquals("B", q.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
        // The expected judgement is "1" with 5 points for answer B.
        assertEquals("1", q.getSentenceResult());
        assertEquals("5", q.getMyScore());
    }
}
