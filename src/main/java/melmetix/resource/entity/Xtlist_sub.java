/*
 * Element of the xtlist array in Stlist_sub, made of five String fields plus an xtjdlist array.
 * Gson fills that array with Xtjdlist_sub objects, each holding its own Jdbzlist_sub array.
 */
package melmetix.resource.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Xtlist_sub implements Serializable{

	@SerializedName("xtnlyq")
	private String xtnlyq;

	@SerializedName("xtnd")
	private String xtnd;

	@SerializedName("xtid")
	private String xtid;

	/**
	 * Null when the key is absent, whereas an empty JSON array gives an empty ArrayList, so
	 * callers see the two cases differently.
	 */
	@SerializedName("xtjdlist")
	private ArrayList<Xtjdlist_sub> xtjdlist;

	@SerializedName("xttg")
	private String xttg;

	@SerializedName("xtpxbh")
	private String xtpxbh;

	public void set_xtnlyq(String xtnlyq){
		this.xtnlyq = xtnlyq;
	}

	public String get_xtnlyq(){
		return xtnlyq;
	}

	public void set_xtnd(String xtnd){
		this.xtnd = xtnd;
	}

	public String get_xtnd(){
		return xtnd;
	}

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

	public void set_xttg(String xttg){
		this.xttg = xttg;
	}

	public String get_xttg(){
		return xttg;
	}

	public void set_xtpxbh(String xtpxbh){
		this.xtpxbh = xtpxbh;
	}

	public String get_xtpxbh(){
		return xtpxbh;
	}
}
