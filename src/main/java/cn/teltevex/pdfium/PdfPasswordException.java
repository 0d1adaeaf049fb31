/*
 * IOException subtype with an optional detail message, so any handler that catches IOException
 * also catches it.
 */
package cn.teltevex.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException() {
    }

    public PdfPasswordException(String detailMessage) {
        super(detailMessage);
    }
}
