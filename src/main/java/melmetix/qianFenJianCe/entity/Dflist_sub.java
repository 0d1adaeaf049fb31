/*
 * Wraps a single string that Gson fills from the JSON key bzid, and serves as the element type of
 * Stlist_sub's dflist.
 */
package melmetix.qianFenJianCe.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dflist_sub implements Serializable {

    @SerializedName("bzid")
    private String bzid;


    public void set_bzid(String bzid) {
        this.bzid = bzid;
    }

    public String get_bzid() {
        return bzid;
    }

}
