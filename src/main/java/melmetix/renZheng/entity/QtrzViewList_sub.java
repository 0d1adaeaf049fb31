/*
 * A four-field String bean for Gson whose keys match Fzrzxx_sub's except that buttonFlag is
 * absent; a JSON object that holds buttonFlag still parses into it, because Gson skips keys with
 * no matching field.
 */
package melmetix.renZheng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QtrzViewList_sub implements Serializable {
	
	@SerializedName("fzrzzt")
	private String fzrzzt;
	
	@SerializedName("id")
	private String id;
	
	@SerializedName("phonenum")
	private String phonenum;
	
	@SerializedName("username")
	private String username;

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
