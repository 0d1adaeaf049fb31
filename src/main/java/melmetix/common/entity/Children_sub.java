/*
 * Gson-mapped node holding an id, the strings spsl, qbspsl and zjmlmc, and a kslist of Kslist_sub
 * entries. It sits below Content_sub and GetChapterList.Data_sub in their children lists.
 */
package melmetix.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Children_sub implements Serializable {
    /**
     * Null rather than empty when the kslist key is absent, so loops over it need a null check.
     */
    @SerializedName("kslist")
    private ArrayList<Kslist_sub> kslist;
    public void set_kslist(ArrayList<Kslist_sub> kslist) {
        this.kslist = kslist;
    }
    public ArrayList<Kslist_sub> get_kslist() {
        return kslist;
    }

    @SerializedName("id")
    private String id;
    public void set_id(String id) {
        this.id = id;
    }
    public String get_id() {
        return id;
    }

    @SerializedName("spsl")
    private String spsl;
    public void set_spsl(String spsl) {
        this.spsl = spsl;
    }
    public String get_spsl() {
        return spsl;
    }

    @SerializedName("qbspsl")
    private String qbspsl;
    public void set_qbspsl(String qbspsl) {
        this.qbspsl = qbspsl;
    }
    public String get_qbspsl() {
        return qbspsl;
    }

    @SerializedName("zjmlmc")
    private String zjmlmc;
    public void set_zjmlmc(String zjmlmc) {
        this.zjmlmc = zjmlmc;
    }
    public String get_zjmlmc() {
        return zjmlmc;
    }
}
