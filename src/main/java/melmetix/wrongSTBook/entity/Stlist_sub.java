/*
 * Holds one question record parsed from JSON; ResetWrongST's reply Data lists these. Besides text
 * fields it nests five lists: xtlist of Xtlist_sub, zsdlist of Zsdlist_sub, jdbzlist of
 * Jdbzlist_sub, xxlist of Xxlist_sub, and pylist of plain Strings. Each Xtlist_sub in turn holds
 * Xtjdlist_sub entries, and each of those holds its own Jdbzlist_sub steps. Steps can therefore
 * sit at two levels. Every class in this graph implements Serializable, so a whole record can pass
 * through Java serialization.
 */
package melmetix.wrongSTBook.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All scalar values are Strings, counts and scores included. A key missing from the JSON leaves
 * its field null, and the list fields behave the same way, so check for null before iterating.
 */
public class Stlist_sub implements Serializable{
	@SerializedName("btzql")
	private String btzql;
	@SerializedName("cb")
	private String cb;
	/** 题来源，0:题库/1:资源中心（选填字段，没有题来源可不填） */
	@SerializedName("ctly")
	private String ctly;
	/** 大题结构表的id（没有大题结构表的id时，可以不传） */
	@SerializedName("dtjgbid")
	private String dtjgbid;
	/** 创题的id */
	@SerializedName("ctid")
	private String ctid;
	/** 分值 */
	@SerializedName("fz")
	private String fz;
	/** 题id */
	@SerializedName("id")
	private String id;
	@SerializedName("ifzq")
	private String ifzq;
	@SerializedName("jx")
	private String jx;
	/** 是否正确(0:错题/1:对题,默认不传值（简单试题看是否正确选填），如果答案正确传1，反之传0,-1代表未作答---（暂无用）) */
	@SerializedName("ctifzq")
	private String ctifzq;
	/** 根据此ID修改创题（选填字段，没有试题来源id可不填）  */
	@SerializedName("czctlsid")
	private String czctlsid;
	/** 参考答案（选填字段，没有参考答案可不填） */
	@SerializedName("czda")
	private String czda;
	/** 创题时间 */
	@SerializedName("ctcjsj")
	private String ctcjsj;
	/** 核心内容-排序 */
	@SerializedName("px")
	private String px;
	/** 年度 */
	@SerializedName("nd")
	private String nd;
	/** 年级 */
	@SerializedName("nj")
	private String nj;
	/** 能力要求 */
	@SerializedName("nlyq")
	private String nlyq;
	/** 是否已收藏 */
	@SerializedName("sfysc")
	private String sfysc;
	/** 是否有练习次数 */
	@SerializedName("sfyyxycs")
	private String sfyyxycs;
	/** 试题类型id */
	@SerializedName("stlx")
	private String stlx;
	/** 题干 */
	@SerializedName("tg")
	private String tg;
	/** 小题列表 */
	@SerializedName("xtlist")
	private ArrayList<Xtlist_sub> xtlist;
	/** 练习次数 */
	@SerializedName("yycs")
	private String yycs;
	@SerializedName("zdf")
	private String zdf;
	/** 试题多媒体文件id(没有文件id时不要传值（资源中心接口选填字段，没有文件id时可以不传）) */
	@SerializedName("wjid")
	private String wjid;
	@SerializedName("zqda")
	private String zqda;
	/** 知识点 */
	@SerializedName("zsdlist")
	private ArrayList<Zsdlist_sub> zsdlist;
	@SerializedName("xsdf")
	private String xsdf;
	/** 学生答案(答案可能为多个，可传数组) */
	@SerializedName("xsda")
	private String xsda;
	/** 步骤 */
	@SerializedName("jdbzlist")
	private ArrayList<Jdbzlist_sub> jdbzlist;
	/** 批阅列表 */
	@SerializedName("pylist")
	private ArrayList<String> pylist;
	/** 选项列表 */
	@SerializedName("xxlist")
	private ArrayList<Xxlist_sub> xxlist;
	
	public void set_btzql(String btzql){
		this.btzql=btzql;
	}
	public String get_btzql(){
		return this.btzql;
	}
	public void set_cb(String cb){
		this.cb=cb;
	}
	public String get_cb(){
		return this.cb;
	}
	public void set_ctly(String ctly){
		this.ctly=ctly;
	}
	public String get_ctly(){
		return this.ctly;
	}
	public void set_dtjgbid(String dtjgbid){
		this.dtjgbid=dtjgbid;
	}
	public String get_dtjgbid(){
		return this.dtjgbid;
	}
	public void set_ctid(String ctid){
		this.ctid=ctid;
	}
	public String get_ctid(){
		return this.ctid;
	}
	/**
	 * fz is text. Parse it before any arithmetic; Integer.parseInt or Double.parseDouble throw
	 * NumberFormatException on null or on text such as an empty string.
	 */
	public void set_fz(String fz){
		this.fz=fz;
	}
	public String get_fz(){
		return this.fz;
	}
	public void set_id(String id){
		this.id=id;
	}
	public String get_id(){
		return this.id;
	}
	public void set_ifzq(String ifzq){
		this.ifzq=ifzq;
	}
	public String get_ifzq(){
		return this.ifzq;
	}
	public void set_jx(String jx){
		this.jx=jx;
	}
	public String get_jx(){
		return this.jx;
	}
	public void set_ctifzq(String ctifzq){
		this.ctifzq=ctifzq;
	}
	public String get_ctifzq(){
		return this.ctifzq;
	}
	public void set_czctlsid(String czctlsid){
		this.czctlsid=czctlsid;
	}
	public String get_czctlsid(){
		return this.czctlsid;
	}
	public void set_czda(String czda){
		this.czda=czda;
	}
	public String get_czda(){
		return this.czda;
	}
	public void set_ctcjsj(String ctcjsj){
		this.ctcjsj=ctcjsj;
	}
	public String get_ctcjsj(){
		return this.ctcjsj;
	}
	/**
	 * px is text. Sorting records by it as text puts "10" before "9", so convert it to a number
	 * first when a numeric order is wanted.
	 */
	public void set_px(String px){
		this.px=px;
	}
	public String get_px(){
		return this.px;
	}
	public void set_nd(String nd){
		this.nd=nd;
	}
	public String get_nd(){
		return this.nd;
	}
	public void set_nj(String nj){
		this.nj=nj;
	}
	public String get_nj(){
		return this.nj;
	}
	public void set_nlyq(String nlyq){
		this.nlyq=nlyq;
	}
	public String get_nlyq(){
		return this.nlyq;
	}
	public void set_sfysc(String sfysc){
		this.sfysc=sfysc;
	}
	public String get_sfysc(){
		return this.sfysc;
	}
	/**
	 * Uses the same JSON key as OutParam's sfyyxycs in ResetWrongST. The two are separate values:
	 * this one travels with each question, and that one with the whole reply.
	 */
	public void set_sfyyxycs(String sfyyxycs){
		this.sfyyxycs=sfyyxycs;
	}
	public String get_sfyyxycs(){
		return this.sfyyxycs;
	}
	public void set_stlx(String stlx){
		this.stlx=stlx;
	}
	public String get_stlx(){
		return this.stlx;
	}
	public void set_tg(String tg){
		this.tg=tg;
	}
	public String get_tg(){
		return this.tg;
	}
	public void set_xsda(String xsda){
		this.xsda=xsda;
	}
	public String get_xsda(){
		return this.xsda;
	}
	public void set_xsdf(String xsdf){
		this.xsdf=xsdf;
	}
	public String get_xsdf(){
		return this.xsdf;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * get_xtlist; the other list setters here behave the same way.
	 */
	public void set_xtlist(ArrayList<Xtlist_sub> xtlist){
		this.xtlist=xtlist;
	}
	public ArrayList<Xtlist_sub> get_xtlist(){
		return this.xtlist;
	}
	public void set_xxlist(ArrayList<Xxlist_sub> xxlist){
		this.xxlist=xxlist;
	}
	public ArrayList<Xxlist_sub> get_xxlist(){
		return this.xxlist;
	}
	public void set_yycs(String yycs){
		this.yycs=yycs;
	}
	public String get_yycs(){
		return this.yycs;
	}
	public void set_zqda(String zqda){
		this.zqda=zqda;
	}
	public String get_zqda(){
		return this.zqda;
	}
	public void set_zsdlist(ArrayList<Zsdlist_sub> zsdlist){
		this.zsdlist=zsdlist;
	}
	public ArrayList<Zsdlist_sub> get_zsdlist(){
		return this.zsdlist;
	}
	/**
	 * This is the question-level step list. Steps under sub-questions stay in each Xtlist_sub's
	 * xtjdlist and are not merged into this list.
	 */
	public void set_jdbzlist(ArrayList<Jdbzlist_sub> jdbzlist){
		this.jdbzlist=jdbzlist;
	}
	public ArrayList<Jdbzlist_sub> get_jdbzlist(){
		return this.jdbzlist;
	}
	/**
	 * Its elements are plain Strings, unlike the other lists in this class, which hold record
	 * types.
	 */
	public void set_pylist(ArrayList<String> pylist){
		this.pylist=pylist;
	}
	public ArrayList<String> get_pylist(){
		return this.pylist;
	}
	public void set_wjid(String wjid){
		this.wjid=wjid;
	}
	public String get_wjid(){
		return this.wjid;
	}
	public void set_zdf(String zdf){
		this.zdf=zdf;
	}
	public String get_zdf(){
		return this.zdf;
	}
	
}
