/*
 * Holds one entry of the stxxlist array that Zxsjdtlist_sub carries, as a Gson-mapped record. It
 * has string fields, nested lists of Xtlist_sub, Xxlist_sub and ErrorStulist_sub, and a single
 * Stxx object. Gson fills the fields straight from JSON keys by reflection. The paired set_/get_
 * methods only store and return references, so no value is checked, converted or copied.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes older serialized instances unreadable. Every nested type must
 * itself be Serializable for writeObject to succeed.
 */
public class Stxxlist_sub implements Serializable {
	/**
	 * Each JSON key is pinned by its annotation, so renaming a field leaves the JSON shape
	 * unchanged, and a key absent from the payload leaves its field null.
	 */
	@SerializedName("dtjg")
	private String dtjg;
	@SerializedName("stxx")
	private Stxx stxx;
	@SerializedName("zql")
	private String zql;
	@SerializedName("dtrs")
	private String dtrs;
	@SerializedName("eachdaqk")
	private ArrayList<String> eachdaqk;
	@SerializedName("errorStulist")
	private ArrayList<ErrorStulist_sub> errorStulist;
	/**
	 * Here jdbzlist and xtjdlist hold plain strings, whereas Xtjdlist_sub and Xtlist_sub declare
	 * the same keys as lists of objects. JSON for this record must therefore give string elements,
	 * since Gson rejects an object where a String is expected.
	 */
	@SerializedName("jdbzlist")
	private ArrayList<String> jdbzlist;
	@SerializedName("px")
	private String px;
	@SerializedName("stda")
	private String stda;
	@SerializedName("stid")
	private String stid;
	@SerializedName("stjx")
	private String stjx;
	@SerializedName("tg")
	private String tg;
	@SerializedName("tgl")
	private String tgl;
	@SerializedName("tglStr")
	private String tglStr;
	@SerializedName("tx")
	private String tx;
	@SerializedName("xtlist")
	private ArrayList<Xtlist_sub> xtlist;
	@SerializedName("xtjdlist")
	private ArrayList<String> xtjdlist;
	@SerializedName("xxlist")
	private ArrayList<Xxlist_sub> xxlist;
	@SerializedName("zqrs")
	private String zqrs;
	public void set_dtjg(String dtjg){
		this.dtjg = dtjg;
	}
	public String get_dtjg() {
		return  dtjg;
	}
	public void set_stxx(Stxx stxx){
		this.stxx = stxx;
	}
	public Stxx get_stxx() {
		return  stxx;
	}
	public void set_zql(String zql){
		this.zql = zql;
	}
	public String get_zql() {
		return  zql;
	}
	public void set_dtrs(String dtrs){
		this.dtrs = dtrs;
	}
	public String get_dtrs() {
		return  dtrs;
	}
	/**
	 * The list is kept by reference, so later changes the caller makes to it show through
	 * get_eachdaqk, and that getter returns the same live list.
	 */
	public void set_eachdaqk(ArrayList<String> eachdaqk){
		this.eachdaqk = eachdaqk;
	}
	public ArrayList<String> get_eachdaqk() {
		return  eachdaqk;
	}
	public void set_errorStulist(ArrayList<ErrorStulist_sub> errorStulist){
		this.errorStulist = errorStulist;
	}
	public ArrayList<ErrorStulist_sub> get_errorStulist() {
		return  errorStulist;
	}
	public void set_jdbzlist(ArrayList<String> jdbzlist){
		this.jdbzlist = jdbzlist;
	}
	public ArrayList<String> get_jdbzlist() {
		return  jdbzlist;
	}
	public void set_px(String px){
		this.px = px;
	}
	public String get_px() {
		return  px;
	}
	public void set_stda(String stda){
		this.stda = stda;
	}
	public String get_stda() {
		return  stda;
	}
	public void set_stid(String stid){
		this.stid = stid;
	}
	public String get_stid() {
		return  stid;
	}
	public void set_stjx(String stjx){
		this.stjx = stjx;
	}
	public String get_stjx() {
		return  stjx;
	}
	public void set_tg(String tg){
		this.tg = tg;
	}
	public String get_tg() {
		return  tg;
	}
	public void set_tgl(String tgl){
		this.tgl = tgl;
	}
	public String get_tgl() {
		return  tgl;
	}
	public void set_tglStr(String tglStr){
		this.tglStr = tglStr;
	}
	public String get_tglStr() {
		return  tglStr;
	}
	public void set_tx(String tx){
		this.tx = tx;
	}
	public String get_tx() {
		return  tx;
	}
	public void set_xtlist(ArrayList<Xtlist_sub> xtlist){
		this.xtlist = xtlist;
	}
	public ArrayList<Xtlist_sub> get_xtlist() {
		return  xtlist;
	}
	public void set_xtjdlist(ArrayList<String> xtjdlist){
		this.xtjdlist = xtjdlist;
	}
	public ArrayList<String> get_xtjdlist() {
		return  xtjdlist;
	}
	public void set_xxlist(ArrayList<Xxlist_sub> xxlist){
		this.xxlist = xxlist;
	}
	public ArrayList<Xxlist_sub> get_xxlist() {
		return  xxlist;
	}
	public void set_zqrs(String zqrs){
		this.zqrs = zqrs;
	}
	public String get_zqrs() {
		return  zqrs;
	}
}
