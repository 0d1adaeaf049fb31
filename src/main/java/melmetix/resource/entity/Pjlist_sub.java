/*
 * Carries one JSON record of six String fields. Gson reads and writes the fields themselves rather
 * than the set_/get_ methods, so these accessors never run during parsing.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pjlist_sub implements Serializable{

	@SerializedName("creatercode")
	private String creatercode;

	@SerializedName("pjfz")
	private String pjfz;

	@SerializedName("pjnr")
	private String pjnr;

	@SerializedName("pjsj")
	private String pjsj;

	@SerializedName("tx")
	private String tx;

	@SerializedName("username")
	private String username;

	/**
	 * No setter checks or converts its input: null, empty and any other text are stored exactly as
	 * passed, and the matching getter returns them unchanged.
	 */
	public void set_creatercode(String creatercode){
		this.creatercode = creatercode;
	}

	public String get_creatercode(){
		return creatercode;
	}

	public void set_pjfz(String pjfz){
		this.pjfz = pjfz;
	}

	public String get_pjfz(){
		return pjfz;
	}

	public void set_pjnr(String pjnr){
		this.pjnr = pjnr;
	}

	public String get_pjnr(){
		return pjnr;
	}

	public void set_pjsj(String pjsj){
		this.pjsj = pjsj;
	}

	public String get_pjsj(){
		return pjsj;
	}

	public void set_tx(String tx){
		this.tx = tx;
	}

	public String get_tx(){
		return tx;
	}

	public void set_username(String username){
		this.username = username;
	}

	public String get_username(){
		return username;
	}
}
