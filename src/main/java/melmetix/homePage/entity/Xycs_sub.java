/*
 * A list entry of xycs in the ForT reply carrying only id, sjbt and sjlx, the same keys as in
 * Xycs. Gson skips any extra keys an element carries, so they are dropped without error.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Xycs_sub implements Serializable {

    //id
    @SerializedName("id")
    private String id;

    /**
     * Stores the id as given, with no null or format check.
     */
    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

    //设计标题
    @SerializedName("sjbt")
    private String sjbt;

    public void set_sjbt(String sjbt) {
        this.sjbt = sjbt;
    }

    public String get_sjbt() {
        return sjbt;
    }

    //设计类型
    @SerializedName("sjlx")
    private String sjlx;

    /**
     * Kept as text, so callers compare it with equals rather than as a number.
     */
    public void set_sjlx(String sjlx) {
        this.sjlx = sjlx;
    }

    public String get_sjlx() {
        return sjlx;
    }

}
