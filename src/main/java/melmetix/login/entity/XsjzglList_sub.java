/*
 * Holds one record of seven string values, each tied to a JSON key by Gson's @SerializedName, with
 * a set_/get_ pair per field. Every value stays as the text received, and nothing here parses,
 * converts or checks it. Fields start null and change only through the setters or when an instance
 * is filled from data.
 */
package melmetix.login.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XsjzglList_sub implements Serializable {
    @SerializedName("glgx")
    private String glgx;

    public void set_glgx(String glgx) {
        this.glgx = glgx;
    }

    public String get_glgx() {
        return this.glgx;
    }

    @SerializedName("gljzsj")
    private String gljzsj;

    public void set_gljzsj(String gljzsj) {
        this.gljzsj = gljzsj;
    }

    public String get_gljzsj() {
        return this.gljzsj;
    }

    @SerializedName("glsj")
    private String glsj;

    public void set_glsj(String glsj) {
        this.glsj = glsj;
    }

    public String get_glsj() {
        return this.glsj;
    }

    @SerializedName("glzt")
    private String glzt;

    public void set_glzt(String glzt) {
        this.glzt = glzt;
    }

    public String get_glzt() {
        return this.glzt;
    }

    /**
     * loginid and rloginid are separate keys. Each must be set on its own, since nothing here
     * copies one into the other.
     */
    @SerializedName("loginid")
    private String loginid;

    public void set_loginid(String loginid) {
        this.loginid = loginid;
    }

    public String get_loginid() {
        return this.loginid;
    }

    @SerializedName("rloginid")
    private String rloginid;

    public void set_rloginid(String rloginid) {
        this.rloginid = rloginid;
    }

    public String get_rloginid() {
        return this.rloginid;
    }

    /**
     * id is a String like the rest, so compare it with equals rather than ==.
     */
    @SerializedName("id")
    private String id;

    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return this.id;
    }
}
