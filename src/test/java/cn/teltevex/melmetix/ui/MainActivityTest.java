/*
 * Tests the main screen with a student logged in. The home tab loads its homework card, joined
 * class and unread dot, and the four tabs host their fragments. The back key finishes the screen
 * only on its second press, the notice bar opens the notice list, and a banner opens its web page.
 * The screen is started directly after login, and tab switches go through the tab host, idling so
 * that the fragment is in place before it is looked up.
 */
package cn.teltevex.melmetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.TyWebActivity;
import cn.teltevex.appsupport.ui.widget.banner.CustomBanner;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.learninganalysis.ui.fragment.LearningAnalysisFragment;
import cn.teltevex.melmetix.ui.errornote.ErrorNoteFragment;
import cn.teltevex.melmetix.ui.my.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** The main screen after login (tabs, home cards, class, unread dots, back key), the notices and a web banner. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity a;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        a = AppDriver.start(MainActivity.class);
    }

    private Fragment tab(int index) {
        FragmentTabHost host = (FragmentTabHost) a.findViewById(android.R.id.tabhost);
        host.setCurrentTab(index); // Robolectric's ShadowTabHost keeps the tab views out of the TabWidget
        AppDriver.idle();
        // FragmentTabHost adds each tab's fragment under that tab's tag, so the current tag finds
        // the fragment just shown.
        return a.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
    }

    @Test
    public void homeLoadsThenTabsSwitchAndBackNeedsTwoPresses() {
        TextView homework = (TextView) a.findViewById(R.id.tvHomeworkName);
        // Three separate results are awaited together, since each arrives on its own.
        AppDriver.waitUntil("home cards, class and unread dots", () -> homework.isShown()
                && UserManagerUtil.getJoinSjClassInfo() != null
                && a.findViewById(R.id.ivNewHomeworkUnRead).getVisibility() == View.VISIBLE);
        assertEquals("数学第一单元练习", homework.getText().toString());
        // Checks that the dot has an image, not only that its view is visible.
        assertNotNull("the red dot", ((ImageView) a.findViewById(R.id.ivNewHomeworkUnRead)).getDrawable());
        assertTrue(tab(1) instanceof LearningAnalysisFragment);
        // its chapter lists go into its own view once the grade is in: leaving the tab earlier crashes (a race in the app)
        AppDriver.waitUntil("the grade", () -> ((TextView) a.findViewById(R.id.iv_filtrate)).getText().length() > 0);
        assertTrue(tab(2) instanceof ErrorNoteFragment);
        assertTrue(tab(3) instanceof MyFragment);
        assertTrue(tab(0) instanceof HomeworkFragment);

        // The first back press only raises the toast and leaves the screen open; the second
        // finishes it.
        assertEquals(a.getString(R.string.Press_the_return_key_again_to_exit_the_program), AppDriver.toastAfter(a::onBackPressed));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noticesAndWebBannerFromTheHomeTab() {
        View bar = a.findViewById(R.id.rlNoticeLayout);
        AppDriver.waitUntil("the notice bar", bar::isShown);
        AppDriver.clearStarts();
        bar.performClick();
        Intent i = AppDriver.waitForStart(NoticeActivity.class);
        NoticeActivity n = AppDriver.follow(i);
        RecyclerView rv = (RecyclerView) n.findViewById(R.id.rvNoticeList);
        // The seed holds two notices, so the empty view stays hidden.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, n.findViewById(R.id.layout_no_data_view).getVisibility());

        // a banner of kind "02" opens its web page
        CustomBanner<?> banner = (CustomBanner<?>) a.findViewById(R.id.cbAdvertisement);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        Intent web = AppDriver.waitForStart(TyWebActivity.class);
        assertEquals("Weekend lectures are open", web.getStringExtra("title"));
        // Only the URL's end is compared, leaving its host out.
        assertTrue(web.getStringExtra("url").endsWith("/file/download/home/weekend.html"));
    }
}
