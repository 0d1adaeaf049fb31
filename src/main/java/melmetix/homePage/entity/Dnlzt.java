/*
 * Holds the sfmf and ggy strings of the dnlzt object in the full-info reply. It has the same shape
 * as Dnyzt but is a separate type.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dnlzt implements Serializable {

    @SerializedName("sfmf")
    private String sfmf;

    public void set_sfmf(String sfmf) {
        this.sfmf = sfmf;
    }

    public String get_sfmf() {
        return sfmf;
    }

    @SerializedName("ggy")
    private String ggy;

    public void set_ggy(String ggy) {
        this.ggy = ggy;
    }

    public String get_ggy() {
        return ggy;
    }

}
