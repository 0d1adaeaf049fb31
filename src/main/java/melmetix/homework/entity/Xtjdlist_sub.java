/*
 * Maps a JSON record of one string and one list of nested Jdbzlist_sub records. Gson builds the
 * list from a JSON array under the jdbzlist key, and the get_/set_ pair shares that same list
 * object with callers.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Xtjdlist_sub implements Serializable{

    @SerializedName("jdbzlist")
    private ArrayList<Jdbzlist_sub> jdbzlist;
    @SerializedName("xtjdid")
    private String xtjdid;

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
