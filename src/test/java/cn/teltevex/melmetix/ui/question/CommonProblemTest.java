/*
 * Opens the common-problem screen, checks that it lists three categories, then opens the first
 * category's problems and searches them. The filter reload and the double search tap guard against
 * duplicate rows. After each one, allAnswered lets the pending requests finish before the rows are
 * counted, so a second load that appended rows would show in the count.
 */
package cn.teltevex.melmetix.ui.question;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.teltevex.melmetix.R;
import testsupport.Navigate;
import testsupport.AppDriver;

/** The problem categories of melmetix.ui.question, a category's problems, searching them. */
@RunWith(RobolectricTestRunner.class)
public class CommonProblemTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    @Test
    public void categoriesThenProblemsThenSearch() {
        CommonProblemActivity a = AppDriver.start(CommonProblemActivity.class);
        RecyclerView categories = (RecyclerView) a.findViewById(R.id.rvProblemList);
        AppDriver.waitUntil("the categories", () -> categories.getAdapter().getItemCount() == 3);
        a.findViewById(R.id.btnFilter).performClick(); // the filter's reload lists each category once
        AppDriver.allAnswered();
        // The count is still three after the reload, so the rows were replaced rather than added.
        assertEquals(3, categories.getAdapter().getItemCount());
        Navigate.row(categories, 0).performClick();

        CommonProblemDetailActivity d = AppDriver.follow(AppDriver.waitForStart(CommonProblemDetailActivity.class));
        RecyclerView problems = (RecyclerView) d.findViewById(R.id.rvProblemList);
        // The first category holds two problems.
        AppDriver.waitUntil("the category's problems", () -> problems.getAdapter().getItemCount() == 2);
        ((EditText) d.findViewById(R.id.etSearchVideo)).setText("password");
        d.findViewById(R.id.tvSearch).performClick();
        d.findViewById(R.id.tvSearch).performClick(); // tapped twice: the result is listed once
        AppDriver.allAnswered();
        // Only one of the two problems matches "password", and the double tap must not list it
        // twice.
        assertEquals(1, problems.getAdapter().getItemCount());
        ((EditText) d.findViewById(R.id.etSearchVideo)).setText("nothing like this");
        d.findViewById(R.id.tvSearch).performClick();
        AppDriver.waitUntil("no result", () -> problems.getAdapter().getItemCount() == 0);
        // An empty result shows the no-data view.
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_no_data_view).getVisibility());
    }
}
