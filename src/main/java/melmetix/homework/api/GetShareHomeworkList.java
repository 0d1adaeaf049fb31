/*
 * Requests a paged list of shared homework from the /melmetix/homework/GetShareHomeworkList
 * endpoint. A caller fills an InParam through its set_ methods, then calls execute with a
 * ResultListener. execute hands the path, the request, OutParam.class and the listener to
 * HttpMethod.post, which receives OutParam.class as the type of the reply. Each reply row is a
 * Rows_sub inside OutParam's rows list, and every other field is a String bound to a JSON key by
 * Gson's @SerializedName.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetShareHomeworkList{
	/**
	 * Has no return value, so the reply can reach the caller only through callback. The path
	 * string is the only thing that ties this class to its endpoint.
	 */
	public static void execute(InParam inParam, ResultListener callback)
	{
		HttpMethod.post("/melmetix/homework/GetShareHomeworkList", inParam, OutParam.class, callback);
	}
	/**
	 * Adds no members to HttpResultListener<OutParam>, but execute accepts only this type. A
	 * listener must therefore implement this interface, not just the generic one.
	 */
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
		@SerializedName("cb")
		private String cb;
		public void set_cb(String cb)
		{
			this.cb = cb;
		}
		public String get_cb()
		{
			return cb;
		}
		@SerializedName("days")
		private String days;
		public void set_days(String days)
		{
			this.days = days;
		}
		public String get_days()
		{
			return days;
		}
		@SerializedName("gxfw")
		private String gxfw;
		public void set_gxfw(String gxfw)
		{
			this.gxfw = gxfw;
		}
		public String get_gxfw()
		{
			return gxfw;
		}
		@SerializedName("gxr")
		private String gxr;
		public void set_gxr(String gxr)
		{
			this.gxr = gxr;
		}
		public String get_gxr()
		{
			return gxr;
		}
		@SerializedName("nj")
		private String nj;
		public void set_nj(String nj)
		{
			this.nj = nj;
		}
		public String get_nj()
		{
			return nj;
		}
		/**
		 * page and rows are Strings, so the caller must turn numbers into text, e.g.
		 * String.valueOf(2) gives "2". Nothing here checks that the text is a number.
		 */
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
		@SerializedName("zymc")
		private String zymc;
		public void set_zymc(String zymc)
		{
			this.zymc = zymc;
		}
		public String get_zymc()
		{
			return zymc;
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
	 * The counts page, records and total arrive as Strings and must be parsed before any
	 * arithmetic. When Gson parses a reply that lacks a key, the matching field stays null.
	 */
	public static class OutParam implements Serializable
	{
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
		 * The getter returns the stored list itself, not a copy, so changes made through it alter
		 * this object. The field is null when the reply has no rows key.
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
	 * One reply row. It holds only Strings and implements Serializable, so an OutParam built from
	 * these rows can go through Java serialization.
	 */
	public static class Rows_sub implements Serializable
	{
		@SerializedName("cb")
		private String cb;
		public void set_cb(String cb)
		{
			this.cb = cb;
		}
		public String get_cb()
		{
			return cb;
		}
		@SerializedName("creatername")
		private String creatername;
		public void set_creatername(String creatername)
		{
			this.creatername = creatername;
		}
		public String get_creatername()
		{
			return creatername;
		}
		@SerializedName("gxsj")
		private String gxsj;
		public void set_gxsj(String gxsj)
		{
			this.gxsj = gxsj;
		}
		public String get_gxsj()
		{
			return gxsj;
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
		@SerializedName("nj")
		private String nj;
		public void set_nj(String nj)
		{
			this.nj = nj;
		}
		public String get_nj()
		{
			return nj;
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
}
