/*
 * Carries eight string values that Gson maps to and from one JSON object, one field per annotated
 * key, and implements Serializable so an instance can also be written with Java serialization.
 * Each setter stores its argument and each getter returns it unchanged, with no checks or
 * conversion.
 */
package melmetix.qianFenJianCe.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Child_sub implements Serializable {

    /**
     * Gson matches on the annotation string, not the field name, so renaming the field keeps the
     * JSON key, while editing the string breaks the mapping.
     */
    @SerializedName("bb")
    private String bb;


    @SerializedName("lx")
    private String lx;


    @SerializedName("sjbt")
    private String sjbt;


    @SerializedName("tjsj")
    private String tjsj;


    @SerializedName("xsdf")
    private String xsdf;


    @SerializedName("zf")
    private String zf;


    @SerializedName("zxsjid")
    private String zxsjid;

    @SerializedName("sfzd")
    private String sfzd;

    public void set_bb(String bb) {
        this.bb = bb;
    }

    public String get_bb() {
        return bb;
    }

    public void set_lx(String lx) {
        this.lx = lx;
    }

    public String get_lx() {
        return lx;
    }

    public void set_sjbt(String sjbt) {
        this.sjbt = sjbt;
    }

    public String get_sjbt() {
        return sjbt;
    }

    public void set_tjsj(String tjsj) {
        this.tjsj = tjsj;
    }

    public String get_tjsj() {
        return tjsj;
    }

    public void set_xsdf(String xsdf) {
        this.xsdf = xsdf;
    }

    public String get_xsdf() {
        return xsdf;
    }

    public void set_zf(String zf) {
        this.zf = zf;
    }

    public String get_zf() {
        return zf;
    }

    public void set_zxsjid(String zxsjid) {
        this.zxsjid = zxsjid;
    }

    public String get_zxsjid() {
        return zxsjid;
    }

    public void set_sfzd(String sfzd) {
        this.sfzd = sfzd;
    }

    public String get_sfzd() {
        return sfzd;
    }

}
