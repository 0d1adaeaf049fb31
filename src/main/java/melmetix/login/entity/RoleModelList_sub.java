/*
 * Holds one record of five string values plus a nested list of QxList_sub, each mapped to a JSON
 * key through Gson's @SerializedName, with set_/get_ accessors and no logic. Java serialization of
 * an instance walks into qxList, so every QxList_sub it holds is written out with it.
 */
package melmetix.login.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 角色模块集合
 */
public class RoleModelList_sub implements Serializable {
    /**
     * qxList has no initialiser, so it stays null until it is set or filled from a reply that has
     * this key. Check for null before iterating.
     */
    @SerializedName("qxList")
    private ArrayList<QxList_sub> qxList;

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * get_qxList.
     */
    public void set_qxList(ArrayList<QxList_sub> qxList) {
        this.qxList = qxList;
    }

    public ArrayList<QxList_sub> get_qxList() {
        return this.qxList;
    }

    @SerializedName("rolecode")
    private String rolecode;

    public void set_rolecode(String rolecode) {
        this.rolecode = rolecode;
    }

    public String get_rolecode() {
        return this.rolecode;
    }

    @SerializedName("rolename")
    private String rolename;

    public void set_rolename(String rolename) {
        this.rolename = rolename;
    }

    public String get_rolename() {
        return this.rolename;
    }

    @SerializedName("roletype")
    private String roletype;

    public void set_roletype(String roletype) {
        this.roletype = roletype;
    }

    public String get_roletype() {
        return this.roletype;
    }

    @SerializedName("sfmrjs")
    private String sfmrjs;

    public void set_sfmrjs(String sfmrjs) {
        this.sfmrjs = sfmrjs;
    }

    public String get_sfmrjs() {
        return this.sfmrjs;
    }

    @SerializedName("status")
    private String status;

    public void set_status(String status) {
        this.status = status;
    }

    public String get_status() {
        return this.status;
    }
}
