/*
 * A pair of strings, dqbh and dqmc, read from JSON. It shares its keys with Qtdqlist_sub but is a
 * separate type, so a list typed for one can't hold the other.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dqlist_sub implements Serializable {

    /**地区编号*/
    @SerializedName("dqbh")
    private String dqbh;

    /**
     * Stores the value unchecked; null is accepted.
     */
    public void set_dqbh(String dqbh) {
        this.dqbh = dqbh;
    }

    public String get_dqbh() {
        return dqbh;
    }

    /**地区名称*/
    @SerializedName("dqmc")
    private String dqmc;

    public void set_dqmc(String dqmc) {
        this.dqmc = dqmc;
    }

    public String get_dqmc() {
        return dqmc;
    }

}
