/*
 * Retrieves a result by posting loginid and id to getPaperResult. Data carries bjbb, bjid, bjifzd,
 * zdf and sjmc as strings, plus a dtxxList of DtxxList_sub entries from the entity package.
 * Callers read these through get_ methods once the listener receives the OutParam.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.DtxxList_sub;

/**
 * 	优学精练答卷反馈
 */
public class GetPaperResult {

	public static void execute(InParam inParam, ResultListener resultListener){
		// Posts to getPaperResult and asks for this file's OutParam as the reply type.
		HttpMethod.post("/melmetix/academictest/getPaperResult", inParam, OutParam.class,resultListener);
	}

	public static class InParam  extends HttpMethod.ParamBase{
		@SerializedName("loginid")
		private String loginid;        //loginid

		@SerializedName("id")
		private String id;        //id

		public void set_loginid(String loginid) { this.loginid = loginid; }

		public String get_loginid() { return this.loginid; }

		public void set_id(String id) { this.id = id; }

		public String get_id() { return this.id; }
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
	 * Every field except dtxxList is a String, so zdf must be parsed before any arithmetic. For
	 * example, "85" works with Integer.parseInt, but "85.5" throws NumberFormatException there and
	 * needs Double.parseDouble.
	 */
	public static class Data implements Serializable{
		@SerializedName("bjbb")
		private String bjbb;        //班级标兵

		@SerializedName("bjid")
		private String bjid;        //班级id

		/**
		 * bjifzd is kept as text. Callers compare it as a string, because nothing here maps it to
		 * a boolean.
		 */
		@SerializedName("bjifzd")
		private String bjifzd;        //班级是否指定

		/**
		 * Under Gson this is null when the key is absent; get_dtxxList returns the stored list,
		 * not a copy.
		 */
		@SerializedName("dtxxList")
		private ArrayList<DtxxList_sub> dtxxList;        //答题信息

		@SerializedName("zdf")
		private String zdf;        //总得分

		@SerializedName("sjmc")
		private String sjmc;        //试卷名称

		public void set_bjbb(String bjbb) { this.bjbb = bjbb; }

		public String get_bjbb() { return this.bjbb; }

		public void set_bjid(String bjid) { this.bjid = bjid; }

		public String get_bjid() { return this.bjid; }

		public void set_bjifzd(String bjifzd) { this.bjifzd = bjifzd; }

		public String get_bjifzd() { return this.bjifzd; }

		public void set_dtxxList(ArrayList<DtxxList_sub> dtxxList) { this.dtxxList = dtxxList; }

		public ArrayList<DtxxList_sub> get_dtxxList() { return this.dtxxList; }

		public void set_zdf(String zdf) { this.zdf = zdf; }

		public String get_zdf() { return this.zdf; }

		public void set_sjmc(String sjmc) { this.sjmc = sjmc; }

		public String get_sjmc() { return this.sjmc; }
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

}
