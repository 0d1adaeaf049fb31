/*
 * Gson-mapped leaf entry of Children_sub.kslist with id, ksmc, qbspsl and spsl, all kept as
 * Strings. It holds no list of its own, so it ends the nesting. Implementing Serializable lets it
 * be written as part of a serialized Children_sub.
 */
package melmetix.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Kslist_sub implements Serializable{
    @SerializedName("id")
    private String id;
    public void set_id(String id) {
        this.id = id;
    }
    public String get_id() {
        return id;
    }

    @SerializedName("ksmc")
    private String ksmc;
    public void set_ksmc(String ksmc) {
        this.ksmc = ksmc;
    }
    public String get_ksmc() {
        return ksmc;
    }

    @SerializedName("qbspsl")
    private String qbspsl;
    public void set_qbspsl(String qbspsl) {
        this.qbspsl = qbspsl;
    }
    public String get_qbspsl() {
        return qbspsl;
    }

    @SerializedName("spsl")
    private String spsl;
    public void set_spsl(String spsl) {
        this.spsl = spsl;
    }
    public String get_spsl() {
        return spsl;
    }
}
