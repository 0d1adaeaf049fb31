/*
 * Holds two String values bound by @SerializedName to the JSON keys sx and wjid. Each stays null
 * when its key is absent, and the get_/set_ pairs only read or store them.
 */
package melmetix.my.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FjbList_sub implements Serializable {
    @SerializedName("sx") private String sx;
    @SerializedName("wjid") private String wjid;
    public void set_sx(String sx) {
        this.sx = sx;
    }
    public String get_sx() {
        return sx;
    }

    public void set_wjid(String wjid) {
        this.wjid = wjid;
    }
    public String get_wjid() {
        return wjid;
    }
}
