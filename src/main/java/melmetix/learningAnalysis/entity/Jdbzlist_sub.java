/*
 * Describes one variation condition, with its score, id, content, cognitive level and knowledge
 * point, as text fields that Gson fills from identically named JSON keys. The accessors only
 * assign and return, so callers do any parsing themselves.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 变形条件实体类
 */

public class Jdbzlist_sub implements Serializable {

    /**
     * The score is text, so sorting or summing condition scores needs parsing first; as strings,
     * "10" sorts before "9".
     */
    @SerializedName("bzfz")//变形条件分值
    private String bzfz;

    @SerializedName("bzid")//变形条件id
    private String bzid;

    @SerializedName("bznr")//变形条件内容
    private String bznr;

    @SerializedName("bzrzsp")//变形条件认知水平
    private String bzrzsp;

    @SerializedName("bzzsd")//变形条件知识点
    private String bzzsd;

    @SerializedName("bzzsdid")//变形条件知识点id
    private String bzzsdid;

    /**
     * bzxh has no label of its own but is mapped and accessed like the other fields.
     */
    @SerializedName("bzxh")
    private String bzxh;

    /**
     * Gson writes the fields directly and never calls these set_/get_ accessors, so they matter
     * only to calling code.
     */
    public void set_bzfz(String bzfz) {
        this.bzfz = bzfz;
    }

    public String get_bzfz() {
        return bzfz;
    }

    public void set_bzid(String bzid) {
        this.bzid = bzid;
    }

    public String get_bzid() {
        return bzid;
    }

    public void set_bznr(String bznr) {
        this.bznr = bznr;
    }

    public String get_bznr() {
        return bznr;
    }

    public void set_bzrzsp(String bzrzsp) {
        this.bzrzsp = bzrzsp;
    }

    public String get_bzrzsp() {
        return bzrzsp;
    }

    public void set_bzzsd(String bzzsd) {
        this.bzzsd = bzzsd;
    }

    public String get_bzzsd() {
        return bzzsd;
    }

    public void set_bzzsdid(String bzzsdid) {
        this.bzzsdid = bzzsdid;
    }

    public String get_bzzsdid() {
        return bzzsdid;
    }

    public void set_bzxh(String bzxh) {
        this.bzxh = bzxh;
    }

    public String get_bzxh() {
        return bzxh;
    }
}
