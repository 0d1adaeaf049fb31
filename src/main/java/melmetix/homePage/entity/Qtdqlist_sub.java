/*
 * A pair of strings, dqbh and dqmc, with the same keys as Dqlist_sub. The two remain distinct
 * types, so one can't be passed where the other is expected.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Qtdqlist_sub implements Serializable {

    /**地区编号*/
    @SerializedName("dqbh")
    private String dqbh;

    /**
     * Stores the value as given, with no trimming or check.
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
