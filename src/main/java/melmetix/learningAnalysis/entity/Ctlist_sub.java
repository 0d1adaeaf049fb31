/*
 * Groups one question of a wrong-question analysis: an answer result and accuracy as text, a
 * nested Stxx and a list of Stxxlist_sub. Gson fills all of them from matching JSON keys and
 * builds the nested objects through their own @SerializedName fields.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 错题分析题库集合(实体类)
 */
public class Ctlist_sub implements Serializable {

    @SerializedName("dtjg")
    private String dtjg;//答题结果

    @SerializedName("stxx")
    private Stxx stxx;//试题信息

    @SerializedName("zql")
    private String zql;//正确率

    @SerializedName("tx")
    private String tx;

    /**
     * Gson takes the element type from the generic signature, so each entry is built as a
     * Stxxlist_sub.
     */
    @SerializedName("stxxlist")
    private ArrayList<Stxxlist_sub> stxxlist;//附属试题

    public void set_dtjg(String dtjg) {
        this.dtjg = dtjg;
    }

    public String get_dtjg() {
        return dtjg;
    }

    public void set_stxx(Stxx stxx) {
        this.stxx = stxx;
    }

    public Stxx get_stxx() {
        return stxx;
    }

    public void set_zql(String zql) {
        this.zql = zql;
    }

    public String get_zql() {
        return zql;
    }

    public void set_tx(String tx) {
        this.tx = tx;
    }

    public String get_tx() {
        return tx;
    }

    /**
     * Stores the caller's list itself with no copy, so later changes to that list show through
     * get_stxxlist.
     */
    public void set_stxxlist(ArrayList<Stxxlist_sub> stxxlist) {
        this.stxxlist = stxxlist;
    }

    public ArrayList<Stxxlist_sub> get_stxxlist() {
        return stxxlist;
    }
}
