/*
 * Holds the single xycs object of the full-info reply as sixteen strings: creator and operator
 * code, name and time, delflag, id, the three sj fields, stgs, zf, zsdyid, zt and zxbb. Xycs_sub
 * carries only id, sjbt and sjlx for each list entry of the ForT reply. Nothing here converts or
 * checks any value, so dates, flags and counts all stay as the text the reply sends.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Xycs implements Serializable {

    //创建人代码
    @SerializedName("creatercode")
    private String creatercode;

    /**
     * Stores the code as given; it is never matched against operatercode.
     */
    public void set_creatercode(String creatercode) {
        this.creatercode = creatercode;
    }

    public String get_creatercode() {
        return creatercode;
    }

    //创建人名字
    @SerializedName("creatername")
    private String creatername;

    public void set_creatername(String creatername) {
        this.creatername = creatername;
    }

    public String get_creatername() {
        return creatername;
    }

    //创建日期
    @SerializedName("creatertime")
    private String creatertime;

    /**
     * The date is raw text; no parsing happens here, so a bad format only shows up when a caller
     * parses it.
     */
    public void set_creatertime(String creatertime) {
        this.creatertime = creatertime;
    }

    public String get_creatertime() {
        return creatertime;
    }

    //删除标识
    @SerializedName("delflag")
    private String delflag;

    /**
     * delflag is only stored: this class doesn't hide or filter records by it, so any such check
     * falls to the caller.
     */
    public void set_delflag(String delflag) {
        this.delflag = delflag;
    }

    public String get_delflag() {
        return delflag;
    }

    //id
    @SerializedName("id")
    private String id;

    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

    //修改人代码
    @SerializedName("operatercode")
    private String operatercode;

    /**
     * Operator fields are set independently of creator fields, so one group can be filled while
     * the other is null.
     */
    public void set_operatercode(String operatercode) {
        this.operatercode = operatercode;
    }

    public String get_operatercode() {
        return operatercode;
    }

    //修改人名字
    @SerializedName("operatername")
    private String operatername;

    public void set_operatername(String operatername) {
        this.operatername = operatername;
    }

    public String get_operatername() {
        return operatername;
    }

    //修改日期
    @SerializedName("operatetime")
    private String operatetime;

    /**
     * Like creatertime, this date stays unparsed text.
     */
    public void set_operatetime(String operatetime) {
        this.operatetime = operatetime;
    }

    public String get_operatetime() {
        return operatetime;
    }

    //设计标题
    @SerializedName("sjbt")
    private String sjbt;

    public void set_sjbt(String sjbt) {
        this.sjbt = sjbt;
    }

    public String get_sjbt() {
        return sjbt;
    }

    //设计类型
    @SerializedName("sjlx")
    private String sjlx;

    public void set_sjlx(String sjlx) {
        this.sjlx = sjlx;
    }

    public String get_sjlx() {
        return sjlx;
    }

    //设计说明
    @SerializedName("sjsm")
    private String sjsm;

    public void set_sjsm(String sjsm) {
        this.sjsm = sjsm;
    }

    public String get_sjsm() {
        return sjsm;
    }

    //包含的宿题个数
    @SerializedName("stgs")
    private String stgs;

    public void set_stgs(String stgs) {
        this.stgs = stgs;
    }

    /**
     * A count held as text: Integer.parseInt turns "3" into 3 but throws NumberFormatException for
     * null or "abc".
     */
    public String get_stgs() {
        return stgs;
    }

    //作废
    @SerializedName("zf")
    private String zf;

    /**
     * zf is stored separately from delflag, and the two are never combined here.
     */
    public void set_zf(String zf) {
        this.zf = zf;
    }

    public String get_zf() {
        return zf;
    }

    //基础知识点的ID
    @SerializedName("zsdyid")
    private String zsdyid;

    public void set_zsdyid(String zsdyid) {
        this.zsdyid = zsdyid;
    }

    public String get_zsdyid() {
        return zsdyid;
    }

    /**
     * zt has no comment of its own and is kept only as text, with no values enforced.
     */
    @SerializedName("zt")
    private String zt;

    public void set_zt(String zt) {
        this.zt = zt;
    }

    public String get_zt() {
        return zt;
    }

    /**
     * zxbb is stored unchecked like the rest, and null is allowed.
     */
    @SerializedName("zxbb")
    private String zxbb;

    public void set_zxbb(String zxbb) {
        this.zxbb = zxbb;
    }

    public String get_zxbb() {
        return zxbb;
    }

}
