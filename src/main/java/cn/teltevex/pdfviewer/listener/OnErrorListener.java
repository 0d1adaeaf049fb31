package cn.teltevex.pdfviewer.listener;

/**
 * The error callback to notify a developer that something gone wrong
 *
 */
public interface OnErrorListener {

    /**
     * Called if error occurs while loading PDF
     *
     * @param t the error happened
     */
    void onError(Throwable t);
}
