/*
 * Tests the My tab's screen of the student's own posts and answers, and its type filter. The tall
 * screen set by @Config lets every row be laid out. rows reads only the tv_Content views laid out
 * under a view, in child order, so what it returns depends on the screen height. The second test
 * confirms the filter on the posts tab before switching to answers. It then waits one second past
 * the first match and counts one question's text, so a repeated answer would show up.
 */
package cn.teltevex.melmetix.ui.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.melmetix.R;
import testsupport.Navigate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.AppDriver;

/** My posts and my answers, filtered by type (opened as the My tab opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HelpEachOtherForMineActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** The question texts of the rows shown under v. */
    private static String rows(View v) {
        // A tv_Content view ends the search with its text and '|'. It is not searched further.
        if (v.getId() == R.id.tv_Content) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Children are searched in index order, so the string follows the order in which rows
            // are laid out.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(rows(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void myPostsAndAnswersWithTypeFilter() {
        HelpEachOtherForMineActivity a = Navigate.open(3, R.id.rlHelpEachOtherLayout, HelpEachOtherForMineActivity.class);
        View pages = a.findViewById(R.id.viewPager_details);
        // Exactly these three posts, in this order.
        AppDriver.waitUntil("my posts", () -> rows(pages).equals("Please check my reading of question 3.|"
                + "Tip: draw the number line before solving inequalities.|Maths Club: who has solved puzzle 4?|"));
        ((SwitchMultiButton) a.findViewById(R.id.SwitchMultiButton)).setSelectedTab(1);
        // endsWith leaves room for answers listed before this question.
        AppDriver.waitUntil("my answers", () -> rows(pages).endsWith("|How do I factor x^2-5x+6?|"));

        a.findViewById(R.id.iv_filtrate).performClick();
        // The filter icon must show the filter panel.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_heo_filter_root).getVisibility());
        a.findViewById(R.id.tv_filter_experience_theory).performClick();
        a.findViewById(R.id.btn_filter_ok).performClick();
        // With only the shared-experience type chosen, a single post stays.
        AppDriver.waitUntil("the shared experience only", () -> rows(pages).equals("Tip: draw the number line before solving inequalities.|"));
        // Confirming the filter hides the panel.
        assertFalse(a.findViewById(R.id.ll_heo_filter_root).isShown());
    }

    @Test
    public void filterConfirmedOnPostsThenAnswersListEachAnswerOnce() {
        HelpEachOtherForMineActivity a = Navigate.open(3, R.id.rlHelpEachOtherLayout, HelpEachOtherForMineActivity.class);
        View pages = a.findViewById(R.id.viewPager_details);
        AppDriver.waitUntil("my posts", () -> rows(pages).endsWith("Maths Club: who has solved puzzle 4?|"));
        a.findViewById(R.id.iv_filtrate).performClick();
        // Confirms the filter with no change, while still on the posts tab.
        a.findViewById(R.id.btn_filter_ok).performClick();
        ((SwitchMultiButton) a.findViewById(R.id.SwitchMultiButton)).setSelectedTab(1);
        AppDriver.waitUntil("my answers", () -> rows(pages).endsWith("|How do I factor x^2-5x+6?|"));
        long settled = System.currentTimeMillis() + 1000;
        // Waits one more second of wall time, so a second reply has time to arrive before the
        // count.
        AppDriver.waitUntil("both replies", () -> System.currentTimeMillis() > settled);
        String shown = rows(pages);
        // The regex escapes ^, + and ?, and the limit -1 keeps trailing empty parts, so the count
        // is parts minus one. For example, "x|Q|y|Q|" split on Q gives 3 parts, which is 2
        // matches.
        assertEquals(shown, 1, shown.split("How do I factor x\\^2-5x\\+6\\?", -1).length - 1);
    }
}
