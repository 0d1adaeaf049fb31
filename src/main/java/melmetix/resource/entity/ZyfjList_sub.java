/*
 * Holds four String fields read from the JSON keys wjgs, wjid, wjmc and wjdx. The values stay as
 * raw text, with no conversion to other types.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZyfjList_sub implements Serializable{

	@SerializedName("wjgs")
	private String wjgs;

	@SerializedName("wjid")
	private String wjid;

	@SerializedName("wjmc")
	private String wjmc;

	@SerializedName("wjdx")
	private String wjdx;

	/**
	 * The accessors are named set_/get_ rather than following the JavaBean setX/getX pattern, so
	 * tools that discover properties by that convention skip them. Gson works on fields and is not
	 * affected.
	 */
	public void set_wjgs(String wjgs){
		this.wjgs = wjgs;
	}

	public String get_wjgs(){
		return wjgs;
	}

	public void set_wjid(String wjid){
		this.wjid = wjid;
	}

	public String get_wjid(){
		return wjid;
	}

	public void set_wjmc(String wjmc){
		this.wjmc = wjmc;
	}

	public String get_wjmc(){
		return wjmc;
	}

	public void set_wjdx(String wjdx){
		this.wjdx = wjdx;
	}

	public String get_wjdx(){
		return wjdx;
	}
}
