/*
 * Posts a loginid to /melmetix/homework/getTeacherFkid through HttpMethod.post and passes the
 * OutParam reply to the ResultListener.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetTeacherFkid{
	public static void execute(InParam inParam, ResultListener callback)
	{
		HttpMethod.post("/melmetix/homework/getTeacherFkid", inParam, OutParam.class, callback);
	}
	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
	{
	}
	public static class InParam extends HttpMethod.ParamBase
	{
		@SerializedName("loginid")
		private String loginid;
		public void set_loginid(String loginid)
		{
			this.loginid = loginid;
		}
		public String get_loginid()
		{
			return loginid;
		}
	}
	/**
	 * Here data is a single String, not the Data_sub list used by GetStudentFkid. Gson matches
	 * keys by exact, case-sensitive name, so a reply key written msgCode would leave msgcode null.
	 */
	public static class OutParam implements Serializable
	{
		@SerializedName("data")
		private String data;
		public void set_data(String data)
		{
			this.data = data;
		}
		public String get_data()
		{
			return data;
		}
		@SerializedName("isSuccess")
		private String isSuccess;
		public void set_isSuccess(String isSuccess)
		{
			this.isSuccess = isSuccess;
		}
		public String get_isSuccess()
		{
			return isSuccess;
		}
		@SerializedName("msgcode")
		private String msgcode;
		public void set_msgcode(String msgcode)
		{
			this.msgcode = msgcode;
		}
		public String get_msgcode()
		{
			return msgcode;
		}
	}
}
