/*
 * Maps a JSON record with the same three keys as WjzydfList_sub plus an id key. Gson fills it from
 * the annotated names, and the fields are read or changed through get_/set_ pairs.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wjzydf_sub implements Serializable{

    @SerializedName("df")
    private String df;
    @SerializedName("sfzq")
    private String sfzq;
    @SerializedName("th")
    private String th;
    /**
     * This is the one key this record adds over WjzydfList_sub, and it is a plain string like the
     * others.
     */
    @SerializedName("id")
    private String id;

    public void set_df(String df) {
        this.df = df;
    }

    public String get_df() {
        return df;
    }

    public void set_sfzq(String sfzq) {
        this.sfzq = sfzq;
    }

    public String get_sfzq() {
        return sfzq;
    }

    public void set_th(String th) {
        this.th = th;
    }

    public String get_th() {
        return th;
    }

    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

}
