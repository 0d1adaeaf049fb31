/*
 * Sends xsda and stid to getTestHelp and gets a Data holding an stlist. GetTestHelpNew posts to
 * its own path with loginid and sjid added. The two classes share Stlist_sub but not their
 * InParam, OutParam or Data classes.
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
public class GetTestHelp {

	public static void execute(InParam inParam, ResultListener resultListener){
		// Uses the getTestHelp path; sending this InParam to the getTestHelpNew path would leave
		// out that endpoint's loginid and sjid fields.
		HttpMethod.post("/melmetix/academictest/getTestHelp", inParam, OutParam.class,resultListener);
	}

	/**
	 * Carries only two fields, unlike GetTestHelpNew.InParam, which has four.
	 */
	public static class InParam  extends HttpMethod.ParamBase{
		@SerializedName("xsda")
		private String xsda;        //学生答案

		@SerializedName("stid")
		private String stid;        //题目id

		public void set_xsda(String xsda) { this.xsda = xsda; }

		public String get_xsda() { return this.xsda; }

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
	 * Holds only stlist, so the reply offers no paper-level values such as sjmc.
	 */
	public static class Data implements Serializable{

		@SerializedName("stlist")
		private ArrayList<Stlist_sub> stlist;        //stlist

		public void set_stlist(ArrayList<Stlist_sub> stlist) { this.stlist = stlist; }

		public ArrayList<Stlist_sub> get_stlist() { return this.stlist; }
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

}
