/*
 * Holds five string values that Gson reads from JSON keys of the same names, with plain accessors
 * that neither validate nor convert.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zsdlist_sub implements Serializable {
	@SerializedName("rzsp")
	private String rzsp;
	/**
	 * zjmlid and zsdyid use the same key names as in Zxsjlist_sub, and zsdyid also appears in
	 * Zsdysjlist_sub, so records of these types can be matched on equal values of these strings.
	 */
	@SerializedName("zjmlid")
	private String zjmlid;
	@SerializedName("zsdid")
	private String zsdid;
	@SerializedName("zsdmc")
	private String zsdmc;
	@SerializedName("zsdyid")
	private String zsdyid;
	public void set_rzsp(String rzsp){
		this.rzsp = rzsp;
	}
	public String get_rzsp() {
		return  rzsp;
	}
	public void set_zjmlid(String zjmlid){
		this.zjmlid = zjmlid;
	}
	public String get_zjmlid() {
		return  zjmlid;
	}
	public void set_zsdid(String zsdid){
		this.zsdid = zsdid;
	}
	public String get_zsdid() {
		return  zsdid;
	}
	public void set_zsdmc(String zsdmc){
		this.zsdmc = zsdmc;
	}
	public String get_zsdmc() {
		return  zsdmc;
	}
	public void set_zsdyid(String zsdyid){
		this.zsdyid = zsdyid;
	}
	public String get_zsdyid() {
		return  zsdyid;
	}
}
