/*
 * Maps each entry of Stlist_sub's zsdlist: five strings that Gson fills by key.
 */
package melmetix.qianFenJianCe.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zsdlist_sub implements Serializable {

    @SerializedName("rzsp")
    private String rzsp;


    @SerializedName("zjmlid")
    private String zjmlid;


    /**
     * Serializable requires every field to be serializable. All fields here are Strings, so adding
     * a field of a non-serializable type would make writing an instance throw
     * NotSerializableException.
     */
    @SerializedName("zsdid")
    private String zsdid;


    @SerializedName("zsdmc")
    private String zsdmc;


    @SerializedName("zsdyid")
    private String zsdyid;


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
