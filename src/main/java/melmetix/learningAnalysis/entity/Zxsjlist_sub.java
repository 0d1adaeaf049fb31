/*
 * Maps one element of Zsdysjlist_sub's zxsjlist array as four strings. Its zjmlid and zsdyid keys
 * match those in Zsdlist_sub, and Gson leaves a field null when its key is missing, since no field
 * has an initializer.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zxsjlist_sub implements Serializable {
	@SerializedName("sjid")
	private String sjid;
	@SerializedName("sjmc")
	private String sjmc;
	@SerializedName("zjmlid")
	private String zjmlid;
	@SerializedName("zsdyid")
	private String zsdyid;
	public void set_sjid(String sjid){
		this.sjid = sjid;
	}
	public String get_sjid() {
		return  sjid;
	}
	public void set_sjmc(String sjmc){
		this.sjmc = sjmc;
	}
	public String get_sjmc() {
		return  sjmc;
	}
	public void set_zjmlid(String zjmlid){
		this.zjmlid = zjmlid;
	}
	public String get_zjmlid() {
		return  zjmlid;
	}
	public void set_zsdyid(String zsdyid){
		this.zsdyid = zsdyid;
	}
	public String get_zsdyid() {
		return  zsdyid;
	}
}
