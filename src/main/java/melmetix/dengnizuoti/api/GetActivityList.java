/*
 * Posts a loginid to the getActivityList path and gets back a list of Data_sub records. Callers
 * set the id on InParam, call execute with a ResultListener, and read each Data_sub from the data
 * list of the OutParam. Every field in the reply is declared as String, so nothing here turns a
 * value into a number or a date; the caller does that. Several Data_sub keys, such as ztid, jssj,
 * kssj, xscyhdid and synj, also appear in the topic-detail, excellent-answer and history replies.
 */
package melmetix.dengnizuoti.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetActivityList{

	/**
	 * Follows the same pattern as the other calls in this package: only the path and the OutParam
	 * class differ, and the listener gets the reply typed as GetActivityList.OutParam.
	 */
	public static void execute(InParam in,ResultListener listener){
	HttpMethod.post("/melmetix/dengnizuoti/getActivityList",in, GetActivityList.OutParam.class,listener);
	}


	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}


	/**
	 * The only input is loginid; execute does not check that it was set before posting.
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
		}

	/**
	 * Has the same three top-level keys as CheckAnswer's reply, with data holding the rows, but
	 * spells the message key differently.
	 */
	public static class OutParam implements Serializable{
		@SerializedName("data")
		private ArrayList<GetActivityList.Data_sub> data;
		public void set_data(ArrayList<GetActivityList.Data_sub> data) {
		  this.data = data;
		  }
		public ArrayList<GetActivityList.Data_sub> get_data() {
			  return this.data;
			  }
		@SerializedName("isSuccess")
		private String isSuccess;
		public void set_isSuccess(String isSuccess) {
		  this.isSuccess = isSuccess;
		  }
		public String get_isSuccess() {
		  return this.isSuccess;
		  }
		/**
		 * The key here is "msgcode" in lower case, unlike "msgCode" in the checkAnswer and
		 * activity-explain replies. Gson needs an exact match, so a server that sends the other
		 * spelling leaves this field null.
		 */
		@SerializedName("msgcode")
		private String msgcode;
		public void set_msgcode(String msgcode) {
		  this.msgcode = msgcode;
		  }
		public String get_msgcode() {
		  return this.msgcode;
		  }
		}

	/**
	 * One row of the data list. Every key maps to a String, and a key missing from a row leaves
	 * its field null.
	 */
	public static class Data_sub implements Serializable{
		@SerializedName("cyrsxz")
		private String cyrsxz;
		public void set_cyrsxz(String cyrsxz) {
		  this.cyrsxz = cyrsxz;
		  }
		public String get_cyrsxz() {
		  return this.cyrsxz;
		  }
		@SerializedName("hdzt")
		private String hdzt;
		public void set_hdzt(String hdzt) {
		  this.hdzt = hdzt;
		  }
		public String get_hdzt() {
		  return this.hdzt;
		  }
		@SerializedName("djs")
		private String djs;
		public void set_djs(String djs) {
		  this.djs = djs;
		  }
		public String get_djs() {
		  return this.djs;
		  }
		@SerializedName("hdsfzz")
		private String hdsfzz;
		public void set_hdsfzz(String hdsfzz) {
		  this.hdsfzz = hdsfzz;
		  }
		public String get_hdsfzz() {
		  return this.hdsfzz;
		  }
		/**
		 * The same ztid key is also read by GetTopicDetail.Data and HistoryActivityList.Rows_sub.
		 */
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
		@SerializedName("sjcyzrs")
		private String sjcyzrs;
		public void set_sjcyzrs(String sjcyzrs) {
		  this.sjcyzrs = sjcyzrs;
		  }
		public String get_sjcyzrs() {
		  return this.sjcyzrs;
		  }
		/**
		 * Has the same key that CheckAnswer.InParam sends as its only field.
		 */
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
		@SerializedName("xzsr")
		private String xzsr;
		public void set_xzsr(String xzsr) {
		  this.xzsr = xzsr;
		  }
		public String get_xzsr() {
		  return this.xzsr;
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
