/*
 * Holds one item that Gson decodes together with two nested lists: stfjxxList of StfjxxList_sub
 * and xjspstxxList of XjspstxxList_sub. Gson builds each list element from the matching JSON
 * array, so one parse fills the whole tree. ArrayList and both element types implement
 * Serializable, so a filled instance can go through Java serialization as a unit.
 */
package melmetix.dengnizuoti.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 实体
 * 描述：题目信息列表
 */
public class StxxList_sub implements Serializable {

    @SerializedName("id")
    private String id;//id

    @SerializedName("nd")
    private String nd;//年级

    /**
     * Null, not an empty list, when the JSON lacks this key, so callers must check it before
     * iterating.
     */
    @SerializedName("stfjxxList")//附件列表
    private ArrayList<StfjxxList_sub> stfjxxList;

    @SerializedName("stmc")//题目名称
    private String stmc;

    @SerializedName("sttg")
    private String sttg;

    /**
     * XjspstxxList_sub also uses the key stxj, but the two fields are set independently.
     */
    @SerializedName("stxj")//视频id
    private String stxj;

    @SerializedName("sx")//顺序
    private String sx;

    @SerializedName("synj")//		所有年级
    private String synj;

    @SerializedName("tx")//题型
    private String tx;

    @SerializedName("xjspstxxList")//多媒体信息
    private ArrayList<XjspstxxList_sub> xjspstxxList;

    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

    public void set_nd(String nd) {
        this.nd = nd;
    }

    public String get_nd() {
        return nd;
    }

    /**
     * Stores the caller's list object itself, not a copy, so later changes to that list show
     * through get_stfjxxList.
     */
    public void set_stfjxxList(ArrayList<StfjxxList_sub> stfjxxList) {
        this.stfjxxList = stfjxxList;
    }

    public ArrayList<StfjxxList_sub> get_stfjxxList() {
        return stfjxxList;
    }

    public void set_stmc(String stmc) {
        this.stmc = stmc;
    }

    public String get_stmc() {
        return stmc;
    }

    public void set_sttg(String sttg) {
        this.sttg = sttg;
    }

    public String get_sttg() {
        return sttg;
    }

    public void set_stxj(String stxj) {
        this.stxj = stxj;
    }

    public String get_stxj() {
        return stxj;
    }

    public void set_synj(String synj) {
        this.synj = synj;
    }

    public String get_synj() {
        return synj;
    }

    public void set_sx(String sx) {
        this.sx = sx;
    }

    public String get_sx() {
        return sx;
    }

    public void set_tx(String tx) {
        this.tx = tx;
    }

    public String get_tx() {
        return tx;
    }

    public void set_xjspstxxList(ArrayList<XjspstxxList_sub> xjspstxxList) {
        this.xjspstxxList = xjspstxxList;
    }

    public ArrayList<XjspstxxList_sub> get_xjspstxxList() {
        return xjspstxxList;

    }

}
