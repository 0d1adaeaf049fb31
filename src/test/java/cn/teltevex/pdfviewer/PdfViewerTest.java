/*
 * Builds PDFs with PDFBox, stores them under stub-server file paths, and opens them in the app's
 * PDF screens by three routes: a video's auxiliary file row, a direct start of PDFViewActivity
 * with a file path or URI, and TyAttachmentUtil opened twice. Each screen sets its title to the
 * shown name, three spaces and "page／count" once pages load, so tests wait on that title rather
 * than on timing. The first test also reads the bookmarks, the document title and the result
 * returned on back. The last test counts stub-server calls made during the second opening to show
 * that only HEAD requests for the PDF library are sent and no file is fetched again.
 */
package cn.teltevex.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.appsupport.ui.TyPDFViewActivity;
import cn.teltevex.appsupport.util.TyAttachmentUtil;
import cn.teltevex.melmetix.videolearning.VideoDirectoryTest;
import cn.teltevex.melmetix.videolearning.ui.VideoPlayerActivity;
import cn.teltevex.pdfviewer_android.R;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.teltevex.pdfium.PdfDocument;
import stubserver.Json;
import stubserver.StubServer;
import stubserver.routes.FileRoutes;
import testsupport.AppDriver;

/** A PDF attachment opens in the PDF screens (so libraries fetched first), which report its pages and bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.loginAsStudent();
        // Write permission is granted before any screen opens, so the download into storage is not
        // held up by a permission prompt.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A PDF of blank pages with a bookmark "Part N" on each page. */
    static void storePdf(String path, int pages) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The document is closed by try-with-resources after save has written it into the byte
        // stream.
        try (PDDocument d = new PDDocument()) {
            PDDocumentOutline outline = new PDDocumentOutline();
            for (int i = 0; i < pages; i++) {
                PDPage page = new PDPage();
                d.addPage(page);
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle("Part " + (i + 1));
                // Each bookmark points at its own page with a fit destination, so page i carries
                // "Part i+1".
                PDPageFitDestination dest = new PDPageFitDestination();
                dest.setPage(page);
                item.setDestination(dest);
                outline.addLast(item);
            }
            // The outline goes on the catalog so the viewer can report a table of contents, and
            // the information title "Notes" is what getDocumentMeta returns.
            d.getDocumentCatalog().setDocumentOutline(outline);
            d.getDocumentInformation().setTitle("Notes");
            d.save(out);
        }
        FileRoutes.StoredFile f = new FileRoutes.StoredFile();
        // The stored name is the last path segment: "upload/lesson.pdf" gives "lesson.pdf"; a path
        // without '/' keeps its whole text, since lastIndexOf returns -1 and the substring starts
        // at 0.
        f.name = path.substring(path.lastIndexOf('/') + 1);
        f.contentType = "application/pdf";
        f.bytes = out.toByteArray();
        f.totalSize = f.bytes.length;
        // The put is made while holding the server state's lock, so it does not interleave with
        // other code that synchronizes on the same object.
        synchronized (StubServer.state()) {
            FileRoutes.files(StubServer.state()).put(path, f);
        }
    }

    static String title(android.app.Activity a) {
        TextView t = (TextView) a.findViewById(R.id.tvTitle);
        // An activity without a tvTitle view gives "", so the polling waits can compare without a
        // null check.
        return t == null ? "" : t.getText().toString();
    }

    @Test
    public void videoNotesOpenInPdfScreen() throws Exception {
        JsonObject video = Json.find(Json.arr(StubServer.state().seed("video"), "videos"), "spid", "v080101a");
        // The video's first auxiliary file id is its server path, so storing the PDF there makes
        // that row open the generated document.
        String path = video.getAsJsonArray("spfzzlxx").get(0).getAsJsonObject().get("wjid").getAsString();
        storePdf(path, 4);
        AttachmentUtil.getInstance().setPdfClazz(null); // the default screen (TyAttachmentUtil may have set its own in this JVM)
        RecyclerView videos = (RecyclerView) VideoDirectoryTest.lesson().findViewById(cn.teltevex.melmetix.videolearning.R.id.rvVideoList);
        VideoDirectoryTest.clickRow(videos, 0); // v080101a
        VideoPlayerActivity v = AppDriver.follow(AppDriver.waitForStart(VideoPlayerActivity.class));
        RecyclerView files = (RecyclerView) v.findViewById(cn.teltevex.melmetix.videolearning.R.id.rvAuxiliaryDataList);
        AppDriver.waitUntil("the video's files", () -> files.getChildCount() > 0);
        files.getChildAt(0).performClick();

        PDFViewActivity a = AppDriver.follow(AppDriver.waitForStart(PDFViewActivity.class));
        String name = path.substring(path.lastIndexOf('/') + 1);
        // The title joins the file name and "1／4" with a full-width slash; the screen shows page 1
        // of the 4 pages stored.
        AppDriver.waitUntil("the PDF's pages", () -> title(a).equals(name + "   1／4"));
        PDFView view = (PDFView) a.findViewById(R.id.pdfView);
        List<PdfDocument.Bookmark> toc = view.getTableOfContents();
        assertEquals(4, toc.size());
        assertEquals("Part 3", toc.get(2).getTitle());
        // Bookmark page indexes start at 0, so "Part 3" points at index 2.
        assertEquals(2, toc.get(2).getPageIdx());
        assertEquals("Notes", view.getDocumentMeta().getTitle());
        // An offset of 1 moves to the end of the document, and the title follows to page 4.
        view.setPositionOffset(1);
        assertEquals(name + "   4／4", title(a));
        a.onBackPressed();
        // On back the screen returns RESULT_CODE with "progress" set to the last page shown, 4
        // after the move above.
        assertEquals(PDFViewActivity.RESULT_CODE, shadowOf(a).getResultCode());
        assertEquals(4, shadowOf(a).getResultIntent().getIntExtra("progress", 0));
    }

    @Test
    public void aFileOrUriPathTypeShowsThePdf() throws Exception {
        storePdf("upload/lesson.pdf", 2);
        java.io.File pdf = new java.io.File(AppDriver.app().getCacheDir(), "lesson.pdf");
        // The stored bytes are copied into the cache directory so both path types read a local
        // file rather than the server.
        java.nio.file.Files.write(pdf.toPath(), FileRoutes.files(StubServer.state()).get("upload/lesson.pdf").bytes);
        for (int type : new int[] {PDFViewActivity.Type_File, PDFViewActivity.Type_Uri}) {
            String filePath = type == PDFViewActivity.Type_Uri ? android.net.Uri.fromFile(pdf).toString() : pdf.getPath();
            PDFViewActivity a = AppDriver.start(PDFViewActivity.class, new Intent(AppDriver.app(), PDFViewActivity.class)
                    .putExtra("filePath", filePath).putExtra("pathType", type));
            // Without a given display name, the title uses the file's own name.
            AppDriver.waitUntil("the PDF's pages", () -> title(a).equals("lesson.pdf   1／2"));
        }
    }

    @Test
    public void secondOpeningChecksLibraryDateAndShowsGivenName() throws Exception {
        storePdf("upload/lesson.pdf", 2);
        // The display name passed here, not the stored file name, is what both screens show.
        TyAttachmentUtil.openAttachment(AppDriver.app(), "upload/lesson.pdf", "Lesson plan.pdf");
        Intent open = AppDriver.waitForStart(TyPDFViewActivity.class);
        TyPDFViewActivity first = AppDriver.follow(open);
        AppDriver.waitUntil("first opening", () -> title(first).equals("Lesson plan.pdf   1／2"));
        // Calls are counted from this point, so only those caused by the second opening are
        // checked.
        int before = StubServer.calls().size();
        TyPDFViewActivity second = AppDriver.follow(open);
        AppDriver.waitUntil("second opening", () -> title(second).equals("Lesson plan.pdf   1／2"));
        List<String> calls = StubServer.calls().subList(before, StubServer.calls().size());
        // Two HEAD requests to the library folder and no GET under /fsdata/ means the second
        // opening only checks the library and downloads nothing.
        assertEquals(2, calls.stream().filter(c -> c.startsWith("HEAD /fsdata/soLibrary/pdf/")).count());
        assertEquals(0, calls.stream().filter(c -> c.startsWith("GET /fsdata/")).count());
    }
}
