/*
 * Tests the help screen opened from the home tab's class help card. It checks the class chosen at
 * start, switching class through ClassSelectActivity, the answer button on a row, and the master
 * tab. rows reads question texts from the adapters of every list under a view, so it sees all
 * pages of the pager, including rows not laid out. The class switch is completed by handing the
 * select screen's result back with receiveResult, because Robolectric does not deliver it by
 * itself.
 */
package cn.teltevex.melmetix.ui.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.adapter.HelpConsultationAdapter;
import cn.teltevex.melmetix.ui.consultation.adapter.HelpConsultationForMasterAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.HelpConsultation;
import testsupport.Navigate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** Class mutual help and master Q&A pages, class choice (opened as the home tab opens it). */
@RunWith(RobolectricTestRunner.class)
public class HelpEachOtherActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /** The question texts of the lists under v (all pages of a pager). */
    static String rows(View v) {
        // Package-private so other tests in this package can read lists the same way.
        StringBuilder sb = new StringBuilder();
        if (v instanceof RecyclerView) {
            RecyclerView.Adapter ad = ((RecyclerView) v).getAdapter();
            // Items come from either of the two help adapters through getItems. A null or other
            // adapter fails both instanceof checks and adds nothing.
            List<HelpConsultation> l = ad instanceof HelpConsultationAdapter ? ((HelpConsultationAdapter) ad).getItems()
                    : ad instanceof HelpConsultationForMasterAdapter ? ((HelpConsultationForMasterAdapter) ad).getItems()
                    : new ArrayList<HelpConsultation>();
            // Each getBt value is followed by '|'. For example, two items "a" and "b" give "a|b|".
            for (HelpConsultation h : l) sb.append(h.getBt()).append('|');
        } else if (v instanceof ViewGroup) {
            // Any other container is searched child by child. A RecyclerView is not searched
            // further, and plain views add nothing.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(rows(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void classPageFollowsChosenClassAndMasterPageListsTeacherQuestions() {
        HelpEachOtherActivity a = Navigate.open(0, R.id.llHelpEachOtherLayout, HelpEachOtherActivity.class);
        TextView className = (TextView) a.findViewById(R.id.tv_className);
        // the class with the largest id is taken first: 103, the Maths Club
        AppDriver.waitUntil("the class list", () -> className.getText().toString().contains("Maths Club"));
        View pages = a.findViewById(R.id.viewPager_details);
        a.findViewById(R.id.tv_switchClass).performClick();
        Intent pick = AppDriver.waitForStart(ClassSelectActivity.class);
        ClassSelectActivity select = AppDriver.follow(pick);
        ListView list = (ListView) select.findViewById(R.id.listView);
        // Two classes must be laid out before row 0 can be picked.
        AppDriver.waitUntil("the classes", () -> list.getChildCount() == 2);
        // A class is chosen by its iv_isSelect mark, not by clicking the row.
        list.getChildAt(0).findViewById(R.id.iv_isSelect).performClick();
        select.findViewById(R.id.tv_sure).performClick();
        assertTrue(select.isFinishing());
        // The select screen's result is handed back with the intent that started it.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue(className.getText().toString().contains("Class 1"));
        // Both texts belong to class 101. The test waits for the first, and the second must then
        // be present as well.
        AppDriver.waitUntil("class 101's questions", () -> rows(pages).contains("How do I factor"));
        assertTrue(rows(pages).contains("number line"));
        // a row's answer button opens the answer screen for that question
        RecyclerView rv = (RecyclerView) pages.findViewById(R.id.recyclerView_class);
        // Waits until the first row is laid out and has its tv_huida button.
        AppDriver.waitUntil("the rows", () -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_huida) != null);
        rv.getChildAt(0).findViewById(R.id.tv_huida).performClick();
        // The answer screen receives the row's question id inside the "bundle" extra.
        assertEquals("wt9002", AppDriver.waitForStart(AnswerQuestionActivity.class).getBundleExtra("bundle").getString("id"));

        ((SwitchMultiButton) a.findViewById(R.id.SwitchMultiButton)).setSelectedTab(1);
        // The master tab shows different questions.
        AppDriver.waitUntil("the master page", () -> rows(pages).contains("sum of angles"));
        // The class info bar is hidden on the master tab.
        assertEquals(View.GONE, a.findViewById(R.id.rl_classInfo).getVisibility());
    }
}
