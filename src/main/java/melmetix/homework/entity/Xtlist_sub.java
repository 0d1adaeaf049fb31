/*
 * Holds one JSON record bound by Gson through the @SerializedName keys: five text values plus a
 * nested list of Xtjdlist_sub records, each exposed through a set_/get_ pair that reads or writes
 * the field directly.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Xtlist_sub implements Serializable {
	
	@SerializedName("xtid")
	private String xtid;
	
	public void set_xtid(String _xtid){
		xtid = _xtid;
	}
	public String get_xtid(){
		return xtid;
	}
	
	
	/**
	 * If the JSON has no xtjdlist key, this stays null rather than becoming an empty list.
	 * get_xtjdlist returns the stored reference itself, so a caller that changes the list also
	 * changes this record.
	 */
	@SerializedName("xtjdlist")
	private ArrayList<Xtjdlist_sub> xtjdlist;
	
	public void set_xtjdlist(ArrayList<Xtjdlist_sub> _xtjdlist){
		xtjdlist = _xtjdlist;
	}
	public ArrayList<Xtjdlist_sub> get_xtjdlist(){
		return xtjdlist;
	}
	
	
	@SerializedName("xtnlyq")
	private String xtnlyq;
	
	public void set_xtnlyq(String _xtnlyq){
		xtnlyq = _xtnlyq;
	}
	public String get_xtnlyq(){
		return xtnlyq;
	}
	
	
	@SerializedName("xtpxbh")
	private String xtpxbh;
	
	public void set_xtpxbh(String _xtpxbh){
		xtpxbh = _xtpxbh;
	}
	public String get_xtpxbh(){
		return xtpxbh;
	}
	
	
	@SerializedName("xttg")
	private String xttg;
	
	public void set_xttg(String _xttg){
		xttg = _xttg;
	}
	public String get_xttg(){
		return xttg;
	}
	
	
	@SerializedName("xtnd")
	private String xtnd;
	
	public void set_xtnd(String _xtnd){
		xtnd = _xtnd;
	}
	public String get_xtnd(){
		return xtnd;
	}
	
	
	
}
