/*
 * Carries one list entry parsed from JSON, with four String fields keyed by @SerializedName and a
 * setter and getter for each; it holds data only and runs no checks.
 */
package melmetix.pay.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so an entry can be written whole through Java serialization; its fields
 * are all Strings, which need no extra handling for that.
 */
public class Tqlist_sub implements Serializable{
    @SerializedName("tqlx")
    private String tqlx;

    @SerializedName("tqmc")
    private String tqmc;

    @SerializedName("tqsm")
    private String tqsm;

    @SerializedName("tqtb")
    private String tqtb;

    public void set_tqlx(String tqlx) {
        this.tqlx = tqlx;
    }

    public String get_tqlx() {
        return tqlx;
    }

    public void set_tqmc(String tqmc) {
        this.tqmc = tqmc;
    }

    public String get_tqmc() {
        return tqmc;
    }

    public void set_tqsm(String tqsm) {
        this.tqsm = tqsm;
    }

    public String get_tqsm() {
        return tqsm;
    }

    public void set_tqtb(String tqtb) {
        this.tqtb = tqtb;
    }

    public String get_tqtb() {
        return tqtb;
    }
}
