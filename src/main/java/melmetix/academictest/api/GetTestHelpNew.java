/*
 * Posts loginid, xsda, sjid and stid to getTestHelpNew and reads back a Data holding an stlist of
 * Stlist_sub. The reply has the same shape as GetTestHelp's, but the request adds loginid and
 * sjid. A caller sets all four strings, calls execute, and gets the OutParam in its
 * ResultListener.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.Stlist_sub;

/**
 * 	小豆子请教
 */
public class GetTestHelpNew {

	public static void execute(InParam inParam, ResultListener resultListener){
		// Switching a caller between GetTestHelp and this class changes both the endpoint and the
		// fields that have to be filled.
		HttpMethod.post("/melmetix/academictest/getTestHelpNew", inParam, OutParam.class,resultListener);
	}

	/**
	 * The setters only store values, so nothing checks that all four fields are set before
	 * execute; any left unset stay null.
	 */
	public static class InParam  extends HttpMethod.ParamBase{
		@SerializedName("loginid")
		private String loginid;        //loginid

		@SerializedName("xsda")
		private String xsda;        //学生答案

		@SerializedName("sjid")
		private String sjid;        //试卷id

		@SerializedName("stid")
		private String stid;        //题目id

		public void set_loginid(String loginid) { this.loginid = loginid; }

		public String get_loginid() { return this.loginid; }

		public void set_xsda(String xsda) { this.xsda = xsda; }

		public String get_xsda() { return this.xsda; }

		public void set_sjid(String sjid) { this.sjid = sjid; }

		public String get_sjid() { return this.sjid; }

		public void set_stid(String stid) { this.stid = stid; }

		public String get_stid() { return this.stid; }
	}

	public static class OutParam implements Serializable{
		@SerializedName("data")
		private Data data;        //data

		@SerializedName("msgCode")
		private String msgCode;        //返回状态码

		@SerializedName("isSuccess")
		private String isSuccess;        //判断是否调用成功，若不成功才有msgCOde和msg，成功的话接口正常返回，不需要用msgCode判断

		public void set_data(Data data) { this.data = data; }

		public Data get_data() { return this.data; }

		public void set_msgCode(String msgCode) { this.msgCode = msgCode; }

		public String get_msgCode() { return this.msgCode; }

		public void set_isSuccess(String isSuccess) { this.isSuccess = isSuccess; }

		public String get_isSuccess() { return this.isSuccess; }
	}

	/**
	 * This is a separate type from GetTestHelp.Data even though both hold only stlist, so code
	 * written for one does not accept the other.
	 */
	public static class Data implements Serializable{

		@SerializedName("stlist")
		private ArrayList<Stlist_sub> stlist;        //stlist

		public void set_stlist(ArrayList<Stlist_sub> stlist) { this.stlist = stlist; }

		public ArrayList<Stlist_sub> get_stlist() { return this.stlist; }
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

}
