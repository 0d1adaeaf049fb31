/*
 * Posts zyid, zylx and paging values to /melmetix/homework/getWillCorrectHomeworkList and passes
 * the paged reply to a ResultListener through HttpMethod.post. Unlike GetTeacherHWList and
 * GetToDoHomeworkList, this InParam has no loginid, so the request is keyed by zyid and zylx
 * alone. Each Rows_sub in the reply carries a username, the ids zyid, zytjid and stid, and a
 * Wjzydafj_sub list from the entity package.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Wjzydafj_sub;

public class GetWillCorrectHomeworkList{
	public static void execute(InParam inParam, ResultListener callback)
	{
		HttpMethod.post("/melmetix/homework/getWillCorrectHomeworkList", inParam, OutParam.class, callback);
	}
	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
	{
	}
	/**
	 * All four fields are Strings, e.g. page "1" and rows "20". Any field left unset stays null.
	 */
	public static class InParam extends HttpMethod.ParamBase
	{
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
	}
	/**
	 * Has the same six keys as GetToDoHomeworkList.OutParam. Its rows, however, are this file's
	 * Rows_sub, so the two reply classes cannot be swapped.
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
	 * One reply row. Its zyid and zytjid together form the pair that
	 * GetXSWillCorrectFileHomework.InParam takes, so a row can supply the values for that request.
	 */
	public static class Rows_sub implements Serializable
	{
		@SerializedName("danr")
		private String danr;
		public void set_danr(String danr)
		{
			this.danr = danr;
		}
		public String get_danr()
		{
			return danr;
		}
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
		@SerializedName("stid")
		private String stid;
		public void set_stid(String stid)
		{
			this.stid = stid;
		}
		public String get_stid()
		{
			return stid;
		}
		@SerializedName("username")
		private String username;
		public void set_username(String username)
		{
			this.username = username;
		}
		public String get_username()
		{
			return username;
		}
		@SerializedName("sfyd")
		private String sfyd;
		public void set_sfyd(String sfyd)
		{
			this.sfyd = sfyd;
		}
		public String get_sfyd()
		{
			return sfyd;
		}
		/**
		 * Returned as stored, not copied. The field is null when the row lacks the wjzydafj key.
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
		@SerializedName("zytjsj")
		private String zytjsj;
		public void set_zytjsj(String zytjsj)
		{
			this.zytjsj = zytjsj;
		}
		public String get_zytjsj()
		{
			return zytjsj;
		}
	}
}
