/*
 * Holds one media entry that Gson decodes from JSON, each field bound to the key named in its
 * @SerializedName annotation. All nine values are Strings kept exactly as sent, and a key missing
 * from the JSON leaves its field null. Gson reads and writes the fields directly, so the get_/set_
 * accessors play no part in decoding and serve only Java callers.
 */
package melmetix.dengnizuoti.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 实体
 * 描述：多媒体信息
 */
public class StdtpyxxList_sub implements Serializable {

    //media type parameters

    @SerializedName("sx")//顺序
    private String sx;

    /**
     * Stored as text, so parse it before any arithmetic or numeric comparison, because comparing
     * strings puts "10" before "9".
     */
    @SerializedName("wjdx")//文件大小
    private String wjdx;

    @SerializedName("wjgs")//文件格式
    private String wjgs;

    @SerializedName("wjid")//文件id
    private String wjid;

    @SerializedName("wjlx")//文件类型
    private String wjlx;

    @SerializedName("wjmc")//文件名称
    private String wjmc;

    @SerializedName("xsdtid")//学生答题id
    private String xsdtid;

    @SerializedName("zhzt")//状态
    private String zhzt;

    @SerializedName("zsc")//	总时长
    private String zsc;

    public void set_sx(String sx) {
        this.sx = sx;
    }

    public String get_sx() {
        return sx;
    }

    public void set_wjdx(String wjdx) {
        this.wjdx = wjdx;
    }

    public String get_wjdx() {
        return wjdx;
    }

    public void set_wjgs(String wjgs) {
        this.wjgs = wjgs;
    }

    public String get_wjgs() {
        return wjgs;
    }

    public void set_wjid(String wjid) {
        this.wjid = wjid;
    }

    public String get_wjid() {
        return wjid;
    }

    public void set_wjlx(String wjlx) {
        this.wjlx = wjlx;
    }

    public String get_wjlx() {
        return wjlx;
    }

    public void set_wjmc(String wjmc) {
        this.wjmc = wjmc;
    }

    public String get_wjmc() {
        return wjmc;
    }

    public void set_xsdtid(String xsdtid) {
        this.xsdtid = xsdtid;
    }

    public String get_xsdtid() {
        return xsdtid;
    }

    public void set_zhzt(String zhzt) {
        this.zhzt = zhzt;
    }

    public String get_zhzt() {
        return zhzt;
    }

    public void set_zsc(String zsc) {
        this.zsc = zsc;
    }

    public String get_zsc() {
        return zsc;
    }

}
