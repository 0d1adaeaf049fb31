/*
 * Bundles five score-band entries of a class average distribution, one for each of the JSON keys
 * rs_five, rs_ten, rs_twenty_five, rs_fifty and rs_seventy_five. Each band is its own class with
 * identical fz and rs text fields, and Gson builds each nested object from its key. A band missing
 * from the JSON stays null, and its getter then returns null.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 班级均分分布集合(实体类)
 */
public class Listdata implements Serializable {

    /**
     * Gson matches these fields by key name, not by the order of fields or keys.
     */
    @SerializedName("rs_five")
    private Rs_five rs_five;

    @SerializedName("rs_ten")
    private Rs_ten rs_ten;

    @SerializedName("rs_seventy_five")
    private Rs_seventy_five rs_seventy_five;

    @SerializedName("rs_fifty")
    private Rs_fifty rs_fifty;

    @SerializedName("rs_twenty_five")
    private Rs_twenty_five rs_twenty_five;

    public void set_rs_five(Rs_five rs_five) {
        this.rs_five = rs_five;
    }

    public Rs_five get_rs_five() {
        return rs_five;
    }

    public void set_rs_ten(Rs_ten rs_ten) {
        this.rs_ten = rs_ten;
    }

    public Rs_ten get_rs_ten() {
        return rs_ten;
    }

    public void set_rs_seventy_five(Rs_seventy_five rs_seventy_five) {
        this.rs_seventy_five = rs_seventy_five;
    }

    public Rs_seventy_five get_rs_seventy_five() {
        return rs_seventy_five;
    }

    public void set_rs_fifty(Rs_fifty rs_fifty) {
        this.rs_fifty = rs_fifty;
    }

    public Rs_fifty get_rs_fifty() {
        return rs_fifty;
    }

    public void set_rs_twenty_five(Rs_twenty_five rs_twenty_five) {
        this.rs_twenty_five = rs_twenty_five;
    }

    public Rs_twenty_five get_rs_twenty_five() {
        return rs_twenty_five;
    }

}
