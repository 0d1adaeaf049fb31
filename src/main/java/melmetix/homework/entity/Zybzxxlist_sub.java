/*
 * Gson binding for a record of twelve text values and one list of strings, each under its own
 * @SerializedName key. Nothing here computes or validates, so every value arrives exactly as the
 * JSON gave it, and a missing key leaves its field null.
 */
package melmetix.homework.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Zybzxxlist_sub implements Serializable {
	
	@SerializedName("dprs")
	private String dprs;
	
	public void set_dprs(String _dprs){
		dprs = _dprs;
	}
	public String get_dprs(){
		return dprs;
	}
	
	
	@SerializedName("fbdxid")
	private String fbdxid;
	
	public void set_fbdxid(String _fbdxid){
		fbdxid = _fbdxid;
	}
	public String get_fbdxid(){
		return fbdxid;
	}
	
	/**
	 * fbdxid, fbdxlx and fbdxmc are three separate keys, and setting one does not touch the
	 * others, so a caller filling this record by hand must keep them consistent itself.
	 */
	@SerializedName("fbdxlx")
	private String fbdxlx;
	
	public void set_fbdxlx(String _fbdxlx){
		fbdxlx = _fbdxlx;
	}
	public String get_fbdxlx(){
		return fbdxlx;
	}
	
	
	@SerializedName("id")
	private String id;
	
	public void set_id(String _id){
		id = _id;
	}
	public String get_id(){
		return id;
	}
	
	
	@SerializedName("pjf")
	private String pjf;
	
	public void set_pjf(String _pjf){
		pjf = _pjf;
	}
	public String get_pjf(){
		return pjf;
	}
	
	
	@SerializedName("ytjs")
	private String ytjs;
	
	public void set_ytjs(String _ytjs){
		ytjs = _ytjs;
	}
	public String get_ytjs(){
		return ytjs;
	}
	
	
	@SerializedName("zdf")
	private String zdf;
	
	public void set_zdf(String _zdf){
		zdf = _zdf;
	}
	public String get_zdf(){
		return zdf;
	}
	
	
	@SerializedName("zgf")
	private String zgf;
	
	public void set_zgf(String _zgf){
		zgf = _zgf;
	}
	public String get_zgf(){
		return zgf;
	}
	
	
	@SerializedName("zrs")
	private String zrs;
	
	public void set_zrs(String _zrs){
		zrs = _zrs;
	}
	public String get_zrs(){
		return zrs;
	}
	
	
	@SerializedName("zyjzsj")
	private String zyjzsj;
	
	public void set_zyjzsj(String _zyjzsj){
		zyjzsj = _zyjzsj;
	}
	public String get_zyjzsj(){
		return zyjzsj;
	}
	
	
	/**
	 * sfyd is a String, not a boolean, so tests on it must compare text and treat null as a case
	 * separate from any value the server sends.
	 */
	@SerializedName("sfyd")
	private String sfyd;
	
	public void set_sfyd(String _sfyd){
		sfyd = _sfyd;
	}
	public String get_sfyd(){
		return sfyd;
	}
	
	
	@SerializedName("fbdxmc")
	private String fbdxmc;
	
	public void set_fbdxmc(String _fbdxmc){
		fbdxmc = _fbdxmc;
	}
	public String get_fbdxmc(){
		return fbdxmc;
	}
	
	
	/**
	 * A list of plain strings rather than nested records. If the key is missing it is null, not
	 * empty, and the getter hands back the live list.
	 */
	@SerializedName("zytjidlist")
	private ArrayList<String> zytjidlist;
	
	public void set_zytjidlist(ArrayList<String> _zytjidlist){
		zytjidlist = _zytjidlist;
	}
	public ArrayList<String> get_zytjidlist(){
		return zytjidlist;
	}
	
	
	
}
