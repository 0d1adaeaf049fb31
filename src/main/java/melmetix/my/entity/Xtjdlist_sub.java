/*
 * Pairs one xtjdid string with a jdbzlist of Jdbzlist_sub items, the level between Xtlist_sub's
 * xtjdlist and the Jdbzlist_sub leaves. get_jdbzlist returns the stored list itself, which is null
 * when the key was missing.
 */
package melmetix.my.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Xtjdlist_sub implements Serializable {
    @SerializedName("jdbzlist") private ArrayList<Jdbzlist_sub> jdbzlist;
    @SerializedName("xtjdid") private String xtjdid;
    public void set_jdbzlist(ArrayList<Jdbzlist_sub> jdbzlist) {
        this.jdbzlist = jdbzlist;
    }
    public ArrayList<Jdbzlist_sub> get_jdbzlist() {
        return jdbzlist;
    }

    public void set_xtjdid(String xtjdid) {
        this.xtjdid = xtjdid;
    }
    public String get_xtjdid() {
        return xtjdid;
    }
}
