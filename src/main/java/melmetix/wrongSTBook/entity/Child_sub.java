/*
 * Holds one node of a tree read from JSON: its own text fields plus a child list of the same type.
 * A node can nest to any depth, since the code sets no limit. Gson fills the fields by the keys in
 * @SerializedName, and the accessors only read and write them.
 */
package melmetix.wrongSTBook.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Walking the tree means recursing through get_child. A node whose JSON has no child key keeps
 * null there, so treat null like an empty list as the point where recursion stops.
 */
public class Child_sub implements Serializable{
	@SerializedName("ctnum")
	private String ctnum;
	/** 知识点id */
	@SerializedName("zsdid")
	private String zsdid;
	/** 知识点名称 */
	@SerializedName("zsdmc")
	private String zsdmc;
	/** List<Child_sub> */
	@SerializedName("child")
	private ArrayList<Child_sub> child;
	/** 须知该知识点所属的知识点树id（此字段返回的是知识点树id，共有五课标树、实验版过程性树和实验版结果性树） */
	@SerializedName("zsdyid")
	private String zsdyid;
	/** 须知该知识点所属的知识点树名称（此字段返回的是知识点树名称，共有五课标树、实验版过程性树和实验版结果性树） */
	@SerializedName("zsdymc")
	private String zsdymc;
	@SerializedName("zjmlid")
	private String zjmlid;
	@SerializedName("zjmlmc")
	private String zjmlmc;
	
	public void set_ctnum(String ctnum){
		this.ctnum=ctnum;
	}
	public String get_ctnum(){
		return this.ctnum;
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
	public void set_child(ArrayList<Child_sub> child){
		this.child=child;
	}
	public ArrayList<Child_sub> get_child(){
		return this.child;
	}
	public void set_zsdyid(String zsdyid){
		this.zsdyid=zsdyid;
	}
	public String get_zsdyid(){
		return this.zsdyid;
	}
	public void set_zsdymc(String zsdymc){
		this.zsdymc=zsdymc;
	}
	public String get_zsdymc(){
		return this.zsdymc;
	}
	public void set_zjmlid(String zjmlid){
		this.zjmlid=zjmlid;
	}
	public String get_zjmlid(){
		return this.zjmlid;
	}
	public void set_zjmlmc(String zjmlmc){
		this.zjmlmc=zjmlmc;
	}
	public String get_zjmlmc(){
		return this.zjmlmc;
	}
}
