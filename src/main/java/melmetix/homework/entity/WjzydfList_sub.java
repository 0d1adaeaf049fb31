/*
 * Maps a small JSON record of three string fields through Gson, each bound by its @SerializedName
 * key, and offers one get_/set_ pair per field with no validation.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WjzydfList_sub implements Serializable{

    @SerializedName("df")
    private String df;
    @SerializedName("sfzq")
    private String sfzq;
    @SerializedName("th")
    private String th;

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

}
