/*
 * Tests the activity home page in both versions, with three seeded topics shown in a carousel. The
 * helpers open, card and text are also used by the other topic tests in this package. The tests
 * check each card's participant counts and limits and the detail dialog. They also check which
 * topic a start tap or card tap opens, and how an ended topic is shown and refused. Each test
 * begins from a fresh stub server with the student logged in, and two tests change the seeded
 * topics or answers before opening the page.
 */
package cn.teltevex.melmetix.waityou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import cn.teltevex.melmetix.ui.academictest.AcademicTestDirectoryTest;
import cn.teltevex.melmetix.waityou.ui.AnswerQuestionActivity;
import cn.teltevex.melmetix.waityou.ui.WaitYouDoQuestionHomeActivity;
import cn.teltevex.melmetix.waityou.ui.WaitYouDoQuestionHomeActivity2;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Json;
import stubserver.StubServer;
import testsupport.AppDriver;

/** The activity home pages (one running topic per grade), opened as the home tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class WaitYouHomeTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** Opens the home page from the home tab's card (page 2 has no caller in the app: by intent); waits for the topics. */
    static <T extends android.app.Activity> T open(Class<T> type) {
        T a;
        // Only the first version is opened from the home tab's card; any other type is started
        // directly with an intent.
        if (type == WaitYouDoQuestionHomeActivity.class) {
            AcademicTestDirectoryTest.homeTab().findViewById(cn.teltevex.melmetix.R.id.rlWaitDoQuestionLayout).performClick();
            a = AppDriver.follow(AppDriver.waitForStart(type));
        } else {
            a = AppDriver.start(type, new Intent(AppDriver.app(), type));
        }
        ViewPager pager = (ViewPager) a.findViewById(R.id.clipViewPager);
        // Waits for both the adapter's three pages and the grade 7 card, since a page count alone
        // does not mean the card views exist yet.
        AppDriver.waitUntil("the activities", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3
                && card(pager, "有理数的加减混合运算") != null);
        return a;
    }

    /** The carousel card showing this topic. */
    static View card(ViewPager pager, String topic) {
        // Searches only the pager's attached children, so a card for a page not laid out gives
        // null. The tests select a nearby page first when they need a far card.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView name = (TextView) pager.getChildAt(i).findViewById(R.id.tvTopicName);
            if (name != null && topic.equals(name.getText().toString())) return pager.getChildAt(i);
        }
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void topicsPerGradeDetailLimitAndStart() {
        WaitYouDoQuestionHomeActivity a = open(WaitYouDoQuestionHomeActivity.class);
        ViewPager pager = (ViewPager) a.findViewById(R.id.clipViewPager);
        View grade7 = card(pager, "有理数的加减混合运算");
        // The grade 7 card shows one participant of a limit of 200, and the function icon list
        // holds six entries.
        assertEquals("1", text(grade7, R.id.tvCurrentPerson));
        assertEquals("/200", text(grade7, R.id.tvTotalPerson));
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.rvActivityInfoView)).getAdapter().getItemCount());

        // Tapping the detail layout opens a dialog whose tvActivityDetail holds the topic
        // description, which is then dismissed.
        a.findViewById(R.id.rlActivityDetailLayout).performClick();
        AppDriver.idle();
        assertEquals("本期主题：有理数的加减混合运算。请在活动结束前拍照上传你的解答过程，活动结束后可查看习题详解、讲解视频和巩固练习。",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvActivityDetail));
        ShadowDialog.getLatestDialog().dismiss();

        // grade 9 topic (page 3) allows one participant and has one: the start button refuses
        pager.setCurrentItem(2);
        assertEquals("1", text(card(pager, "二次函数的图像与性质"), R.id.tvCurrentPerson));
        // With the grade 9 card shown, the start button gives the participant-limit toast instead
        // of opening the answer screen.
        assertEquals("不好意思！你来晚喽~参与人数已达上限~下期活动记得参加哦~", AppDriver.toastAfterClick(a.findViewById(R.id.tvStartDoQuestion)));

        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard
        // Clears starts so waitForStart sees only the start this tap makes.
        AppDriver.clearStarts();
        a.findViewById(R.id.tvStartDoQuestion).performClick();
        Intent answer = AppDriver.waitForStart(AnswerQuestionActivity.class);
        // Starting from page 0 passes topic 501 and applicable grade "08" to the answer screen.
        assertEquals("501", answer.getStringExtra("activityTopicID"));
        assertEquals("08", answer.getStringExtra("applicableGrade"));

        // the second version of the page: a tap on a card starts answering its topic
        WaitYouDoQuestionHomeActivity2 b = open(WaitYouDoQuestionHomeActivity2.class);
        ViewPager pager2 = (ViewPager) b.findViewById(R.id.clipViewPager);
        // The second version shows the grade 9 limit as "/1".
        assertEquals("/1", text(card(pager2, "二次函数的图像与性质"), R.id.tvTotalPerson));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.clearStarts();
        // Tapping the grade 8 card itself opens its topic, 502, without the start button.
        card(pager2, "一元二次方程的解法").performClick();
        assertEquals("502", AppDriver.waitForStart(AnswerQuestionActivity.class).getStringExtra("activityTopicID"));
    }

    @Test
    public void anotherTopicEndingLeavesTheSelectedTopicOpen() {
        for (Class<? extends Activity> screen : Arrays.asList(WaitYouDoQuestionHomeActivity.class, WaitYouDoQuestionHomeActivity2.class)) {
            // the grade 8 topic (page 2) ends in a minute; the selected grade 7 topic runs for days
            Json.find(Json.arr(StubServer.state().seed("waityou"), "topics"), "ztid", "502")
                    .addProperty("jssj", LocalDateTime.now().plusMinutes(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            Activity b = open(screen);
            ViewPager pager = (ViewPager) b.findViewById(R.id.clipViewPager);
            ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
            assertEquals("已结束", text(card(pager, "一元二次方程的解法"), R.id.tvRemainingTime));

            AppDriver.clearStarts();
            b.findViewById(R.id.tvStartDoQuestion).performClick();
            // The start button must still open 501, the selected topic. The screen's name labels a
            // failure so it shows which version broke.
            assertEquals(screen.getSimpleName(), "501", AppDriver.waitForStart(AnswerQuestionActivity.class).getStringExtra("activityTopicID"));
        }
    }

    @Test
    public void aStopReportedByAnsweringEndsOnlyTheShownTopic() {
        WaitYouDoQuestionHomeActivity a = open(WaitYouDoQuestionHomeActivity.class);
        ViewPager pager = (ViewPager) a.findViewById(R.id.clipViewPager);
        AppDriver.clearStarts();
        a.findViewById(R.id.tvStartDoQuestion).performClick();
        Intent answer = AppDriver.waitForStart(AnswerQuestionActivity.class);
        // The answer screen's result is fed back with activityStop true. Only the shown grade 7
        // card may switch to the ended label, while grade 8 keeps its countdown.
        shadowOf(a).receiveResult(answer, Activity.RESULT_OK, new Intent().putExtra("activityStop", true));
        AppDriver.idle();
        assertEquals("已结束", text(card(pager, "有理数的加减混合运算"), R.id.tvRemainingTime));
        assertNotEquals("已结束", text(card(pager, "一元二次方程的解法"), R.id.tvRemainingTime));
    }

    @Test
    public void endedTopicWithPrizesGivenRefusesToStart() {
        // topic 501 ended yesterday and one of its answers got a prize: status 04
        JsonObject waityou = StubServer.state().seed("waityou");
        // Both changes are made to the seed before the page opens, so the first load already sees
        // them.
        Json.find(Json.arr(waityou, "topics"), "ztid", "501").addProperty("jssj", "-1 08:00:00");
        Json.find(Json.arr(waityou, "answers"), "xscyhdid", "601").addProperty("pjjg", "2");
        WaitYouDoQuestionHomeActivity a = open(WaitYouDoQuestionHomeActivity.class);
        View grade7 = card((ViewPager) a.findViewById(R.id.clipViewPager), "有理数的加减混合运算");
        assertEquals("已结束", text(grade7, R.id.tvRemainingTime));
        AppDriver.clearStarts();
        String ended = "不好意思！你来晚喽~活动已经结束~下期活动记得准时参加哦~";
        // Both the card's root layout and the start button must give the same ended toast.
        // pastTapGuard between them keeps the second tap from being ignored.
        assertEquals(ended, AppDriver.toastAfterClick(grade7.findViewById(R.id.llRooTLayout)));
        AppDriver.pastTapGuard();
        assertEquals(ended, AppDriver.toastAfterClick(a.findViewById(R.id.tvStartDoQuestion)));
    }
}
