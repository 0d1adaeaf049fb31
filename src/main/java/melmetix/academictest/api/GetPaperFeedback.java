/*
 * Posts an id and a loginid to getPaperFeedback and receives a Data holding an stlist. The JSON
 * shape matches GetCorrectPaperDetail and GetTestHelp, but each class declares its own Data, so
 * the objects are not interchangeable in Java.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.Stlist_sub;

/**
 * 	老师批卷获取试卷数据
 */
public class GetPaperFeedback {

	public static void execute(InParam inParam, ResultListener resultListener){
		// Passes OutParam.class so the framework builds this class's OutParam, not a sibling's.
		HttpMethod.post("/melmetix/academictest/getPaperFeedback", inParam, OutParam.class,resultListener);
	}

	/**
	 * Both fields are free text; setters only store them, and nothing checks that either is set
	 * before execute.
	 */
	public static class InParam  extends HttpMethod.ParamBase{
		@SerializedName("id")
		private String id;        //试卷或习题标识

		@SerializedName("loginid")
		private String loginid;        //公共号标识

		public void set_id(String id) { this.id = id; }

		public String get_id() { return this.id; }

		public void set_loginid(String loginid) { this.loginid = loginid; }

		public String get_loginid() { return this.loginid; }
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
	 * Holds only stlist. A missing key leaves it null rather than an empty list.
	 */
	public static class Data implements Serializable{

		@SerializedName("stlist")
		private ArrayList<Stlist_sub> stlist;        //stlist

		public void set_stlist(ArrayList<Stlist_sub> stlist) { this.stlist = stlist; }

		public ArrayList<Stlist_sub> get_stlist() { return this.stlist; }
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

}
