/*
 * Stand-in for cn.teltevex.pdfium.PdfiumCore, the JNI binding of the native pdfium renderer (libmodpdfium.so /
 * libjniPdfium.so, fetched by SoLoader). The native renderer is not rebuilt here and its libraries do not load on
 * this JVM: this is a plain stand-in, not the real library. It opens a PDF with Apache PDFBox and reports what the
 * document really holds: page count, page sizes in points, meta data and bookmarks (outline). It paints no page.
 * A document that needs a password (none or a wrong one given) is refused with PdfPasswordException, any other
 * unreadable file with an IOException.
 */
package cn.teltevex.pdfium;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

public class PdfiumCore {

    /** What was read from an open document, by its handle. */
    private static final class Opened {
        int[][] pageSizes;
        PdfDocument.Meta meta;
        List<PdfDocument.Bookmark> bookmarks;
    }

    private static final Map<Long, Opened> OPEN = new HashMap<>();
    private static long nextHandle = 1;

    public PdfiumCore(Context ctx) {
    }

    public PdfDocument newDocument(byte[] data) throws IOException {
        return newDocument(data, null);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        Opened o = new Opened();
        try (PDDocument pd = Loader.loadPDF(data, password == null ? "" : password)) {
            o.pageSizes = new int[pd.getNumberOfPages()][];
            for (int i = 0; i < o.pageSizes.length; i++) {
                PDPage page = pd.getPage(i);
                PDRectangle box = page.getCropBox();
                boolean turned = page.getRotation() % 180 != 0;
                int w = Math.round(box.getWidth());
                int h = Math.round(box.getHeight());
                o.pageSizes[i] = turned ? new int[] {h, w} : new int[] {w, h};
            }
            o.meta = meta(pd.getDocumentInformation());
            o.bookmarks = new ArrayList<>();
            if (pd.getDocumentCatalog().getDocumentOutline() != null) {
                addBookmarks(pd, pd.getDocumentCatalog().getDocumentOutline(), o.bookmarks);
            }
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
        PdfDocument doc = new PdfDocument();
        synchronized (OPEN) {
            doc.mNativeDocPtr = nextHandle++;
            OPEN.put(doc.mNativeDocPtr, o);
        }
        return doc;
    }

    private static PdfDocument.Meta meta(PDDocumentInformation info) {
        PdfDocument.Meta m = new PdfDocument.Meta();
        m.title = info.getTitle();
        m.author = info.getAuthor();
        m.subject = info.getSubject();
        m.keywords = info.getKeywords();
        m.creator = info.getCreator();
        m.producer = info.getProducer();
        m.creationDate = info.getCOSObject().getString(COSName.CREATION_DATE);
        m.modDate = info.getCOSObject().getString(COSName.MOD_DATE);
        return m;
    }

    private static void addBookmarks(PDDocument pd, PDOutlineNode node, List<PdfDocument.Bookmark> into) throws IOException {
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark b = new PdfDocument.Bookmark();
            b.title = item.getTitle();
            PDPage page = item.findDestinationPage(pd);
            b.pageIdx = page == null ? 0 : Math.max(0, pd.getPages().indexOf(page));
            addBookmarks(pd, item, b.getChildren());
            into.add(b);
        }
    }

    private static Opened opened(PdfDocument doc) {
        synchronized (OPEN) {
            Opened o = OPEN.get(doc.mNativeDocPtr);
            if (o == null) throw new IllegalStateException("document is not open");
            return o;
        }
    }

    public int getPageCount(PdfDocument doc) {
        return opened(doc).pageSizes.length;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        return opened(doc).pageSizes[index][0];
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        return opened(doc).pageSizes[index][1];
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return opened(doc).meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return opened(doc).bookmarks;
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (OPEN) {
            OPEN.remove(doc.mNativeDocPtr);
        }
        doc.mNativeDocPtr = 0;
    }
}
