/*
 * Holds one flat JSON record of thirty fields, each a String bound by @SerializedName to its key.
 * No field holds a nested object or list. Gson fills the fields directly, and the get_/set_ pairs
 * give app code plain access to them without conversion. Every value, whatever it looks like,
 * stays raw text.
 */
package melmetix.my.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class List_sub implements Serializable {
    /**
     * Each key string must match the server's JSON exactly, including the spelling creatertime.
     * Renaming a Java field is harmless, but changing an annotation value changes which key is
     * read.
     */
    @SerializedName("cb") private String cb;
    /**
     * Kept as raw text, so no date parsing or format check happens here. Comparing two values
     * compares strings, where "2" sorts after "10".
     */
    @SerializedName("creatertime") private String creatertime;
    /**
     * A String, not a boolean, so code testing it must compare text and handle null when the key
     * is missing.
     */
    @SerializedName("delflag") private String delflag;
    @SerializedName("fzjmlmc") private String fzjmlmc;
    @SerializedName("gkfw") private String gkfw;
    @SerializedName("id") private String id;
    @SerializedName("ks") private String ks;
    @SerializedName("nj") private String nj;
    @SerializedName("kcbt") private String kcbt;
    @SerializedName("kcfm") private String kcfm;
    @SerializedName("kcid") private String kcid;
    @SerializedName("kclx") private String kclx;
    @SerializedName("ztid") private String ztid;
    @SerializedName("sc") private String sc;
    @SerializedName("scly") private String scly;
    @SerializedName("scsj") private String scsj;
    /**
     * sfggb, sfpb and shzt are plain Strings too, so whatever values the server sends arrive
     * unchecked. Code that branches on them must compare text.
     */
    @SerializedName("sfggb") private String sfggb;
    @SerializedName("sfpb") private String sfpb;
    @SerializedName("shzt") private String shzt;
    @SerializedName("spfg") private String spfg;
    @SerializedName("spid") private String spid;
    @SerializedName("splx") private String splx;
    @SerializedName("spmc") private String spmc;
    @SerializedName("sptp") private String sptp;
    @SerializedName("zjjs") private String zjjs;
    @SerializedName("zjmlmc") private String zjmlmc;
    @SerializedName("creatername") private String creatername;
    @SerializedName("zyfm") private String zyfm;
    @SerializedName("zylx") private String zylx;
    @SerializedName("zymc") private String zymc;
    /**
     * The accessors neither copy, trim nor validate. Gson fills the fields directly by reflection,
     * so these methods serve app code only and are bypassed during parsing.
     */
    public void set_cb(String cb) {
        this.cb = cb;
    }
    public String get_cb() {
        return cb;
    }

    public void set_creatertime(String creatertime) {
        this.creatertime = creatertime;
    }
    public String get_creatertime() {
        return creatertime;
    }

    public void set_delflag(String delflag) {
        this.delflag = delflag;
    }
    public String get_delflag() {
        return delflag;
    }

    public void set_fzjmlmc(String fzjmlmc) {
        this.fzjmlmc = fzjmlmc;
    }
    public String get_fzjmlmc() {
        return fzjmlmc;
    }

    public void set_gkfw(String gkfw) {
        this.gkfw = gkfw;
    }
    public String get_gkfw() {
        return gkfw;
    }

    public void set_id(String id) {
        this.id = id;
    }
    public String get_id() {
        return id;
    }

    public void set_ks(String ks) {
        this.ks = ks;
    }
    public String get_ks() {
        return ks;
    }

    public void set_nj(String nj) {
        this.nj = nj;
    }
    public String get_nj() {
        return nj;
    }

    public void set_kcbt(String kcbt) {
        this.kcbt = kcbt;
    }
    public String get_kcbt() {
        return kcbt;
    }

    public void set_kcfm(String kcfm) {
        this.kcfm = kcfm;
    }
    public String get_kcfm() {
        return kcfm;
    }

    public void set_kcid(String kcid) {
        this.kcid = kcid;
    }
    public String get_kcid() {
        return kcid;
    }

    public void set_kclx(String kclx) {
        this.kclx = kclx;
    }
    public String get_kclx() {
        return kclx;
    }

    public void set_ztid(String ztid) {
        this.ztid = ztid;
    }
    public String get_ztid() {
        return ztid;
    }

    public void set_sc(String sc) {
        this.sc = sc;
    }
    public String get_sc() {
        return sc;
    }

    public void set_scly(String scly) {
        this.scly = scly;
    }
    public String get_scly() {
        return scly;
    }

    public void set_scsj(String scsj) {
        this.scsj = scsj;
    }
    public String get_scsj() {
        return scsj;
    }

    public void set_sfggb(String sfggb) {
        this.sfggb = sfggb;
    }
    public String get_sfggb() {
        return sfggb;
    }

    public void set_sfpb(String sfpb) {
        this.sfpb = sfpb;
    }
    public String get_sfpb() {
        return sfpb;
    }

    public void set_shzt(String shzt) {
        this.shzt = shzt;
    }
    public String get_shzt() {
        return shzt;
    }

    public void set_spfg(String spfg) {
        this.spfg = spfg;
    }
    public String get_spfg() {
        return spfg;
    }

    public void set_spid(String spid) {
        this.spid = spid;
    }
    public String get_spid() {
        return spid;
    }

    public void set_splx(String splx) {
        this.splx = splx;
    }
    public String get_splx() {
        return splx;
    }

    public void set_spmc(String spmc) {
        this.spmc = spmc;
    }
    public String get_spmc() {
        return spmc;
    }

    public void set_sptp(String sptp) {
        this.sptp = sptp;
    }
    public String get_sptp() {
        return sptp;
    }

    public void set_zjjs(String zjjs) {
        this.zjjs = zjjs;
    }
    public String get_zjjs() {
        return zjjs;
    }

    public void set_zjmlmc(String zjmlmc) {
        this.zjmlmc = zjmlmc;
    }
    public String get_zjmlmc() {
        return zjmlmc;
    }

    public void set_creatername(String creatername) {
        this.creatername = creatername;
    }
    public String get_creatername() {
        return creatername;
    }

    public void set_zyfm(String zyfm) {
        this.zyfm = zyfm;
    }
    public String get_zyfm() {
        return zyfm;
    }

    public void set_zylx(String zylx) {
        this.zylx = zylx;
    }
    public String get_zylx() {
        return zylx;
    }

    public void set_zymc(String zymc) {
        this.zymc = zymc;
    }
    public String get_zymc() {
        return zymc;
    }
}
