/*
 * A Gson-mapped record of five String values, each under an @SerializedName key equal to its field
 * name, with set_/get_ accessors that only store and return the field and do no checks. It has the
 * same keys as QtrzViewList_sub plus buttonFlag.
 */
package melmetix.renZheng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Fzrzxx_sub implements Serializable {
	
	/**
	 * Like every field here, this stays null when the JSON has no such key.
	 */
	@SerializedName("buttonFlag")
	private String buttonFlag;
	
	@SerializedName("fzrzzt")
	private String fzrzzt;
	
	@SerializedName("id")
	private String id;
	
	@SerializedName("phonenum")
	private String phonenum;
	
	@SerializedName("username")
	private String username;

	public void set_buttonFlag(String buttonFlag){
		this.buttonFlag = buttonFlag;
	}

	public String get_buttonFlag(){
		return buttonFlag;
	}

	public void set_fzrzzt(String fzrzzt){
		this.fzrzzt = fzrzzt;
	}

	public String get_fzrzzt(){
		return fzrzzt;
	}

	public void set_id(String id){
		this.id = id;
	}

	public String get_id(){
		return id;
	}

	public void set_username(String username){
		this.username = username;
	}

	public String get_username(){
		return username;
	}

	public void set_phonenum(String phonenum){
		this.phonenum = phonenum;
	}

	public String get_phonenum(){
		return phonenum;
	}
}
