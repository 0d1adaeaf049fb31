/*
 * Holds one record of six string values, each tied to a JSON key by Gson's @SerializedName, with a
 * set_/get_ pair per field and no other logic. RoleModelList_sub keeps an ArrayList of these, so
 * this class must stay Serializable for that list to serialize.
 */
package melmetix.login.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description 权限集合
 */
public class QxList_sub implements Serializable {
    /**
     * The annotation text, not the Java field name, must equal the JSON key exactly. Renaming the
     * field is harmless, but changing the quoted key breaks the mapping.
     */
    @SerializedName("qxcode")
    private String qxcode;

    public void set_qxcode(String qxcode) {
        this.qxcode = qxcode;
    }

    public String get_qxcode() {
        return this.qxcode;
    }

    @SerializedName("qxdz")
    private String qxdz;

    public void set_qxdz(String qxdz) {
        this.qxdz = qxdz;
    }

    public String get_qxdz() {
        return this.qxdz;
    }

    @SerializedName("qxlx")
    private String qxlx;

    public void set_qxlx(String qxlx) {
        this.qxlx = qxlx;
    }

    public String get_qxlx() {
        return this.qxlx;
    }

    @SerializedName("qxname")
    private String qxname;

    public void set_qxname(String qxname) {
        this.qxname = qxname;
    }

    public String get_qxname() {
        return this.qxname;
    }

    /**
     * Kept as the raw text received. Nothing here parses or checks it, so callers must interpret
     * the string themselves.
     */
    @SerializedName("sfglqx")
    private String sfglqx;

    public void set_sfglqx(String sfglqx) {
        this.sfglqx = sfglqx;
    }

    public String get_sfglqx() {
        return this.sfglqx;
    }

    @SerializedName("status")
    private String status;

    public void set_status(String status) {
        this.status = status;
    }

    public String get_status() {
        return this.status;
    }
}
