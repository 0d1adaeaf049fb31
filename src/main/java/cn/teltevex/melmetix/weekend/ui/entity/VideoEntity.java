/*
 * Holds one video's URL, its title and five boolean flags; one of three constructors fills it, and
 * after that plain getters and setters read or change it with no validation.
 */
package cn.teltevex.melmetix.weekend.ui.entity;

public class VideoEntity {

    String videoUrl;
    String title;

    /**
     * Any flag that a constructor does not set stays false; no constructor takes
     * isTransformationOk or isDisable, so those two always start false.
     */
    boolean isAdds;
    boolean isStart;
    boolean isCollectioned;
    boolean isTransformationOk = false;//视频转码状态
    boolean isDisable = false;

    /**
     * Leaves the URL and title null and every flag false.
     */
    public VideoEntity() {
    }


    /**
     * pathUrl is stored as videoUrl; isAdds and isStart stay false.
     */
    public VideoEntity(String pathUrl, String title, boolean isCollectioned) {
        this.videoUrl = pathUrl;
        this.title = title;
        this.isCollectioned = isCollectioned;
    }

    /**
     * isCollectioned stays false here.
     */
    public VideoEntity(String pathUrl, String title, boolean isAdds, boolean isStart) {
        this.videoUrl = pathUrl;
        this.title = title;
        this.isAdds = isAdds;
        this.isStart = isStart;
    }

    /**
     * Sets every field except the two status flags.
     */
    public VideoEntity(String pathUrl, String title, boolean isAdds, boolean isStart, boolean isCollectioned) {
        this.videoUrl = pathUrl;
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
     * The parameter lacks the "is" prefix, so it differs from the field name and assigns the field
     * without needing this.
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

    public boolean isTransformationOk() {
        return isTransformationOk;
    }

    public void setTransformationOk(boolean transformationOk) {
        isTransformationOk = transformationOk;
    }

    public boolean isDisable() {
        return isDisable;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }
}
