/*
 * Holds five String values read from the JSON keys rzsp, zjmlid, zsdid, zsdmc and zsdyid.
 * Instances are the elements of Stlist_sub's zsdlist, decoded by Gson one per array entry.
 */
package melmetix.my.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * zjmlid, zsdid and zsdyid are all Strings, so matching one against another identifier is a text
 * comparison, where "07" and "7" differ. A null from a missing key must be checked first.
 */
public class Zsdlist_sub implements Serializable {
    @SerializedName("rzsp") private String rzsp;
    @SerializedName("zjmlid") private String zjmlid;
    @SerializedName("zsdid") private String zsdid;
    @SerializedName("zsdmc") private String zsdmc;
    @SerializedName("zsdyid") private String zsdyid;
    public void set_rzsp(String rzsp) {
        this.rzsp = rzsp;
    }
    public String get_rzsp() {
        return rzsp;
    }

    public void set_zjmlid(String zjmlid) {
        this.zjmlid = zjmlid;
    }
    public String get_zjmlid() {
        return zjmlid;
    }

    public void set_zsdid(String zsdid) {
        this.zsdid = zsdid;
    }
    public String get_zsdid() {
        return zsdid;
    }

    public void set_zsdmc(String zsdmc) {
        this.zsdmc = zsdmc;
    }
    public String get_zsdmc() {
        return zsdmc;
    }

    public void set_zsdyid(String zsdyid) {
        this.zsdyid = zsdyid;
    }
    public String get_zsdyid() {
        return zsdyid;
    }
}
