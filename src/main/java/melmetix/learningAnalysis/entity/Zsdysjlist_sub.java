/*
 * Groups a list of Zxsjlist_sub entries under one zsdyid and zsdymc pair. Each child also carries
 * its own zsdyid field, and nothing here compares it with the parent's value.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Zsdysjlist_sub implements Serializable {
	@SerializedName("zsdyid")
	private String zsdyid;
	@SerializedName("zsdymc")
	private String zsdymc;
	@SerializedName("zxsjlist")
	private ArrayList<Zxsjlist_sub> zxsjlist;
	public void set_zsdyid(String zsdyid){
		this.zsdyid = zsdyid;
	}
	public String get_zsdyid() {
		return  zsdyid;
	}
	public void set_zsdymc(String zsdymc){
		this.zsdymc = zsdymc;
	}
	public String get_zsdymc() {
		return  zsdymc;
	}
	/**
	 * Keeps the given list itself, so edits made through either reference are seen by both.
	 */
	public void set_zxsjlist(ArrayList<Zxsjlist_sub> zxsjlist){
		this.zxsjlist = zxsjlist;
	}
	public ArrayList<Zxsjlist_sub> get_zxsjlist() {
		return  zxsjlist;
	}
}
