/*
 * Carries three String values, ttwz, tx and yddttwz, which Gson decodes from JSON keys of the same
 * names; a missing key leaves its field null, and the accessors get and set the fields without
 * checks.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZmkjTtxxList_sub implements Serializable {

    @SerializedName("ttwz")
    private String ttwz;
    @SerializedName("tx")
    private String tx;
    @SerializedName("yddttwz")
    private String yddttwz;

    public void set_ttwz(String ttwz) {
        this.ttwz = ttwz;
    }

    public String get_ttwz() {
        return this.ttwz;
    }

    public void set_tx(String tx) {
        this.tx = tx;
    }

    public String get_tx() {
        return this.tx;
    }

    public void set_yddttwz(String yddttwz) {
        this.yddttwz = yddttwz;
    }

    public String get_yddttwz() {
        return this.yddttwz;
    }

}
