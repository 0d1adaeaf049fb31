/*
 * Carries five String values that Gson reads from the JSON keys named in each @SerializedName,
 * accessed through get_ and set_ pairs.
 */
package melmetix.videolearning.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zsdlist_sub implements Serializable{

	/**
	 * All fields are Strings, so values sent as JSON numbers arrive as text and must be parsed
	 * before numeric use; absent keys stay null.
	 */
	@SerializedName("rzsp")
	private String rzsp;
	@SerializedName("zjmlid")
	private String zjmlid;
	@SerializedName("zsdid")
	private String zsdid;
	@SerializedName("zsdmc")
	private String zsdmc;
	@SerializedName("zsdyid")
	private String zsdyid;

	public void set_rzsp(String rzsp) {
		this.rzsp = rzsp;
	}

	public String get_rzsp() {
		return this.rzsp;
	}

	public void set_zjmlid(String zjmlid) {
		this.zjmlid = zjmlid;
	}

	public String get_zjmlid() {
		return this.zjmlid;
	}

	public void set_zsdid(String zsdid) {
		this.zsdid = zsdid;
	}

	public String get_zsdid() {
		return this.zsdid;
	}

	public void set_zsdmc(String zsdmc) {
		this.zsdmc = zsdmc;
	}

	public String get_zsdmc() {
		return this.zsdmc;
	}

	public void set_zsdyid(String zsdyid) {
		this.zsdyid = zsdyid;
	}

	public String get_zsdyid() {
		return this.zsdyid;
	}
}
