/*
 * One element of Zzkj's zzkjEjztList, with the three String fields id, ztmc and sfmr, which Gson
 * fills from same-named JSON keys.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZzkjEjztList_sub implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("ztmc")
    private String ztmc;
    /**
     * sfmr is kept as raw text and no boolean conversion is done, so callers compare the string
     * themselves.
     */
    @SerializedName("sfmr")
    private String sfmr;
    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return this.id;
    }

    public void set_ztmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String get_ztmc() {
        return this.ztmc;
    }
    public void set_sfmr(String sfmr) {
        this.sfmr = sfmr;
    }

    public String get_sfmr() {
        return this.sfmr;
    }


}
