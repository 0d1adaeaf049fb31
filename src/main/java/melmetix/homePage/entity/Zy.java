/*
 * Carries nine text values that Gson maps to the JSON keys named in the annotations below. The
 * class does no parsing or checking, so each value reaches callers exactly as sent, or as null
 * when its key is missing from the JSON.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zy implements Serializable {
    /**
     * The field order here differs from the accessor order below; neither order affects the JSON,
     * which Gson keys by annotation name.
     */
    @SerializedName("zyid")
    private String zyid;
    @SerializedName("stsl")
    private String stsl;
    @SerializedName("zybt")
    private String zybt;
    @SerializedName("zylx")
    private String zylx;
    @SerializedName("zrs")
    private String zrs;
    @SerializedName("zyjzsj")
    private String zyjzsj;
    @SerializedName("ytjs")
    private String ytjs;
    @SerializedName("zybzxxid")
    private String zybzxxid;
    /**
     * zyid, zylx and zytjid are also keys in Zy_sub, but nothing in either class links the two
     * objects.
     */
    @SerializedName("zytjid")
    private String zytjid;
    
    /**
     * Setters store the value as given, with no trimming or null check, and getters return it
     * unchanged.
     */
    public void set_stsl(String value) {
        this.stsl = value;
    }
    
    public String get_stsl() {
        return this.stsl;
    }
    public void set_ytjs(String value) {
        this.ytjs = value;
    }
    
    public String get_ytjs() {
        return this.ytjs;
    }
    public void set_zrs(String value) {
        this.zrs = value;
    }
    
    public String get_zrs() {
        return this.zrs;
    }
    public void set_zybt(String value) {
        this.zybt = value;
    }
    
    public String get_zybt() {
        return this.zybt;
    }
    public void set_zybzxxid(String value) {
        this.zybzxxid = value;
    }
    
    public String get_zybzxxid() {
        return this.zybzxxid;
    }
    public void set_zyid(String value) {
        this.zyid = value;
    }
    
    public String get_zyid() {
        return this.zyid;
    }
    public void set_zyjzsj(String value) {
        this.zyjzsj = value;
    }
    
    public String get_zyjzsj() {
        return this.zyjzsj;
    }
    public void set_zylx(String value) {
        this.zylx = value;
    }
    
    public String get_zylx() {
        return this.zylx;
    }
    public void set_zytjid(String value) {
        this.zytjid = value;
    }
    
    public String get_zytjid() {
        return this.zytjid;
    }
    
}
