/*
 * Binds one JSON object through Gson into 13 text fields and a list read from the "nrxxs" key,
 * each element of which becomes an Nrxxs_sub with its own seven keys. Absent keys leave fields
 * null, and the accessors only assign and return. Serializable covers the list because Nrxxs_sub
 * implements it too.
 */
package melmetix.helpEachOther.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HbhzList_sub implements Serializable{
    @SerializedName("fbnr")
    private String fbnr;
    @SerializedName("fbr")
    private String fbr;
    @SerializedName("fbrid")
    private String fbrid;
    @SerializedName("fbrtx")
    private String fbrtx;
    /**
     * fbr, fbrid, fbrtx and fbrtype share a prefix but are separate keys; nothing here keeps them
     * consistent with each other.
     */
    @SerializedName("fbrtype")
    private String fbrtype;
    @SerializedName("fbsj")
    private String fbsj;
    @SerializedName("hds")
    private String hds;
    @SerializedName("id")
    private String id;
    @SerializedName("qzjs")
    private String qzjs;
    /**
     * Each JSON array element must be an object, mapped key by key onto a new Nrxxs_sub; a missing
     * key gives null while an empty array gives an empty list, so callers that iterate must handle
     * both cases.
     */
    @SerializedName("nrxxs")
    private ArrayList<Nrxxs_sub> nrxxs;
    @SerializedName("sfbjjh")
    private String sfbjjh;
    @SerializedName("sfpb")
    private String sfpb;
    @SerializedName("wtlx")
    private String wtlx;
    @SerializedName("wtzt")
    private String wtzt;


    public void set_fbnr(String fbnr){
        this.fbnr = fbnr;
    }
    public String get_fbnr(){
        return this.fbnr;
    }
    public void set_fbr(String fbr){
        this.fbr = fbr;
    }
    public String get_fbr(){
        return this.fbr;
    }
    public void set_fbrid(String fbrid){
        this.fbrid = fbrid;
    }
    public String get_fbrid(){
        return this.fbrid;
    }
    public void set_fbrtx(String fbrtx){
        this.fbrtx = fbrtx;
    }
    public String get_fbrtx(){
        return this.fbrtx;
    }
    public void set_fbrtype(String fbrtype){
        this.fbrtype = fbrtype;
    }
    public String get_fbrtype(){
        return this.fbrtype;
    }
    public void set_fbsj(String fbsj){
        this.fbsj = fbsj;
    }
    public String get_fbsj(){
        return this.fbsj;
    }
    public void set_hds(String hds){
        this.hds = hds;
    }
    public String get_hds(){
        return this.hds;
    }
    public void set_id(String id){
        this.id = id;
    }
    public String get_id(){
        return this.id;
    }
    public void set_qzjs(String qzjs){
        this.qzjs = qzjs;
    }
    public String get_qzjs(){
        return this.qzjs;
    }
    /**
     * Keeps the caller's list reference, so later edits to that list or to its Nrxxs_sub elements
     * are seen through get_nrxxs().
     */
    public void set_nrxxs(ArrayList<Nrxxs_sub> nrxxs){
        this.nrxxs = nrxxs;
    }
    public ArrayList<Nrxxs_sub> get_nrxxs(){
        return this.nrxxs;
    }
    public void set_sfbjjh(String sfbjjh){
        this.sfbjjh = sfbjjh;
    }
    public String get_sfbjjh(){
        return this.sfbjjh;
    }
    public void set_sfpb(String sfpb){
        this.sfpb = sfpb;
    }
    public String get_sfpb(){
        return this.sfpb;
    }
    public void set_wtlx(String wtlx){
        this.wtlx = wtlx;
    }
    public String get_wtlx(){
        return this.wtlx;
    }
    public void set_wtzt(String wtzt){
        this.wtzt = wtzt;
    }
    public String get_wtzt(){
        return this.wtzt;
    }

}
