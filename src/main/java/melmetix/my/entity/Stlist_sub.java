/*
 * Holds one JSON record as fourteen String fields and three ArrayLists, each bound to its key by
 * @SerializedName. The lists nest further: xtlist holds Xtlist_sub items, each with an xtjdlist of
 * Xtjdlist_sub, each holding a jdbzlist of Jdbzlist_sub. xxlist and zsdlist hold flat Xxlist_sub
 * and Zsdlist_sub items.
 */
package melmetix.my.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable reaches through the three lists. ArrayList is serializable and each element class
 * implements Serializable as well, which Java serialization requires for the whole tree.
 */
public class Stlist_sub implements Serializable {
    @SerializedName("cb") private String cb;
    @SerializedName("fz") private String fz;
    @SerializedName("id") private String id;
    @SerializedName("jx") private String jx;
    @SerializedName("nd") private String nd;
    @SerializedName("nj") private String nj;
    @SerializedName("nlyq") private String nlyq;
    @SerializedName("sfyyxycs") private String sfyyxycs;
    @SerializedName("stlx") private String stlx;
    @SerializedName("tg") private String tg;
    /**
     * Gson builds the ArrayList and its Xtlist_sub elements from the JSON array. A missing key
     * leaves the field null rather than an empty list, so callers must check before iterating.
     */
    @SerializedName("xtlist") private ArrayList<Xtlist_sub> xtlist;
    @SerializedName("xxlist") private ArrayList<Xxlist_sub> xxlist;
    @SerializedName("yycs") private String yycs;
    @SerializedName("zqda") private String zqda;
    @SerializedName("zsdlist") private ArrayList<Zsdlist_sub> zsdlist;
    @SerializedName("sfysc") private String sfysc;
    @SerializedName("px") private String px;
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
     * The setter keeps the caller's list itself, and the getter hands back that same list. Changes
     * made through either reference show up in this object.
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

    public void set_sfysc(String sfysc) {
        this.sfysc = sfysc;
    }
    public String get_sfysc() {
        return sfysc;
    }

    public void set_px(String px) {
        this.px = px;
    }
    public String get_px() {
        return px;
    }
}
