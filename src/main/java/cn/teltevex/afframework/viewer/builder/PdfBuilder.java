package cn.teltevex.afframework.viewer.builder;

import cn.teltevex.pdfviewer.PDFViewActivity;

/**
 * A PDF for Viewer (view type 3): opened in the given screen, or PDFViewActivity when none is set, at the given page.
 */
public class PdfBuilder extends Builder {
    private Class<?> clazz;
    private int pathType = PDFViewActivity.Type_Path;
    private String progress = "1";

    public PdfBuilder(String viewFile, String fileName) {
        super(3, viewFile, fileName);
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public PdfBuilder setClazz(Class<?> clazz) {
        this.clazz = clazz;
        return this;
    }

    public int getPathType() {
        return pathType;
    }

    /** The page to show first (from 1), as a decimal string. */
    public String getProgress() {
        return progress;
    }

    public PdfBuilder setProgress(String progress) {
        this.progress = progress;
        return this;
    }
}
