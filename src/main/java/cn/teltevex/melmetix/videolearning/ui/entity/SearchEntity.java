package cn.teltevex.melmetix.videolearning.ui.entity;

/**
 * One stored search of the video or resource search history: the words searched for (kept as JSON).
 */
public class SearchEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
