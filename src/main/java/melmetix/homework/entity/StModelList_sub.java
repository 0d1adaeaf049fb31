/*
 * Holds one JSON record that Gson fills by reflection, matching each field to the key in its
 * @SerializedName annotation, with one plain get_/set_ pair per field. Three fields hold single
 * strings and one holds a list of strings, and Serializable lets the whole object be written with
 * Java object serialization.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StModelList_sub implements Serializable{

    @SerializedName("danr")
    private String danr;
    @SerializedName("stid")
    private String stid;
    @SerializedName("tmlx")
    private String tmlx;
    @SerializedName("wjidList")
    private ArrayList<String> wjidList;

    public void set_danr(String danr) {
        this.danr = danr;
    }

    public String get_danr() {
        return danr;
    }

    public void set_stid(String stid) {
        this.stid = stid;
    }

    public String get_stid() {
        return stid;
    }

    public void set_tmlx(String tmlx) {
        this.tmlx = tmlx;
    }

    public String get_tmlx() {
        return tmlx;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * get_wjidList.
     */
    public void set_wjidList(ArrayList<String> wjidList) {
        this.wjidList = wjidList;
    }

    public ArrayList<String> get_wjidList() {
        return wjidList;
    }

}
