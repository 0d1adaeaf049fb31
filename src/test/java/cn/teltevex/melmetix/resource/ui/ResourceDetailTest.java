/*
 * Tests the detail screens for data, article and paper resources, opened from the home resource
 * list with ResourceListSearchTest's helpers. It covers collecting and cancelling, with the result
 * checked against the server's collection list. It also covers evaluating and the evaluation list,
 * opening data files converted into the PDF screen, a paper's question grids, and a resource
 * withdrawn while the list still shows it. Each test starts from a fresh server and a student
 * login.
 */
package cn.teltevex.melmetix.resource.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.TyPDFViewActivity;
import cn.teltevex.melmetix.resource.R;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.AppDriver;

/** Data, article and paper resources: detail, collect and cancel, evaluate and the evaluation list. */
@RunWith(RobolectricTestRunner.class)
public class ResourceDetailTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    /**
     * Posts to the collection-list endpoint for the student and returns the ids of the listed
     * resources, in list order, for one collection type, sclx.
     */
    private static List<String> collected(String sclx) {
        JsonObject in = new JsonObject();
        in.addProperty("loginid", AppDriver.STUDENT_ID);
        in.addProperty("sclx", sclx);
        return AppDriver.post("/melmetix/my/GetMyCollectionResourceList", in).getAsJsonObject("data").getAsJsonArray("list")
                .asList().stream().map(e -> e.getAsJsonObject().get("id").getAsString()).toList();
    }

    /**
     * Reads the text of the TextView with that id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until that view shows exactly want; want also serves as the wait's label.
     */
    private static void waitText(View root, int id, String want) {
        AppDriver.waitUntil(want, () -> want.equals(text(root, id)));
    }


    /** Collects and cancels with the screen's button; the My tab's collection list (sclx) follows. */
    private static void collectAndCancel(ResourceDetailAbstractActivity d, String id, String sclx) {
        // Clicks the star and waits for it to be selected; the server's list of that type must
        // then be exactly [id]. This assumes nothing of that type was collected before.
        View star = d.findViewById(R.id.ivCollect);
        star.performClick();
        AppDriver.waitUntil("collected", star::isSelected);
        assertEquals(List.of(id), collected(sclx));
        star.performClick();
        // After the second click the star clears and the list must be empty again.
        AppDriver.waitUntil("cancelled", () -> !star.isSelected());
        assertEquals(List.of(), collected(sclx));
    }

    @Test
    public void dataResourceFromTheListCollectAndEvaluate() {
        ResourceListActivity list = ResourceListSearchTest.openFromHome();
        // Row 2 of the list is the data resource.
        DataResouceDetailActivity d = ResourceListSearchTest.tap(list, 2, DataResouceDetailActivity.class);
        waitText(d.getWindow().getDecorView(), R.id.tvName, "Triangles worksheet pack");
        RecyclerView files = (RecyclerView) d.findViewById(R.id.rvFileList);
        // Counts laid-out children, so the wait also covers the list's layout.
        AppDriver.waitUntil("3 files", () -> files.getChildCount() == 3);
        assertEquals("Triangle worksheet.txt", text(files.getChildAt(0), R.id.tvFileName));
        View noComment = d.findViewById(R.id.layout_no_data_view);
        AppDriver.waitUntil("no evaluation yet", () -> noComment.getVisibility() == View.VISIBLE);
        // The data resource is r002 and is collected under type 2.
        collectAndCancel(d, "r002", "2");

        d.findViewById(R.id.ivComment).performClick();
        ResouceCommentActivity c = AppDriver.follow(AppDriver.waitForStart(ResouceCommentActivity.class));
        ((RatingBar) c.findViewById(R.id.rbScore)).setRating(4);
        ((EditText) c.findViewById(R.id.etComment)).setText("Useful exercises");
        // A 4-star rating with text must toast success and close the evaluation screen.
        assertEquals(c.getString(R.string.Comment_Successful), AppDriver.toastAfterClick(c.findViewById(R.id.tvSubmit)));
        assertTrue(c.isFinishing());
        d.findViewById(R.id.ivComment).performClick();
        ResouceCommentActivity twice = AppDriver.follow(AppDriver.waitForStart(ResouceCommentActivity.class));
        // A second evaluation by the same student is refused with the already-evaluated toast.
        assertEquals(twice.getString(R.string.res_already_evaluated), AppDriver.toastAfterClick(twice.findViewById(R.id.tvSubmit)));

        // Opened again from the list, so the evaluations are fetched anew.
        DataResouceDetailActivity again = ResourceListSearchTest.tap(list, 2, DataResouceDetailActivity.class);
        RecyclerView comments = (RecyclerView) again.findViewById(R.id.rvCommentList);
        AppDriver.waitUntil("the evaluation", () -> comments.getAdapter().getItemCount() == 2 && comments.getChildCount() > 0
                && comments.getChildAt(0).findViewById(R.id.tvContent) != null);
        assertEquals("Useful exercises", text(comments.getChildAt(0), R.id.tvContent));
        // The four stars given are shown as 8.0 on the list, and one person is counted.
        assertEquals("8.0分", text(comments.getChildAt(0), R.id.tvCommentScore));
        assertEquals("1人评价", text(again.getWindow().getDecorView(), R.id.tvTotalCommentPeopleCount));
    }

    @Test
    public void evaluationsAnsweredAfterTheScreenClosed() {
        DataResouceDetailActivity d = ResourceListSearchTest.tap(ResourceListSearchTest.openFromHome(), 2, DataResouceDetailActivity.class);
        synchronized (StubServer.state()) { // the evaluations come once the screen is closed
            // While the lock is held, the screen is created, paused, stopped and destroyed.
            Robolectric.buildActivity(DataResouceDetailActivity.class, d.getIntent()).setup().pause().stop().destroy();
        }
        // Returns only once every request is answered, so the replies reach a screen already
        // destroyed.
        AppDriver.allAnswered();
    }

    /** The pack's .txt and .docx files open in the PDF screen through the transcoding server: their text on as many pages as it fills. */
    @Test
    public void dataFilesOpenConvertedInThePdfScreen() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // the PDF screen saves its libraries
        DataResouceDetailActivity d = ResourceListSearchTest.tap(ResourceListSearchTest.openFromHome(), 2, DataResouceDetailActivity.class);
        RecyclerView files = (RecyclerView) d.findViewById(R.id.rvFileList);
        AppDriver.waitUntil("3 files", () -> files.getChildCount() == 3);
        // Child 0 is the .txt file and child 2 the .docx file. Each title ends with page 1 of the
        // page count: 1 for the .txt file and 2 for the .docx file.
        for (String[] f : new String[][] {{"0", "Triangle worksheet.txt   1／1"}, {"2", "Triangle notes.docx   1／2"}}) {
            files.getChildAt(Integer.parseInt(f[0])).performClick();
            TyPDFViewActivity pdf = AppDriver.follow(AppDriver.waitForStart(TyPDFViewActivity.class));
            View root = pdf.getWindow().getDecorView();
            // The title view may not exist yet, so the wait checks for null before reading its
            // text.
            AppDriver.waitUntil(f[1], () -> root.findViewById(R.id.tvTitle) != null && f[1].equals(text(root, R.id.tvTitle)));
        }
    }

    @Test
    public void articlesAndPaper() {
        ResourceListActivity list = ResourceListSearchTest.openFromHome();
        // List row 0 is an article.
        NewsResourceDetailActivity n = ResourceListSearchTest.tap(list, 0, NewsResourceDetailActivity.class);
        waitText(n.getWindow().getDecorView(), R.id.tvName, "Reading a distance-time graph");
        // The article is r004, collected under type 2.
        collectAndCancel(n, "r004", "2");
        // nothing in the app starts the second article screen: started by hand
        NewsResourceDetailActivity2 n2 = AppDriver.start(NewsResourceDetailActivity2.class, new Intent(AppDriver.app(),
                NewsResourceDetailActivity2.class).putExtra("resourceID", "r003").putExtra("resourceType", "3"));
        waitText(n2.getWindow().getDecorView(), R.id.tvTitle, "How to keep a mistakes notebook");
        // The article body must contain this sentence.
        AppDriver.waitUntil("article text", () -> text(n2.getWindow().getDecorView(), R.id.tvNewsDetail).contains("Read it again before each test"));

        // List row 1 is the paper.
        PaperResourceDetailActivity p = ResourceListSearchTest.tap(list, 1, PaperResourceDetailActivity.class);
        waitText(p.getWindow().getDecorView(), R.id.tvName, "Linear equations unit test");
        // The paper has 2 choice questions, 1 blank-filling question and 1 answer question.
        assertEquals(2, ((GridView) p.findViewById(R.id.gvChoice)).getAdapter().getCount());
        assertEquals(1, ((GridView) p.findViewById(R.id.gvBlankFilling)).getAdapter().getCount());
        assertEquals(1, ((GridView) p.findViewById(R.id.gvAnswer)).getAdapter().getCount());
        // Papers are collected under type 3.
        collectAndCancel(p, "r005", "3");
        GridView blanks = (GridView) p.findViewById(R.id.gvBlankFilling);
        // Tapping the only blank-filling question opens rq3, which comes after the 2 choice
        // questions: position 3 of 2 + 1 + 1 = 4, hence the 3/4 below.
        blanks.performItemClick(blanks.getChildAt(0), 0, 0);
        Intent paper = AppDriver.waitForStart(PaperDetailActivity.class);
        assertEquals("rq3", paper.getStringExtra("questionID"));
        PaperDetailActivity q = AppDriver.follow(paper);
        AppDriver.waitUntil("third of four", () -> "3/4".equals(text(q.getWindow().getDecorView(), R.id.tv_page)));

        // a resource withdrawn while the list shows it closes its screen with the server's message
        stubserver.Json.find(stubserver.StubServer.state().seed("resource").getAsJsonArray("resources"), "id", "r002").addProperty("sfqy", "0");
        DataResouceDetailActivity gone = ResourceListSearchTest.tap(list, 2, DataResouceDetailActivity.class);
        // The screen must finish itself, and the latest toast must be the deactivated-resource
        // message.
        AppDriver.waitUntil("closed", gone::isFinishing);
        assertEquals(gone.getString(cn.teltevex.appsupport.R.string.Resource_has_been_deactivated_content_invalid),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
