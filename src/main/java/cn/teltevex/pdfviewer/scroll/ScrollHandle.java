package cn.teltevex.pdfviewer.scroll;

import cn.teltevex.pdfviewer.PDFView;

/**
 * ScrollHandle interface, used to implement drag behaviour like "drag to fast scroll" or "drag to change page"
 *
 */
public interface ScrollHandle {

    /**
     * Sets pdfView to work with
     *
     * @param pdfView PdfView this ScrollHandle is attached to
     */
    void setupLayout(PDFView pdfView);

    /**
     * Pass here scroll position
     *
     * @param position scroll handle position
     */
    void setScroll(float position);

    /**
     * Undoes setupLayout, detaching this handle from its PDFView.
     */
    void destroyLayout();

    void setPageNum(int pageNum);

    boolean shown();

    void show();

    void hide();

    /**
     * Hides after a delay rather than at once, unlike hide().
     */
    void hideDelayed();
}
