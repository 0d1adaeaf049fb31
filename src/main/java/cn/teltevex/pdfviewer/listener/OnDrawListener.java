package cn.teltevex.pdfviewer.listener;

import android.graphics.Canvas;

/**
 * The onDraw callback is used to draw additional content on PDF pages.
 *
 */
public interface OnDrawListener {

    /**
     * Invoked when a layer of the PDF page has been drawn
     *
     * @param canvas        The canvas to draw on
     * @param pageWidth     The width of current page
     * @param pageHeight    The height of current page
     * @param displayedPage The index of the current page
     */
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
