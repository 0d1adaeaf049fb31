/*
 * Holds one JSON record of six string fields that Gson reads and writes through the keys in the
 * annotations, with plain get_/set_ accessors. Its keys match those of WjzydaList_sub, though the
 * fields are declared in a different order. Gson matches by key name, so field order does not
 * affect parsing.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WjzypyfjList_sub implements Serializable{

    @SerializedName("sx")
    private String sx;
    @SerializedName("wjdx")
    private String wjdx;
    @SerializedName("wjgs")
    private String wjgs;
    @SerializedName("wjid")
    private String wjid;
    @SerializedName("zsc")
    private String zsc;
    @SerializedName("wjlx")
    private String wjlx;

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

    public void set_zsc(String zsc) {
        this.zsc = zsc;
    }

    public String get_zsc() {
        return zsc;
    }

    public void set_wjlx(String wjlx) {
        this.wjlx = wjlx;
    }

    public String get_wjlx() {
        return wjlx;
    }

}
