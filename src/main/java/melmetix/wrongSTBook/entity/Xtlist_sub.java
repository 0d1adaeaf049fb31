/*
 * Holds one entry of a Stlist_sub's xtlist: text fields plus a list of Xtjdlist_sub entries, each
 * carrying its own steps. Reaching a single step from here takes two nested loops.
 */
package melmetix.wrongSTBook.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson leaves xtjdlist null when the key is absent. xtpxbh is text, so sorting by it as text puts
 * "10" before "2"; parse it before ordering.
 */
public class Xtlist_sub implements Serializable{
	@SerializedName("xtnd")
	private String xtnd;
	/** 题id */
	@SerializedName("xtid")
	private String xtid;
	/** 解答表列表 */
	@SerializedName("xtjdlist")
	private ArrayList<Xtjdlist_sub> xtjdlist;
	/** 能力要求 */
	@SerializedName("xtnlyq")
	private String xtnlyq;
	/** 编号排序 */
	@SerializedName("xtpxbh")
	private String xtpxbh;
	/** 题干 */
	@SerializedName("xttg")
	private String xttg;
	
	public void set_xtid(String xtid){
		this.xtid=xtid;
	}
	public String get_xtid(){
		return this.xtid;
	}
	public void set_xtnd(String xtnd){
		this.xtnd=xtnd;
	}
	public String get_xtnd(){
		return this.xtnd;
	}
	public void set_xtjdlist(ArrayList<Xtjdlist_sub> xtjdlist){
		this.xtjdlist=xtjdlist;
	}
	public ArrayList<Xtjdlist_sub> get_xtjdlist(){
		return this.xtjdlist;
	}
	public void set_xtnlyq(String xtnlyq){
		this.xtnlyq=xtnlyq;
	}
	public String get_xtnlyq(){
		return this.xtnlyq;
	}
	public void set_xtpxbh(String xtpxbh){
		this.xtpxbh=xtpxbh;
	}
	public String get_xtpxbh(){
		return this.xtpxbh;
	}
	public void set_xttg(String xttg){
		this.xttg=xttg;
	}
	public String get_xttg(){
		return this.xttg;
	}
}
