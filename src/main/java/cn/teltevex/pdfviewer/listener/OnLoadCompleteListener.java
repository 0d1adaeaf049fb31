package cn.teltevex.pdfviewer.listener;

/**
 * The callback that fires once the document has been loaded
 * You can find total amount of pages in the document
 *
 */
public interface OnLoadCompleteListener {

    /**
     * Called when document is loaded
     *
     * @param nbPages the number of pages in this PDF file
     */
    void loadComplete(int nbPages);
}
