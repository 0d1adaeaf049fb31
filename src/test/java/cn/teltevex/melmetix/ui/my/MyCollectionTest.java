package cn.teltevex.melmetix.ui.my;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionPaperFragment;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionQuestionsFragment;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionResourceFragment;
import cn.teltevex.melmetix.ui.my.fragment.MyCollectionVideosFragment;
import stubserver.StubServer;
import stubserver.routes.MyRoutes;
import testsupport.AppDriver;
import testsupport.Navigate;

/** Job 29: my collections of videos, questions, papers and resources, collected on their own screens' paths. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {
    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    private static void collect(String path, String... kv) {
        JsonObject in = new JsonObject();
        in.addProperty("loginid", AppDriver.STUDENT_ID);
        for (int i = 0; i < kv.length; i += 2) in.addProperty(kv[i], kv[i + 1]);
        assertEquals(path, "true", AppDriver.post(path, in).get("isSuccess").getAsString());
    }

    private static RecyclerView list(MyCollectionActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (RecyclerView) f.getView().findViewById(R.id.rvMyCollectionList);
        }
        return null;
    }

    private static void shows(MyCollectionActivity a, Class<? extends Fragment> type, int items) {
        AppDriver.waitUntil(type.getSimpleName(), () -> list(a, type) != null && list(a, type).getAdapter().getItemCount() == items + 1);
    }

    @Test
    public void fourKindsThenCancelAVideo() {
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
        Navigate.row(videos, 0).findViewById(R.id.llCollectionLayout).performClick();
        AppDriver.waitUntil("the cancel", () -> {
            synchronized (StubServer.state()) {
                return !MyRoutes.isCollected(StubServer.state(), AppDriver.STUDENT_ID, MyRoutes.VIDEO, "v080101a");
            }
        });
    }
}
