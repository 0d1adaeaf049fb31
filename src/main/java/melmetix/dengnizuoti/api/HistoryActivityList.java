/*
 * Posts a loginid with page and rows values to the historyActivityList path and gets back one page
 * of Rows_sub records. The reply has a different shape from the other calls in this package. The
 * list sits under "rows" rather than "data", the status sits under "success" rather than
 * "isSuccess", and the reply adds page, records and total keys. To get another page, a caller sets
 * a new page value on InParam and calls execute again; nothing here keeps track of pages between
 * calls.
 */
package melmetix.dengnizuoti.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request and reply shapes for "/melmetix/dengnizuoti/historyActivityList", a paged call.
 */
public class HistoryActivityList{

	/**
	 * The path and reply class are the only differences from the sibling calls; the listener gets
	 * HistoryActivityList.OutParam.
	 */
	public static void execute(InParam in,ResultListener listener){
	HttpMethod.post("/melmetix/dengnizuoti/historyActivityList",in, HistoryActivityList.OutParam.class,listener);
	}


	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}


	/**
	 * page and rows are Strings, so a caller converts its numbers to text before setting them.
	 * execute checks neither value nor loginid.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("loginid")
		private String loginid;
		public void set_loginid(String loginid) {
		  this.loginid = loginid;
		  }
		public String get_loginid() {
		  return this.loginid;
		  }
		@SerializedName("page")
		private String page;
		public void set_page(String page) {
		  this.page = page;
		  }
		public String get_page() {
		  return this.page;
		  }
		@SerializedName("rows")
		private String rows;
		public void set_rows(String rows) {
		  this.rows = rows;
		  }
		public String get_rows() {
		  return this.rows;
		  }

  		}

  	/**
  	 * The name rows means a String in InParam but a list of Rows_sub here, so keep the request
  	 * side and the reply side apart when changing either one.
  	 */
  	public static class OutParam implements Serializable{
  		@SerializedName("msgCode")
  		private String msgCode;
  		public void set_msgCode(String msgCode) {
  		  this.msgCode = msgCode;
  		  }
  		public String get_msgCode() {
  		  return this.msgCode;
  		  }
  		/**
  		 * page, records and total arrive as Strings that the caller must turn into numbers itself,
  		 * and a missing key leaves its field null.
  		 */
  		@SerializedName("page")
  		private String page;
  		public void set_page(String page) {
  		  this.page = page;
  		  }
  		public String get_page() {
  		  return this.page;
  		  }
  		@SerializedName("records")
  		private String records;
  		public void set_records(String records) {
  		  this.records = records;
  		  }
  		public String get_records() {
  		  return this.records;
  		  }
  		@SerializedName("rows")
  		private ArrayList<HistoryActivityList.Rows_sub> rows;
  		public void set_rows(ArrayList<HistoryActivityList.Rows_sub> rows) {
  		  this.rows = rows;
  		  }
  		public ArrayList<HistoryActivityList.Rows_sub> get_rows() {
  			  return this.rows;
  			  }
  		/**
  		 * This reply reads "success", not "isSuccess", so a status check written for the other
  		 * replies here finds no such field on this class.
  		 */
  		@SerializedName("success")
  		private String success;
  		public void set_success(String success) {
  		  this.success = success;
  		  }
  		public String get_success() {
  		  return this.success;
  		  }
  		@SerializedName("total")
  		private String total;
  		public void set_total(String total) {
  		  this.total = total;
  		  }
  		public String get_total() {
  		  return this.total;
  		  }
  		}

  	/**
  	 * One history row. It shares most keys with GetActivityList.Data_sub but also carries pjsj and
  	 * tjsj, which that class lacks, and it has no cyrsxz, hdzt, djs, sjcyzrs or xzsr.
  	 */
  	public static class Rows_sub implements Serializable{
  		@SerializedName("hdsfzz")
  		private String hdsfzz;
  		public void set_hdsfzz(String hdsfzz) {
  		  this.hdsfzz = hdsfzz;
  		  }
  		public String get_hdsfzz() {
  		  return this.hdsfzz;
  		  }
  		@SerializedName("ztid")
  		private String ztid;
  		public void set_ztid(String ztid) {
  		  this.ztid = ztid;
  		  }
  		public String get_ztid() {
  		  return this.ztid;
  		  }
  		@SerializedName("jssj")
  		private String jssj;
  		public void set_jssj(String jssj) {
  		  this.jssj = jssj;
  		  }
  		public String get_jssj() {
  		  return this.jssj;
  		  }
  		@SerializedName("kssj")
  		private String kssj;
  		public void set_kssj(String kssj) {
  		  this.kssj = kssj;
  		  }
  		public String get_kssj() {
  		  return this.kssj;
  		  }
  		@SerializedName("pjjg")
  		private String pjjg;
  		public void set_pjjg(String pjjg) {
  		  this.pjjg = pjjg;
  		  }
  		public String get_pjjg() {
  		  return this.pjjg;
  		  }
  		@SerializedName("pjsj")
  		private String pjsj;
  		public void set_pjsj(String pjsj) {
  		  this.pjsj = pjsj;
  		  }
  		public String get_pjsj() {
  		  return this.pjsj;
  		  }
  		@SerializedName("sfcy")
  		private String sfcy;
  		public void set_sfcy(String sfcy) {
  		  this.sfcy = sfcy;
  		  }
  		public String get_sfcy() {
  		  return this.sfcy;
  		  }
  		@SerializedName("sfpj")
  		private String sfpj;
  		public void set_sfpj(String sfpj) {
  		  this.sfpj = sfpj;
  		  }
  		public String get_sfpj() {
  		  return this.sfpj;
  		  }
  		@SerializedName("sfpy")
  		private String sfpy;
  		public void set_sfpy(String sfpy) {
  		  this.sfpy = sfpy;
  		  }
  		public String get_sfpy() {
  		  return this.sfpy;
  		  }
  		@SerializedName("xscyhdid")
  		private String xscyhdid;
  		public void set_xscyhdid(String xscyhdid) {
  		  this.xscyhdid = xscyhdid;
  		  }
  		public String get_xscyhdid() {
  		  return this.xscyhdid;
  		  }
  		@SerializedName("synj")
  		private String synj;
  		public void set_synj(String synj) {
  		  this.synj = synj;
  		  }
  		public String get_synj() {
  		  return this.synj;
  		  }
  		/**
  		 * Like every other field in this row, this one is kept as the raw string the server sends,
  		 * with no parsing.
  		 */
  		@SerializedName("tjsj")
  		private String tjsj;
  		public void set_tjsj(String tjsj) {
  		  this.tjsj = tjsj;
  		  }
  		public String get_tjsj() {
  		  return this.tjsj;
  		  }
  		@SerializedName("ztmc")
  		private String ztmc;
  		public void set_ztmc(String ztmc) {
  		  this.ztmc = ztmc;
  		  }
  		public String get_ztmc() {
  		  return this.ztmc;
  		  }
  		@SerializedName("ztsm")
  		private String ztsm;
  		public void set_ztsm(String ztsm) {
  		  this.ztsm = ztsm;
  		  }
  		public String get_ztsm() {
  		  return this.ztsm;
  		  }
  		}
    }
