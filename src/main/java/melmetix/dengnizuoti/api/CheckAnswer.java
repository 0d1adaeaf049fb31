/*
 * Posts a request holding one field, xscyhdid, to the checkAnswer path and gets back a reply whose
 * data is a list of Data_sub records. Each Data_sub holds string fields and two lists of types
 * from the entity package. A caller fills an InParam through its setter, passes it with a
 * ResultListener to execute, and reads the OutParam that the listener is given. Every class here
 * only holds values, and Gson names each field by its SerializedName key, so those keys, not the
 * Java names, must match the server's JSON.
 */
package melmetix.dengnizuoti.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.dengnizuoti.entity.StdtpyxxList_sub;
import melmetix.dengnizuoti.entity.XszdjgfjList_sub;

public class CheckAnswer{

	/**
	 * Passes HttpMethod.post the endpoint path, the request object, OutParam.class as the reply
	 * type and the listener. Nothing is checked here, so a null in or listener goes straight on to
	 * post.
	 */
	public static void execute(InParam in,ResultListener listener){
	HttpMethod.post("/melmetix/dengnizuoti/checkAnswer",in, CheckAnswer.OutParam.class,listener);
	}


	/**
	 * Narrows the generic listener to OutParam, so callers of execute get a typed reply with no
	 * cast.
	 */
	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}


	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("xscyhdid")
		private String xscyhdid;
		public void set_xscyhdid(String xscyhdid) {
		  this.xscyhdid = xscyhdid;
		  }
		public String get_xscyhdid() {
		  return this.xscyhdid;
		  }
		}

	/**
	 * The reply keys here are "data", "isSuccess" and "msgCode" with a capital C. Gson matches
	 * keys exactly, so this class differs from the lower-case "msgcode" key that other replies in
	 * this package read.
	 */
	public static class OutParam implements Serializable{
		/**
		 * A reply with no "data" key leaves this list null rather than empty, so check for null
		 * before iterating.
		 */
		@SerializedName("data")
		private ArrayList<CheckAnswer.Data_sub> data;
		public void set_data(ArrayList<CheckAnswer.Data_sub> data) {
		  this.data = data;
		  }
		public ArrayList<CheckAnswer.Data_sub> get_data() {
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
		@SerializedName("msgCode")
		private String msgCode;
		public void set_msgCode(String msgCode) {
		  this.msgCode = msgCode;
		  }
		public String get_msgCode() {
		  return this.msgCode;
		  }
		}

	/**
	 * Implements Serializable like OutParam does, which Java serialization of a reply needs for
	 * each object it reaches.
	 */
	public static class Data_sub implements Serializable{
		@SerializedName("id")
		private String id;
		public void set_id(String id) {
		  this.id = id;
		  }
		public String get_id() {
		  return this.id;
		  }
		@SerializedName("pyrloginid")
		private String pyrloginid;
		public void set_pyrloginid(String pyrloginid) {
		  this.pyrloginid = pyrloginid;
		  }
		public String get_pyrloginid() {
		  return this.pyrloginid;
		  }
		@SerializedName("pysj")
		private String pysj;
		public void set_pysj(String pysj) {
		  this.pysj = pysj;
		  }
		public String get_pysj() {
		  return this.pysj;
		  }
		@SerializedName("pyzt")
		private String pyzt;
		public void set_pyzt(String pyzt) {
		  this.pyzt = pyzt;
		  }
		public String get_pyzt() {
		  return this.pyzt;
		  }
		@SerializedName("stdtpyxxList")
		private ArrayList<StdtpyxxList_sub> stdtpyxxList;
		public void set_stdtpyxxList(ArrayList<StdtpyxxList_sub> stdtpyxxList) {
		  this.stdtpyxxList = stdtpyxxList;
		  }
		public ArrayList<StdtpyxxList_sub> get_stdtpyxxList() {
			  return this.stdtpyxxList;
			  }
		@SerializedName("stid")
		private String stid;
		public void set_stid(String stid) {
		  this.stid = stid;
		  }
		public String get_stid() {
		  return this.stid;
		  }
		@SerializedName("sx")
		private String sx;
		public void set_sx(String sx) {
		  this.sx = sx;
		  }
		public String get_sx() {
		  return this.sx;
		  }
		@SerializedName("tmlx")
		private String tmlx;
		public void set_tmlx(String tmlx) {
		  this.tmlx = tmlx;
		  }
		public String get_tmlx() {
		  return this.tmlx;
		  }
		@SerializedName("xszdjgfjList")
		private ArrayList<XszdjgfjList_sub> xszdjgfjList;
		public void set_xszdjgfjList(ArrayList<XszdjgfjList_sub> xszdjgfjList) {
		  this.xszdjgfjList = xszdjgfjList;
		  }
		public ArrayList<XszdjgfjList_sub> get_xszdjgfjList() {
			  return this.xszdjgfjList;
			  }
		}

  }
