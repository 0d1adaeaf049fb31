package cn.teltevex.appsupport.bean.support;

import java.io.Serializable;
import java.util.List;

import cn.teltevex.player.VideoClarity;

/**
 * A video handed to the player: its file id (url), the playable address (videoUrl), title, whether it is an advertisement (adds) and whether the student collected it.
 */
public class VideoEntity implements Serializable {
    private String url;
    private String videoUrl;
    private String title;
    private boolean adds;
    private boolean collectioned;
    private List<VideoClarity> videoClarityList;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
        return adds;
    }

    public void setAdds(boolean adds) {
        this.adds = adds;
    }

    public boolean isCollectioned() {
        return collectioned;
    }

    public void setCollectioned(boolean collectioned) {
        this.collectioned = collectioned;
    }

    /** The clarities the video can be played in (the first is played first); null when it has one address. */
    public List<VideoClarity> getVideoClarityList() {
        return videoClarityList;
    }

    public void setVideoClarityList(List<VideoClarity> videoClarityList) {
        this.videoClarityList = videoClarityList;
    }
}
