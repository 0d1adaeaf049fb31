/*
 * Holds the single object under Zzkj's zzkjYjztList key, with id and ztmc String fields filled by
 * Gson; its keys are those of ZzkjEjztList_sub without sfmr.
 */
package melmetix.weekend.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZzkjYjztList implements Serializable {


    @SerializedName("id")
    private String id;
    @SerializedName("ztmc")
    private String ztmc;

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

}
