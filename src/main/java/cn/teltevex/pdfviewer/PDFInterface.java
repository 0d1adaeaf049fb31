package cn.teltevex.pdfviewer;

/**
 * Implemented by the screens hosting {@link PDFViewFragment}: told the shown page (0-based) and the page count.
 */
public interface PDFInterface {
    void onPageChanged(int page, int pageCount);
}
