/*
 * Posts a loginid to /melmetix/homework/getStudentFkid through HttpMethod.post and passes the
 * OutParam reply to the ResultListener. The reply's data field is a list of Data_sub entries, each
 * carrying fkid, orgcode and orgname as Strings. Every field is bound to its JSON key by
 * @SerializedName.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetStudentFkid{
	public static void execute(InParam inParam, ResultListener callback)
	{
		HttpMethod.post("/melmetix/homework/getStudentFkid", inParam, OutParam.class, callback);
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
	 * Here data is a list. isSuccess is a String rather than a boolean, so callers test it by
	 * comparing text.
	 */
	public static class OutParam implements Serializable
	{
		@SerializedName("data")
		private ArrayList<Data_sub> data;
		/**
		 * Stores the given list reference. get_data returns that same list, which is null when the
		 * reply has no data key.
		 */
		public void set_data(ArrayList<Data_sub> data)
		{
			this.data = data;
		}
		public ArrayList<Data_sub> get_data()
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
		@SerializedName("msgCode")
		private String msgCode;
		public void set_msgCode(String msgCode)
		{
			this.msgCode = msgCode;
		}
		public String get_msgCode()
		{
			return msgCode;
		}
	}
	/**
	 * Implements Serializable so that the data list inside OutParam can be serialized along with
	 * it.
	 */
	public static class Data_sub implements Serializable
	{
		@SerializedName("fkid")
		private String fkid;
		public void set_fkid(String fkid)
		{
			this.fkid = fkid;
		}
		public String get_fkid()
		{
			return fkid;
		}
		@SerializedName("orgcode")
		private String orgcode;
		public void set_orgcode(String orgcode)
		{
			this.orgcode = orgcode;
		}
		public String get_orgcode()
		{
			return orgcode;
		}
		@SerializedName("orgname")
		private String orgname;
		public void set_orgname(String orgname)
		{
			this.orgname = orgname;
		}
		public String get_orgname()
		{
			return orgname;
		}
	}
}
