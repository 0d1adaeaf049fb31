/*
 * Gson-mapped entry shared by the content lists of GetCBList, GetNextOrg, GetProvince and
 * GetSchoolList. It mixes org-named keys (orgcode, orglevel, orgname, orgtype, status) and
 * treepath with the spsl and zjmlmc keys and a children list. Each response fills only the keys
 * its JSON supplies and leaves the rest null. Serializing a Content_sub writes its whole nested
 * graph, which works because Children_sub and Kslist_sub also implement Serializable.
 */
package melmetix.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Content_sub implements Serializable {
    @SerializedName("treepath")
    private String treepath;

    public void set_treepath(String treepath) {
        this.treepath = treepath;
    }

    public String get_treepath() {
        return treepath;
    }

    /**
     * Reuses Children_sub, whose kslist adds a further level, so one Content_sub can carry a
     * three-level tree.
     */
    @SerializedName("children")
    private ArrayList<Children_sub> children;

    public void set_children(ArrayList<Children_sub> children) {
        this.children = children;
    }

    public ArrayList<Children_sub> get_children() {
        return children;
    }

    @SerializedName("id")
    private String id;

    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

    @SerializedName("orgcode")
    private String orgcode;

    public void set_orgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String get_orgcode() {
        return orgcode;
    }

    /**
     * Like every field here, orglevel and orgtype are Strings, so comparisons must be by string
     * value.
     */
    @SerializedName("orglevel")
    private String orglevel;

    public void set_orglevel(String orglevel) {
        this.orglevel = orglevel;
    }

    public String get_orglevel() {
        return orglevel;
    }

    @SerializedName("orgname")
    private String orgname;

    public void set_orgname(String orgname) {
        this.orgname = orgname;
    }

    public String get_orgname() {
        return orgname;
    }

    @SerializedName("orgtype")
    private String orgtype;

    public void set_orgtype(String orgtype) {
        this.orgtype = orgtype;
    }

    public String get_orgtype() {
        return orgtype;
    }

    @SerializedName("status")
    private String status;

    public void set_status(String status) {
        this.status = status;
    }

    public String get_status() {
        return status;
    }

    @SerializedName("spsl")
    private String spsl;
    public void set_spsl(String spsl) {
        this.spsl = spsl;
    }
    public String get_spsl() {
        return spsl;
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
