/*
 * A plain holder with getters and setters and no checks; type and resId are 0 and text is null
 * until they are set.
 */
package cn.teltevex.melmetix.waityou.ui.bean;

/**
 * 活动功能入口（精准剖析、习题详解、讲解视频、巩固练习、优秀解答、积极答题榜）：
 * type 是入口的序号（点击时按它分派），text 是名称，resId 是图标。
 */
public class ActivityInfo {
    private int type;
    private String text;
    private int resId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
