/*
 * Tests the common-problem and feedback screen opened through Navigate. Its first tab lists
 * categories, and each category row holds an inner list of problems that leads to a detail screen.
 * Its second tab, CreateFeedBackFragment, takes text and a gallery picture and submits them. The
 * stored entry is then checked in the stub server's my.feedbacks, followed by the history screen
 * that starts next and its detail. Other tests cover leaving the screen while the submit is in
 * flight and a double tap on a picture's delete icon. feedbackTab must run before any feedback
 * field or addPicture is used.
 */
package cn.teltevex.appsupport.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.appsupport.R;
import testsupport.Navigate;
import stubserver.Json;
import stubserver.StubServer;
import testsupport.AppDriver;

/** The common problems tab and its answers; feedback with a picture, its history and detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * The screen under test; leavingBeforeTheFeedbackIsStored replaces it with one built from its
     * own controller so that it can destroy it.
     */
    private CommonProblemFeedBackActivity a;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        a = Navigate.open(R.id.rlCommonProblemFeedBackLayout, CommonProblemFeedBackActivity.class);
    }


    @Test
    public void commonProblemAnswer() {
        // the history label stays at the right of the title bar, clear of the back button
        assertTrue(a.findViewById(R.id.rlHistoryFeedBackList).getLeft() > a.findViewById(R.id.llBackLayout).getRight());
        RecyclerView categories = (RecyclerView) a.findViewById(R.id.rvProblemList);
        // Three categories are expected. The first problem is row 0 of the inner list inside
        // category row 0.
        AppDriver.waitUntil("the categories", () -> categories.getAdapter().getItemCount() == 3);
        RecyclerView problems = (RecyclerView) Navigate.row(categories, 0).findViewById(R.id.rvProblemList);
        Navigate.row(problems, 0).performClick();
        CommonProblemDetailActivity d = AppDriver.follow(AppDriver.waitForStart(CommonProblemDetailActivity.class));
        assertEquals("How do I change my password?", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        TextView answer = (TextView) d.findViewById(R.id.tvProblemDetail);
        // The answer arrives after the detail screen opens, so the test waits for its text rather
        // than reading it at once.
        AppDriver.waitUntil("the answer", () -> answer.getText().toString().contains("Change password"));
    }

    @Test
    public void feedbackWithPictureThenHistoryAndDetail() throws Exception {
        CreateFeedBackFragment f = feedbackTab();
        // Submitting before any text is entered must only raise the empty-content toast.
        assertEquals("请输入反馈意见", AppDriver.toastAfterClick(a.findViewById(R.id.tvSubmit)));

        addPicture(f);

        ((EditText) a.findViewById(R.id.etSuggestionContent)).setText("Please add a dark mode.");
        assertEquals("提交成功", AppDriver.toastAfterClick(a.findViewById(R.id.tvSubmit)));
        // The new entry is found by its content field, yjnr. Its first yjfkfjbList attachment must
        // carry a file id under upload/, which shows that the picture went up before the submit.
        List<JsonObject> stored = Json.filter(StubServer.state().<com.google.gson.JsonArray>part("my.feedbacks", null),
                o -> "Please add a dark mode.".equals(Json.str(o, "yjnr")));
        String picture = Json.str(Json.arr(stored.get(0), "yjfkfjbList").get(0).getAsJsonObject(), "wjid");
        assertTrue(picture, picture.startsWith("upload/"));

        // A successful submit goes on to the history screen. At least two rows are expected, and
        // row 0 must be the new entry, as its detail shows.
        FeedBackHistoryActivity h = AppDriver.follow(AppDriver.waitForStart(FeedBackHistoryActivity.class));
        RecyclerView list = (RecyclerView) h.findViewById(R.id.rvFeedbackList);
        AppDriver.waitUntil("the history", () -> list.getAdapter().getItemCount() >= 2);
        Navigate.row(list, 0).performClick();
        FeedBackDetailActivity d = AppDriver.follow(AppDriver.waitForStart(FeedBackDetailActivity.class));
        TextView content = (TextView) d.findViewById(R.id.tvSuggestionContent);
        AppDriver.waitUntil("the detail", () -> content.getText().length() > 0);
        assertEquals("Please add a dark mode.", content.getText().toString());
        // Exactly one attachment: the picture added above.
        assertEquals(1, ((AttachmentGridView) d.findViewById(R.id.attachmentGridView)).getAllAttachments().size());
    }

    @Test
    public void leavingBeforeTheFeedbackIsStored() {
        // Built by hand instead of through Navigate, so the test holds the controller and can tear
        // the screen down right after submit.
        ActivityController<CommonProblemFeedBackActivity> c = Robolectric.buildActivity(CommonProblemFeedBackActivity.class).setup();
        a = c.get();
        feedbackTab();
        ((EditText) a.findViewById(R.id.etSuggestionContent)).setText("Sent, then left.");
        a.findViewById(R.id.tvSubmit).performClick();
        // The screen is gone before the reply. The server must still store the feedback, and the
        // final idle runs what is left of the reply handling with no screen to receive it.
        c.pause().stop().destroy();
        AppDriver.waitUntil("the stored feedback", () -> !Json.filter(StubServer.state().<com.google.gson.JsonArray>part("my.feedbacks", null),
                o -> "Sent, then left.".equals(Json.str(o, "yjnr"))).isEmpty());
        AppDriver.idle();
    }

    @Test
    public void quickDoubleTapOnAPicturesDeleteIcon() throws Exception {
        CreateFeedBackFragment f = feedbackTab();
        AttachmentGridView pictures = addPicture(f);

        // the second tap lands before the list is laid out again
        View delete = Navigate.row(pictures.getRecyclerView(), 1).findViewById(R.id.item_tv_del_icon);
        delete.performClick();
        delete.performClick();
        AppDriver.idle();
        // Both taps hit the same delete view. After the looper idles, the grid must hold no
        // attachments and neither tap may throw.
        assertEquals(0, pictures.getAllAttachments().size());
    }

    private CreateFeedBackFragment feedbackTab() {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppDriver.idle();
        return (CreateFeedBackFragment) a.getSupportFragmentManager().findFragmentByTag("CreateFeedBackFragment");
    }

    /** A picture picked from the gallery, once it is uploaded. */
    private AttachmentGridView addPicture(CreateFeedBackFragment f) throws Exception {
        // The file is written to the activity's cache dir and passed to the fragment as a gallery
        // result: DCIM_REQ, RESULT_OK and the file's Uri as data.
        File png = new File(a.getCacheDir(), "shot.png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            os.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        f.onActivityResult(CreateFeedBackFragment.DCIM_REQ, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AttachmentGridView pictures = (AttachmentGridView) a.findViewById(R.id.attachmentGridView);
        // The grid counts a picture as successful only once it is uploaded, so returning here
        // means the upload has finished.
        AppDriver.waitUntil("the uploaded picture", () -> pictures.getSuccessAttachments().size() == 1);
        return pictures;
    }
}
