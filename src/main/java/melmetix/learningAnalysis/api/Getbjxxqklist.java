/*
 * Requests one page of rows from the getbjxxqklist path for a classid and returns it through a
 * listener. The caller sets classid, page, rows, pxorder and pxrule on InParam and calls execute;
 * HttpMethod posts it and builds an OutParam. This reply uses a different envelope from the
 * sibling calls: success instead of isSuccess, and the paging keys page, records and total beside
 * the rows list, with no data wrapper. Nothing here tracks the current page, so moving through
 * results means the caller sets a new page value and calls execute again.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Getbjxxqklist {


	/**
	 * execute keeps no state between calls; each page request is a fresh post built from whatever
	 * the InParam holds at that moment.
	 */
	public static void execute(InParam param, ResultListener listener){
		HttpMethod.post("/melmetix/learningAnalysis/getbjxxqklist", param, OutParam.class, listener);
	}


	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

	public static class OutParam implements Serializable {
		@SerializedName("msgCode")
		private String _msgCode;
		public void set_msgCode(String _msgCode)
		{
			this._msgCode = _msgCode;
		}
		public String get_msgCode()
		{
			return this._msgCode;
		}


		/**
		 * page, records and total arrive as strings; any page arithmetic needs them parsed to
		 * numbers first, with a null or non-numeric value handled.
		 */
		@SerializedName("page")
		private String _page;
		public void set_page(String _page)
		{
			this._page = _page;
		}
		public String get_page()
		{
			return this._page;
		}


		@SerializedName("records")
		private String _records;
		public void set_records(String _records)
		{
			this._records = _records;
		}
		public String get_records()
		{
			return this._records;
		}


		/**
		 * The rows key here is a JSON array decoded into Rows_sub objects, while InParam sends
		 * rows as a single String, so the same key carries different shapes in each direction.
		 */
		@SerializedName("rows")
		private ArrayList<Rows_sub> _rows;
		public void set_rows(ArrayList<Rows_sub> _rows)
		{
			this._rows = _rows;
		}
		public ArrayList<Rows_sub> get_rows()
		{
			return this._rows;
		}


		/**
		 * success takes the place of the isSuccess key used by the other replies, so code written
		 * against get_isSuccess has no match here and must read get_success instead.
		 */
		@SerializedName("success")
		private String _success;
		public void set_success(String _success)
		{
			this._success = _success;
		}
		public String get_success()
		{
			return this._success;
		}


		@SerializedName("total")
		private String _total;
		public void set_total(String _total)
		{
			this._total = _total;
		}
		public String get_total()
		{
			return this._total;
		}
	}
	/**
	 * Rows_sub keeps each field exactly as the server sent it; pairs such as creatertime and
	 * creatertimestr, or xsgks and xsgksStr, are separate keys, and nothing here derives one from
	 * the other.
	 */
	public static class Rows_sub implements Serializable {
		@SerializedName("creatertime")
		private String _creatertime;
		public void set_creatertime(String _creatertime)
		{
			this._creatertime = _creatertime;
		}
		public String get_creatertime()
		{
			return this._creatertime;
		}


		@SerializedName("creatertimestr")
		private String _creatertimestr;
		public void set_creatertimestr(String _creatertimestr)
		{
			this._creatertimestr = _creatertimestr;
		}
		public String get_creatertimestr()
		{
			return this._creatertimestr;
		}


		@SerializedName("pjsc")
		private String _pjsc;
		public void set_pjsc(String _pjsc)
		{
			this._pjsc = _pjsc;
		}
		public String get_pjsc()
		{
			return this._pjsc;
		}


		/**
		 * pjscsql is stored and returned like any other field; nothing in this class reads it.
		 */
		@SerializedName("pjscsql")
		private String _pjscsql;
		public void set_pjscsql(String _pjscsql)
		{
			this._pjscsql = _pjscsql;
		}
		public String get_pjscsql()
		{
			return this._pjscsql;
		}


		@SerializedName("spfg")
		private String _spfg;
		public void set_spfg(String _spfg)
		{
			this._spfg = _spfg;
		}
		public String get_spfg()
		{
			return this._spfg;
		}


		@SerializedName("spid")
		private String _spid;
		public void set_spid(String _spid)
		{
			this._spid = _spid;
		}
		public String get_spid()
		{
			return this._spid;
		}


		@SerializedName("splx")
		private String _splx;
		public void set_splx(String _splx)
		{
			this._splx = _splx;
		}
		public String get_splx()
		{
			return this._splx;
		}


		@SerializedName("spmc")
		private String _spmc;
		public void set_spmc(String _spmc)
		{
			this._spmc = _spmc;
		}
		public String get_spmc()
		{
			return this._spmc;
		}


		@SerializedName("spsc")
		private String _spsc;
		public void set_spsc(String _spsc)
		{
			this._spsc = _spsc;
		}
		public String get_spsc()
		{
			return this._spsc;
		}


		@SerializedName("spscdate")
		private String _spscdate;
		public void set_spscdate(String _spscdate)
		{
			this._spscdate = _spscdate;
		}
		public String get_spscdate()
		{
			return this._spscdate;
		}


		@SerializedName("sptp")
		private String _sptp;
		public void set_sptp(String _sptp)
		{
			this._sptp = _sptp;
		}
		public String get_sptp()
		{
			return this._sptp;
		}


		@SerializedName("xsgks")
		private String _xsgks;
		public void set_xsgks(String _xsgks)
		{
			this._xsgks = _xsgks;
		}
		public String get_xsgks()
		{
			return this._xsgks;
		}


		@SerializedName("xszgksc")
		private String _xszgksc;
		public void set_xszgksc(String _xszgksc)
		{
			this._xszgksc = _xszgksc;
		}
		public String get_xszgksc()
		{
			return this._xszgksc;
		}


		@SerializedName("xszgkscdate")
		private String _xszgkscdate;
		public void set_xszgkscdate(String _xszgkscdate)
		{
			this._xszgkscdate = _xszgkscdate;
		}
		public String get_xszgkscdate()
		{
			return this._xszgkscdate;
		}


		@SerializedName("zjjs")
		private String _zjjs;
		public void set_zjjs(String _zjjs)
		{
			this._zjjs = _zjjs;
		}
		public String get_zjjs()
		{
			return this._zjjs;
		}
		/**
		 * xsgksStr is filled independently of xsgks above, so either can be null while the other
		 * is set.
		 */
		@SerializedName("xsgksStr")
		private String _xsgksStr;
		public void set_xsgksStr(String _xsgksStr)
		{
			this._xsgksStr = _xsgksStr;
		}
		public String get_xsgksStr()
		{
			return this._xsgksStr;
		}
	}
	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("classid")
		private String _classid;
		public void set_classid(String _classid)
		{
			this._classid = _classid;
		}
		public String get_classid()
		{
			return this._classid;
		}

		/**
		 * page and rows are Strings, so a caller holding an int must convert it before calling the
		 * setter. No range check is made here, so zero or negative values go to the server as
		 * given.
		 */
		@SerializedName("page")
		private String _page;
		public void set_page(String _page)
		{
			this._page = _page;
		}
		public String get_page()
		{
			return this._page;
		}

		/**
		 * pxorder and pxrule are passed through untouched; nothing on this side checks which
		 * values the server accepts.
		 */
		@SerializedName("pxorder")
		private String _pxorder;
		public void set_pxorder(String _pxorder)
		{
			this._pxorder = _pxorder;
		}
		public String get_pxorder()
		{
			return this._pxorder;
		}

		@SerializedName("pxrule")
		private String _pxrule;
		public void set_pxrule(String _pxrule)
		{
			this._pxrule = _pxrule;
		}
		public String get_pxrule()
		{
			return this._pxrule;
		}

		/**
		 * This rows is a plain String field, unlike the rows list in OutParam, so the two cannot
		 * share a type or setter.
		 */
		@SerializedName("rows")
		private String _rows;
		public void set_rows(String _rows)
		{
			this._rows = _rows;
		}
		public String get_rows()
		{
			return this._rows;
		}
	}
}
