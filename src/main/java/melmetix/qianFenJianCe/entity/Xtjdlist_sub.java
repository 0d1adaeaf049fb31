/*
 * Holds one string under xtjdid and a jdbzlist array that Gson turns into Jdbzlist_sub objects.
 * Xtlist_sub keeps these objects in its xtjdlist, so this class is the middle level between the
 * two.
 */
package melmetix.qianFenJianCe.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Xtjdlist_sub implements Serializable {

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
