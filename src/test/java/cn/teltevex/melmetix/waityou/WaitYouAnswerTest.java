/*
 * Tests answering a running topic by photographing answers and submitting through the confirmation
 * dialogs. The answers are checked as the stub server stores them. The helpers start, answer,
 * pickPicture and confirm walk the screens in order, and stored reduces the server's saved answers
 * to a short string for comparison. The first test answers one of two questions and submits from
 * the answer sheet. It then hands each finished screen's result to its caller to check the home
 * page's new count and its refusal to start again. The second answers the only question and
 * submits from the prompt that follows.
 */
package cn.teltevex.melmetix.waityou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import cn.teltevex.appsupport.tqmanager2.fragment.TestQuestionFragment2;
import cn.teltevex.appsupport.tqmanager2.view.TyQuestionUploadImageButtonView2;
import cn.teltevex.melmetix.waityou.ui.AnswerQuestionActivity;
import cn.teltevex.melmetix.waityou.ui.TestSheetActivity;
import cn.teltevex.melmetix.waityou.ui.WaitYouDoQuestionHomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Json;
import stubserver.StubServer;
import testsupport.AppDriver;

/** Answer a topic with photographed answers, the answer sheet, submit. */
@RunWith(RobolectricTestRunner.class)
public class WaitYouAnswerTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** Taps start on the given carousel page of the home page: the answer screen's intent. */
    static Intent start(WaitYouDoQuestionHomeActivity home, int page) {
        ((ViewPager) home.findViewById(R.id.clipViewPager)).setCurrentItem(page);
        // A second of looper time lets the carousel settle and the start button's tap guard pass
        // before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Without this, waitForStart could return an earlier AnswerQuestionActivity start.
        AppDriver.clearStarts();
        home.findViewById(R.id.tvStartDoQuestion).performClick();
        return AppDriver.waitForStart(AnswerQuestionActivity.class);
    }

    static AnswerQuestionActivity answer(Intent start, String pages) {
        AnswerQuestionActivity q = AppDriver.follow(start);
        TextView page = (TextView) q.findViewById(R.id.tv_page);
        AppDriver.waitUntil("the questions", () -> pages.equals(page.getText().toString()));
        return q;
    }

    /** Picks a picture from the album for the question shown, as the upload button's album choice returns it; waits for its upload. */
    static void pickPicture(AnswerQuestionActivity q, int question) throws Exception {
        // Writes a small file named after the question index into the app's cache directory, one
        // file per question.
        File png = new File(q.getCacheDir(), "answer" + question + ".png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            os.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        TestQuestionFragment2 f = (TestQuestionFragment2) q.getSupportFragmentManager().findFragmentById(R.id.content);
        // The fragment's onActivityResult is called directly with the upload button's album
        // request code and a file Uri, in place of launching the album.
        f.onActivityResult(TyQuestionUploadImageButtonView2.REQ_CODE_DCIM, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload counts as done once that question's attachment list is non-null.
        AppDriver.waitUntil("the uploaded answer", () -> f.getTestQuestionList().get(question).getTyStudentAnswerAttachmentList() != null);
    }

    /**
     * Waits for a showing dialog whose message matches exactly, since an earlier dialog can still
     * be the latest for a moment. It then presses the positive button and idles so the next step
     * is handled.
     */
    static void confirm(String message) {
        AppDriver.waitUntil("dialog " + message, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    /** The stored answer files of the student's participation in a topic, per question: "stid:file,file;…". */
    static String stored(String ztid) {
        // For each seeded participation in topic ztid by the logged-in student, appends each
        // answer's stid and a colon. Then come each attachment's wjid with every run of digits
        // replaced by N, each followed by a comma, and a closing semicolon. For example, a file id
        // upload/f123.png becomes upload/fN.png, so "50101:upload/fN.png,;50102:;" means one file
        // for the first question and none for the second.
        StringBuilder sb = new StringBuilder();
        for (JsonObject p : Json.filter(Json.arr(StubServer.state().seed("waityou"), "answers"),
                p -> ztid.equals(Json.str(p, "ztid")) && AppDriver.STUDENT_ID.equals(Json.str(p, "xsloginid")))) {
            p.getAsJsonArray("answers").forEach(e -> {
                sb.append(Json.str(e.getAsJsonObject(), "stid")).append(':');
                e.getAsJsonObject().getAsJsonArray("xszdjgfjList").forEach(f -> sb.append(Json.str(f.getAsJsonObject(), "wjid").replaceAll("[0-9]+", "N")).append(','));
                sb.append(';');
            });
        }
        return sb.toString();
    }

    @Test
    public void answerOneOfTwoThenSubmitFromTheSheet() throws Exception {
        WaitYouDoQuestionHomeActivity home = WaitYouHomeTest.open(WaitYouDoQuestionHomeActivity.class);
        Intent toQuestion = start(home, 0);
        AnswerQuestionActivity q = answer(toQuestion, "1/2");
        // Only question 0 of the two gets a picture, leaving the second unanswered.
        pickPicture(q, 0);

        q.findViewById(R.id.ivNav).performClick();
        Intent toSheet = AppDriver.waitForStart(TestSheetActivity.class);
        TestSheetActivity sheet = AppDriver.follow(toSheet);
        GridView grid = (GridView) sheet.findViewById(R.id.gvAnswer);
        // The sheet lists both questions, and the first one's isAnswerEmpty holds the string
        // "false".
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("false", ((cn.teltevex.appsupport.bean.support.PaperEntity) grid.getAdapter().getItem(0)).isAnswerEmpty);
        sheet.findViewById(R.id.tvSubmit).performClick();
        // With a question still open, submitting first asks for confirmation and then shows the
        // success message.
        confirm("还有试题未答完，是否继续提交?");
        confirm("提交成功！谢谢你的参与哦~活动结束后请及时关注评阅结果~视频讲解~巩固练习哦");
        assertTrue(sheet.isFinishing());
        assertEquals("50101:upload/fN.png,;50102:;", stored("501"));

        // Each finished screen's result intent is handed to its caller by hand. The sheet's result
        // goes to the question screen, which must then finish, and the question screen's result
        // goes to the home page.
        shadowOf(q).receiveResult(toSheet, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        assertTrue(q.isFinishing());
        shadowOf(home).receiveResult(toQuestion, Activity.RESULT_OK, shadowOf(q).getResultIntent());
        ViewPager pager = (ViewPager) home.findViewById(R.id.clipViewPager);
        // After the refresh, the grade 7 card's participant count must read 2, up from the 1 that
        // WaitYouHomeTest expects before anyone answers.
        AppDriver.waitUntil("the new count", () -> WaitYouHomeTest.card(pager, "有理数的加减混合运算") != null
                && "2".equals(WaitYouHomeTest.text(WaitYouHomeTest.card(pager, "有理数的加减混合运算"), R.id.tvCurrentPerson)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Another second passes the tap guard. Starting the same topic again must then be refused
        // with a toast.
        assertEquals("你已经答过本期试题~谢谢你的参与哦~", AppDriver.toastAfterClick(home.findViewById(R.id.tvStartDoQuestion)));
    }

    @Test
    public void answeringEveryQuestionOffersToSubmitAtOnce() throws Exception {
        WaitYouDoQuestionHomeActivity home = WaitYouHomeTest.open(WaitYouDoQuestionHomeActivity.class);
        // Page 1's topic has one question, so picking one picture answers everything and the
        // screen offers to submit at once.
        AnswerQuestionActivity q = answer(start(home, 1), "1/1");
        pickPicture(q, 0);
        confirm("试题已经作答完成，是否提交?");
        confirm("提交成功！谢谢你的参与哦~活动结束后请及时关注评阅结果~视频讲解~巩固练习哦");
        assertTrue(q.isFinishing());
        // The finished screen's result asks its caller to refresh the participant count.
        assertTrue(shadowOf(q).getResultIntent().getBooleanExtra("refreshJoinClassPeopleCount", false));
        assertEquals("50201:upload/fN.png,;", stored("502"));
    }
}
