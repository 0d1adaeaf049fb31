/*
 * Posts a zyid and zytjid pair to /melmetix/homework/getXSWillCorrectFileHomework and passes the
 * OutParam reply to the ResultListener through HttpMethod.post. Unlike the list requests, the
 * reply's data is one Data object rather than a list. That object holds Strings such as stsl, zf
 * and zdfs plus a Wjzydafj_sub list.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Wjzydafj_sub;

public class GetXSWillCorrectFileHomework{
	public static void execute(InParam inParam, ResultListener callback)
	{
		HttpMethod.post("/melmetix/homework/getXSWillCorrectFileHomework", inParam, OutParam.class, callback);
	}
	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
	{
	}
	/**
	 * Takes the two ids as Strings. The same key names appear on the rows of
	 * GetWillCorrectHomeworkList and GetToDoHomeworkList.
	 */
	public static class InParam extends HttpMethod.ParamBase
	{
		@SerializedName("zyid")
		private String zyid;
		public void set_zyid(String zyid)
		{
			this.zyid = zyid;
		}
		public String get_zyid()
		{
			return zyid;
		}
		@SerializedName("zytjid")
		private String zytjid;
		public void set_zytjid(String zytjid)
		{
			this.zytjid = zytjid;
		}
		public String get_zytjid()
		{
			return zytjid;
		}
	}
	/**
	 * data maps to a single Data object. get_data() returns null rather than an empty object when
	 * the key is missing, so check it before reading fields. The message key is the lower-case
	 * msgcode.
	 */
	public static class OutParam implements Serializable
	{
		@SerializedName("data")
		private Data data;
		public void set_data(Data data)
		{
			this.data = data;
		}
		public Data get_data()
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
	/**
	 * Implements Serializable so an OutParam holding it can be serialized with it. zyid here uses
	 * the same key as the request field.
	 */
	public static class Data implements Serializable
	{
		@SerializedName("id")
		private String id;
		public void set_id(String id)
		{
			this.id = id;
		}
		public String get_id()
		{
			return id;
		}
		@SerializedName("stsl")
		private String stsl;
		public void set_stsl(String stsl)
		{
			this.stsl = stsl;
		}
		public String get_stsl()
		{
			return stsl;
		}
		@SerializedName("zf")
		private String zf;
		public void set_zf(String zf)
		{
			this.zf = zf;
		}
		public String get_zf()
		{
			return zf;
		}
		@SerializedName("zdfs")
		private String zdfs;
		public void set_zdfs(String zdfs)
		{
			this.zdfs = zdfs;
		}
		public String get_zdfs()
		{
			return zdfs;
		}
		/**
		 * Returned as stored, not copied. The field is null when the key is absent.
		 */
		@SerializedName("wjzydafj")
		private ArrayList<Wjzydafj_sub> wjzydafj;
		public void set_wjzydafj(ArrayList<Wjzydafj_sub> wjzydafj)
		{
			this.wjzydafj = wjzydafj;
		}
		public ArrayList<Wjzydafj_sub> get_wjzydafj()
		{
			return wjzydafj;
		}
		@SerializedName("zybt")
		private String zybt;
		public void set_zybt(String zybt)
		{
			this.zybt = zybt;
		}
		public String get_zybt()
		{
			return zybt;
		}
		@SerializedName("zyid")
		private String zyid;
		public void set_zyid(String zyid)
		{
			this.zyid = zyid;
		}
		public String get_zyid()
		{
			return zyid;
		}
	}
}
