package cn.teltevex.afframework.viewer.builder;

/**
 * A video (view type 1) or audio file (view type 2) for Viewer; played in the given screen, or in the
 * framework's player when none is set, from the given progress.
 */
public class VideoBuilder extends Builder {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;

    private Class<?> clazz;
    private String progress;

    public VideoBuilder(String viewFile, String fileName) {
        this(viewFile, fileName, TYPE_VIDEO);
    }

    /** @param viewType TYPE_VIDEO or TYPE_AUDIO */
    public VideoBuilder(String viewFile, String fileName, int viewType) {
        super(viewType, viewFile, fileName);
    }

    public Class<?> getClazz() {
        return clazz;
    }

    /** The screen that plays the file (it gets the extras filePath and fileName); null for the framework's player. */
    public VideoBuilder setClazz(Class<?> clazz) {
        this.clazz = clazz;
        return this;
    }

    /** Start position as a decimal string, or null to start at 0. */
    public String getProgress() {
        return progress;
    }

    public VideoBuilder setProgress(String progress) {
        this.progress = progress;
        return this;
    }
}
