/*
 * Tests the question detail screen opened from the home tab's help card, and answering that
 * question. The card's name is the text the question detail must show once loaded. The answer
 * screen's result is handed back with receiveResult, because Robolectric does not pass it on by
 * itself. The detail screen must then list exactly the new answer and change its answer state.
 */
package cn.teltevex.melmetix.ui.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import testsupport.Navigate;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import melmetix.helpEachOther.entity.Wthdlist_sub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** Read a question (the home tab's help card) and answer it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    private static String answers(QuestionDetailActivity d) {
        // Reads items from the list's adapter, not from laid-out rows.
        ListAdapter ad = ((PullToRefreshListView) d.findViewById(R.id.ptr_lv_question_answers)).getRefreshableView().getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ad.getCount(); i++) {
            // Only Wthdlist_sub items are kept; any other item is skipped. Each get_hdnr value is
            // followed by '|'.
            if (ad.getItem(i) instanceof Wthdlist_sub) sb.append(((Wthdlist_sub) ad.getItem(i)).get_hdnr()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void readTheHomeCardsQuestionAndAnswerIt() {
        QuestionDetailActivity d = Navigate.open(0, R.id.llHelpLayout, QuestionDetailActivity.class);
        // The card passes the question's text as "name" in the "bundle" extra.
        String card = d.getIntent().getBundleExtra("bundle").getString("name");
        TextView state = (TextView) d.findViewById(R.id.tv_answer_state);
        // The content turning equal to the card's text marks the question as loaded.
        AppDriver.waitUntil("the question", () -> card.equals(
                ((TextView) d.findViewById(R.id.tv_qd_content)).getText().toString()));
        // A fresh question starts as not answered.
        assertEquals(d.getString(R.string.not_answer), state.getText().toString());
        assertEquals("Class 1", ((TextView) d.findViewById(R.id.tv_bzdx)).getText().toString());

        d.findViewById(R.id.iv_answer).performClick();
        Intent answer = AppDriver.waitForStart(AnswerQuestionActivity.class);
        AnswerQuestionActivity a = AppDriver.follow(answer);
        // Submitting an empty answer gives a toast and keeps the screen open.
        assertEquals(a.getString(R.string.at_least_select_one_thing), AppDriver.toastAfterClick(a.findViewById(R.id.tv_submit)));
        ((EditText) a.findViewById(R.id.et_content)).setText("Shade the solution set on it too.");
        assertEquals(a.getString(R.string.answer_success), AppDriver.toastAfterClick(a.findViewById(R.id.tv_submit)));
        // A successful answer finishes the answer screen.
        assertTrue(a.isFinishing());

        shadowOf(d).receiveResult(answer, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        // Both must hold together: the one answer listed and the state changed to have_answer.
        AppDriver.waitUntil("the answer", () -> answers(d).equals("Shade the solution set on it too.|")
                && d.getString(R.string.have_answer).equals(state.getText().toString()));
    }
}
