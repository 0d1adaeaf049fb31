package cn.teltevex.pdfviewer.listener;

/**
 * A callback on each {@link cn.teltevex.pdfviewer.PDFView} page scroll
 *
 */
public interface OnPageScrollListener {

    /**
     * Invoked on every scroll on the PDF page
     *
     * @param page           the page being scrolled
     * @param positionOffset the scroll position offset
     */
    void onPageScrolled(int page, float positionOffset);
}
