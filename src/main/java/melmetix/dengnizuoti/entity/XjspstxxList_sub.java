/*
 * Holds one media record that Gson decodes, with thirteen String fields, each bound to the JSON
 * key in its @SerializedName annotation. StxxList_sub decodes its xjspstxxList array into
 * instances of this class, so changing a key here changes what that list can read. Every value
 * stays text as sent, and a key absent from the JSON leaves its field null.
 */
package melmetix.dengnizuoti.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 实体
 * 描述：多媒体信息
 */
public class XjspstxxList_sub implements Serializable {

    //media type parameters

    @SerializedName("ptlxtg")
    private String ptlxtg;//多媒体习题ID

    @SerializedName("stxj")
    private String stxj;//视频id

    @SerializedName("sx")
    private String sx;//顺序

    @SerializedName("id")
    private String id;//id

    /**
     * Text, not a number: parse it before arithmetic, because string order puts "100" ahead of
     * "20".
     */
    @SerializedName("wjdx")
    private String wjdx;//文件大小

    @SerializedName("wjlx")
    private String wjlx;//文件类型

    @SerializedName("wjid")
    private String wjid;//文件id

    @SerializedName("wjmc")//文件名称
    private String wjmc;

    /**
     * Among the shown record types, only this one carries spfm, wjsc and xjdxlx.
     */
    @SerializedName("spfm")
    private String spfm;

    @SerializedName("wjgs")//文件格式
    private String wjgs;

    @SerializedName("wjsc")//	文件路径
    private String wjsc;

    @SerializedName("xjdxlx")//	下级对象类型
    private String xjdxlx;

    @SerializedName("zhzt")//状态
    private String zhzt;


    /**
     * Gson ignores these underscore-style accessors and works on the fields directly, so renaming
     * a method leaves the JSON mapping unchanged.
     */
    public void set_ptlxtg(String ptlxtg) {
        this.ptlxtg = ptlxtg;
    }

    public String get_ptlxtg() {
        return ptlxtg;

    }

    public void set_stxj(String stxj) {
        this.stxj = stxj;
    }

    public String get_stxj() {
        return stxj;
    }

    public void set_sx(String sx) {
        this.sx = sx;
    }

    public String get_sx() {
        return sx;
    }

    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

    public void set_wjdx(String wjdx) {
        this.wjdx = wjdx;
    }

    public String get_wjdx() {
        return wjdx;
    }

    public void set_wjlx(String wjlx) {
        this.wjlx = wjlx;
    }

    public String get_wjlx() {
        return wjlx;
    }

    public void set_wjid(String wjid) {
        this.wjid = wjid;
    }

    public String get_wjid() {
        return wjid;
    }

    public void set_wjmc(String wjmc) {
        this.wjmc = wjmc;
    }

    public String get_wjmc() {
        return wjmc;
    }

    public void set_spfm(String spfm) {
        this.spfm = spfm;
    }

    public String get_spfm() {
        return spfm;
    }

    public void set_wjgs(String wjgs) {
        this.wjgs = wjgs;
    }

    public String get_wjgs() {
        return wjgs;
    }

    public void set_wjsc(String wjsc) {
        this.wjsc = wjsc;
    }

    public String get_wjsc() {
        return wjsc;
    }

    public void set_xjdxlx(String xjdxlx) {
        this.xjdxlx = xjdxlx;
    }

    public String get_xjdxlx() {
        return xjdxlx;
    }

    public void set_zhzt(String zhzt) {
        this.zhzt = zhzt;
    }

    public String get_zhzt() {
        return zhzt;
    }
}
