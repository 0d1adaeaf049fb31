/*
 * Describes one video in a learning report, with its exercise-group figures, accumulated viewing
 * time and completion flag. Each value is a String that Gson copies from the JSON key given in
 * @SerializedName, and the accessors only assign and return, with no parsing or defaults.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 视频信息
 */

public class Spxxlist_sub implements Serializable {

    @SerializedName("lxtzqs")//练习题组趋势
    private String lxtzqs;

    @SerializedName("lxtzs")//练习题组数
    private String lxtzs;

    @SerializedName("spfg")//视频封面
    private String spfg;

    @SerializedName("spfl")//视频分类
    private String spfl;

    @SerializedName("spid")//视频id
    private String spid;

    @SerializedName("spmc")//视频名称
    private String spmc;


    /**
     * The time arrives as text in whatever unit the JSON uses; nothing here converts it.
     */
    @SerializedName("xsljgksc")//累计时间
    private String xsljgksc;

    @SerializedName("sptp")//视频图片
    private String sptp;

    /**
     * Completion is a text flag, so test it with equals against the value the JSON sends rather
     * than treating it as a boolean.
     */
    @SerializedName("sfwc")//是否完成
    private String sfwc;

    public void set_lxtzqs(String lxtzqs) {
        this.lxtzqs = lxtzqs;
    }

    public String get_lxtzqs() {
        return lxtzqs;
    }

    public void set_lxtzs(String lxtzs) {
        this.lxtzs = lxtzs;
    }

    public String get_lxtzs() {
        return lxtzs;
    }

    public void set_spfg(String spfg) {
        this.spfg = spfg;
    }

    public String get_spfg() {
        return spfg;
    }

    public void set_spfl(String spfl) {
        this.spfl = spfl;
    }

    public String get_spfl() {
        return spfl;
    }

    public void set_spid(String spid) {
        this.spid = spid;
    }

    public String get_spid() {
        return spid;
    }

    public void set_spmc(String spmc) {
        this.spmc = spmc;
    }

    public String get_spmc() {
        return spmc;
    }

    /**
     * The accessors are ordered differently from the fields; neither order affects Gson, which
     * matches fields by key.
     */
    public void set_sptp(String sptp) {
        this.sptp = sptp;
    }

    public String get_sptp() {
        return sptp;
    }

    public void set_xsljgksc(String xsljgksc) {
        this.xsljgksc = xsljgksc;
    }

    public String get_xsljgksc() {
        return xsljgksc;
    }

    public void set_sfwc(String sfwc) {
        this.sfwc = sfwc;
    }

    public String get_sfwc() {
        return sfwc;
    }
}
