/*
 * Holds three String values from the JSON keys xxjx, xxnr and xxxh and is the element type of
 * Stlist_sub's xxlist. Like Zsdlist_sub it nests nothing further, and a missing key leaves its
 * field null.
 */
package melmetix.my.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Xxlist_sub implements Serializable {
    @SerializedName("xxjx") private String xxjx;
    @SerializedName("xxnr") private String xxnr;
    @SerializedName("xxxh") private String xxxh;
    public void set_xxjx(String xxjx) {
        this.xxjx = xxjx;
    }
    public String get_xxjx() {
        return xxjx;
    }

    public void set_xxnr(String xxnr) {
        this.xxnr = xxnr;
    }
    public String get_xxnr() {
        return xxnr;
    }

    public void set_xxxh(String xxxh) {
        this.xxxh = xxxh;
    }
    public String get_xxxh() {
        return xxxh;
    }
}
