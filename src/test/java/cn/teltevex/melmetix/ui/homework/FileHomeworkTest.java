/*
 * Covers homework answered against an answer-key grid. open() taps the titled to-do row through
 * HomeworkListTest and waits for the grid's adapter. An answer is entered on a separate input
 * screen, and its result is handed back to the homework screen by hand. Submission then passes
 * through the unanswered-questions confirmation. The second test raises the seeded homework's
 * version after loading, so the submit is refused with a toast and no result is set.
 */
package cn.teltevex.melmetix.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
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
public class FileHomeworkTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    private static FileHomeworkActivity open(HomeworkListActivity list) {
        // rows(list, 4) waits for more than four entries before the title is searched.
        FileHomeworkActivity a = AppDriver.follow(HomeworkListTest.tap(HomeworkListTest.rows(list, 4), "物理练习卷（录入答案）"));
        // The grid exists only after the answer key loads, so both the view and its adapter are
        // checked.
        AppDriver.waitUntil("the answer key", () -> a.findViewById(R.id.gvChoice) != null
                && ((GridView) a.findViewById(R.id.gvChoice)).getAdapter() != null);
        return a;
    }

    private static void submitDespiteUnanswered(FileHomeworkActivity a) {
        AppDriver.pastTapGuard();
        a.findViewById(R.id.btn_footer_fh_rv_submit).performClick();
        // The latest dialog is the confirmation raised by the submit click, and only its positive
        // button lets the submit go on.
        AlertDialog unanswered = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("还有试题未答完，是否继续提交?", ((TextView) unanswered.findViewById(android.R.id.message)).getText().toString());
        unanswered.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void typeAnswersSubmitAndSeeTheResult() {
        HomeworkListActivity list = HomeworkListTest.open();
        FileHomeworkActivity a = open(list);
        GridView choices = (GridView) a.findViewById(R.id.gvChoice);
        AppDriver.clearStarts();
        // Tapping grid item 0 starts the input screen; its intent is kept to pair with the result
        // below.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        Intent open = AppDriver.waitForStart(AnswerFileHomeworkInputQuestionActivity.class);
        AnswerFileHomeworkInputQuestionActivity input = AppDriver.follow(open);
        AppDriver.waitUntil("the pages", () -> input.findViewById(R.id.vp_test_question) != null);
        // The input pager's first page must carry this label, or page() fails the test.
        View page = PaperHomeworkTest.page((ViewPager) input.findViewById(R.id.vp_test_question), 0, "共2小题");
        AcademicPaperTest.row(page, 0).findViewById(R.id.item_test_option_A).performClick();
        AcademicPaperTest.row(page, 1).findViewById(R.id.item_test_option_C).performClick();
        input.findViewById(R.id.ivNav).performClick();
        // Robolectric does not pass results between activities on its own, so the input screen's
        // result intent is delivered to the homework screen against the intent that started it.
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, shadowOf(input).getResultIntent());

        submitDespiteUnanswered(a);
        AppDriver.waitUntil("the submit", a::isFinishing);
        // The finished homework screen's result carries submitState true.
        assertEquals(true, shadowOf(a).getResultIntent().getBooleanExtra("submitState", false));

        list.findViewById(R.id.tvHistory).performClick();
        // The submitted homework now appears in the history tab, which needs at least two entries.
        FileHomeworkResultActivity r = AppDriver.follow(HomeworkListTest.tap(HomeworkListTest.rows(list, 1), "物理练习卷（录入答案）"));
        TextView score = (TextView) r.findViewById(R.id.tvScore);
        AppDriver.waitUntil("the score", () -> score.getText().length() > 0);
        assertEquals("8", score.getText().toString());
        AppDriver.clearStarts();
        r.findViewById(R.id.llShowResultLayout).performClick();
        FileHomeworkResultDetailActivity detail = AppDriver.follow(AppDriver.waitForStart(FileHomeworkResultDetailActivity.class));
        // The result detail pager opens on the first of four questions.
        assertEquals("1/4", ((TextView) detail.findViewById(R.id.tv_page)).getText().toString());
    }

    @Test
    public void homeworkChangedByTheTeacherIsRefused() {
        FileHomeworkActivity a = open(HomeworkListTest.open());
        stubserver.Json.find(stubserver.StubServer.state().seed("homework").getAsJsonArray("homework"), "zyid", "zy-3")
                .addProperty("version", "2");                     // the teacher edits the homework
        // toastAfter runs the submit and returns the toast text shown, here the refusal message.
        assertEquals("教师对该作业进行了修改，请退出后重新作答", AppDriver.toastAfter(() -> submitDespiteUnanswered(a)));
        // No result intent: the refused screen did not finish with a submit state.
        assertEquals(null, shadowOf(a).getResultIntent());
    }
}
