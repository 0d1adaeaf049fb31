/*
 * Gson-mapped pair of nj and cb strings returned inside GetCBList.Data_sub; GetChapterList.InParam
 * sends the same two keys.
 */
package melmetix.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Njcb implements Serializable {
    @SerializedName("nj")
    private String nj;
    public void set_nj(String nj) {
        this.nj = nj;
    }
    public String get_nj() {
        return nj;
    }

    @SerializedName("cb")
    private String cb;
    public void set_cb(String cb) {
        this.cb = cb;
    }
    public String get_cb() {
        return cb;
    }
}
