/*
 * Sits above Stxxlist_sub: besides four string fields it holds the stxxlist array, whose entries
 * carry their own Xtlist_sub, Xxlist_sub and ErrorStulist_sub lists. One Gson fromJson call on
 * this type therefore fills the whole nested structure.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Zxsjdtlist_sub implements Serializable {
	@SerializedName("dtfz")
	private String dtfz;
	@SerializedName("dtid")
	private String dtid;
	@SerializedName("dtmc")
	private String dtmc;
	@SerializedName("stgs")
	private String stgs;
	@SerializedName("stxxlist")
	private ArrayList<Stxxlist_sub> stxxlist;
	public void set_dtfz(String dtfz){
		this.dtfz = dtfz;
	}
	public String get_dtfz() {
		return  dtfz;
	}
	public void set_dtid(String dtid){
		this.dtid = dtid;
	}
	public String get_dtid() {
		return  dtid;
	}
	public void set_dtmc(String dtmc){
		this.dtmc = dtmc;
	}
	public String get_dtmc() {
		return  dtmc;
	}
	public void set_stgs(String stgs){
		this.stgs = stgs;
	}
	public String get_stgs() {
		return  stgs;
	}
	/**
	 * Keeps the given list, not a copy.
	 */
	public void set_stxxlist(ArrayList<Stxxlist_sub> stxxlist){
		this.stxxlist = stxxlist;
	}
	public ArrayList<Stxxlist_sub> get_stxxlist() {
		return  stxxlist;
	}
}
