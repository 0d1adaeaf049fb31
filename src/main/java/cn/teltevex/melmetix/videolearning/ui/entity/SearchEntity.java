package cn.teltevex.melmetix.videolearning.ui.entity;

/**
 * One stored video search: the words searched for (kept as JSON in the search history).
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
