/*
 * Holds the qfjc object of the full-info reply. It has the sfmf and ggy strings also found in
 * Dnlzt and Dnyzt, plus sfjr and msgContent. Every field is a String, and none is checked or
 * converted here.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Qfjc implements Serializable {

    @SerializedName("sfmf")
    private String sfmf;

    public void set_sfmf(String sfmf) {
        this.sfmf = sfmf;
    }

    public String get_sfmf() {
        return sfmf;
    }

    /**是否加入*/
    @SerializedName("sfjr")
    private String sfjr;

    /**
     * sfjr is a string, not a boolean, so callers test its text. This class doesn't limit which
     * values it may take.
     */
    public void set_sfjr(String sfjr) {
        this.sfjr = sfjr;
    }

    public String get_sfjr() {
        return sfjr;
    }

    /**消息内容*/
    @SerializedName("msgContent")
    private String msgContent;

    public void set_msgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String get_msgContent() {
        return msgContent;
    }

    /**
     * ggy has the same key as in Dnlzt and Dnyzt, but each class holds its own copy from its own
     * part of the reply.
     */
    @SerializedName("ggy")
    private String ggy;

    public void set_ggy(String ggy) {
        this.ggy = ggy;
    }

    public String get_ggy() {
        return ggy;
    }

}
