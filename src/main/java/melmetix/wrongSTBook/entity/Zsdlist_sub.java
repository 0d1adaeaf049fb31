/*
 * Holds one entry of Stlist_sub's zsdlist as five String fields, which Gson fills from JSON by
 * their @SerializedName keys.
 */
package melmetix.wrongSTBook.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * rzsp is text, not a boolean. Test it with "true".equals(get_rzsp()), which also returns false
 * when the key was absent and the field is null.
 */
public class Zsdlist_sub implements Serializable{
	/** 是否注释语(true:注释语,false:知识点) */
	@SerializedName("rzsp")
	private String rzsp;
	/** 知识点名称 */
	@SerializedName("zsdmc")
	private String zsdmc;
	@SerializedName("zjmlid")
	private String zjmlid;
	/** 知识点id */
	@SerializedName("zsdid")
	private String zsdid;
	/** 须知该知识点所属的知识点树id（此字段返回的是知识点树id，共有五课标树、实验版过程性树和实验版结果性树） */
	@SerializedName("zsdyid")
	private String zsdyid;
	
	public void set_rzsp(String rzsp){
		this.rzsp=rzsp;
	}
	public String get_rzsp(){
		return this.rzsp;
	}
	public void set_zjmlid(String zjmlid){
		this.zjmlid=zjmlid;
	}
	public String get_zjmlid(){
		return this.zjmlid;
	}
	public void set_zsdid(String zsdid){
		this.zsdid=zsdid;
	}
	public String get_zsdid(){
		return this.zsdid;
	}
	public void set_zsdmc(String zsdmc){
		this.zsdmc=zsdmc;
	}
	public String get_zsdmc(){
		return this.zsdmc;
	}
	public void set_zsdyid(String zsdyid){
		this.zsdyid=zsdyid;
	}
	public String get_zsdyid(){
		return this.zsdyid;
	}
}
