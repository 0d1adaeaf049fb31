/*
 * Holds nine string fields that Gson fills from JSON keys of the same names, with set_/get_
 * accessors that only assign and return. It has no nested lists or objects, so a flat JSON object
 * maps onto it directly.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With only String fields, Java serialization writes every field as it is. Without a declared
 * serialVersionUID, any change to the field set changes the computed ID, and older streams then
 * fail to read back.
 */
public class Zxspjbxx implements Serializable {
	@SerializedName("spdx")
	private String spdx;
	@SerializedName("spfg")
	private String spfg;
	@SerializedName("splx")
	private String splx;
	@SerializedName("spmc")
	private String spmc;
	@SerializedName("spsc")
	private String spsc;
	@SerializedName("spsm")
	private String spsm;
	@SerializedName("sptp")
	private String sptp;
	@SerializedName("spwjid")
	private String spwjid;
	@SerializedName("zjjs")
	private String zjjs;
	public void set_spdx(String spdx){
		this.spdx = spdx;
	}
	public String get_spdx() {
		return  spdx;
	}
	public void set_spfg(String spfg){
		this.spfg = spfg;
	}
	public String get_spfg() {
		return  spfg;
	}
	public void set_splx(String splx){
		this.splx = splx;
	}
	public String get_splx() {
		return  splx;
	}
	public void set_spmc(String spmc){
		this.spmc = spmc;
	}
	public String get_spmc() {
		return  spmc;
	}
	public void set_spsc(String spsc){
		this.spsc = spsc;
	}
	public String get_spsc() {
		return  spsc;
	}
	public void set_spsm(String spsm){
		this.spsm = spsm;
	}
	public String get_spsm() {
		return  spsm;
	}
	public void set_sptp(String sptp){
		this.sptp = sptp;
	}
	public String get_sptp() {
		return  sptp;
	}
	public void set_spwjid(String spwjid){
		this.spwjid = spwjid;
	}
	public String get_spwjid() {
		return  spwjid;
	}
	public void set_zjjs(String zjjs){
		this.zjjs = zjjs;
	}
	public String get_zjjs() {
		return  zjjs;
	}
}
