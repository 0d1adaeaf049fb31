/*
 * Holds one band of a class score distribution, a score value fz and a head count rs, both
 * Strings; Listdata nests it under the key rs_ten.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 班级均分分布集合(实体类)
 */
public class Rs_ten implements Serializable {

    @SerializedName("fz")//分值
    private String fz;

    @SerializedName("rs")//人数
    private String rs;

    public void set_fz(String fz) {
        this.fz = fz;
    }

    public String get_fz() {
        return fz;
    }

    public void set_rs(String rs) {
        this.rs = rs;
    }

    public String get_rs() {
        return rs;
    }
}
