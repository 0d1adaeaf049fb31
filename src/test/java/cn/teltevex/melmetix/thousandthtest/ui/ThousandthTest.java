/*
 * Exercises the thousandth test against the stub server under Robolectric. It covers the home
 * screen with its loading bar and map of unit chests, the paper dialog each chest opens and its
 * locks for paid units, the one free trial, and paying for the column. It then answers a paper
 * through the answer sheet and follows it to its result, analysis and report. The home field is
 * set by openHome and read by unit and the tests, so openHome runs first; offerTrial edits the
 * server's seed and must come before openHome so the home data already carries the trial. Each
 * test waits for the column title's paid state before tapping a chest.
 */
package cn.teltevex.melmetix.thousandthtest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.teltevex.melmetix.ui.academictest.AcademicPaperTest.fill;
import static cn.teltevex.melmetix.ui.academictest.AcademicPaperTest.page;
import static cn.teltevex.melmetix.ui.academictest.AcademicPaperTest.row;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.appsupport.event.RefreshPaySuccessEvent;
import cn.teltevex.appsupport.ui.widget.QuestionDialogFragment;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.academictest.AcademicTestDirectoryTest;
import testsupport.Navigate;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.Json;
import stubserver.StubServer;
import testsupport.AppDriver;

/** The thousandth test home, its purchase check, answering a paper, result, analysis and report. */
@RunWith(RobolectricTestRunner.class)
public class ThousandthTest {
    private ThousandthTestHomeActivity home;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        // Robolectric's MediaPlayer shadow needs media info for a data source before it can
        // prepare it; every source here gets a duration of 3,600,000 ms, one hour, and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    /** The seed offers no free trial: test code adds the one trial, on every unit sold on its own. */
    private static void offerTrial() {
        // The edits go into the seed held by the server state, so they take effect for requests
        // made after this call.
        JsonObject t = StubServer.state().seed("thousandth"), offer = new JsonObject();
        offer.addProperty("tysmbt", "免费体验");
        offer.addProperty("tysmnr", "同学你好！你有1次免费体验机会：选择任意一个可体验的单元，完成其中的试卷即可使用本次体验。");
        t.add("trial", offer);
        // Units whose "single" is anything but "1" get no trial flag and stay locked without a
        // subscription.
        for (JsonObject u : Json.filter(Json.arr(t, "units"), u -> "1".equals(Json.str(u, "single")))) u.addProperty("trial", "1");
    }

    private void openHome() {
        AcademicTestDirectoryTest.homeTab().findViewById(R.id.rlQianFenJianCeLayout).performClick();
        home = AppDriver.follow(AppDriver.waitForStart(ThousandthTestHomeActivity.class));
        RecyclerView scores = (RecyclerView) home.findViewById(R.id.rvScoreList);
        AppDriver.waitUntil("the papers", () -> scores.getAdapter().getItemCount() > 0); // they come within the bar's 3 s
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the loading bar runs to 100, then the map is built
    }

    /** Taps chest i on the map until the unit's paper dialog shows (taps before the products arrive do nothing). */
    private Dialog unit(int i) {
        // The map's first eleven children are not chests, so unit i, counted from 0, is child 11 +
        // i: unit(1) taps child 12, the second chest, while child 11 holds the first unit's
        // scores.
        View chest = ((ViewGroup) home.findViewById(R.id.rlChestLayout)).getChildAt(11 + i);
        // A one-element array carries the fragment out of the lambda, whose captured locals must
        // be effectively final.
        DialogFragment[] f = new DialogFragment[1];
        AppDriver.waitUntil("unit " + (i + 1), () -> {
            // Each poll taps again and idles, so the click's work and the dialog's creation run
            // before the fragment is looked up by its tag.
            chest.performClick();
            AppDriver.idle();
            f[0] = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(QuestionDialogFragment.TAG);
            return f[0] != null && f[0].getDialog() != null;
        });
        return f[0].getDialog();
    }

    @Test
    public void plainSeedLocksPaidUnitsWithoutTrial() {
        openHome();
        TextView column = (TextView) home.findViewById(R.id.tvColumnTitle);
        AppDriver.waitUntil("the column state", () -> column.getText().toString().startsWith("该栏目为付费专栏"));
        Dialog locked = unit(1); // sold on its own: locked, the subscribe prompt and no trial
        assertFalse(locked.findViewById(R.id.tvPaperA).isEnabled());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.rlSubscribeOneProductLayout).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.tvExperienceTip).getVisibility());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("PaperExperienceDialog"));
    }

    @Test
    public void homeDescriptionAndPurchaseCheck() {
        offerTrial();
        openHome();
        TextView column = (TextView) home.findViewById(R.id.tvColumnTitle);
        AppDriver.waitUntil("the column state", () -> column.getText().toString().startsWith("该栏目为付费专栏"));
        // With the trial offered, the home screen shows the offer dialog on its own once its data
        // has arrived.
        AppDriver.waitUntil("the trial offer", () -> home.getSupportFragmentManager().findFragmentByTag("PaperExperienceDialog") != null);
        ViewGroup map = (ViewGroup) home.findViewById(R.id.rlChestLayout);
        assertEquals("A:70/B:未做", ((TextView) ((ViewGroup) map.getChildAt(11)).getChildAt(0)).getText().toString());

        column.performClick();
        ThousandthTestColumnDescriptionActivity d = AppDriver.follow(AppDriver.waitForStart(ThousandthTestColumnDescriptionActivity.class));
        TextView info = (TextView) d.findViewById(R.id.tvSubscribeInfo);
        // The description screen fills its text after it starts; the chest taps below go back to
        // the home screen's views.
        AppDriver.waitUntil("the column text", () -> info.getText().toString().contains("十个单元"));

        Dialog locked = unit(9); // subscription only: locked
        assertFalse(locked.findViewById(R.id.tvPaperA).isEnabled());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.rlPaperLockA).getVisibility());
        // Dismissed so that the next unit call, which finds the dialog by the same tag, gets the
        // new one.
        locked.dismiss();

        Dialog trial = unit(1); // the one free trial opens paper A
        assertTrue(((TextView) trial.findViewById(R.id.tvExperienceTip)).getText().toString().startsWith("你有1次免费体验机会"));
        trial.findViewById(R.id.tvPaperA).performClick();
        Intent answer = AppDriver.waitForStart(PaperAnswerActivity.class);
        // Paper and product ids follow the unit: index 1 is product qf02 and its paper A is qf02a,
        // just as index 0's paper A is qf01a in the report test.
        assertEquals("qf02a", answer.getStringExtra("paperID"));
        assertEquals("qf02", answer.getStringExtra("singleProductId"));

        AppDriver.subscribe("cp_qfjc"); // only test code can pay
        RefreshPaySuccessEvent paid = new RefreshPaySuccessEvent();
        paid.isPaySuccess = true;
        // After a successful payment event is posted on the RxBus, the home screen loads the
        // purchase state again, so the column title turns to its subscribed text and the paid
        // unit's paper A opens.
        RxBus.getInstance().post(paid);
        AppDriver.waitUntil("the subscription", () -> column.getText().toString().startsWith("恭喜！你已成功订阅此专栏"));
        assertTrue(unit(9).findViewById(R.id.tvPaperA).isEnabled());
    }

    @Test
    public void answerSubmitResultAnalysisAndReport() throws Exception {
        offerTrial();
        openHome();
        TextView column = (TextView) home.findViewById(R.id.tvColumnTitle); // before it, a tap opens a unit as free
        AppDriver.waitUntil("the column state", () -> column.getText().toString().startsWith("该栏目为付费专栏"));
        unit(1).findViewById(R.id.tvPaperA).performClick();
        Intent pi = AppDriver.waitForStart(PaperAnswerActivity.class);
        PaperAnswerActivity p = AppDriver.follow(pi);
        // The question pager is added once the paper has loaded; idling after it lets its pages be
        // built before rows are tapped.
        AppDriver.waitUntil("the questions", () -> p.findViewById(R.id.vp_test_question) != null);
        AppDriver.idle();
        row(page(p, 0), 3).performClick(); // D: right
        row(page(p, 1), 0).performClick(); // A: wrong (C)
        fill(page(p, 2), "距离"); // right
        // The nav button opens the answer sheet, whose submit hands the paper in and finishes the
        // sheet.
        p.findViewById(R.id.ivNav).performClick();
        Intent si = AppDriver.waitForStart(TestSheetActivity.class);
        TestSheetActivity sheet = AppDriver.follow(si);
        sheet.findViewById(R.id.tvSubmit).performClick();
        AppDriver.waitUntil("the sheet handed in", sheet::isFinishing);
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // sheet's result intent is handed to the answer screen by hand, together with the intent
        // that started the sheet.
        shadowOf(p).receiveResult(si, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        PaperResultActivity r = AppDriver.follow(AppDriver.waitForStart(PaperResultActivity.class));
        TextView score = (TextView) r.findViewById(R.id.tvScore);
        AppDriver.waitUntil("the score", () -> score.getText().length() > 0);
        assertEquals("70", score.getText().toString());
        // Builds the judgeProductPay request by hand, for the logged-in student and the single
        // unit qf03, to read its sfsf flag straight from the server.
        JsonObject in = new JsonObject();
        in.addProperty("loginid", AppDriver.STUDENT_ID);
        in.addProperty("gncode", "qfjc");
        in.addProperty("dpdxid", "qf03");
        assertEquals("1", AppDriver.post("/melmetix/pay/judgeProductPay", in).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("sfsf").getAsString()); // the trial is used up: other units are locked again

        AppDriver.pastTapGuard();
        r.findViewById(R.id.tvShowResult).performClick();
        PaperAnswerAnalysisActivity a = AppDriver.follow(AppDriver.waitForStart(PaperAnswerAnalysisActivity.class));
        TextView page = (TextView) a.findViewById(R.id.tv_page);
        // The analysis counts its pages from the paper's three questions and starts at the first.
        AppDriver.waitUntil("the analysis", () -> "1/3".equals(page.getText().toString()));
        assertEquals("推理论证能力", ((TextView) page(a, 0).findViewById(R.id.header_tv_lq_ability_require)).getText().toString()); // nlyq 04
        AppDriver.pastTapGuard();
        // On a paper just handed in, the report button only raises this toast and starts no
        // screen.
        assertEquals("同学，报告要到第二日早上七点之后方可获取", AppDriver.toastAfterClick(r.findViewById(R.id.tvPaperReport)));

        home.findViewById(R.id.ivReport).performClick(); // the report of unit 1's paper A, handed in two days ago
        RecyclerView reports = (RecyclerView) home.findViewById(R.id.rvReportList);
        // One entry only: the paper just handed in is not listed here.
        AppDriver.waitUntil("the report list", () -> reports.getAdapter().getItemCount() == 1);
        AppDriver.pastTapGuard();
        Navigate.row(reports, 0).performClick();
        Intent report = AppDriver.waitForStart(PaperAnswerReportActivity.class);
        assertEquals("qf01a", report.getStringExtra("paperID"));
        // The report is a page on the stub server; its URL is fetched and the HTML checked for the
        // score of 70, and try-with-resources closes the stream.
        try (InputStream is = new URL(report.getStringExtra("url")).openStream()) {
            assertTrue(new String(StubServer.readAll(is), StandardCharsets.UTF_8).contains("<b id=\"score\">70</b>"));
        }
        // Following the intent starts the report screen, so its creation runs as well.
        AppDriver.follow(report);
    }
}
