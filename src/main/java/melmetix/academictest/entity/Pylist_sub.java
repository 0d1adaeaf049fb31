/*
 * Carries five String fields under the same JSON keys as five of the seven in FjList_sub (wjdx,
 * wjgs, zsc, wjid, wjlx). The two classes share no supertype, so converting between them means
 * copying values field by field.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pylist_sub implements Serializable{

	@SerializedName("wjdx")
	private String wjdx;

	@SerializedName("wjgs")
	private String wjgs;

	@SerializedName("zsc")
	private String zsc;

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
}
