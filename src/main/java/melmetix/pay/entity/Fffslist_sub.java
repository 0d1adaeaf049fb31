/*
 * Holds one entry of a list read from a JSON reply: five text fields, each bound by
 * @SerializedName to the key of the same name, with a set_ and get_ pair per field and no logic
 * between them.
 */
package melmetix.pay.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, so values that look numeric arrive as text and any parsing is left to
 * the caller; a key absent from the JSON leaves its field null.
 */
public class Fffslist_sub implements Serializable{
    @SerializedName("dj")
    private String dj;

    @SerializedName("fffs")
    private String fffs;

    @SerializedName("sjsj")
    private String sjsj;

    @SerializedName("yhje")
    private String yhje;

    @SerializedName("ioskey")
    private String ioskey;

    public void set_dj(String dj) {
        this.dj = dj;
    }

    public String get_dj() {
        return dj;
    }

    public void set_fffs(String fffs) {
        this.fffs = fffs;
    }

    public String get_fffs() {
        return fffs;
    }

    public void set_sjsj(String sjsj) {
        this.sjsj = sjsj;
    }

    public String get_sjsj() {
        return sjsj;
    }

    public void set_yhje(String yhje) {
        this.yhje = yhje;
    }

    public String get_yhje() {
        return yhje;
    }

    public void set_ioskey(String ioskey) {
        this.ioskey = ioskey;
    }

    public String get_ioskey() {
        return ioskey;
    }
}
