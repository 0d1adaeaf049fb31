/*
 * Holds one JSON record of six string fields that Gson fills by reflection, each bound to the key
 * in its annotation, with one get_/set_ pair per field. Its keys are those of Wjfjlist_sub without
 * sx. JSON shaped for either record therefore parses into this one and drops sx, because Gson
 * skips keys that have no matching field.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WjzyxxList_sub implements Serializable{

    @SerializedName("ljm")
    private String ljm;
    @SerializedName("wjdx")
    private String wjdx;
    @SerializedName("wjgs")
    private String wjgs;
    @SerializedName("zsc")
    private String zsc;
    @SerializedName("zyfj")
    private String zyfj;
    @SerializedName("zyfjlx")
    private String zyfjlx;

    public void set_ljm(String ljm) {
        this.ljm = ljm;
    }

    public String get_ljm() {
        return ljm;
    }

    public void set_wjdx(String wjdx) {
        this.wjdx = wjdx;
    }

    public String get_wjdx() {
        return wjdx;
    }

    public void set_wjgs(String wjgs) {
        this.wjgs = wjgs;
    }

    public String get_wjgs() {
        return wjgs;
    }

    public void set_zsc(String zsc) {
        this.zsc = zsc;
    }

    public String get_zsc() {
        return zsc;
    }

    public void set_zyfj(String zyfj) {
        this.zyfj = zyfj;
    }

    public String get_zyfj() {
        return zyfj;
    }

    public void set_zyfjlx(String zyfjlx) {
        this.zyfjlx = zyfjlx;
    }

    public String get_zyfjlx() {
        return zyfjlx;
    }
}
