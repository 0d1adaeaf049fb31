package cn.teltevex.melmetix.ui.errornote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** Job 20: the error-note tab lists the student's wrong answers; the source filter narrows them. */
@RunWith(RobolectricTestRunner.class)
public class ErrorNoteTabWip {
    @Test
    public void tabListsOwnNotesAndFiltersBySource() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        MainActivity a = AppDriver.start(MainActivity.class);
        FragmentTabHost host = (FragmentTabHost) a.findViewById(android.R.id.tabhost);
        host.getTabWidget().getChildTabViewAt(2).performClick();
        AppDriver.idle();
        NewErrorNoteFragment f = (NewErrorNoteFragment) a.getSupportFragmentManager().findFragmentByTag(NewErrorNoteFragment.TAG);
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rvMyCollectionList);
        // 4 notes of student 1001 (the classmate's is not shown) + the footer row
        AppDriver.waitUntil("the error notes", () -> rv.getAdapter().getItemCount() == 5);
        f.changeTestfrom("03");
        AppDriver.waitUntil("homework notes only", () -> rv.getAdapter().getItemCount() == 3);
        assertTrue(AppDriver.post("/melmetix/removeSTBook/errorNoteFilterCondition", new com.google.gson.JsonObject())
                .toString().contains("\"ctnul\":\"2\""));
    }
}
