/*
 * Holds one JSON object of four text values, read and written by Gson under the keys sfmf, zmkjlx,
 * bt and ggy; each has a plain setter and getter with no checks.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zmkj implements Serializable {
    /**
     * Gson works on the private field itself, so the JSON key comes from this annotation and not
     * from the get_/set_ method names.
     */
    @SerializedName("sfmf")
    private String sfmf;
    @SerializedName("zmkjlx")
    private String zmkjlx;
    @SerializedName("bt")
    private String bt;
    @SerializedName("ggy")
    private String ggy;
    
    public void set_sfmf(String value) {
        this.sfmf = value;
    }
    
    public String get_sfmf() {
        return this.sfmf;
    }
    public void set_zmkjlx(String value) {
        this.zmkjlx = value;
    }
    
    public String get_zmkjlx() {
        return this.zmkjlx;
    }
    public void set_bt(String value) {
        this.bt = value;
    }
    
    public String get_bt() {
        return this.bt;
    }
    public void set_ggy(String value) {
        this.ggy = value;
    }
    
    public String get_ggy() {
        return this.ggy;
    }
    
}
