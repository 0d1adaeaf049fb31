/*
 * Holds five String fields that Gson fills from the matching JSON keys. The class declares no
 * constructor, so Gson and callers use the implicit no-argument one, and every field starts as
 * null.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class List_sub implements Serializable{

	@SerializedName("ajbb")
	private String ajbb;

	@SerializedName("id")
	private String id;

	@SerializedName("lx")
	private String lx;

	/**
	 * Kept as text even when the JSON sends a boolean, which Gson turns into "true" or "false".
	 */
	@SerializedName("ifzd")
	private String ifzd;

	@SerializedName("sjbt")
	private String sjbt;

	public void set_ajbb(String ajbb){
		this.ajbb = ajbb;
	}

	public String get_ajbb(){
		return ajbb;
	}

	public void set_id(String id){
		this.id = id;
	}

	public String get_id(){
		return id;
	}

	public void set_ifzd(String ifzd){
		this.ifzd = ifzd;
	}

	public String get_ifzd(){
		return ifzd;
	}

	public void set_sjbt(String sjbt){
		this.sjbt = sjbt;
	}

	public String get_sjbt(){
		return sjbt;
	}

	public void set_lx(String lx){
		this.lx = lx;
	}

	public String get_lx(){
		return lx;
	}
}
