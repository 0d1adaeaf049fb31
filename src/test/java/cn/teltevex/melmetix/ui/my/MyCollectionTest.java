/*
 * Tests the My collections screen against the stub server. collect() posts collection requests,
 * while collectedVideos() writes video collections straight into server state under its lock.
 * list() and shows() find a tab's RecyclerView by fragment type and wait for its count, which
 * includes a footer. served() polls the call log without running the main looper, so answers wait
 * until the test idles. This lets the last test interleave a refresh with a cancel.
 */
package cn.teltevex.melmetix.ui.my;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.adapter.MyCollectionVideoAdapter;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionPaperFragment;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionQuestionsFragment;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionResourceFragment;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionVideosFragment;
import stubserver.StubServer;
import stubserver.routes.MyRoutes;
import testsupport.AppDriver;
import testsupport.Navigate;

/** My collections of videos, questions, papers and resources, collected on their own screens' paths. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /**
     * kv holds alternating keys and values; an odd length throws on the last key.
     */
    private static void collect(String path, String... kv) {
        JsonObject in = new JsonObject();
        in.addProperty("loginid", AppDriver.STUDENT_ID);
        for (int i = 0; i < kv.length; i += 2) in.addProperty(kv[i], kv[i + 1]);
        // The path is the assertion message, so a failure names the endpoint.
        assertEquals(path, "true", AppDriver.post(path, in).get("isSuccess").getAsString());
    }

    private static RecyclerView list(MyCollectionActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only a fragment that already has a view counts; before its tab is shown this returns
            // null and shows() keeps waiting.
            if (type.isInstance(f) && f.getView() != null) return (RecyclerView) f.getView().findViewById(R.id.rvMyCollectionList);
        }
        return null;
    }

    private static void shows(MyCollectionActivity a, Class<? extends Fragment> type, int items) {
        // items + 1 for the footer; e.g. one video gives a count of 2.
        AppDriver.waitUntil(type.getSimpleName(), () -> list(a, type) != null && list(a, type).getAdapter().getItemCount() == items + 1);
    }

    @Test
    public void fourKindsThenCancelAVideo() {
        // Four collect calls, matching the one item each tab is expected to show below.
        collect("/melmetix/videolearning/collection", "sclx", "1", "scdxbh", "v080101a", "sfls", "false");
        collect("/melmetix/homework/collectST", "stid", "st-101");
        collect("/melmetix/resource/collect", "scdxbh", "r001", "sclx", "1", "sfls", "0");
        collect("/melmetix/resource/collect", "scdxbh", "r005", "sclx", "5", "sfls", "0");

        MyCollectionActivity a = Navigate.open(R.id.rlMyCollectionLayout, MyCollectionActivity.class);
        shows(a, MyCollectionVideosFragment.class, 1);
        SwitchMultiButton tabs = (SwitchMultiButton) a.findViewById(R.id.switchButton);
        tabs.setSelectedTab(1);
        shows(a, MyCollectionQuestionsFragment.class, 1);
        tabs.setSelectedTab(2);
        shows(a, MyCollectionPaperFragment.class, 1);
        tabs.setSelectedTab(3);
        shows(a, MyCollectionResourceFragment.class, 1);

        tabs.setSelectedTab(0);
        RecyclerView videos = list(a, MyCollectionVideosFragment.class);
        // Tapping the collect control on the first video cancels it, and the server state is
        // checked under its lock.
        Navigate.row(videos, 0).findViewById(R.id.llCollectionLayout).performClick();
        AppDriver.waitUntil("the cancel", () -> {
            synchronized (StubServer.state()) {
                return !MyRoutes.isCollected(StubServer.state(), AppDriver.STUDENT_ID, MyRoutes.VIDEO, "v080101a");
            }
        });
    }

    /** Collects the videos "Video 1" to "Video n" in turn on the server (the last one is listed first). */
    private static void collectedVideos(int n) {
        // Holds the state lock so the stub cannot answer a request while seeding is half done.
        synchronized (StubServer.state()) {
            // Collected from 1 to n, so with n = 25 the first page of 10 shows Video 25 down to
            // Video 16.
            for (int i = 1; i <= n; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("id", "v" + i);
                item.addProperty("spid", "v" + i);
                item.addProperty("spmc", "Video " + i);
                item.addProperty("sptp", "");
                item.addProperty("splx", "01");
                item.addProperty("spfg", "01");
                item.addProperty("scly", "1");
                MyRoutes.collect(StubServer.state(), AppDriver.STUDENT_ID, MyRoutes.VIDEO, item);
            }
        }
    }

    /** Waits, without running the app's main looper, until the server has answered count calls of path. */
    private static void served(String path, int count) throws InterruptedException {
        // Gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15_000;
        // Counts every call ending in path since the server was reset, so count is a running
        // total, not new calls only.
        while (StubServer.calls().stream().filter(c -> c.endsWith(path)).count() < count) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + path);
            Thread.sleep(5);
        }
        Thread.sleep(500); // the answer reaches the main looper's queue
    }

    @Test
    public void aVideoPageThatFailedIsAskedForAgain() throws Exception {
        collectedVideos(25);
        MyCollectionActivity a = Navigate.open(R.id.rlMyCollectionLayout, MyCollectionActivity.class);
        // First page of 10.
        shows(a, MyCollectionVideosFragment.class, 10);
        RecyclerView videos = list(a, MyCollectionVideosFragment.class);
        MyCollectionVideoAdapter adapter = (MyCollectionVideoAdapter) videos.getAdapter();

        Navigate.dragToEndWithServerDown(videos); // the second page is asked for

        // freshServer resets state, so the 25 videos are seeded again before the retry.
        AppDriver.freshServer();
        collectedVideos(25);
        Navigate.dragToEnd(videos);
        AppDriver.waitUntil("the next page", () -> adapter.getCollectionVideoList().size() > 10);
        // The retried second page adds 10 more, so index 10 is Video 15 (25 down to 16, then 15
        // down to 6).
        assertEquals(20, adapter.getCollectionVideoList().size());
        assertEquals("Video 15", adapter.getCollectionVideoList().get(10).getSpmc());
    }

    @Test
    public void aCancelAnsweredAfterARefreshThatShortenedTheList() throws Exception {
        collectedVideos(6);
        MyCollectionActivity a = Navigate.open(R.id.rlMyCollectionLayout, MyCollectionActivity.class);
        shows(a, MyCollectionVideosFragment.class, 6);
        RecyclerView videos = list(a, MyCollectionVideosFragment.class);
        MyCollectionVideoAdapter adapter = (MyCollectionVideoAdapter) videos.getAdapter();
        // The sixth row's control, Video 1, is taken before the refresh changes the list.
        android.view.View last = Navigate.row(videos, 5).findViewById(R.id.llCollectionLayout);

        synchronized (StubServer.state()) { // three videos are no longer collected (say, cancelled on another device)
            for (String spid : new String[] {"v6", "v5", "v4"}) {
                MyRoutes.uncollect(StubServer.state(), AppDriver.STUDENT_ID, MyRoutes.VIDEO, spid);
            }
        }
        // The user pulls to refresh and, before the list changes, cancels the last video ("Video 1").
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The refresh listener is private in SwipeRefreshLayout, so reflection reaches it to start
        // a refresh without a gesture.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(videos.getParent())).onRefresh();
        // The second list request; the first came when the screen opened. The looper has not run,
        // so the old rows are still shown and clickable.
        served("/melmetix/my/GetMyCollectionVideoList", 2);
        last.performClick();
        // The cancel is answered too, still without the looper running; idle() then delivers both
        // answers.
        served("/melmetix/videolearning/collectionCancle", 1);
        AppDriver.idle();

        // The refresh leaves Video 3, 2 and 1, and the cancel's answer for the old sixth row
        // leaves those three items as they are, with Video 1 at index 2.
        assertEquals(3, adapter.getCollectionVideoList().size());
        assertEquals("Video 1", adapter.getCollectionVideoList().get(2).getSpmc());
    }
}
