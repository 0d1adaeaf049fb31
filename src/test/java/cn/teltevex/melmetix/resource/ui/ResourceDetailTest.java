package cn.teltevex.melmetix.resource.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.teltevex.melmetix.resource.R;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** Job 36: data, article and paper resources: detail, collect and cancel, evaluate and the evaluation list. */
@RunWith(RobolectricTestRunner.class)
public class ResourceDetailTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
    }

    private static List<String> collected(String sclx) {
        JsonObject in = new JsonObject();
        in.addProperty("loginid", AppDriver.STUDENT_ID);
        in.addProperty("sclx", sclx);
        return AppDriver.post("/melmetix/my/GetMyCollectionResourceList", in).getAsJsonObject("data").getAsJsonArray("list")
                .asList().stream().map(e -> e.getAsJsonObject().get("id").getAsString()).toList();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitText(View root, int id, String want) {
        AppDriver.waitUntil(want, () -> want.equals(text(root, id)));
    }

    private static <T extends ResourceDetailAbstractActivity> T open(Class<T> type, String id, String zylx) {
        return AppDriver.start(type, new Intent(AppDriver.app(), type).putExtra("resourceID", id).putExtra("resourceType", zylx));
    }

    /** Collects and cancels with the screen's button; the My tab's collection list (sclx) follows. */
    private static void collectAndCancel(ResourceDetailAbstractActivity d, String id, String sclx) {
        View star = d.findViewById(R.id.ivCollect);
        star.performClick();
        AppDriver.waitUntil("collected", star::isSelected);
        assertEquals(List.of(id), collected(sclx));
        star.performClick();
        AppDriver.waitUntil("cancelled", () -> !star.isSelected());
        assertEquals(List.of(), collected(sclx));
    }

    @Test
    public void dataResourceFromTheListCollectAndEvaluate() {
        ResourceListActivity list = ResourceListSearchTest.openFromHome();
        RecyclerView rows = (RecyclerView) ResourceListSearchTest.page(list, 0).findViewById(R.id.recyclerView_base);
        ResourceListSearchTest.rows(ResourceListSearchTest.page(list, 0), 3);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = AppDriver.waitForStart(DataResouceDetailActivity.class);
        DataResouceDetailActivity d = AppDriver.follow(open);
        waitText(d.getWindow().getDecorView(), R.id.tvName, "Triangles worksheet pack");
        RecyclerView files = (RecyclerView) d.findViewById(R.id.rvFileList);
        AppDriver.waitUntil("2 files", () -> files.getChildCount() == 2);
        assertEquals("Triangle worksheet.txt", text(files.getChildAt(0), R.id.tvFileName));
        View noComment = d.findViewById(R.id.layout_no_data_view);
        AppDriver.waitUntil("no evaluation yet", () -> noComment.getVisibility() == View.VISIBLE);
        collectAndCancel(d, "r002", "2");

        d.findViewById(R.id.ivComment).performClick();
        ResouceCommentActivity c = AppDriver.follow(AppDriver.waitForStart(ResouceCommentActivity.class));
        ((RatingBar) c.findViewById(R.id.rbScore)).setRating(4);
        ((EditText) c.findViewById(R.id.etComment)).setText("Useful exercises");
        assertEquals(c.getString(R.string.Comment_Successful), AppDriver.toastAfterClick(c.findViewById(R.id.tvSubmit)));
        assertTrue(c.isFinishing());
        ResouceCommentActivity twice = AppDriver.follow(open.setClass(AppDriver.app(), ResouceCommentActivity.class));
        assertEquals(twice.getString(R.string.res_already_evaluated), AppDriver.toastAfterClick(twice.findViewById(R.id.tvSubmit)));

        DataResouceDetailActivity again = AppDriver.follow(open.setClass(AppDriver.app(), DataResouceDetailActivity.class));
        RecyclerView comments = (RecyclerView) again.findViewById(R.id.rvCommentList);
        AppDriver.waitUntil("the evaluation", () -> comments.getAdapter().getItemCount() == 2 && comments.getChildCount() > 0
                && comments.getChildAt(0).findViewById(R.id.tvContent) != null);
        assertEquals("Useful exercises", text(comments.getChildAt(0), R.id.tvContent));
        assertEquals("8.0分", text(comments.getChildAt(0), R.id.tvCommentScore));
        assertEquals("1人评价", text(again.getWindow().getDecorView(), R.id.tvTotalCommentPeopleCount));
    }

    @Test
    public void articlesAndPaper() {
        NewsResourceDetailActivity n = open(NewsResourceDetailActivity.class, "r003", "3");
        waitText(n.getWindow().getDecorView(), R.id.tvName, "How to keep a mistakes notebook");
        collectAndCancel(n, "r003", "2");
        NewsResourceDetailActivity2 n2 = open(NewsResourceDetailActivity2.class, "r003", "3");
        waitText(n2.getWindow().getDecorView(), R.id.tvTitle, "How to keep a mistakes notebook");
        AppDriver.waitUntil("article text", () -> text(n2.getWindow().getDecorView(), R.id.tvNewsDetail).contains("Read it again before each test"));

        PaperResourceDetailActivity p = open(PaperResourceDetailActivity.class, "r005", "5");
        waitText(p.getWindow().getDecorView(), R.id.tvName, "Linear equations unit test");
        assertEquals(2, ((GridView) p.findViewById(R.id.gvChoice)).getAdapter().getCount());
        assertEquals(1, ((GridView) p.findViewById(R.id.gvBlankFilling)).getAdapter().getCount());
        assertEquals(1, ((GridView) p.findViewById(R.id.gvAnswer)).getAdapter().getCount());
        collectAndCancel(p, "r005", "3");
        GridView blanks = (GridView) p.findViewById(R.id.gvBlankFilling);
        blanks.performItemClick(blanks.getChildAt(0), 0, 0);
        Intent paper = AppDriver.waitForStart(PaperDetailActivity.class);
        assertEquals("rq3", paper.getStringExtra("questionID"));
        PaperDetailActivity q = AppDriver.follow(paper);
        AppDriver.waitUntil("third of four", () -> "3/4".equals(text(q.getWindow().getDecorView(), R.id.tv_page)));

        // a withdrawn resource closes its screen with the server's message
        DataResouceDetailActivity gone = open(DataResouceDetailActivity.class, "r007", "1");
        AppDriver.waitUntil("closed", gone::isFinishing);
        assertEquals(gone.getString(cn.teltevex.appsupport.R.string.Resource_has_been_deactivated_content_invalid),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
