/*
 * Posts hdztid and synj to the getExcellentAnswerList path and gets back a list of Data_sub
 * records. Each record holds string fields, among them the same xscyhdid, synj, pjjg, sfpj and
 * sfpy keys that the activity list uses. The flow matches the other calls here: fill InParam
 * through its setters, call execute with a ResultListener, and read the typed OutParam. The reply
 * uses the lower-case "msgcode" key.
 */
package melmetix.dengnizuoti.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetExcellentAnswerList{

	/**
	 * Posts both InParam fields; execute does not check whether either one was set.
	 */
	public static void execute(InParam in,ResultListener listener){
	HttpMethod.post("/melmetix/dengnizuoti/getExcellentAnswerList",in, GetExcellentAnswerList.OutParam.class,listener);
	}


	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}


	/**
	 * hdztid is also a request key of GetTopicDetail.InParam, and both of these requests send
	 * synj.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("hdztid")
		private String hdztid;
		public void set_hdztid(String hdztid) {
		  this.hdztid = hdztid;
		  }
		public String get_hdztid() {
		  return this.hdztid;
		  }
		@SerializedName("synj")
		private String synj;
		public void set_synj(String synj) {
		  this.synj = synj;
		  }
		public String get_synj() {
		  return this.synj;
		  }
		}

	/**
	 * data is a list that stays null when the reply has no "data" key, so callers check for null
	 * before iterating.
	 */
	public static class OutParam implements Serializable{
		@SerializedName("data")
		private ArrayList<GetExcellentAnswerList.Data_sub> data;
		public void set_data(ArrayList<GetExcellentAnswerList.Data_sub> data) {
		  this.data = data;
		  }
		public ArrayList<GetExcellentAnswerList.Data_sub> get_data() {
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
	 * Each row repeats hdztid and synj, the two keys sent in the request, alongside its other
	 * string fields.
	 */
	public static class Data_sub implements Serializable{
		@SerializedName("hdztid")
		private String hdztid;
		public void set_hdztid(String hdztid) {
		  this.hdztid = hdztid;
		  }
		public String get_hdztid() {
		  return this.hdztid;
		  }
		@SerializedName("pjjg")
		private String pjjg;
		public void set_pjjg(String pjjg) {
		  this.pjjg = pjjg;
		  }
		public String get_pjjg() {
		  return this.pjjg;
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
		@SerializedName("ssdq")
		private String ssdq;
		public void set_ssdq(String ssdq) {
		  this.ssdq = ssdq;
		  }
		public String get_ssdq() {
		  return this.ssdq;
		  }
		@SerializedName("ssxx")
		private String ssxx;
		public void set_ssxx(String ssxx) {
		  this.ssxx = ssxx;
		  }
		public String get_ssxx() {
		  return this.ssxx;
		  }
		@SerializedName("xscyhdid")
		private String xscyhdid;
		public void set_xscyhdid(String xscyhdid) {
		  this.xscyhdid = xscyhdid;
		  }
		public String get_xscyhdid() {
		  return this.xscyhdid;
		  }
		/**
		 * This is the same key that InParam sends, so a caller can compare a row's value with the
		 * one it asked for.
		 */
		@SerializedName("synj")
		private String synj;
		public void set_synj(String synj) {
		  this.synj = synj;
		  }
		public String get_synj() {
		  return this.synj;
		  }
		@SerializedName("xsloginid")
		private String xsloginid;
		public void set_xsloginid(String xsloginid) {
		  this.xsloginid = xsloginid;
		  }
		public String get_xsloginid() {
		  return this.xsloginid;
		  }
		@SerializedName("xstx")
		private String xstx;
		public void set_xstx(String xstx) {
		  this.xstx = xstx;
		  }
		public String get_xstx() {
		  return this.xstx;
		  }
		@SerializedName("xsxm")
		private String xsxm;
		public void set_xsxm(String xsxm) {
		  this.xsxm = xsxm;
		  }
		public String get_xsxm() {
		  return this.xsxm;
		  }
		}

  }
