/*
 * Holds one record that Gson decodes from JSON, with seven String fields bound by @SerializedName
 * to keys of the same spelling. Its keys are those of StdtpyxxList_sub without xsdtid and zsc, but
 * it is a separate type, so a value of one cannot stand in for the other. A key missing from the
 * JSON leaves its field null.
 */
package melmetix.dengnizuoti.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 实体
 * 描述：附件列表
 */
public class StfjxxList_sub implements Serializable {

    /**
     * Gson matches each field by its annotated key, so the order of these declarations does not
     * affect decoding.
     */
    @SerializedName("sx")
    private String sx;//顺序

    @SerializedName("wjdx")
    private String wjdx;//文件大小

    @SerializedName("wjgs")
    private String wjgs;//文件格式

    @SerializedName("wjlx")
    private String wjlx;//文件类型

    @SerializedName("wjid")
    private String wjid;//文件id

    @SerializedName("wjmc")
    private String wjmc;//文件名称

    @SerializedName("zhzt")
    private String zhzt;//状态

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

    public void set_zhzt(String zhzt) {
        this.zhzt = zhzt;
    }

    public String get_zhzt() {
        return zhzt;
    }

}
