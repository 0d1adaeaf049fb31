/*
 * Pairs a video URL and a title with three UI flags: whether the entry is "追加", "开始学习" or "收藏".
 * The fields have no access modifier, so code in the same package can read and write them without
 * the accessors. The constructors fill progressively more fields, and any flag a constructor
 * leaves out starts as false.
 */
package cn.teltevex.melmetix.learninganalysis.ui.bean;

public class VideoEntity {
    /**
     * 视频url
     */
    String videoUrl;
    /**
     * 视频描述
     */
    String title;
    /**
     * 是否为【追加】
     */
    boolean isAdds;
    /**
     * 是否为【开始学习】
     */
    boolean isStart;
    /**
     * 是否为【收藏】
     */
    boolean isCollectioned;

    /**
     * Leaves all three flags false.
     */
    public VideoEntity(String videoUrl, String title) {
        this.videoUrl = videoUrl;
        this.title = title;
    }

    /**
     * Leaves isCollectioned false.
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

    /**
     * Accessor names drop the "is" prefix of the fields: setAdds, setStart and setCollectioned
     * write isAdds, isStart and isCollectioned.
     */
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
