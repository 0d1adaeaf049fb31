/*
 * Gathers one record's String values and five nested lists into a single Gson target, so one
 * fromJson call fills the record and every nested Xtlist_sub, Dflist_sub, Zsdlist_sub, Xxlist_sub
 * and Pylist_sub element. Xtlist_sub entries carry Xtjdlist_sub lists, which in turn carry
 * Jdbzlist_sub lists, giving three levels below this class. Accessors store and return references
 * directly, so a list obtained from a getter is the one the record holds.
 */
package melmetix.academictest.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance walks into each nested list. This works because ArrayList and
 * every element type used here implement Serializable, so a new list field needs an element type
 * that does too. No serialVersionUID is declared, so the runtime derives one from the class shape,
 * and adding or removing fields changes it.
 */
public class Stlist_sub implements Serializable{

	@SerializedName("nd")
	private String nd;

	@SerializedName("nlyq")
	private String nlyq;

	@SerializedName("zqda")
	private String zqda;

	@SerializedName("sfyyxycs")
	private String sfyyxycs;

	/**
	 * Each of the five list fields stays null when its key is absent and is empty when its JSON
	 * array is empty, so code that iterates over them has to handle both cases.
	 */
	@SerializedName("xtlist")
	private ArrayList<Xtlist_sub> xtlist;

	@SerializedName("ifzq")
	private String ifzq;

	@SerializedName("nj")
	private String nj;

	@SerializedName("id")
	private String id;

	@SerializedName("btzql")
	private String btzql;

	@SerializedName("sfysc")
	private String sfysc;

	@SerializedName("dtjgbid")
	private String dtjgbid;

	/**
	 * Held as text, so compareTo orders "10" before "9"; a numeric comparison needs the value
	 * parsed first.
	 */
	@SerializedName("px")
	private String px;

	@SerializedName("tsstzdjlid")
	private String tsstzdjlid;

	@SerializedName("dflist")
	private ArrayList<Dflist_sub> dflist;

	@SerializedName("jx")
	private String jx;

	@SerializedName("zsdlist")
	private ArrayList<Zsdlist_sub> zsdlist;

	@SerializedName("xxlist")
	private ArrayList<Xxlist_sub> xxlist;

	@SerializedName("xsdf")
	private String xsdf;

	@SerializedName("stlx")
	private String stlx;

	@SerializedName("yycs")
	private String yycs;

	@SerializedName("pylist")
	private ArrayList<Pylist_sub> pylist;

	@SerializedName("pyfs")
	private String pyfs;

	@SerializedName("tg")
	private String tg;

	@SerializedName("cb")
	private String cb;

	@SerializedName("xsda")
	private String xsda;

	@SerializedName("fz")
	private String fz;

	/**
	 * The accessors are listed in a different order from the fields. Gson ignores them and works
	 * on the fields directly, so their order and naming have no effect on the JSON.
	 */
	public void set_sfysc(String sfysc){
		this.sfysc = sfysc;
	}

	public String get_sfysc(){
		return sfysc;
	}

	public void set_cb(String cb){
		this.cb = cb;
	}

	public String get_cb(){
		return cb;
	}

	public void set_fz(String fz){
		this.fz = fz;
	}

	public String get_fz(){
		return fz;
	}

	public void set_id(String id){
		this.id = id;
	}

	public String get_id(){
		return id;
	}

	public void set_px(String px){
		this.px = px;
	}

	public String get_px(){
		return px;
	}

	public void set_jx(String jx){
		this.jx = jx;
	}

	public String get_jx(){
		return jx;
	}

	public void set_nd(String nd){
		this.nd = nd;
	}

	public String get_nd(){
		return nd;
	}

	public void set_nj(String nj){
		this.nj = nj;
	}

	public String get_nj(){
		return nj;
	}

	public void set_nlyq(String nlyq){
		this.nlyq = nlyq;
	}

	public String get_nlyq(){
		return nlyq;
	}

	public void set_sfyyxycs(String sfyyxycs){
		this.sfyyxycs = sfyyxycs;
	}

	public String get_sfyyxycs(){
		return sfyyxycs;
	}

	public void set_stlx(String stlx){
		this.stlx = stlx;
	}

	public String get_stlx(){
		return stlx;
	}

	public void set_tg(String tg){
		this.tg = tg;
	}

	public String get_tg(){
		return tg;
	}

	public void set_xtlist(ArrayList<Xtlist_sub> xtlist){
		this.xtlist = xtlist;
	}

	public ArrayList<Xtlist_sub> get_xtlist(){
		return xtlist;
	}

	public void set_xxlist(ArrayList<Xxlist_sub> xxlist){
		this.xxlist = xxlist;
	}

	public ArrayList<Xxlist_sub> get_xxlist(){
		return xxlist;
	}

	public void set_yycs(String yycs){
		this.yycs = yycs;
	}

	public String get_yycs(){
		return yycs;
	}

	public void set_zqda(String zqda){
		this.zqda = zqda;
	}

	public String get_zqda(){
		return zqda;
	}

	public void set_zsdlist(ArrayList<Zsdlist_sub> zsdlist){
		this.zsdlist = zsdlist;
	}

	public ArrayList<Zsdlist_sub> get_zsdlist(){
		return zsdlist;
	}

	public void set_xsda(String xsda){
		this.xsda = xsda;
	}

	public String get_xsda(){
		return xsda;
	}

	public void set_xsdf(String xsdf){
		this.xsdf = xsdf;
	}

	public String get_xsdf(){
		return xsdf;
	}

	public void set_ifzq(String ifzq){
		this.ifzq = ifzq;
	}

	public String get_ifzq(){
		return ifzq;
	}

	public void set_btzql(String btzql){
		this.btzql = btzql;
	}

	public String get_btzql(){
		return btzql;
	}

	public void set_pyfs(String pyfs){
		this.pyfs = pyfs;
	}

	public String get_pyfs(){
		return pyfs;
	}

	public void set_dflist(ArrayList<Dflist_sub> dflist){
		this.dflist = dflist;
	}

	public ArrayList<Dflist_sub> get_dflist(){
		return dflist;
	}

	public void set_pylist(ArrayList<Pylist_sub> pylist){
		this.pylist = pylist;
	}

	public ArrayList<Pylist_sub> get_pylist(){
		return pylist;
	}

	public void set_dtjgbid(String dtjgbid){
		this.dtjgbid = dtjgbid;
	}

	public String get_dtjgbid(){
		return dtjgbid;
	}

	public void set_tsstzdjlid(String tsstzdjlid){
		this.tsstzdjlid = tsstzdjlid;
	}

	public String get_tsstzdjlid(){
		return tsstzdjlid;
	}
}
