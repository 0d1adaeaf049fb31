/*
 * Maps one JSON record of five string fields through Gson, each field bound to its annotated key,
 * with get_/set_ pairs that assign or return the field with no checks. Every value is kept as
 * text, so sorting or arithmetic on any of them needs parsing by the caller.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Xsdalist_sub implements Serializable{

    @SerializedName("danr")
    private String danr;
    @SerializedName("dtid")
    private String dtid;
    @SerializedName("fz")
    private String fz;
    @SerializedName("px")
    private String px;
    @SerializedName("stid")
    private String stid;

    public void set_danr(String danr) {
        this.danr = danr;
    }

    public String get_danr() {
        return danr;
    }

    public void set_dtid(String dtid) {
        this.dtid = dtid;
    }

    public String get_dtid() {
        return dtid;
    }

    public void set_fz(String fz) {
        this.fz = fz;
    }

    public String get_fz() {
        return fz;
    }

    public void set_px(String px) {
        this.px = px;
    }

    public String get_px() {
        return px;
    }

    public void set_stid(String stid) {
        this.stid = stid;
    }

    public String get_stid() {
        return stid;
    }

}
