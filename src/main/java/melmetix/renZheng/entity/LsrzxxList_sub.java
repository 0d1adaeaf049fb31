/*
 * Holds four String values read from or written to JSON under the @SerializedName keys. Gson reads
 * and writes the fields directly, so the underscore accessors play no part in the mapping and only
 * store and return values.
 */
package melmetix.renZheng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LsrzxxList_sub implements Serializable {
	
	@SerializedName("id")
	private String id;
	
	@SerializedName("loginid")
	private String loginid;
	
	@SerializedName("phonenum")
	private String phonenum;
	
	@SerializedName("xm")
	private String xm;

	public void set_id(String id){
		this.id = id;
	}

	public String get_id(){
		return id;
	}

	public void set_loginid(String loginid){
		this.loginid = loginid;
	}

	public String get_loginid(){
		return loginid;
	}

	public void set_phonenum(String phonenum){
		this.phonenum = phonenum;
	}

	public String get_phonenum(){
		return phonenum;
	}

	public void set_xm(String xm){
		this.xm = xm;
	}

	public String get_xm(){
		return xm;
	}
}
