/*
 * Holds the nested object Gson reads from the "content" key of CjwtxxList_sub. It has the same 20
 * keys as that record and no nested object of its own, so parsing stops at this level. Each
 * @SerializedName key fills the matching private field through reflection; keys not declared here
 * are ignored and absent ones leave the field null. The get_/set_ accessors only return and
 * assign, and Serializable lets it travel inside a serialized CjwtxxList_sub.
 */
package melmetix.helpEachOther.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Content implements Serializable{
    /**
     * Changing a key here without the matching change in CjwtxxList_sub makes the parent and
     * nested copies bind different JSON properties.
     */
    @SerializedName("creatercode")
    private String creatercode;
    @SerializedName("creatername")
    private String creatername;
    @SerializedName("creatertime")
    private String creatertime;
    @SerializedName("datetime")
    private String datetime;
    @SerializedName("delflag")
    private String delflag;
    @SerializedName("fbsj")
    private String fbsj;
    @SerializedName("flmc")
    private String flmc;
    /**
     * id is text, so compare ids with equals(); == only checks that two references point to the
     * same String object.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("loginid")
    private String loginid;
    @SerializedName("operatercode")
    private String operatercode;
    @SerializedName("operatername")
    private String operatername;
    @SerializedName("operatetime")
    private String operatetime;
    @SerializedName("ssflid")
    private String ssflid;
    /**
     * sx is text as well, so ordering by it sorts character by character rather than by number.
     */
    @SerializedName("sx")
    private String sx;
    /**
     * versions is kept as received text, so ordering two values as strings compares character by
     * character: "10" sorts before "9".
     */
    @SerializedName("versions")
    private String versions;
    @SerializedName("wjnr")
    private String wjnr;
    @SerializedName("wtbt")
    private String wtbt;
    @SerializedName("wtda")
    private String wtda;
    @SerializedName("wtsjdda")
    private String wtsjdda;
    @SerializedName("wtzt")
    private String wtzt;
    /**
     * Each setter replaces only its own field; setting a value here never updates the same-named
     * field on the parent CjwtxxList_sub, or the reverse.
     */
    public void set_creatercode(String creatercode){
        this.creatercode = creatercode;
    }
    public String get_creatercode(){
        return this.creatercode;
    }
    public void set_creatername(String creatername){
        this.creatername = creatername;
    }
    public String get_creatername(){
        return this.creatername;
    }
    public void set_creatertime(String creatertime){
        this.creatertime = creatertime;
    }
    public String get_creatertime(){
        return this.creatertime;
    }
    public void set_datetime(String datetime){
        this.datetime = datetime;
    }
    public String get_datetime(){
        return this.datetime;
    }
    public void set_delflag(String delflag){
        this.delflag = delflag;
    }
    public String get_delflag(){
        return this.delflag;
    }
    public void set_fbsj(String fbsj){
        this.fbsj = fbsj;
    }
    public String get_fbsj(){
        return this.fbsj;
    }
    public void set_flmc(String flmc){
        this.flmc = flmc;
    }
    public String get_flmc(){
        return this.flmc;
    }
    public void set_id(String id){
        this.id = id;
    }
    public String get_id(){
        return this.id;
    }
    public void set_loginid(String loginid){
        this.loginid = loginid;
    }
    public String get_loginid(){
        return this.loginid;
    }
    public void set_operatercode(String operatercode){
        this.operatercode = operatercode;
    }
    public String get_operatercode(){
        return this.operatercode;
    }
    public void set_operatername(String operatername){
        this.operatername = operatername;
    }
    public String get_operatername(){
        return this.operatername;
    }
    public void set_operatetime(String operatetime){
        this.operatetime = operatetime;
    }
    public String get_operatetime(){
        return this.operatetime;
    }
    public void set_ssflid(String ssflid){
        this.ssflid = ssflid;
    }
    public String get_ssflid(){
        return this.ssflid;
    }
    public void set_sx(String sx){
        this.sx = sx;
    }
    public String get_sx(){
        return this.sx;
    }
    public void set_versions(String versions){
        this.versions = versions;
    }
    public String get_versions(){
        return this.versions;
    }
    public void set_wjnr(String wjnr){
        this.wjnr = wjnr;
    }
    public String get_wjnr(){
        return this.wjnr;
    }
    public void set_wtbt(String wtbt){
        this.wtbt = wtbt;
    }
    public String get_wtbt(){
        return this.wtbt;
    }
    public void set_wtda(String wtda){
        this.wtda = wtda;
    }
    public String get_wtda(){
        return this.wtda;
    }
    public void set_wtsjdda(String wtsjdda){
        this.wtsjdda = wtsjdda;
    }
    public String get_wtsjdda(){
        return this.wtsjdda;
    }
    public void set_wtzt(String wtzt){
        this.wtzt = wtzt;
    }
    public String get_wtzt(){
        return this.wtzt;
    }
}
