package cn.teltevex.melmetix.ui.widget.ninegridview;

import java.io.Serializable;

/**
 * One picture of a nine-grid: its address and its size in dp.
 */
public class Image implements Serializable {
    private String url;
    private int width;
    private int height;

    public Image(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
