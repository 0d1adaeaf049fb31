/*
 * One entry of the gglist list in the full-info reply. It holds six strings (sfmf, ggdz, gglx,
 * ggbt, ios and android) plus a nested param list of Param_sub key/value pairs. Because
 * GetHomePageFullInfo.OutParam is Serializable, this class and Param_sub must stay Serializable
 * too.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Gglist_sub implements Serializable {

    /**
     * sfmf uses the same key as in Dnlzt, Dnyzt and Qfjc but is a separate field on each class.
     */
    @SerializedName("sfmf")
    private String sfmf;

    public void set_sfmf(String sfmf) {
        this.sfmf = sfmf;
    }

    public String get_sfmf() {
        return sfmf;
    }

    /**地址*/
    @SerializedName("ggdz")
    private String ggdz;

    public void set_ggdz(String ggdz) {
        this.ggdz = ggdz;
    }

    public String get_ggdz() {
        return ggdz;
    }

    /**类型*/
    @SerializedName("gglx")
    private String gglx;

    public void set_gglx(String gglx) {
        this.gglx = gglx;
    }

    public String get_gglx() {
        return gglx;
    }

    /**标题*/
    @SerializedName("ggbt")
    private String ggbt;

    public void set_ggbt(String ggbt) {
        this.ggbt = ggbt;
    }

    public String get_ggbt() {
        return ggbt;
    }

    /**
     * ios and android are two separate keys; this class stores both and does no platform choice.
     */
    @SerializedName("ios")
    private String ios;

    public void set_ios(String ios) {
        this.ios = ios;
    }

    public String get_ios() {
        return ios;
    }

    @SerializedName("android")
    private String android;

    public void set_android(String android) {
        this.android = android;
    }

    public String get_android() {
        return android;
    }

    /**参数列表*/
    @SerializedName("param")
    private ArrayList<Param_sub> param;

    /**
     * Keeps the given list reference, so later edits by the caller show through here.
     */
    public void set_param(ArrayList<Param_sub> param) {
        this.param = param;
    }

    /**
     * Returns the stored list itself, or null when the entry has no param key, so check for null
     * before iterating. Entries keep the order in which the JSON array lists them.
     */
    public ArrayList<Param_sub> get_param() {
        return param;
    }

}
