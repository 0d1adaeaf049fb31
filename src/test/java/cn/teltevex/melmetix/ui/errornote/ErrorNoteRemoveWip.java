package cn.teltevex.melmetix.ui.errornote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.MainActivity;
import cn.teltevex.melmetix.ui.errornote.errordetail.OtherQuestionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** Job 21: a note opened from the error-note tab is removed from the error book. */
@RunWith(RobolectricTestRunner.class)
public class ErrorNoteRemoveWip {
    @Test
    public void removeANoteFromItsDetail() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        MainActivity a = AppDriver.start(MainActivity.class);
        FragmentTabHost host = (FragmentTabHost) a.findViewById(android.R.id.tabhost);
        host.getTabWidget().getChildTabViewAt(2).performClick();
        AppDriver.idle();
        NewErrorNoteFragment f = (NewErrorNoteFragment) a.getSupportFragmentManager().findFragmentByTag(NewErrorNoteFragment.TAG);
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.rvMyCollectionList);
        AppDriver.waitUntil("the error notes", () -> rv.getAdapter().getItemCount() == 5 && rv.getChildCount() > 1);
        AppDriver.clearStarts();
        rv.getChildAt(0).findViewById(R.id.tv_check_answer).performClick();
        OtherQuestionListActivity d = AppDriver.follow(AppDriver.waitForStart(OtherQuestionListActivity.class));
        d.findViewById(R.id.ll_remove_error_note).performClick();
        AppDriver.waitUntil("removed", d::isFinishing);
        com.google.gson.JsonObject in = new com.google.gson.JsonObject();
        String left = AppDriver.post("/melmetix/wrongSTBook/getErrorNoteList", in).toString();
        assertEquals(left, 3, left.split("\"ctid\"").length - 1);
    }
}
