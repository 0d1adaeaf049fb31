package cn.teltevex.melmetix.waityou;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.melmetix.waityou.ui.AnswerQuestionActivity;
import cn.teltevex.melmetix.waityou.ui.WaitYouDoQuestionHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** Job 42: the activity home page, opened as the home tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class WaitYouHomeWip {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    @Test
    public void home() {
        WaitYouDoQuestionHomeActivity a = AppDriver.start(WaitYouDoQuestionHomeActivity.class,
                new Intent(AppDriver.app(), WaitYouDoQuestionHomeActivity.class));
        ViewPager pager = (ViewPager) a.findViewById(R.id.clipViewPager);
        AppDriver.waitUntil("the activities", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        AppDriver.idle();
        View page = pager.getChildAt(0);
        assertEquals("有理数的加减混合运算", ((TextView) page.findViewById(R.id.tvTopicName)).getText().toString());
        AppDriver.clearStarts();
        a.findViewById(R.id.tvStartDoQuestion).performClick();
        Intent open = AppDriver.waitForStart(AnswerQuestionActivity.class);
        assertEquals("501", open.getStringExtra("activityTopicID"));
    }
}
