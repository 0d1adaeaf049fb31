/*
 * Fetches one paper's detail by posting loginid, sjid and ifqz to getPaperDetailForS. The reply's
 * Data returns sjmc and sjms alongside an stlist of Stlist_sub entries. Callers set the three
 * request strings, call execute, and read Data from the listener.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.Stlist_sub;

/**
 * 	答卷详情
 */
public class GetPaperDetailForS {

	public static void execute(InParam inParam, ResultListener resultListener){
		// Uses the same post pattern as the sibling classes, so only the path and the field sets
		// differ between them.
		HttpMethod.post("/melmetix/academictest/getPaperDetailForS", inParam, OutParam.class,resultListener);
	}

	public static class InParam  extends HttpMethod.ParamBase{
		@SerializedName("loginid")
		private String loginid;        //toperson loginid

		@SerializedName("sjid")
		private String sjid;        //试卷id

		/**
		 * ifqz is sent as a String, and nothing in this class limits its values. Callers must pass
		 * the exact text the server expects.
		 */
		@SerializedName("ifqz")
		private String ifqz;        //是否曲中

		public void set_loginid(String loginid) { this.loginid = loginid; }

		public String get_loginid() { return this.loginid; }

		public void set_sjid(String sjid) { this.sjid = sjid; }

		public String get_sjid() { return this.sjid; }

		public void set_ifqz(String ifqz) { this.ifqz = ifqz; }

		public String get_ifqz() { return this.ifqz; }
	}

	public static class OutParam implements Serializable{
		@SerializedName("data")
		private Data data;        //data

		@SerializedName("isSuccess")
		private String isSuccess;        //判断是否调用成功，若不成功才有msgCOde和msg，成功的话接口正常返回，不需要用msgCode判断

		@SerializedName("msgCode")
		private String msgCode;        //返回状态码

		public void set_data(Data data) { this.data = data; }

		public Data get_data() { return this.data; }

		public void set_isSuccess(String isSuccess) { this.isSuccess = isSuccess; }

		public String get_isSuccess() { return this.isSuccess; }

		public void set_msgCode(String msgCode) { this.msgCode = msgCode; }

		public String get_msgCode() { return this.msgCode; }
	}

	/**
	 * Compared with GetCorrectPaperDetail.Data, this type adds sjmc and sjms beside the same
	 * stlist key. The two classes are separate Java types, so neither can be assigned to the
	 * other.
	 */
	public static class Data implements Serializable{

		@SerializedName("sjmc")
		private String sjmc;        //试卷名称

		@SerializedName("sjms")
		private String sjms;        //试卷描述

		@SerializedName("stlist")
		private ArrayList<Stlist_sub> stlist;        //stlist

		public void set_sjmc(String sjmc) { this.sjmc = sjmc; }

		public String get_sjmc() { return this.sjmc; }

		public void set_sjms(String sjms) { this.sjms = sjms; }

		public String get_sjms() { return this.sjms; }

		public void set_stlist(ArrayList<Stlist_sub> stlist) { this.stlist = stlist; }

		/**
		 * Returns the list as stored, or null when the reply had no stlist key.
		 */
		public ArrayList<Stlist_sub> get_stlist() { return this.stlist; }
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

}
