/*
 * One element of Zzkj's zzkjKcxxList, holding eight String fields that Gson fills from same-named
 * JSON keys. All of its keys also appear in ZmkjKcxxList_sub, which adds fourteen more, so
 * decoding that richer JSON into this type drops those extra values.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZzkjKcxxList_sub implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("kcbt")
    private String kcbt;
    @SerializedName("kcfm")
    private String kcfm;
    @SerializedName("kclx")
    private String kclx;
    /**
     * datetime sits between kclx and lsjj here, in a different order from ZmkjKcxxList_sub, but
     * Gson matches by key, so field order has no effect on decoding.
     */
    @SerializedName("datetime")
    private String datetime;
    @SerializedName("lsjj")
    private String lsjj;
    /**
     * sfkbf stays a string; no boolean conversion is applied, and a missing key leaves it null.
     */
    @SerializedName("sfkbf")
    private String sfkbf;
    @SerializedName("zjls")
    private String zjls;

    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return this.id;
    }

    public void set_kcbt(String kcbt) {
        this.kcbt = kcbt;
    }

    public String get_kcbt() {
        return this.kcbt;
    }

    public void set_kcfm(String kcfm) {
        this.kcfm = kcfm;
    }

    public String get_kcfm() {
        return this.kcfm;
    }

    public void set_kclx(String kclx) {
        this.kclx = kclx;
    }

    public String get_kclx() {
        return this.kclx;
    }

    public void set_datetime(String datetime) {
        this.datetime = datetime;
    }

    public String get_datetime() {
        return this.datetime;
    }

    public void set_lsjj(String lsjj) {
        this.lsjj = lsjj;
    }

    public String get_lsjj() {
        return this.lsjj;
    }

    public void set_sfkbf(String sfkbf) {
        this.sfkbf = sfkbf;
    }

    public String get_sfkbf() {
        return this.sfkbf;
    }

    public void set_zjls(String zjls) {
        this.zjls = zjls;
    }

    public String get_zjls() {
        return this.zjls;
    }

}
