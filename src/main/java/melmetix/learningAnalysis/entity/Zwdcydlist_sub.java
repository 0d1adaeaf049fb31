/*
 * Holds four strings, cyd, sjsl, zjmlmc and zwd, mapped by Gson from keys of the same names.
 * Values stay as text and nothing here parses or checks them, and an absent key leaves its field
 * null.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Zwdcydlist_sub implements Serializable {
	@SerializedName("cyd")
	private String cyd;
	@SerializedName("sjsl")
	private String sjsl;
	@SerializedName("zjmlmc")
	private String zjmlmc;
	@SerializedName("zwd")
	private String zwd;
	public void set_cyd(String cyd){
		this.cyd = cyd;
	}
	public String get_cyd() {
		return  cyd;
	}
	public void set_sjsl(String sjsl){
		this.sjsl = sjsl;
	}
	public String get_sjsl() {
		return  sjsl;
	}
	public void set_zjmlmc(String zjmlmc){
		this.zjmlmc = zjmlmc;
	}
	public String get_zjmlmc() {
		return  zjmlmc;
	}
	public void set_zwd(String zwd){
		this.zwd = zwd;
	}
	public String get_zwd() {
		return  zwd;
	}
}
