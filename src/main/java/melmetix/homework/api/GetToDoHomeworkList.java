/*
 * Fetches one page of rows for a loginid from /melmetix/homework/getToDoHomeworkList. The caller
 * sets loginid, page and rows on InParam, then calls execute, which forwards the path, the
 * request, OutParam.class and the listener to HttpMethod.post. The OutParam reply carries paging
 * counts and a rows list of Rows_sub. Each row holds ids such as zyid, zytjid and zybzxxid
 * alongside count fields, all as Strings.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetToDoHomeworkList{
	public static void execute(InParam inParam, ResultListener callback)
	{
		HttpMethod.post("/melmetix/homework/getToDoHomeworkList", inParam, OutParam.class, callback);
	}
	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
	{
	}
	/**
	 * Has only three fields, and page and rows are text, e.g. set_page("1") and set_rows("10").
	 * Nothing here checks that they parse as numbers.
	 */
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
		@SerializedName("page")
		private String page;
		public void set_page(String page)
		{
			this.page = page;
		}
		public String get_page()
		{
			return page;
		}
		@SerializedName("rows")
		private String rows;
		public void set_rows(String rows)
		{
			this.rows = rows;
		}
		public String get_rows()
		{
			return rows;
		}
	}
	/**
	 * page, records and total are Strings. Integer.parseInt(get_total()) throws
	 * NumberFormatException when the key was missing and the field is null, or when the text is
	 * not a number.
	 */
	public static class OutParam implements Serializable
	{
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
		@SerializedName("page")
		private String page;
		public void set_page(String page)
		{
			this.page = page;
		}
		public String get_page()
		{
			return page;
		}
		@SerializedName("records")
		private String records;
		public void set_records(String records)
		{
			this.records = records;
		}
		public String get_records()
		{
			return records;
		}
		/**
		 * Null when the reply has no rows key. The getter returns the stored list, so edits made
		 * by the caller change this reply object.
		 */
		@SerializedName("rows")
		private ArrayList<Rows_sub> rows;
		public void set_rows(ArrayList<Rows_sub> rows)
		{
			this.rows = rows;
		}
		public ArrayList<Rows_sub> get_rows()
		{
			return rows;
		}
		@SerializedName("success")
		private String success;
		public void set_success(String success)
		{
			this.success = success;
		}
		public String get_success()
		{
			return success;
		}
		@SerializedName("total")
		private String total;
		public void set_total(String total)
		{
			this.total = total;
		}
		public String get_total()
		{
			return total;
		}
	}
	/**
	 * One row of the reply. Its zyid and zytjid keys match the two fields of
	 * GetXSWillCorrectFileHomework.InParam, so a row's values, both Strings, can be set on that
	 * request directly.
	 */
	public static class Rows_sub implements Serializable
	{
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
		@SerializedName("ytjs")
		private String ytjs;
		public void set_ytjs(String ytjs)
		{
			this.ytjs = ytjs;
		}
		public String get_ytjs()
		{
			return ytjs;
		}
		@SerializedName("zrs")
		private String zrs;
		public void set_zrs(String zrs)
		{
			this.zrs = zrs;
		}
		public String get_zrs()
		{
			return zrs;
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
		@SerializedName("zybzxxid")
		private String zybzxxid;
		public void set_zybzxxid(String zybzxxid)
		{
			this.zybzxxid = zybzxxid;
		}
		public String get_zybzxxid()
		{
			return zybzxxid;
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
		@SerializedName("zyjzsj")
		private String zyjzsj;
		public void set_zyjzsj(String zyjzsj)
		{
			this.zyjzsj = zyjzsj;
		}
		public String get_zyjzsj()
		{
			return zyjzsj;
		}
		@SerializedName("zylx")
		private String zylx;
		public void set_zylx(String zylx)
		{
			this.zylx = zylx;
		}
		public String get_zylx()
		{
			return zylx;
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
}
