/*
 * Maps one JSON object with nineteen string values and five nested arrays, and sits at the top of
 * the nesting shown here. Gson builds xtlist as Xtlist_sub objects, which in turn hold
 * Xtjdlist_sub lists and then Jdbzlist_sub lists. The arrays xxlist, zsdlist, dflist and pylist
 * each hold one level of Xxlist_sub, Zsdlist_sub, Dflist_sub or Pylist_sub. Every nested class
 * also implements Serializable, so the whole tree can be written with Java serialization.
 */
package melmetix.qianFenJianCe.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Stlist_sub implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
     * adding or removing a field makes previously serialized instances unreadable.
     */
    @SerializedName("sfysc")
    private String sfysc;


    @SerializedName("cb")
    private String cb;


    /**
     * This value is held as text, so if the JSON carries a number here, compareTo orders "10"
     * before "9"; parse it first for numeric comparison.
     */
    @SerializedName("fz")
    private String fz;


    /**
     * Gson reads and writes the fields directly, so it does not call the underscore-named getters
     * and setters below.
     */
    @SerializedName("id")
    private String id;


    @SerializedName("px")
    private String px;


    @SerializedName("jx")
    private String jx;


    @SerializedName("nd")
    private String nd;


    @SerializedName("nj")
    private String nj;


    @SerializedName("nlyq")
    private String nlyq;


    @SerializedName("sfyyxycs")
    private String sfyyxycs;


    @SerializedName("stlx")
    private String stlx;


    @SerializedName("tg")
    private String tg;


    /**
     * Gson takes the element type from this generic declaration, so each array entry becomes an
     * Xtlist_sub, and changing the type changes how entries are parsed.
     */
    @SerializedName("xtlist")
    private ArrayList<Xtlist_sub> xtlist;


    @SerializedName("xxlist")
    private ArrayList<Xxlist_sub> xxlist;


    @SerializedName("yycs")
    private String yycs;


    @SerializedName("zqda")
    private String zqda;


    @SerializedName("zsdlist")
    private ArrayList<Zsdlist_sub> zsdlist;


    @SerializedName("xsda")
    private String xsda;


    @SerializedName("xsdf")
    private String xsdf;


    @SerializedName("ifzq")
    private String ifzq;


    @SerializedName("btzql")
    private String btzql;


    @SerializedName("pyfs")
    private String pyfs;


    /**
     * A missing dflist key leaves this field null, while an empty JSON array gives an empty
     * ArrayList, so callers must tell the two apart before iterating.
     */
    @SerializedName("dflist")
    private ArrayList<Dflist_sub> dflist;


    @SerializedName("pylist")
    private ArrayList<Pylist_sub> pylist;


    public void set_sfysc(String sfysc) {
        this.sfysc = sfysc;
    }

    public String get_sfysc() {
        return sfysc;
    }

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

    public void set_px(String px) {
        this.px = px;
    }

    public String get_px() {
        return px;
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

    public void set_xtlist(ArrayList<Xtlist_sub> xtlist) {
        this.xtlist = xtlist;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's contents.
     */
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

    public void set_xsda(String xsda) {
        this.xsda = xsda;
    }

    public String get_xsda() {
        return xsda;
    }

    public void set_xsdf(String xsdf) {
        this.xsdf = xsdf;
    }

    public String get_xsdf() {
        return xsdf;
    }

    public void set_ifzq(String ifzq) {
        this.ifzq = ifzq;
    }

    public String get_ifzq() {
        return ifzq;
    }

    public void set_btzql(String btzql) {
        this.btzql = btzql;
    }

    public String get_btzql() {
        return btzql;
    }

    public void set_pyfs(String pyfs) {
        this.pyfs = pyfs;
    }

    public String get_pyfs() {
        return pyfs;
    }

    public void set_dflist(ArrayList<Dflist_sub> dflist) {
        this.dflist = dflist;
    }

    public ArrayList<Dflist_sub> get_dflist() {
        return dflist;
    }

    /**
     * Keeps the passed list by reference, so later changes the caller makes to that list show
     * through get_pylist.
     */
    public void set_pylist(ArrayList<Pylist_sub> pylist) {
        this.pylist = pylist;
    }

    public ArrayList<Pylist_sub> get_pylist() {
        return pylist;
    }

}
