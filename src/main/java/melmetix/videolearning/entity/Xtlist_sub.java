/*
 * Parent of Xtjdlist_sub in the parsed tree: Gson reads the xtjdlist array into Xtjdlist_sub
 * objects, each holding its own Jdbzlist_sub list, alongside four plain String keys.
 */
package melmetix.videolearning.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Xtlist_sub implements Serializable{

	@SerializedName("xtid")
	private String xtid;
	/**
	 * The setter replaces the list reference wholesale and the getter returns that same list, so
	 * edits by callers show up in this object; an absent key leaves null.
	 */
	@SerializedName("xtjdlist")
	private ArrayList<Xtjdlist_sub> xtjdlist;
	@SerializedName("xtnlyq")
	private String xtnlyq;
	@SerializedName("xtpxbh")
	private String xtpxbh;
	@SerializedName("xttg")
	private String xttg;

	public void set_xtid(String xtid) {
		this.xtid = xtid;
	}

	public String get_xtid() {
		return this.xtid;
	}

	public void set_xtjdlist(ArrayList<Xtjdlist_sub> xtjdlist) {
		this.xtjdlist = xtjdlist;
	}

	public ArrayList<Xtjdlist_sub> get_xtjdlist() {
		return this.xtjdlist;
	}

	public void set_xtnlyq(String xtnlyq) {
		this.xtnlyq = xtnlyq;
	}

	public String get_xtnlyq() {
		return this.xtnlyq;
	}

	public void set_xtpxbh(String xtpxbh) {
		this.xtpxbh = xtpxbh;
	}

	public String get_xtpxbh() {
		return this.xtpxbh;
	}

	public void set_xttg(String xttg) {
		this.xttg = xttg;
	}

	public String get_xttg() {
		return this.xttg;
	}
}
