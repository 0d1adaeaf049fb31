/*
 * Maps one JSON record of seven string fields through Gson, each field bound to the key in its
 * @SerializedName annotation, with get_/set_ accessors that read and write the fields directly.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TktModelList_sub implements Serializable {

    /**
     * Gson fills a String field from a JSON string, number or boolean, turning the latter two into
     * text, and throws if an object or array sits under the key.
     */
    @SerializedName("dawk")
    private String dawk;
    @SerializedName("fz")
    private String fz;
    @SerializedName("df")
    private String df;
    @SerializedName("px")
    private String px;
    @SerializedName("sfzq")
    private String sfzq;
    @SerializedName("stid")
    private String stid;
    @SerializedName("zt")
    private String zt;

    public void set_dawk(String dawk) {
        this.dawk = dawk;
    }

    public String get_dawk() {
        return dawk;
    }

    public void set_fz(String fz) {
        this.fz = fz;
    }

    public String get_fz() {
        return fz;
    }

    public void set_df(String df) {
        this.df = df;
    }

    public String get_df() {
        return df;
    }

    public void set_px(String px) {
        this.px = px;
    }

    public String get_px() {
        return px;
    }

    public void set_sfzq(String sfzq) {
        this.sfzq = sfzq;
    }

    public String get_sfzq() {
        return sfzq;
    }

    public void set_stid(String stid) {
        this.stid = stid;
    }

    public String get_stid() {
        return stid;
    }

    public void set_zt(String zt) {
        this.zt = zt;
    }

    public String get_zt() {
        return zt;
    }

}
