/*
 * Binds a JSON object with seven text keys via Gson, using the same keys and field names as
 * Nrxxs_sub, so the same object parses into either class. Absent keys leave fields null, and the
 * accessors only assign and return.
 */
package melmetix.helpEachOther.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NrxxList_sub implements Serializable{
    @SerializedName("ljm")
    private String ljm;
    /**
     * sx is text, so sorting records by it as strings puts "10" before "2"; numeric order needs
     * parsing first.
     */
    @SerializedName("sx")
    private String sx;
    @SerializedName("wjdx")
    private String wjdx;
    @SerializedName("wjgs")
    private String wjgs;
    @SerializedName("wjid")
    private String wjid;
    @SerializedName("wjlx")
    private String wjlx;
    @SerializedName("zsc")
    private String zsc;
    public void set_ljm(String ljm){
        this.ljm = ljm;
    }
    public String get_ljm(){
        return this.ljm;
    }
    public void set_sx(String sx){
        this.sx = sx;
    }
    public String get_sx(){
        return this.sx;
    }
    public void set_wjdx(String wjdx){
        this.wjdx = wjdx;
    }
    public String get_wjdx(){
        return this.wjdx;
    }
    public void set_wjgs(String wjgs){
        this.wjgs = wjgs;
    }
    public String get_wjgs(){
        return this.wjgs;
    }
    public void set_wjid(String wjid){
        this.wjid = wjid;
    }
    public String get_wjid(){
        return this.wjid;
    }
    public void set_wjlx(String wjlx){
        this.wjlx = wjlx;
    }
    public String get_wjlx(){
        return this.wjlx;
    }
    public void set_zsc(String zsc){
        this.zsc = zsc;
    }
    public String get_zsc(){
        return this.zsc;
    }
}
