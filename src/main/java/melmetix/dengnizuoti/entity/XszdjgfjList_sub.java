/*
 * Holds one file record that Gson decodes, with eight String fields, each bound by @SerializedName
 * to the JSON key of the same spelling. XszdxxList_sub decodes its xszdjgfjList array into
 * instances of this class. Its keys are those of StdtpyxxList_sub without xsdtid, but the two are
 * separate types.
 */
package melmetix.dengnizuoti.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XszdjgfjList_sub implements Serializable {

    /**
     * The annotation fixes the JSON key, so the field can be renamed without changing what Gson
     * reads.
     */
    @SerializedName("sx")
    private String sx;

    @SerializedName("wjdx")
    private String wjdx;

    @SerializedName("wjgs")
    private String wjgs;

    @SerializedName("wjid")
    private String wjid;

    @SerializedName("wjlx")
    private String wjlx;

    @SerializedName("wjmc")
    private String wjmc;

    /**
     * Kept as text like every field here. A null means the key was missing from the JSON, so check
     * for it before parsing.
     */
    @SerializedName("zsc")
    private String zsc;

    @SerializedName("zhzt")
    private String zhzt;

    public void set_sx(String sx) {
        this.sx = sx;
    }

    public String get_sx() {
        return sx;
    }

    public void set_wjdx(String wjdx) {
        this.wjdx = wjdx;
    }

    public String get_wjdx() {
        return wjdx;
    }

    public void set_wjgs(String wjgs) {
        this.wjgs = wjgs;
    }

    public String get_wjgs() {
        return wjgs;
    }

    public void set_wjid(String wjid) {
        this.wjid = wjid;
    }

    public String get_wjid() {
        return wjid;
    }

    public void set_wjlx(String wjlx) {
        this.wjlx = wjlx;
    }

    public String get_wjlx() {
        return wjlx;
    }

    public void set_wjmc(String wjmc) {
        this.wjmc = wjmc;
    }

    public String get_wjmc() {
        return wjmc;
    }

    public void set_zsc(String zsc) {
        this.zsc = zsc;
    }

    public String get_zsc() {
        return zsc;
    }

    public void set_zhzt(String zhzt) {
        this.zhzt = zhzt;
    }

    public String get_zhzt() {
        return zhzt;
    }

}
