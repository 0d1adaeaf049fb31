/*
 * Middle level of the nesting under Stlist_sub: each instance sits in an xtlist array and owns an
 * xtjdlist array of Xtjdlist_sub, with five String fields alongside.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Xtlist_sub implements Serializable{

	@SerializedName("xtnd")
	private String xtnd;

	@SerializedName("xtid")
	private String xtid;

	/**
	 * Setting this replaces the reference outright. The old list is neither copied nor cleared,
	 * and any other holder of it still sees its contents.
	 */
	@SerializedName("xtjdlist")
	private ArrayList<Xtjdlist_sub> xtjdlist;

	@SerializedName("xtnlyq")
	private String xtnlyq;

	@SerializedName("xtpxbh")
	private String xtpxbh;

	@SerializedName("xttg")
	private String xttg;

	public void set_xtid(String xtid){
		this.xtid = xtid;
	}

	public String get_xtid(){
		return xtid;
	}

	public void set_xtjdlist(ArrayList<Xtjdlist_sub> xtjdlist){
		this.xtjdlist = xtjdlist;
	}

	public ArrayList<Xtjdlist_sub> get_xtjdlist(){
		return xtjdlist;
	}

	public void set_xtnlyq(String xtnlyq){
		this.xtnlyq = xtnlyq;
	}

	public String get_xtnlyq(){
		return xtnlyq;
	}

	public void set_xtpxbh(String xtpxbh){
		this.xtpxbh = xtpxbh;
	}

	public String get_xtpxbh(){
		return xtpxbh;
	}

	public void set_xttg(String xttg){
		this.xttg = xttg;
	}

	public String get_xttg(){
		return xttg;
	}

	public void set_xtnd(String xtnd){
		this.xtnd = xtnd;
	}

	public String get_xtnd(){
		return xtnd;
	}
}
