/*
 * Holds the single spzx object of the full-info reply as thirteen string fields: id, ksid, nine
 * keys starting with sp or zj, and zz. Spzx_sub has the same keys and serves each entry of the
 * ForT reply's list. Because they are separate classes, a key added to one must be added to the
 * other by hand for both replies to be read alike.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Spzx implements Serializable {

    //id
    @SerializedName("id")
    private String id;

    /**
     * Setters store the reference unchecked, so passing null clears the value.
     */
    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

    //课时id
    @SerializedName("ksid")
    private String ksid;

    /**
     * ksid is kept apart from id; the two come from separate keys and are never cross-checked
     * here.
     */
    public void set_ksid(String ksid) {
        this.ksid = ksid;
    }

    public String get_ksid() {
        return ksid;
    }

    /**
     * Every value is a String, and Gson reads a JSON number into it as text. For example, 12
     * arrives as "12", so any arithmetic needs a parse by the caller.
     */
    @SerializedName("spdx")
    private String spdx;

    public void set_spdx(String spdx) {
        this.spdx = spdx;
    }

    public String get_spdx() {
        return spdx;
    }

    @SerializedName("spfg")
    private String spfg;

    public void set_spfg(String spfg) {
        this.spfg = spfg;
    }

    public String get_spfg() {
        return spfg;
    }

    @SerializedName("spfl")
    private String spfl;

    public void set_spfl(String spfl) {
        this.spfl = spfl;
    }

    public String get_spfl() {
        return spfl;
    }

    @SerializedName("splx")
    private String splx;

    public void set_splx(String splx) {
        this.splx = splx;
    }

    public String get_splx() {
        return splx;
    }

    @SerializedName("spmc")
    private String spmc;

    public void set_spmc(String spmc) {
        this.spmc = spmc;
    }

    public String get_spmc() {
        return spmc;
    }

    @SerializedName("spsc")
    private String spsc;

    public void set_spsc(String spsc) {
        this.spsc = spsc;
    }

    public String get_spsc() {
        return spsc;
    }

    @SerializedName("sptp")
    private String sptp;

    public void set_sptp(String sptp) {
        this.sptp = sptp;
    }

    public String get_sptp() {
        return sptp;
    }

    /**
     * spwjid is another id-like string, separate from id and ksid.
     */
    @SerializedName("spwjid")
    private String spwjid;

    public void set_spwjid(String spwjid) {
        this.spwjid = spwjid;
    }

    public String get_spwjid() {
        return spwjid;
    }

    @SerializedName("zjjs")
    private String zjjs;

    public void set_zjjs(String zjjs) {
        this.zjjs = zjjs;
    }

    public String get_zjjs() {
        return zjjs;
    }

    /**
     * zjmlid is held only as text, and nothing here links it to any other object.
     */
    @SerializedName("zjmlid")
    private String zjmlid;

    public void set_zjmlid(String zjmlid) {
        this.zjmlid = zjmlid;
    }

    public String get_zjmlid() {
        return zjmlid;
    }

    @SerializedName("zz")
    private String zz;

    public void set_zz(String zz) {
        this.zz = zz;
    }

    /**
     * No equals or hashCode is defined, so two objects with equal fields still compare unequal and
     * won't dedupe in a set.
     */
    public String get_zz() {
        return zz;
    }

}
