/*
 * Requests a page of homework rows from /melmetix/homework/getTeacherHWList. The caller fills
 * InParam's filter and paging fields and calls execute with a ResultListener, and HttpMethod.post
 * is given OutParam.class as the reply type. Each reply row is a Rows_sub that nests its own list
 * of Zybzxxlist_sub entries from the entity package. One call therefore returns rows together with
 * a sublist for each row.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Zybzxxlist_sub;

public class GetTeacherHWList{
	public static void execute(InParam inParam, ResultListener callback)
	{
		HttpMethod.post("/melmetix/homework/getTeacherHWList", inParam, OutParam.class, callback);
	}
	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
	{
	}
	/**
	 * All seven fields are Strings, including page, rows and days, so numbers must be given as
	 * text such as "1" or "20". A field that is never set stays null.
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
		@SerializedName("sfjj")
		private String sfjj;
		public void set_sfjj(String sfjj)
		{
			this.sfjj = sfjj;
		}
		public String get_sfjj()
		{
			return sfjj;
		}
		@SerializedName("sfyc")
		private String sfyc;
		public void set_sfyc(String sfyc)
		{
			this.sfyc = sfyc;
		}
		public String get_sfyc()
		{
			return sfyc;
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
	 * Holds only rows, success and the key magcode. It has no page, records or total field, so a
	 * caller cannot read a count from this class.
	 */
	public static class OutParam implements Serializable
	{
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
		@SerializedName("magcode")
		private String magcode;
		public void set_magcode(String magcode)
		{
			this.magcode = magcode;
		}
		public String get_magcode()
		{
			return magcode;
		}
	}
	/**
	 * One homework row. Its sfjj, sfyc and zylx keys carry the same names as the InParam filters,
	 * but here they are read per row as Strings.
	 */
	public static class Rows_sub implements Serializable
	{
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
		@SerializedName("sfjj")
		private String sfjj;
		public void set_sfjj(String sfjj)
		{
			this.sfjj = sfjj;
		}
		public String get_sfjj()
		{
			return sfjj;
		}
		@SerializedName("sfyc")
		private String sfyc;
		public void set_sfyc(String sfyc)
		{
			this.sfyc = sfyc;
		}
		public String get_sfyc()
		{
			return sfyc;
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
		/**
		 * The getter hands back the stored list, not a copy. The field is null when a row lacks
		 * the zybzxxlist key, so check it before iterating.
		 */
		@SerializedName("zybzxxlist")
		private ArrayList<Zybzxxlist_sub> zybzxxlist;
		public void set_zybzxxlist(ArrayList<Zybzxxlist_sub> zybzxxlist)
		{
			this.zybzxxlist = zybzxxlist;
		}
		public ArrayList<Zybzxxlist_sub> get_zybzxxlist()
		{
			return zybzxxlist;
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
		@SerializedName("zynr")
		private String zynr;
		public void set_zynr(String zynr)
		{
			this.zynr = zynr;
		}
		public String get_zynr()
		{
			return zynr;
		}
	}
}
