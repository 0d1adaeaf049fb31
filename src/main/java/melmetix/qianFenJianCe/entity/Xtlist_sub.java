/*
 * Maps each element of Stlist_sub's xtlist: six strings plus an xtjdlist array that Gson expands
 * into Xtjdlist_sub objects, each with its own Jdbzlist_sub array. The accessors only store and
 * return values.
 */
package melmetix.qianFenJianCe.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Xtlist_sub implements Serializable {

    @SerializedName("xtid")
    private String xtid;


    /**
     * As with the other lists here, an absent key leaves this field null rather than empty, and
     * the getter hands back the live list.
     */
    @SerializedName("xtjdlist")
    private ArrayList<Xtjdlist_sub> xtjdlist;


    @SerializedName("xtnlyq")
    private String xtnlyq;


    @SerializedName("xtpxbh")
    private String xtpxbh;


    @SerializedName("xttg")
    private String xttg;


    @SerializedName("xtnd")
    private String xtnd;

    public void set_xtid(String xtid) {
        this.xtid = xtid;
    }

    public String get_xtid() {
        return xtid;
    }

    public void set_xtjdlist(ArrayList<Xtjdlist_sub> xtjdlist) {
        this.xtjdlist = xtjdlist;
    }

    public ArrayList<Xtjdlist_sub> get_xtjdlist() {
        return xtjdlist;
    }

    public void set_xtnlyq(String xtnlyq) {
        this.xtnlyq = xtnlyq;
    }

    public String get_xtnlyq() {
        return xtnlyq;
    }

    public void set_xtpxbh(String xtpxbh) {
        this.xtpxbh = xtpxbh;
    }

    public String get_xtpxbh() {
        return xtpxbh;
    }

    public void set_xttg(String xttg) {
        this.xttg = xttg;
    }

    public String get_xttg() {
        return xttg;
    }

    public String get_xtnd() {
        return xtnd;
    }

    public void set_xtnd(String xtnd) {
        this.xtnd = xtnd;
    }


}
