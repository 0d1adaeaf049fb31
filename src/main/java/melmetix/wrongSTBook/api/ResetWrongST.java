/*
 * Sends one POST to the reset path of the wrong-question book and passes the reply on to a
 * caller's listener. The caller fills an InParam through its setters and then calls execute. That
 * hands the path, the InParam, the OutParam class and the listener to HttpMethod.post. The
 * listener is typed for OutParam, whose Data carries a list of Stlist_sub question records. Every
 * scalar field here is a String, tied to its JSON key by a Gson @SerializedName annotation.
 */
package melmetix.wrongSTBook.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.wrongSTBook.entity.Stlist_sub;

public class ResetWrongST {
	/**
	 * execute returns nothing itself, so the reply reaches the caller only through listener; set
	 * every InParam field before this call.
	 */
	public static void execute(InParam in ,ResultListener listener ){
		HttpMethod.post("/melmetix/wrongSTBook/resetWrongST",in , OutParam.class, listener);
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}

	/**
	 * With Gson, the JSON keys come from the annotations, not from the set_/get_ method names.
	 * Renaming an accessor leaves the request body alone, but changing an annotation value changes
	 * the key sent.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		/** 创建题的id */
		@SerializedName("ctid")
		private String ctid;
		/** 用户登录id */
		@SerializedName("loginid")
		private String loginid;
		/** 题的id */
		@SerializedName("stid")
		private String stid;
		/** 学生的答案 */
		@SerializedName("xsda")
		private String xsda;
		
		public void set_ctid(String ctid){
			this.ctid=ctid;
		}
		public String get_ctid(){
			return this.ctid;
		}
		public void set_loginid(String loginid){
			this.loginid=loginid;
		}
		public String get_loginid(){
			return this.loginid;
		}
		public void set_stid(String stid){
			this.stid=stid;
		}
		public String get_stid(){
			return this.stid;
		}
		public void set_xsda(String xsda){
			this.xsda=xsda;
		}
		public String get_xsda(){
			return this.xsda;
		}
	}
	/**
	 * get_stlist returns the stored list itself, not a copy, so changes a caller makes to it show
	 * in this Data.
	 */
	public static class Data implements Serializable{
		/** List<Stlist_sub> */
		@SerializedName("stlist")
		private ArrayList<Stlist_sub> stlist;
		
		public void set_stlist(ArrayList<Stlist_sub> stlist){
			this.stlist=stlist;
		}
		public ArrayList<Stlist_sub> get_stlist(){
			return this.stlist;
		}
	}
	public static class OutParam implements Serializable{
		/**
		 * When Gson parses a reply that lacks this key, data stays null; check it before calling
		 * get_stlist.
		 */
		@SerializedName("data")
		private Data data;
		/** 是否成功，true代表是，false代表否 */
		@SerializedName("isSuccess")
		private String isSuccess;
		/** isSuccess=true时，msgCode='1'，isSuccess=false时，msgCode见错误码列表 */
		@SerializedName("msgCode")
		private String msgCode;
		/** 是否有练习次数（true代表有，false代表无） */
		@SerializedName("sfyyxycs")
		private String sfyyxycs;
		/** token */
		@SerializedName("tx")
		private String tx;
		
		public void set_data(Data data){
			this.data=data;
		}
		public Data get_data(){
			return this.data;
		}
		public void set_isSuccess(String isSuccess){
			this.isSuccess=isSuccess;
		}
		public String get_isSuccess(){
			return this.isSuccess;
		}
		/**
		 * Held as text, like isSuccess. Test it with a string compare such as
		 * "1".equals(get_msgCode()), which also gives false when the field is null.
		 */
		public void set_msgCode(String msgCode){
			this.msgCode=msgCode;
		}
		public String get_msgCode(){
			return this.msgCode;
		}
		public void set_sfyyxycs(String sfyyxycs){
			this.sfyyxycs=sfyyxycs;
		}
		public String get_sfyyxycs(){
			return this.sfyyxycs;
		}
		public void set_tx(String tx){
			this.tx=tx;
		}
		public String get_tx(){
			return this.tx;
		}
	}
}
