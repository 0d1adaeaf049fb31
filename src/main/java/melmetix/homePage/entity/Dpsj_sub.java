/*
 * One entry of the dpsj list in the ForT reply, holding a creator name, a creation time and an id,
 * all as strings.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dpsj_sub implements Serializable {

    /**创建人姓名*/
    @SerializedName("creatername")
    private String creatername;

    public void set_creatername(String creatername) {
        this.creatername = creatername;
    }

    public String get_creatername() {
        return creatername;
    }

    /**创建时间*/
    @SerializedName("creatertime")
    private String creatertime;

    /**
     * The time is stored as raw text with no parsing here, so its format is whatever the reply
     * sends. A malformed value only fails when a caller tries to parse it.
     */
    public void set_creatertime(String creatertime) {
        this.creatertime = creatertime;
    }

    public String get_creatertime() {
        return creatertime;
    }

    //id
    @SerializedName("id")
    private String id;

    public void set_id(String id) {
        this.id = id;
    }

    /**
     * The id is a string, so compare it with equals, not ==.
     */
    public String get_id() {
        return id;
    }

}
