/*
 * Sends five string fields to the forHelpTeacher endpoint and gets back only a status pair. A
 * caller fills an InParam through its set_ methods and passes it to execute together with a
 * ResultListener. HttpMethod.post then builds an OutParam from the reply for that listener.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 	小豆子请教老师
 */
public class ForHelpTeacher {

	/**
	 * Hands the path, the request object and OutParam.class to HttpMethod.post. The class argument
	 * names the type to build from the reply, so it must match the type parameter of
	 * ResultListener.
	 */
	public static void execute(InParam inParam, ResultListener resultListener){
		HttpMethod.post("/melmetix/academictest/forHelpTeacher", inParam, OutParam.class,resultListener);
	}

	public static class InParam  extends HttpMethod.ParamBase{
		@SerializedName("loginid")
		private String loginid;        //loginid

		@SerializedName("pyrmc")
		private String pyrmc;        //批阅人名称

		@SerializedName("stid")
		private String stid;        //stid

		@SerializedName("sjid")
		private String sjid;        //试卷id

		@SerializedName("tjrloginid")
		private String tjrloginid;        //老师loginid

		public void set_loginid(String loginid) { this.loginid = loginid; }

		public String get_loginid() { return this.loginid; }

		public void set_pyrmc(String pyrmc) { this.pyrmc = pyrmc; }

		public String get_pyrmc() { return this.pyrmc; }

		public void set_stid(String stid) { this.stid = stid; }

		public String get_stid() { return this.stid; }

		public void set_sjid(String sjid) { this.sjid = sjid; }

		public String get_sjid() { return this.sjid; }

		public void set_tjrloginid(String tjrloginid) { this.tjrloginid = tjrloginid; }

		public String get_tjrloginid() { return this.tjrloginid; }
	}

	/**
	 * Both fields are kept as text, so callers compare strings rather than booleans or numbers.
	 */
	public static class OutParam implements Serializable{
		@SerializedName("msgCode")
		private String msgCode;        //返回状态码

		@SerializedName("isSuccess")
		private String isSuccess;        //判断是否调用成功，若不成功才有msgCOde和msg，成功的话接口正常返回，不需要用msgCode判断

		public void set_msgCode(String msgCode) { this.msgCode = msgCode; }

		public String get_msgCode() { return this.msgCode; }

		public void set_isSuccess(String isSuccess) { this.isSuccess = isSuccess; }

		public String get_isSuccess() { return this.isSuccess; }
	}


	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

}
