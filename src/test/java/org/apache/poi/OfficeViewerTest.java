/*
 * Makes Word, Excel and PowerPoint files in the app's files directory with Apache POI, plus a Word
 * 97 file assembled byte by byte, and checks that the office viewer or the converters turn them
 * into HTML holding their text. The .doc and .xls go through Viewer or AttachmentUtil into
 * OfficeViewerActivity, whose WebView's last loaded file is read back, while .docx, .xlsx and
 * .pptx are checked through their converters directly after the viewer refuses .docx. POI
 * documents are saved through a write(OutputStream) method found by reflection and then closed.
 * Further tests check that a non-office file goes to another app as a readable content URI, and
 * that the PPT converter writes a background picture beside its HTML and keeps text font size.
 */
package org.apache.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.viewer.Viewer;
import cn.teltevex.afframework.viewer.builder.OfficeBuilder;
import cn.teltevex.officeConverter.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hwpf.model.types.DOPAbstractType;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xslf.XslfToHtmlConverter;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xssx.XlsxToHtmlConverter;
import org.apache.poi.xwpf.DocxToHtmlConverter;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;

/** Office files made here open as HTML holding their text. */
@RunWith(RobolectricTestRunner.class)
public class OfficeViewerTest {
    /**
     * Every helper writes here under a fixed name, so a later write with the same name replaces
     * the earlier file.
     */
    private final File dir = AppDriver.app().getFilesDir();

    /** A Word 97 file: FIB, one unicode text piece, one default character run, one section, empty font and style tables. */
    private File doc(String text) throws Exception {
        // A closing "\r" is added, and UTF-16LE uses two bytes a character, so ccp is the
        // character count: "ab" becomes 6 bytes and ccp 3.
        byte[] chars = (text + "\r").getBytes(StandardCharsets.UTF_16LE);
        // The text starts at byte 1536 of the main stream, and dop is the size POI's type reports,
        // used for the table stream's last block.
        int ccp = chars.length / 2, textAt = 1536, dop = DOPAbstractType.getSize();
        // The main stream is exactly text start plus text length bytes; every byte not written
        // below stays 0.
        ByteBuffer m = ByteBuffer.allocate(textAt + chars.length).order(ByteOrder.LITTLE_ENDIAN);
        // Fixed header values are put at absolute offsets; only the int at 76 depends on the text,
        // holding ccp.
        m.putShort(0, (short) 0xA5EC).putShort(2, (short) 0xC1).putShort(6, (short) 0x409).putShort(10, (short) 0x1200)
                .putShort(12, (short) 0xBF).putShort(32, (short) 14).putShort(62, (short) 22).putInt(76, ccp).putShort(152, (short) 93);
        // The table stream is 77 bytes of fixed blocks followed by a block of dop bytes starting
        // at 77.
        ByteBuffer t = ByteBuffer.allocate(77 + dop).order(ByteOrder.LITTLE_ENDIAN);
        t.putShort(4, (short) 18).putShort(8, (short) 10);                     // fonts at 0 (none), styles at 4 (none)
        t.put(24, (byte) 2).putInt(25, 16).putInt(33, ccp).putInt(39, textAt); // clx: one piece
        t.putInt(49, ccp).putInt(55, -1);                                     // one section
        t.putInt(65, textAt).putInt(69, textAt + chars.length).putInt(73, 2);  // character runs: FKP on page 2
        // The character-run page the table points at (page 2) starts at 1024, since 2 × 512 =
        // 1024; it brackets the text from 1536 to its end, and its last byte, at 1535, is set to
        // 1.
        m.putInt(1024, textAt).putInt(1028, textAt + chars.length).put(1535, (byte) 1);
        // Each entry is {index, offset in the table stream, length}; the loop writes them at 154 +
        // 8 × index and 4 bytes on, so {31, 77, dop} lands at 402 and 406.
        int[][] fcLcb = {{1, 4, 20}, {6, 45, 20}, {12, 65, 12}, {15, 0, 4}, {31, 77, dop}, {33, 24, 21}};
        for (int[] e : fcLcb) m.putInt(154 + e[0] * 8, e[1]).putInt(158 + e[0] * 8, e[2]);
        m.position(textAt);
        m.put(chars);
        File f = new File(dir, "notes.doc");
        // The two byte arrays become the "WordDocument" and "1Table" streams of one POIFS
        // container written to notes.doc.
        try (POIFSFileSystem fs = new POIFSFileSystem(); OutputStream out = new FileOutputStream(f)) {
            fs.createDocument(new ByteArrayInputStream(m.array()), "WordDocument");
            fs.createDocument(new ByteArrayInputStream(t.array()), "1Table");
            fs.writeFilesystem(out);
        }
        return f;
    }

    /**
     * A single sheet "Marks" with a name cell and a number cell in row 0; the same code serves
     * HSSF for .xls and XSSF for .xlsx.
     */
    private File sheet(Workbook wb, String name) throws Exception {
        Row row = wb.createSheet("Marks").createRow(0);
        row.createCell(0).setCellValue("Li Ming");
        row.createCell(1).setCellValue(95);
        return write(wb, name);
    }

    private File write(java.io.Closeable d, String name) throws Exception {
        File f = new File(dir, name);
        try (OutputStream out = new FileOutputStream(f)) {
            // The method is looked up by reflection because Closeable has no write; a type without
            // write(OutputStream) would throw here.
            d.getClass().getMethod("write", OutputStream.class).invoke(d, out);
        }
        // The document is closed only after the file stream has been closed by the try block.
        d.close();
        return f;
    }

    private static String html(Activity a) throws Exception {
        String url = shadowOf((WebView) a.findViewById(R.id.wvOffice)).getLastLoadedUrl();
        return new String(Files.readAllBytes(new File(url.substring("file://".length())).toPath()), StandardCharsets.UTF_8);
    }

    private static String text(org.w3c.dom.Document d) {
        return d.getDocumentElement().getTextContent();
    }

    @Test
    public void officeFilesBecomeHtml() throws Exception {
        Activity host = AppDriver.start(Activity.class);
        new Viewer(host).view(new OfficeBuilder(doc("Homework for Monday 周一作业").getPath(), "Monday.doc", 1));
        Activity a = AppDriver.follow(AppDriver.waitForStart(OfficeViewerActivity.class));
        assertEquals("Monday.doc", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(html(a).contains("Homework for Monday 周一作业"));

        // Only a path is given here, and its .xls ending routes it to the same viewer screen.
        AttachmentUtil.getInstance().openAttachment(host, sheet(new HSSFWorkbook(), "marks.xls").getPath());
        a = AppDriver.follow(AppDriver.waitForStart(OfficeViewerActivity.class));
        assertTrue(html(a).matches("(?s).*Marks.*Li Ming.*95.*"));

        XWPFDocument docx = new XWPFDocument();
        docx.createParagraph().createRun().setText("Docx paragraph");
        docx.createTable(1, 1).getRow(0).getCell(0).setText("Docx cell");
        File docxFile = write(docx, "a.docx");
        // The viewer answers a .docx with a not-implemented toast, yet the converter called
        // directly still turns it into a document holding both the paragraph and the table cell
        // text.
        assertEquals("未实现该类型文件解析", AppDriver.toastAfter(() -> new Viewer(host).view(new OfficeBuilder(docxFile.getPath(), "a.docx", 2))));
        assertTrue(text(DocxToHtmlConverter.process(docxFile.getPath())).matches("(?s).*Docx paragraph.*Docx cell.*"));
        assertTrue(text(XlsxToHtmlConverter.process(sheet(new XSSFWorkbook(), "marks.xlsx").getPath())).matches("(?s).*Marks.*Li Ming.*95.*"));

        HSLFSlideShow ppt = new HSLFSlideShow();
        ppt.createSlide().createTextBox().setText("Ppt slide words");
        // hslf2html returns the path of the HTML file it wrote, which is read back from disk.
        String out = PptToHtmlConverter.hslf2html(write(ppt, "a.ppt").getPath());
        assertTrue(new String(Files.readAllBytes(new File(out).toPath()), StandardCharsets.UTF_8).contains("Ppt slide words"));
        XMLSlideShow pptx = new XMLSlideShow();
        pptx.createSlide().createTextBox().setText("Pptx slide words");
        assertTrue(text(XslfToHtmlConverter.process(write(pptx, "a.pptx").getPath())).contains("Pptx slide words"));
    }

    @Test
    public void aLocalFileForAnotherAppIsSentAsAReadableContentUri() throws Exception {
        Activity host = AppDriver.start(Activity.class);
        File zip = new File(dir, "notes.zip");
        Files.write(zip.toPath(), "zipped notes".getBytes(StandardCharsets.UTF_8));
        AttachmentUtil.getInstance().openAttachment(host, zip.getPath());
        // openAttachment hands a .zip to another app, so the host records a started VIEW intent
        // instead of opening a viewer.
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme()); // Android 7 on refuses a file URI leaving the app
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading back through the content resolver shows the URI resolves to the written file's
        // bytes.
        try (java.io.InputStream in = host.getContentResolver().openInputStream(view.getData())) {
            assertEquals("zipped notes", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void pptPictureBackgroundIsWrittenBesideTheHtml() throws Exception {
        HSLFSlideShow ppt = new HSLFSlideShow();
        org.apache.poi.hslf.usermodel.HSLFSlide slide = ppt.createSlide();
        // The slide stops following the master background so its own fill is the one converted.
        slide.setFollowMasterBackground(false);
        org.apache.poi.hslf.usermodel.HSLFFill fill = slide.getBackground().getFill();
        fill.setFillType(3); // a picture fill
        fill.setPictureData(ppt.addPicture(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, org.apache.poi.sl.usermodel.PictureData.PictureType.PNG));
        String out = PptToHtmlConverter.hslf2html(write(ppt, "bg.ppt").getPath());
        String html = new String(Files.readAllBytes(new File(out).toPath()), StandardCharsets.UTF_8);
        // The regex captures the URL inside background-image: url('…') in the HTML.
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("background-image: url\\('([^']+)'\\)").matcher(html);
        assertTrue(html, url.find());
        // The captured URL is resolved against the HTML file's folder, so the picture must be
        // written beside it and not be empty.
        assertTrue(url.group(1), new File(new File(out).getParentFile(), url.group(1)).length() > 0);
    }

    @Test
    public void pptTextKeepsItsFontSize() throws Exception {
        HSLFSlideShow ppt = new HSLFSlideShow();
        // The 24 pt size set on the text box must appear as "font-size:24pt" in the HTML.
        ppt.createSlide().createTextBox().setText("Big slide words").setFontSize(24.0);
        String out = PptToHtmlConverter.hslf2html(write(ppt, "big.ppt").getPath());
        String html = new String(Files.readAllBytes(new File(out).toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("font-size:24pt"));
    }
}
