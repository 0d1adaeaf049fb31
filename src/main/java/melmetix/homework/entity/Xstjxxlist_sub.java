/*
 * Holds one JSON record of thirteen string fields that Gson fills by reflection from the keys in
 * the annotations, with one get_/set_ pair per field. No field is derived from another here. Each
 * holds exactly the text that arrived under its key or was last passed to its setter.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Inherits equals and hashCode from Object, so two records with identical field values are still
 * distinct entries in a set or map.
 */
public class Xstjxxlist_sub implements Serializable{

    @SerializedName("id")
    private String id;
    @SerializedName("kgtcws")
    private String kgtcws;
    @SerializedName("kgtdf")
    private String kgtdf;
    @SerializedName("kgtzqs")
    private String kgtzqs;
    @SerializedName("stsl")
    private String stsl;
    @SerializedName("username")
    private String username;
    @SerializedName("zdf")
    private String zdf;
    @SerializedName("zgtcws")
    private String zgtcws;
    @SerializedName("zgtdf")
    private String zgtdf;
    @SerializedName("zgtzqs")
    private String zgtzqs;
    @SerializedName("zql")
    private String zql;
    @SerializedName("zt")
    private String zt;
    /**
     * Gson does no parsing of its own for this field, so a JSON number under this key is stored as
     * its string form.
     */
    @SerializedName("zytjsj")
    private String zytjsj;

    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

    public void set_kgtcws(String kgtcws) {
        this.kgtcws = kgtcws;
    }

    public String get_kgtcws() {
        return kgtcws;
    }

    public void set_kgtdf(String kgtdf) {
        this.kgtdf = kgtdf;
    }

    public String get_kgtdf() {
        return kgtdf;
    }

    public void set_kgtzqs(String kgtzqs) {
        this.kgtzqs = kgtzqs;
    }

    public String get_kgtzqs() {
        return kgtzqs;
    }

    public void set_stsl(String stsl) {
        this.stsl = stsl;
    }

    public String get_stsl() {
        return stsl;
    }

    public void set_username(String username) {
        this.username = username;
    }

    public String get_username() {
        return username;
    }

    public void set_zdf(String zdf) {
        this.zdf = zdf;
    }

    public String get_zdf() {
        return zdf;
    }

    public void set_zgtcws(String zgtcws) {
        this.zgtcws = zgtcws;
    }

    public String get_zgtcws() {
        return zgtcws;
    }

    public void set_zgtdf(String zgtdf) {
        this.zgtdf = zgtdf;
    }

    public String get_zgtdf() {
        return zgtdf;
    }

    public void set_zgtzqs(String zgtzqs) {
        this.zgtzqs = zgtzqs;
    }

    public String get_zgtzqs() {
        return zgtzqs;
    }

    public void set_zql(String zql) {
        this.zql = zql;
    }

    public String get_zql() {
        return zql;
    }

    public void set_zt(String zt) {
        this.zt = zt;
    }

    public String get_zt() {
        return zt;
    }

    public void set_zytjsj(String zytjsj) {
        this.zytjsj = zytjsj;
    }

    public String get_zytjsj() {
        return zytjsj;
    }

}
