package cn.teltevex.appsupport.bean.attachment;

import cn.teltevex.appsupport.tqmanager2.bean.TyQuestionAttachment;

/**
 * An attachment of a file homework: a question attachment (stored path, logical (shown) name, type, format, size, order)
 * with, for audio, its duration.
 */
public class MelmeTixAttachment extends TyQuestionAttachment {
    private String totalDuration;

    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }
}
