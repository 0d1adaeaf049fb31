/*
 * Holds one record that Gson decodes: three String fields plus xszdjgfjList, whose JSON array Gson
 * turns into XszdjgfjList_sub elements in the same parse. Both classes implement Serializable, so
 * a filled instance and its list can be Java-serialized together.
 */
package melmetix.dengnizuoti.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class XszdxxList_sub implements Serializable {

    @SerializedName("stid")
    private String stid;

    @SerializedName("sx")
    private String sx;

    @SerializedName("tmlx")
    private String tmlx;

    /**
     * Null rather than empty when the key is absent, so check it before looping.
     */
    @SerializedName("xszdjgfjList")
    private ArrayList<XszdjgfjList_sub> xszdjgfjList;

    public void set_stid(String stid) {
        this.stid = stid;
    }

    public String get_stid() {
        return stid;
    }

    public void set_sx(String sx) {
        this.sx = sx;
    }

    public String get_sx() {
        return sx;
    }

    public void set_tmlx(String tmlx) {
        this.tmlx = tmlx;
    }

    public String get_tmlx() {
        return tmlx;
    }

    public void set_xszdjgfjList(ArrayList<XszdjgfjList_sub> xszdjgfjList) {
        this.xszdjgfjList = xszdjgfjList;
    }

    public ArrayList<XszdjgfjList_sub> get_xszdjgfjList() {
        return xszdjgfjList;
    }

}
