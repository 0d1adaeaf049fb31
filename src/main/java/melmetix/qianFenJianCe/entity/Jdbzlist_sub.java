/*
 * Holds six string values that Gson reads from one JSON object. Xtjdlist_sub keeps these objects
 * in its jdbzlist, which makes this the innermost level under Stlist_sub, Xtlist_sub and
 * Xtjdlist_sub.
 */
package melmetix.qianFenJianCe.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Jdbzlist_sub implements Serializable {

    @SerializedName("bzfz")
    private String bzfz;


    /**
     * The bzid key also appears in Dflist_sub, but the two classes share no code, so changing one
     * mapping leaves the other untouched.
     */
    @SerializedName("bzid")
    private String bzid;


    @SerializedName("bznr")
    private String bznr;


    @SerializedName("bzrzsp")
    private String bzrzsp;


    @SerializedName("bzzsd")
    private String bzzsd;


    @SerializedName("bzzsdid")
    private String bzzsdid;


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

}
