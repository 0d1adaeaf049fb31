/*
 * Tests posting a help question: first the checks on an empty form, then text, two recorded voice
 * clips with one deleted and one played, a gallery picture, and a class picked on the choice
 * screen. It ends by reading the stored post back from the server. The tests run on the host JVM,
 * where the recorder and the gallery are not real. recordClip writes bytes into the recorder's
 * file itself, and the gallery result is a PNG made here. Results from other screens are handed
 * back by hand with receiveResult. The second test checks that a refused class list, answered
 * after the choice screen is gone, is handled without failure.
 */
package cn.teltevex.melmetix.ui.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.appsupport.util.AudioManager;
import cn.teltevex.melmetix.R;
import testsupport.Navigate;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.AppDriver;

/** Post a question with text, a voice clip and a picture to a chosen class. */
@RunWith(RobolectricTestRunner.class)
public class CommonCreateHelpOtherQuestionActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        // Granted on the shadow application so the screen's permission checks pass without a
        // prompt for recording or writing files.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void touch(View v, int action) {
        // Builds an event at point (1, 1), inside the view, with down and event times both 0 and
        // no meta state. Down and up use the same times.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void postTextVoiceAndPictureToAClass() throws Exception {
        HelpEachOtherActivity home = Navigate.open(0, R.id.llHelpEachOtherLayout2, HelpEachOtherActivity.class);
        home.findViewById(R.id.iv_ask_question).performClick();
        CommonCreateHelpOtherQuestionActivity a = AppDriver.follow(AppDriver.waitForStart(CommonCreateHelpOtherQuestionActivity.class));
        View submit = a.findViewById(R.id.tv_submit);
        // Nothing is filled yet, so the first check fails on content.
        assertEquals(a.getString(R.string.at_least_select_one_thing), AppDriver.toastAfterClick(submit));
        ((EditText) a.findViewById(R.id.et_content)).setText("Who can explain question 5?");
        // With text present, the next check fails on the missing help target; content is checked
        // before target.
        assertEquals(a.getString(R.string.please_select_for_help_object), AppDriver.toastAfterClick(submit));

        // two clips; the first is deleted and the one left, now row 0, is played
        RecyclerView voices = (RecyclerView) a.findViewById(R.id.rvVoiceList);
        recordClip(a);
        AppDriver.waitUntil("the uploaded clip", () -> voices.getAdapter().getItemCount() == 1);
        recordClip(a);
        AppDriver.waitUntil("the second clip", () -> voices.getAdapter().getItemCount() == 2);
        // getChildAt(0) is the first laid-out row, the first clip.
        voices.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        // Lets the deletion apply before the count is read.
        AppDriver.idle();
        assertEquals(1, voices.getAdapter().getItemCount());
        // After the deletion the remaining clip sits at adapter position 0. It is reached through
        // its view holder.
        voices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        AppDriver.idle();

        // a picture from the gallery
        a.findViewById(R.id.llPhotoLayout).performClick();
        // The gallery request is taken from the shadow, and its result is fed back with the same
        // intent below.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = new File(AppDriver.app().getCacheDir(), "question5.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 30 bitmap saved as PNG; the quality value is ignored for PNG.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked image is passed as a file Uri in the result's data.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AttachmentGridView pictures = (AttachmentGridView) a.findViewById(R.id.attachmentGridView);
        // The picture counts only once getSuccessAttachments lists it.
        AppDriver.waitUntil("the uploaded picture", () -> pictures.getSuccessAttachments().size() == 1);

        // the class is chosen on the choice screen
        a.findViewById(R.id.ll_forHelpWho).performClick();
        Intent choose = AppDriver.waitForStart(ChoiceHelpObjActivity.class);
        ChoiceHelpObjActivity c = AppDriver.follow(choose);
        RecyclerView classes = (RecyclerView) c.findViewById(R.id.rv_help_obj_class);
        // Two classes are expected to be laid out before the first is clicked.
        AppDriver.waitUntil("the classes", () -> classes.getChildCount() == 2);
        classes.getChildAt(0).performClick();
        c.findViewById(R.id.tv_choice_help_obj_done).performClick();
        // Robolectric does not pass c's result back to a on its own, so it is delivered with the
        // intent that started c.
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertTrue(((TextView) a.findViewById(R.id.tv_className)).getText().toString().contains("Class 1"));

        assertEquals(a.getString(R.string.publish_question_success), AppDriver.toastAfterClick(submit));
        // A successful post finishes the screen with sendState set to true in its result.
        assertTrue(a.isFinishing() && shadowOf(a).getResultIntent().getBooleanExtra("sendState", false));
        JsonObject in = new JsonObject();
        in.addProperty("cxlx", "03");
        in.addProperty("fbrid", AppDriver.STUDENT_ID);
        // cxlx "03" and fbrid pick the student's own posts; the first entry is the newest post
        // checked here.
        JsonObject mine = AppDriver.post("/melmetix/helpEachOther/getHbhzList", in).getAsJsonObject("data")
                .getAsJsonArray("hbhzList").get(0).getAsJsonObject();
        assertEquals("Who can explain question 5?", mine.get("fbnr").getAsString());
        // There must be exactly two entries, matching the one clip and one picture left, with wjlx
        // values "02" and then "01".
        assertEquals("[02, 01]", mine.getAsJsonArray("nrxxs").asList().stream()
                .map(e -> e.getAsJsonObject().get("wjlx").getAsString()).toList().toString());
    }

    /** Holds the voice button a little over a second; the host's recorder writes no sound, so the test puts bytes in its file. */
    private static void recordClip(Activity a) throws Exception {
        View voice = a.findViewById(R.id.llVoiceLayout);
        touch(voice, MotionEvent.ACTION_DOWN);
        // Holds the press for 1300 ms of wall time. Looping over idle and short sleeps keeps
        // main-thread work running while the button is down.
        long end = System.currentTimeMillis() + 1300;
        while (System.currentTimeMillis() < end) {
            AppDriver.idle();
            Thread.sleep(20);
        }
        // The bytes go to the file the recorder is using now, so this must happen before the
        // release.
        try (FileOutputStream out = new FileOutputStream(AudioManager.getInstance().getCurrentFilePath())) {
            out.write("#!AMR\n".getBytes());
        }
        // Releasing the button ends the recording and starts its upload.
        touch(voice, MotionEvent.ACTION_UP);
    }

    @Test
    public void choiceScreenLeftBeforeTheClassListIsRefused() {
        // a login id the server does not know: it refuses the class list
        AppDriver.app().getSharedPreferences("MelmeTixTeacher", Context.MODE_PRIVATE).edit().putString("userID", "9999").commit();
        synchronized (StubServer.state()) { // the server answers once the user has left
            // setup sends the request. Pause, stop and destroy all run while the server's state
            // lock is held, so the reply can only come later.
            Robolectric.buildActivity(ChoiceHelpObjActivity.class).setup().pause().stop().destroy();
        }
        // The test has no assert of its own. It passes if allAnswered returns and nothing throws
        // once the refusal reaches the destroyed screen.
        AppDriver.allAnswered();
    }
}
