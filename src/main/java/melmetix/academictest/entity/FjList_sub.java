/*
 * Holds seven String values that Gson reads from the keys named in each annotation. The accessors
 * only pass references in and out and apply no checks.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FjList_sub implements Serializable{

	/**
	 * Every field is a String, so Gson keeps a JSON number or boolean under these keys as its
	 * text, and any parsing into numbers is left to callers.
	 */
	@SerializedName("wjdx")
	private String wjdx;

	@SerializedName("wjgs")
	private String wjgs;

	@SerializedName("sx")
	private String sx;

	@SerializedName("zsc")
	private String zsc;

	@SerializedName("ljm")
	private String ljm;

	@SerializedName("wjid")
	private String wjid;

	@SerializedName("wjlx")
	private String wjlx;

	public void set_wjdx(String wjdx){
		this.wjdx = wjdx;
	}

	public String get_wjdx(){
		return wjdx;
	}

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

	public void set_wjlx(String wjlx){
		this.wjlx = wjlx;
	}

	public String get_wjlx(){
		return wjlx;
	}

	public void set_zsc(String zsc){
		this.zsc = zsc;
	}

	public String get_zsc(){
		return zsc;
	}

	public void set_ljm(String ljm){
		this.ljm = ljm;
	}

	public String get_ljm(){
		return ljm;
	}

	public void set_sx(String sx){
		this.sx = sx;
	}

	public String get_sx(){
		return sx;
	}
}
