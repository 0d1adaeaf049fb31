/*
 * Carries one JSON record of eleven string fields, one list of strings and one list of
 * Jdtpyfjlist_sub records, all filled by Gson from the keys named in the field annotations. Each
 * get_/set_ pair reads or replaces one field directly. The two list setters store the caller's
 * list rather than a copy, and the getters hand back that same list, so edits through either side
 * change the record.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Wjzystxxlist_sub implements Serializable{

    @SerializedName("fz")
    private String fz;
    @SerializedName("stlx")
    private String stlx;
    @SerializedName("stsx")
    private String stsx;
    @SerializedName("zqda")
    private String zqda;
    @SerializedName("dcqk")
    private String dcqk;
    @SerializedName("stzt")
    private String stzt;
    @SerializedName("xsda")
    private String xsda;
    @SerializedName("wjzydfid")
    private String wjzydfid;
    @SerializedName("stid")
    private String stid;
    @SerializedName("pyfs")
    private String pyfs;
    @SerializedName("xsdf")
    private String xsdf;
    /**
     * A JSON array under this key becomes an ArrayList of strings, and an absent key or JSON null
     * leaves the field null. A number item in the array becomes text, while an object item makes
     * parsing throw.
     */
    @SerializedName("tktdalist")
    private ArrayList<String> tktdalist;
    /**
     * Java serialization of this record also writes each non-null element here, so Jdtpyfjlist_sub
     * has to implement Serializable for that to succeed.
     */
    @SerializedName("jdtpyfjlist")
    private ArrayList<Jdtpyfjlist_sub> jdtpyfjlist;

    public void set_fz(String fz) {
        this.fz = fz;
    }

    public String get_fz() {
        return fz;
    }

    public void set_stlx(String stlx) {
        this.stlx = stlx;
    }

    public String get_stlx() {
        return stlx;
    }

    public void set_stsx(String stsx) {
        this.stsx = stsx;
    }

    public String get_stsx() {
        return stsx;
    }

    public void set_tktdalist(ArrayList<String> tktdalist) {
        this.tktdalist = tktdalist;
    }

    public ArrayList<String> get_tktdalist() {
        return tktdalist;
    }

    public void set_zqda(String zqda) {
        this.zqda = zqda;
    }

    public String get_zqda() {
        return zqda;
    }

    public void set_dcqk(String dcqk) {
        this.dcqk = dcqk;
    }

    public String get_dcqk() {
        return dcqk;
    }

    public void set_stzt(String stzt) {
        this.stzt = stzt;
    }

    public String get_stzt() {
        return stzt;
    }

    public void set_xsda(String xsda) {
        this.xsda = xsda;
    }

    public String get_xsda() {
        return xsda;
    }

    public void set_wjzydfid(String wjzydfid) {
        this.wjzydfid = wjzydfid;
    }

    public String get_wjzydfid() {
        return wjzydfid;
    }

    public void set_stid(String stid) {
        this.stid = stid;
    }

    public String get_stid() {
        return stid;
    }

    public void set_pyfs(String pyfs) {
        this.pyfs = pyfs;
    }

    public String get_pyfs() {
        return pyfs;
    }

    public void set_jdtpyfjlist(ArrayList<Jdtpyfjlist_sub> jdtpyfjlist) {
        this.jdtpyfjlist = jdtpyfjlist;
    }

    public ArrayList<Jdtpyfjlist_sub> get_jdtpyfjlist() {
        return jdtpyfjlist;
    }

    public void set_xsdf(String xsdf) {
        this.xsdf = xsdf;
    }

    public String get_xsdf() {
        return xsdf;
    }

}
