/*
 * Holds one JSON record of thirteen string fields that Gson fills and writes by reflection,
 * pairing each field with the key in its @SerializedName annotation. The class keeps no links to
 * other objects and stores only text. Each get_/set_ pair reads or replaces one field with no
 * checks, so null, empty and duplicate values pass through unchanged.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wjzydafj_sub implements Serializable{

    /**
     * When Gson serializes this object, null fields are left out of the JSON by default, so a
     * record written back may have fewer keys than the one that was read.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("operatername")
    private String operatername;
    @SerializedName("dfbid")
    private String dfbid;
    @SerializedName("sx")
    private String sx;
    @SerializedName("wjdx")
    private String wjdx;
    @SerializedName("wjgs")
    private String wjgs;
    @SerializedName("wjzydafjid")
    private String wjzydafjid;
    @SerializedName("stfz")
    private String stfz;
    @SerializedName("wjid")
    private String wjid;
    @SerializedName("wjlx")
    private String wjlx;
    @SerializedName("zsc")
    private String zsc;
    @SerializedName("zt")
    private String zt;
    @SerializedName("zytjid")
    private String zytjid;

    /**
     * Has no check for empty or null values. Because equals is inherited from Object, comparing
     * two records by content means comparing their fields by hand.
     */
    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

    public void set_operatername(String operatername) {
        this.operatername = operatername;
    }

    public String get_operatername() {
        return operatername;
    }

    public void set_dfbid(String dfbid) {
        this.dfbid = dfbid;
    }

    public String get_dfbid() {
        return dfbid;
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

    public void set_wjzydafjid(String wjzydafjid) {
        this.wjzydafjid = wjzydafjid;
    }

    public String get_wjzydafjid() {
        return wjzydafjid;
    }

    public void set_stfz(String stfz) {
        this.stfz = stfz;
    }

    public String get_stfz() {
        return stfz;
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

    public void set_zt(String zt) {
        this.zt = zt;
    }

    public String get_zt() {
        return zt;
    }

    public void set_zytjid(String zytjid) {
        this.zytjid = zytjid;
    }

    public String get_zytjid() {
        return zytjid;
    }

}
