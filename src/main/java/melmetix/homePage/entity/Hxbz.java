/*
 * Holds the fbnr text and the id string of the hxbz object in the full-info reply.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Hxbz implements Serializable {

    @SerializedName("fbnr")
    private String fbnr;

    public void set_fbnr(String fbnr) {
        this.fbnr = fbnr;
    }

    public String get_fbnr() {
        return fbnr;
    }

    //id
    @SerializedName("id")
    private String id;

    /**
     * The id is kept as text, so "01" and "1" count as different values.
     */
    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

}
