/*
 * Carries one JSON record with fifteen string fields, one nested DtjgModel object and three lists
 * of nested records, which Gson builds by reflection, filling each field from the key named in its
 * annotation. A key missing from the JSON leaves its field null. Nothing here checks or converts
 * values, so any conversion of the strings happens outside this class. Each get_/set_ pair reads
 * or replaces one field directly.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Stlist_sub implements Serializable{

    @SerializedName("cb")
    private String cb;
    @SerializedName("fz")
    private String fz;
    @SerializedName("id")
    private String id;
    @SerializedName("jx")
    private String jx;
    @SerializedName("nd")
    private String nd;
    @SerializedName("nj")
    private String nj;
    @SerializedName("nlyq")
    private String nlyq;
    @SerializedName("px")
    private String px;
    @SerializedName("sfysc")
    private String sfysc;
    @SerializedName("sfyyxycs")
    private String sfyyxycs;
    @SerializedName("stlx")
    private String stlx;
    @SerializedName("tg")
    private String tg;
    @SerializedName("yycs")
    private String yycs;
    @SerializedName("zqda")
    private String zqda;
    @SerializedName("zyfz")
    private String zyfz;
    /**
     * Gson builds this nested object with the same key-matching rules. When it is non-null, Java
     * serialization of a Stlist_sub also writes it, so DtjgModel has to implement Serializable for
     * that to succeed.
     */
    @SerializedName("dtjgModel")
    private DtjgModel dtjgModel;
    /**
     * Gson creates an ArrayList of Xtlist_sub from a JSON array under this key. An absent key
     * leaves the field null rather than an empty list. The same serialization rule applies to the
     * element types of all three lists.
     */
    @SerializedName("xtlist")
    private ArrayList<Xtlist_sub> xtlist;
    @SerializedName("xxlist")
    private ArrayList<Xxlist_sub> xxlist;
    @SerializedName("zsdlist")
    private ArrayList<Zsdlist_sub> zsdlist;

    public void set_cb(String cb) {
        this.cb = cb;
    }

    public String get_cb() {
        return cb;
    }

    public void set_fz(String fz) {
        this.fz = fz;
    }

    public String get_fz() {
        return fz;
    }

    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

    public void set_jx(String jx) {
        this.jx = jx;
    }

    public String get_jx() {
        return jx;
    }

    public void set_nd(String nd) {
        this.nd = nd;
    }

    public String get_nd() {
        return nd;
    }

    public void set_nj(String nj) {
        this.nj = nj;
    }

    public String get_nj() {
        return nj;
    }

    public void set_nlyq(String nlyq) {
        this.nlyq = nlyq;
    }

    public String get_nlyq() {
        return nlyq;
    }

    public void set_px(String px) {
        this.px = px;
    }

    public String get_px() {
        return px;
    }

    public void set_sfysc(String sfysc) {
        this.sfysc = sfysc;
    }

    public String get_sfysc() {
        return sfysc;
    }

    public void set_sfyyxycs(String sfyyxycs) {
        this.sfyyxycs = sfyyxycs;
    }

    public String get_sfyyxycs() {
        return sfyyxycs;
    }

    public void set_stlx(String stlx) {
        this.stlx = stlx;
    }

    public String get_stlx() {
        return stlx;
    }

    public void set_tg(String tg) {
        this.tg = tg;
    }

    public String get_tg() {
        return tg;
    }

    /**
     * Keeps the given list reference, so the caller and this object share one list, and later
     * edits on either side show on both.
     */
    public void set_xtlist(ArrayList<Xtlist_sub> xtlist) {
        this.xtlist = xtlist;
    }

    public ArrayList<Xtlist_sub> get_xtlist() {
        return xtlist;
    }

    public void set_xxlist(ArrayList<Xxlist_sub> xxlist) {
        this.xxlist = xxlist;
    }

    public ArrayList<Xxlist_sub> get_xxlist() {
        return xxlist;
    }

    public void set_yycs(String yycs) {
        this.yycs = yycs;
    }

    public String get_yycs() {
        return yycs;
    }

    public void set_zqda(String zqda) {
        this.zqda = zqda;
    }

    public String get_zqda() {
        return zqda;
    }

    public void set_zsdlist(ArrayList<Zsdlist_sub> zsdlist) {
        this.zsdlist = zsdlist;
    }

    public ArrayList<Zsdlist_sub> get_zsdlist() {
        return zsdlist;
    }

    public void set_zyfz(String zyfz) {
        this.zyfz = zyfz;
    }

    public String get_zyfz() {
        return zyfz;
    }

    /**
     * Replaces the nested object reference as given, with no copy and no null check.
     */
    public void set_dtjgModel(DtjgModel dtjgModel) {
        this.dtjgModel = dtjgModel;
    }

    public DtjgModel get_dtjgModel() {
        return dtjgModel;
    }

}
