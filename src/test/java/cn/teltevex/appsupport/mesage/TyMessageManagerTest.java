/*
 * Tests TyMessageManager against the stub server. Unread messages seeded for ywly "01" and "06"
 * make the homework and feedback dot views visible after getMessage. Marking every homework
 * message read hides only the homework dot and empties the server's unread list for "01". With an
 * upload-way screen registered, checkMessageTaskChange("03") posts one HomeworkModifyEvent on
 * RxBus that is flagged as an upload-way change.
 */
package cn.teltevex.appsupport.mesage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.teltevex.appsupport.event.HomeworkModifyEvent;
import cn.teltevex.appsupport.util.RxBus;
import rx.Subscription;
import stubserver.StubServer;
import stubserver.routes.HomeRoutes;
import rx.functions.Action1;
import testsupport.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class TyMessageManagerTest {

    @Test
    public void dotsFollowTheUnreadMessagesAndGoWhenRead() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        HomeRoutes.addMessage(StubServer.state(), AppDriver.STUDENT_ID, "01", "hw-unread");
        HomeRoutes.addMessage(StubServer.state(), AppDriver.STUDENT_ID, "06", "fb-unread");
        TyMessageManager manager = TyMessageManager.getInstance();
        View homework = new View(AppDriver.app());
        View feedback = new View(AppDriver.app());
        manager.setUnReadViewHomework(homework);
        manager.setUnReadViewFeedback(feedback);
        manager.getMessage();
        // Waits on the message list, which fills asynchronously, before the dot views are checked.
        AppDriver.waitUntil("the unread homework", () -> manager.getHomeworkMessageList().contains("hw-unread"));
        assertEquals(View.VISIBLE, homework.getVisibility());
        assertEquals(View.VISIBLE, feedback.getVisibility());

        for (String glid : manager.getHomeworkMessageList()) {
            // Each homework message id is marked read under ywly "01".
            manager.updateReadMessageStats("01", glid);
        }
        AppDriver.waitUntil("the homework dot to go", () -> homework.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        JsonObject in = new JsonObject();
        in.addProperty("loginid", AppDriver.STUDENT_ID);
        in.addProperty("ywly", "01");
        // The server must also report no unread "01" messages left for the student.
        assertEquals(0, AppDriver.post("/melmetix/message/allUnreadMessage", in).getAsJsonArray("data").size());
    }

    @Test
    public void aHomeworkChangePushReachesTheOpenHomeworkScreen() {
        final List<HomeworkModifyEvent> got = new ArrayList<>();
        Subscription s = RxBus.getInstance().toObservable(HomeworkModifyEvent.class).subscribe(new Action1<HomeworkModifyEvent>() {
            @Override
            public void call(HomeworkModifyEvent e) {
                got.add(e);
            }
        });
        Activity fileHomework = Robolectric.buildActivity(Activity.class).get();
        // Clears any input-way screen an earlier test left, so only the upload-way screen is
        // registered.
        TyMessageManager.getInstance().setHomeworkInputWayModify(null); // a screen of an earlier test may be left
        TyMessageManager.getInstance().setHomeworkUploadWayModify(fileHomework);
        assertTrue(TyMessageManager.getInstance().checkMessageTaskChange("03"));
        // Idles the main looper so any event posted there is delivered before it is counted.
        AppDriver.idle();
        // The screen and the subscription are removed before the assertions, so neither is left
        // behind if an assertion fails.
        TyMessageManager.getInstance().setHomeworkUploadWayModify(null);
        s.unsubscribe();
        assertEquals(1, got.size());
        assertTrue(got.get(0).isUploadWayModify());
    }
}
