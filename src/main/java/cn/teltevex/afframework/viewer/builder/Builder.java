package cn.teltevex.afframework.viewer.builder;

/**
 * What Viewer.view opens: the file, its name and its view type
 * (1 video, 2 audio, 3 PDF, 4 office file, 5 nothing to open).
 */
public abstract class Builder {
    private final int viewType;
    private final String viewFile;
    private final String fileName;

    protected Builder(int viewType, String viewFile, String fileName) {
        this.viewType = viewType;
        this.viewFile = viewFile;
        this.fileName = fileName;
    }

    public int getViewType() {
        return viewType;
    }

    /** Path or address of the file. */
    public String getViewFile() {
        return viewFile;
    }

    public String getFileName() {
        return fileName;
    }
}
