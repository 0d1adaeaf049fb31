package cn.teltevex.pdfviewer.listener;

/**
 * An interface that can receive a callback when the visible page in a PDF document changes
 *
 */
public interface OnPageChangeListener {

    /**
     * Invoked when the PDF page that this view is displaying has changed
     *
     * @param page      the page index currently visible
     * @param pageCount the total page count
     */
    void onPageChanged(int page, int pageCount);
}
