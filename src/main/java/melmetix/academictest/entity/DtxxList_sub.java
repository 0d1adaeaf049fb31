/*
 * Maps one JSON object onto four String fields plus a list of XtxxList_sub entries, with Gson
 * matching keys by the annotation strings rather than by field names.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DtxxList_sub implements Serializable{

	/**
	 * Gson builds an ArrayList of XtxxList_sub from the JSON array. The getter hands back this
	 * same list, so edits made through it change the entity.
	 */
	@SerializedName("xtxxList")
	private ArrayList<XtxxList_sub> xtxxList;

	@SerializedName("dtmc")
	private String dtmc;

	@SerializedName("dtzf")
	private String dtzf;

	@SerializedName("gs")
	private String gs;

	@SerializedName("tx")
	private String tx;

	public void set_dtmc(String dtmc){
		this.dtmc = dtmc;
	}

	public String get_dtmc(){
		return dtmc;
	}

	public void set_dtzf(String dtzf){
		this.dtzf = dtzf;
	}

	public String get_dtzf(){
		return dtzf;
	}

	public void set_gs(String gs){
		this.gs = gs;
	}

	public String get_gs(){
		return gs;
	}

	public void set_tx(String tx){
		this.tx = tx;
	}

	public String get_tx(){
		return tx;
	}

	public void set_xtxxList(ArrayList<XtxxList_sub> xtxxList){
		this.xtxxList = xtxxList;
	}

	public ArrayList<XtxxList_sub> get_xtxxList(){
		return xtxxList;
	}
}
