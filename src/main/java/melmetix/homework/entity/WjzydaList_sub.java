/*
 * Mirrors one JSON record of six string fields, read and written by Gson through the keys in the
 * field annotations, with one plain get_/set_ pair per field. The class is Serializable and has
 * only String fields, so Java serialization of it needs no further types.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson uses the implicit no-argument constructor here, so every field stays null until a matching
 * key is read.
 */
public class WjzydaList_sub implements Serializable{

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
    @SerializedName("zsc")
    private String zsc;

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

    public void set_zsc(String zsc) {
        this.zsc = zsc;
    }

    public String get_zsc() {
        return zsc;
    }

}
