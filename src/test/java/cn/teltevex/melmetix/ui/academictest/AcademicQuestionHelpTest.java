/*
 * Tests the light menu on the analysis of the answered paper pA080201 at its second question. One
 * test answers the self-test question through AcademicPaperTest.fill and checks it is judged; the
 * other plays the help video. helpMenuOfQuestion2 builds the shared starting point. It takes the
 * result screen from AcademicTestDirectoryTest.resultOfAnsweredUnit, waits for the score, opens
 * the analysis, moves the pager to index 1 and clicks ivLight. Both tests click menu items on the
 * activity it returns.
 */
package cn.teltevex.melmetix.ui.academictest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.TyVideoPlayActivity;
import cn.teltevex.appsupport.util.TyAttachmentUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.player.WdVideoPlayer;
import cn.teltevex.player.ui.WdVideoActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** From a paper's analysis, answer a self-test question and see it judged; watch the help video. */
@RunWith(RobolectricTestRunner.class)
public class AcademicQuestionHelpTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** The analysis of paper 2.1 at question 2 (3x + 5x = ____), its light menu open. */
    private static PaperAnswerAnalysisActivity helpMenuOfQuestion2() {
        PaperResultActivity r = AcademicTestDirectoryTest.resultOfAnsweredUnit();
        TextView score = (TextView) r.findViewById(R.id.tvScore);
        // A filled score marks the result as loaded, and only then is tvShowResult clicked.
        AppDriver.waitUntil("the result", () -> score.getText().length() > 0);
        r.findViewById(R.id.tvShowResult).performClick();
        PaperAnswerAnalysisActivity a = AppDriver.follow(AppDriver.waitForStart(PaperAnswerAnalysisActivity.class));
        ((ViewPager) a.findViewById(R.id.vp_test_question)).setCurrentItem(1);
        // The pager must have moved to question 2 before ivLight is clicked, so the menu belongs
        // to that question.
        AppDriver.idle();
        a.findViewById(R.id.ivLight).performClick();
        return a;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void selfTestQuestionIsJudged() throws Exception {
        PaperAnswerAnalysisActivity a = helpMenuOfQuestion2();
        // ivTest opens the self-test for the question.
        a.findViewById(R.id.ivTest).performClick();
        AcademicQuestionAnswerAndResultActivity q = AppDriver.follow(AppDriver.waitForStart(AcademicQuestionAnswerAndResultActivity.class));
        // The submit button sits in the footer of the first page of the self-test screen. The same
        // view is clicked before and after answering.
        View submit = AcademicPaperTest.page(q, 0).findViewById(R.id.footer_lq_btn_submit);
        // With nothing answered, clicking gives a toast and no new screen starts.
        assertEquals("还没有作答", AppDriver.toastAfterClick(submit));
        AcademicPaperTest.fill(AcademicPaperTest.page(q, 0), "-3Y");
        // After the blank is filled, the same click succeeds. It starts
        // AcademicQuestionAnswerAndResultActivity again, this time carrying the judged question.
        assertEquals("提交成功", AppDriver.toastAfterClick(submit));
        Intent judged = AppDriver.waitForStart(AcademicQuestionAnswerAndResultActivity.class);
        TyTestQuestion h = ((List<TyTestQuestion>) judged.getSerializableExtra("testQuestionList")).get(0);
        assertEquals("-3Y", h.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
        // "1" is the judged-right value for this answer.
        assertEquals("1", h.getSentenceResult());
        // Building the judged screen from its intent checks that it opens without error.
        AppDriver.follow(judged);
    }

    /** The help video plays with its seeded length in the framework's player, or in the screen TyAttachmentUtil registers. */
    @Test
    public void helpVideoPlays() {
        PaperAnswerAnalysisActivity a = helpMenuOfQuestion2();
        a.findViewById(R.id.ivVideo).performClick();
        WdVideoActivity v = AppDriver.follow(AppDriver.waitForStart(WdVideoActivity.class));
        // The player is reached as the first child of the activity's content view.
        WdVideoPlayer player = (WdVideoPlayer) ((ViewGroup) v.findViewById(android.R.id.content)).getChildAt(0);
        AppDriver.waitUntil("playing", player::isPlaying);
        // The duration must equal the length seeded for the help video.
        assertEquals(200000, player.getDuration());

        // Called with a different file; the next click must still play question 2's own video, now
        // in TyVideoPlayActivity.
        TyAttachmentUtil.openAttachment(a, "help/opposites.mp4");
        // Earlier starts are dropped, so the waitForStart below finds the start made by the next
        // click.
        AppDriver.clearStarts();
        AppDriver.pastTapGuard();
        a.findViewById(R.id.ivVideo).performClick();
        // The filePath extra must name the question's video, like-terms.mp4, not the opposites.mp4
        // passed above.
        assertTrue(AppDriver.waitForStart(TyVideoPlayActivity.class).getStringExtra("filePath").contains("path=help/like-terms.mp4"));
    }
}
