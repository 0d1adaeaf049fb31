/*
 * Groups two lists, under the keys dqlist and qtdqlist, with one text value sfck, and Gson fills
 * all three from a single JSON object.
 */
package melmetix.homePage.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Zyzx implements Serializable {
    /**
     * The field has no initializer, so a missing list key leaves it null rather than empty, and
     * callers must check before iterating. The getter returns the stored list itself, so edits to
     * it change this object.
     */
    @SerializedName("dqlist")
    private ArrayList<Dqlist_sub> dqlist;
    @SerializedName("qtdqlist")
    private ArrayList<Qtdqlist_sub> qtdqlist;
    @SerializedName("sfck")
    private String sfck;
    
    public void set_dqlist(ArrayList<Dqlist_sub> value) {
        this.dqlist = value;
    }
    
    public ArrayList<Dqlist_sub> get_dqlist() {
        return this.dqlist;
    }
    public void set_qtdqlist(ArrayList<Qtdqlist_sub> value) {
        this.qtdqlist = value;
    }
    
    public ArrayList<Qtdqlist_sub> get_qtdqlist() {
        return this.qtdqlist;
    }
    public void set_sfck(String value) {
        this.sfck = value;
    }
    
    public String get_sfck() {
        return this.sfck;
    }
    
}
