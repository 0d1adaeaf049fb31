/*
 * Holds one JSON record of seven string fields that Gson fills by reflection, each from the key
 * named in its annotation. Nothing in the class validates, trims or converts the values, and each
 * get_/set_ pair simply returns or replaces one field, so a field stays null until Gson or a
 * setter assigns it.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wjfjlist_sub implements Serializable{

    /**
     * The annotation string decides the JSON key, not the Java field name, so renaming the field
     * keeps the mapping while editing the string changes it.
     */
    @SerializedName("ljm")
    private String ljm;
    @SerializedName("sx")
    private String sx;
    @SerializedName("wjdx")
    private String wjdx;
    @SerializedName("wjgs")
    private String wjgs;
    @SerializedName("zsc")
    private String zsc;
    @SerializedName("zyfj")
    private String zyfj;
    @SerializedName("zyfjlx")
    private String zyfjlx;

    public void set_ljm(String ljm) {
        this.ljm = ljm;
    }

    public String get_ljm() {
        return ljm;
    }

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

    public void set_zsc(String zsc) {
        this.zsc = zsc;
    }

    public String get_zsc() {
        return zsc;
    }

    public void set_zyfj(String zyfj) {
        this.zyfj = zyfj;
    }

    public String get_zyfj() {
        return zyfj;
    }

    public void set_zyfjlx(String zyfjlx) {
        this.zyfjlx = zyfjlx;
    }

    public String get_zyfjlx() {
        return zyfjlx;
    }

}
