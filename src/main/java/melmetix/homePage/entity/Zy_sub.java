/*
 * Maps a five-key JSON object through Gson into text fields, with a setter and getter for each and
 * no logic of its own. Three keys, zytjid, zyid and zylx, match fields in Zy, while username and
 * sfyd exist only here.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zy_sub implements Serializable {
    @SerializedName("zytjid")
    private String zytjid;
    @SerializedName("zyid")
    private String zyid;
    @SerializedName("zylx")
    private String zylx;
    @SerializedName("username")
    private String username;
    @SerializedName("sfyd")
    private String sfyd;
    
    public void set_zytjid(String value) {
        this.zytjid = value;
    }
    
    public String get_zytjid() {
        return this.zytjid;
    }
    public void set_zyid(String value) {
        this.zyid = value;
    }
    
    public String get_zyid() {
        return this.zyid;
    }
    public void set_zylx(String value) {
        this.zylx = value;
    }
    
    public String get_zylx() {
        return this.zylx;
    }
    /**
     * The value is stored as given; if the key is absent, Gson leaves the field null.
     */
    public void set_username(String value) {
        this.username = value;
    }
    
    public String get_username() {
        return this.username;
    }
    public void set_sfyd(String value) {
        this.sfyd = value;
    }
    
    public String get_sfyd() {
        return this.sfyd;
    }
    
}
