/*
 * Element of the zsdlist array in Stlist_sub, holding five String fields that Gson binds to the
 * keys zjmlid, zsdmc, rzsp, zsdyid and zsdid.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zsdlist_sub implements Serializable{

	@SerializedName("zjmlid")
	private String zjmlid;

	@SerializedName("zsdmc")
	private String zsdmc;

	@SerializedName("rzsp")
	private String rzsp;

	@SerializedName("zsdyid")
	private String zsdyid;

	@SerializedName("zsdid")
	private String zsdid;

	/**
	 * Each setter overwrites its field without any check, so passing null erases the value Gson
	 * read and the getter then returns null.
	 */
	public void set_zjmlid(String zjmlid){
		this.zjmlid = zjmlid;
	}

	public String get_zjmlid(){
		return zjmlid;
	}

	public void set_zsdmc(String zsdmc){
		this.zsdmc = zsdmc;
	}

	public String get_zsdmc(){
		return zsdmc;
	}

	public void set_rzsp(String rzsp){
		this.rzsp = rzsp;
	}

	public String get_rzsp(){
		return rzsp;
	}

	public void set_zsdyid(String zsdyid){
		this.zsdyid = zsdyid;
	}

	public String get_zsdyid(){
		return zsdyid;
	}

	public void set_zsdid(String zsdid){
		this.zsdid = zsdid;
	}

	public String get_zsdid(){
		return zsdid;
	}
}
