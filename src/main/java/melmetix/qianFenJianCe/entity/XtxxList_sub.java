/*
 * Maps each entry of DtxxList_sub's xtxxList array: five strings that Gson fills and that the
 * accessors return as stored.
 */
package melmetix.qianFenJianCe.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XtxxList_sub implements Serializable {

    @SerializedName("jdtzt")
    private String jdtzt;


    @SerializedName("px")
    private String px;


    @SerializedName("stid")
    private String stid;


    @SerializedName("stzt")
    private String stzt;


    /**
     * Like every value here this is kept as text: a JSON number such as 2.5 arrives as the string
     * "2.5" and needs Double.parseDouble before arithmetic.
     */
    @SerializedName("xtdf")
    private String xtdf;


    public void set_jdtzt(String jdtzt) {
        this.jdtzt = jdtzt;
    }

    public String get_jdtzt() {
        return jdtzt;
    }

    public void set_px(String px) {
        this.px = px;
    }

    public String get_px() {
        return px;
    }

    public void set_stid(String stid) {
        this.stid = stid;
    }

    public String get_stid() {
        return stid;
    }

    public void set_stzt(String stzt) {
        this.stzt = stzt;
    }

    public String get_stzt() {
        return stzt;
    }

    public void set_xtdf(String xtdf) {
        this.xtdf = xtdf;
    }

    public String get_xtdf() {
        return xtdf;
    }

}
