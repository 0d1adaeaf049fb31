package cn.teltevex.player;

import java.io.Serializable;

/**
 * One clarity of a video: its name (grade, e.g. "标清"), its resolution label (p, e.g. "270P") and the address
 * the player plays for it.
 */
public class VideoClarity implements Serializable {
    public String grade;
    public String p;
    public String videoUrl;

    public VideoClarity(String grade, String p, String videoUrl) {
        this.grade = grade;
        this.p = p;
        this.videoUrl = videoUrl;
    }
}
