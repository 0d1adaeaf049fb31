/*
 * Checks the logged-in student's watch history list, filling the stub server in two ways. watch
 * posts a play-end request as the app would, while watchedVideos writes entries straight into the
 * server state. The first test starts from an empty history, records two plays and expects the
 * later one on top. The second stores 25 entries and lets the request for the second page fail. It
 * then restarts the server and checks that the retry brings exactly the next ten.
 */
package cn.teltevex.melmetix.ui.my;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.MainActivity;
import cn.teltevex.melmetix.ui.my.adapter.WatchHistoryAdapter;
import stubserver.StubServer;
import stubserver.routes.MyRoutes;
import testsupport.AppDriver;
import testsupport.Navigate;

/** The watch history lists the videos the student watched, the latest first. */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /**
     * Posts a play-end record for one video, with "60000" in both duration fields, and asserts
     * that the server's isSuccess comes back as the string "true".
     */
    private static void watch(String spid) {
        JsonObject end = new JsonObject();
        end.addProperty("loginid", AppDriver.STUDENT_ID);
        end.addProperty("spid", spid);
        end.addProperty("bcgksc", "60000");
        end.addProperty("gkspwz", "60000");
        assertEquals("true", AppDriver.post("/melmetix/videolearning/VideoPlayEnd", end).get("isSuccess").getAsString());
    }

    @Test
    public void listsWatchedVideosLatestFirst() {
        MainActivity main = AppDriver.mainTab(3);
        WatchHistoryActivity empty = Navigate.open(main, R.id.rlWatchHistoryLayout, WatchHistoryActivity.class);
        View none = empty.findViewById(R.id.layout_no_data_view);
        // A fresh server has no history, so the no-data view becomes visible.
        AppDriver.waitUntil("the empty history", () -> none.getVisibility() == View.VISIBLE);

        watch("v080101a");
        watch("v080101b");
        // A second activity is opened so that the list loads again after the two plays.
        WatchHistoryActivity a = Navigate.open(main, R.id.rlWatchHistoryLayout, WatchHistoryActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvWatchHistoryList);
        WatchHistoryAdapter adapter = (WatchHistoryAdapter) list.getAdapter();
        AppDriver.waitUntil("the history", () -> adapter.getWatchHistoryList().size() == 2);
        TextView first = (TextView) Navigate.row(list, 0).findViewById(R.id.tvVideoName);
        // v080101b was posted last, and its title is expected in row 0.
        assertEquals("Temperatures below zero", first.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.layout_no_data_view).getVisibility());
    }

    /** Records that the student watched videos "Video 1" to "Video n" in turn (the last one is listed first). */
    private static void watchedVideos(int n) {
        // The entries are added while holding the state's lock, so a request served at the same
        // time sees either none of them or all of them.
        synchronized (StubServer.state()) {
            for (int i = 1; i <= n; i++) {
                JsonObject h = new JsonObject();
                h.addProperty("spid", "v" + i);
                h.addProperty("spmc", "Video " + i);
                h.addProperty("sptp", "");
                h.addProperty("splx", "01");
                h.addProperty("spfg", "01");
                h.addProperty("spzsc", "60000");
                h.addProperty("ygksc", "60000");
                MyRoutes.watched(StubServer.state(), AppDriver.STUDENT_ID, h);
            }
        }
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        watchedVideos(25);
        MainActivity main = AppDriver.mainTab(3);
        WatchHistoryActivity a = Navigate.open(main, R.id.rlWatchHistoryLayout, WatchHistoryActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rvWatchHistoryList);
        WatchHistoryAdapter adapter = (WatchHistoryAdapter) list.getAdapter();
        // A page holds ten entries, so 25 stored entries give a first page of 10.
        AppDriver.waitUntil("the first page", () -> adapter.getWatchHistoryList().size() == 10);

        // Dragging to the end asks for page two while the server is down, so that request fails.
        Navigate.dragToEndWithServerDown(list); // the second page is asked for

        // freshServer clears the state, so the same 25 entries are written again before the retry.
        AppDriver.freshServer();
        watchedVideos(25);
        Navigate.dragToEnd(list);
        AppDriver.waitUntil("the next page", () -> adapter.getWatchHistoryList().size() > 10);
        // The retry must add exactly one page, giving 20 rows in total. With the latest first,
        // page one holds Video 25 down to Video 16, so position 10 is Video 15.
        assertEquals(20, adapter.getWatchHistoryList().size());
        assertEquals("Video 15", adapter.getWatchHistoryList().get(10).get_spmc());
    }
}
