/*
 * Holds the sfmf and ggy strings of the dnyzt object in the full-info reply. Its keys match
 * Dnlzt's, yet neither class can be assigned to the other.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dnyzt implements Serializable {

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
