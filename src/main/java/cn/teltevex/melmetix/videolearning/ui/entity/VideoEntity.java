/*
 * Plain mutable holder for one video entry: a URL, a title and three boolean flags, each with a
 * getter and a setter.
 */
package cn.teltevex.melmetix.videolearning.ui.entity;

public class VideoEntity {
    String videoUrl;
    String title;
    boolean isAdds;
    boolean isStart;
    boolean isCollectioned;

    /**
     * This constructor leaves isCollectioned false, the Java default for an unset boolean field.
     * The five-argument constructor sets it explicitly.
     */
    public VideoEntity(String videoUrl, String title, boolean isAdds, boolean isStart) {
        this.videoUrl = videoUrl;
        this.title = title;
        this.isAdds = isAdds;
        this.isStart = isStart;
    }

    public VideoEntity(String videoUrl, String title, boolean isAdds, boolean isStart, boolean isCollectioned) {
        this.videoUrl = videoUrl;
        this.title = title;
        this.isAdds = isAdds;
        this.isStart = isStart;
        this.isCollectioned = isCollectioned;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAdds() {
        return isAdds;
    }

    public void setAdds(boolean adds) {
        isAdds = adds;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public boolean isCollectioned() {
        return isCollectioned;
    }

    public void setCollectioned(boolean collectioned) {
        isCollectioned = collectioned;
    }
}
