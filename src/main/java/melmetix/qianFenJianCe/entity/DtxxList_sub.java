/*
 * Maps one JSON object with four string values and one nested array. Gson builds the array's
 * elements as XtxxList_sub objects, using the ArrayList element type to pick the class. The
 * accessors pass values straight through.
 */
package melmetix.qianFenJianCe.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DtxxList_sub implements Serializable {

    @SerializedName("dtmc")
    private String dtmc;


    @SerializedName("dtzf")
    private String dtzf;


    @SerializedName("gs")
    private String gs;


    @SerializedName("tx")
    private String tx;


    /**
     * A JSON array under xtxxList becomes a new ArrayList, but if the key is absent the field
     * stays null rather than empty.
     */
    @SerializedName("xtxxList")
    private ArrayList<XtxxList_sub> xtxxList;


    public void set_dtmc(String dtmc) {
        this.dtmc = dtmc;
    }

    public String get_dtmc() {
        return dtmc;
    }

    public void set_dtzf(String dtzf) {
        this.dtzf = dtzf;
    }

    public String get_dtzf() {
        return dtzf;
    }

    public void set_gs(String gs) {
        this.gs = gs;
    }

    public String get_gs() {
        return gs;
    }

    public void set_tx(String tx) {
        this.tx = tx;
    }

    public String get_tx() {
        return tx;
    }

    public void set_xtxxList(ArrayList<XtxxList_sub> xtxxList) {
        this.xtxxList = xtxxList;
    }

    public ArrayList<XtxxList_sub> get_xtxxList() {
        return xtxxList;
    }

}
