/*
 * Requests a set of summary figures from the getXyfxClzbFMob path and delivers them to a listener
 * as an OutParam wrapping one Data object. The caller builds an InParam with nj, cb, classid, sjid
 * and ifxzsj, then calls execute; HttpMethod posts it and decodes the reply. Every value in Data
 * is a String, so any arithmetic or comparison needs the caller to parse it first and to handle a
 * null or non-numeric value. Several keys come in groups, such as stuMax, stuMaxStr and
 * stuMaxView; each is a separate field filled straight from the JSON, and nothing in this class
 * keeps them consistent with one another.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetXyfxClzbFMob {


	/**
	 * The path string is the only thing that sets this call apart from its sibling requests; the
	 * result type comes from OutParam.class.
	 */
	public static void execute(InParam param, ResultListener listener){
		HttpMethod.post("/melmetix/learningAnalysis/getXyfxClzbFMob", param, OutParam.class, listener);
	}


	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

	public static class OutParam implements Serializable {
		@SerializedName("data")
		private Data _data;
		public void set_data(Data _data)
		{
			this._data = _data;
		}
		public Data get_data()
		{
			return this._data;
		}


		/**
		 * The outcome flag arrives as a String, not a boolean, so callers test it by comparing
		 * text.
		 */
		@SerializedName("isSuccess")
		private String _isSuccess;
		public void set_isSuccess(String _isSuccess)
		{
			this._isSuccess = _isSuccess;
		}
		public String get_isSuccess()
		{
			return this._isSuccess;
		}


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
	}
	/**
	 * Data has no logic of its own: each getter returns whatever Gson stored, and a key missing
	 * from the reply leaves its field null.
	 */
	public static class Data implements Serializable {
		@SerializedName("jglpercent")
		private String _jglpercent;
		public void set_jglpercent(String _jglpercent)
		{
			this._jglpercent = _jglpercent;
		}
		public String get_jglpercent()
		{
			return this._jglpercent;
		}


		@SerializedName("sjzf")
		private String _sjzf;
		public void set_sjzf(String _sjzf)
		{
			this._sjzf = _sjzf;
		}
		public String get_sjzf()
		{
			return this._sjzf;
		}


		@SerializedName("stuAvgStr")
		private String _stuAvgStr;
		public void set_stuAvgStr(String _stuAvgStr)
		{
			this._stuAvgStr = _stuAvgStr;
		}
		public String get_stuAvgStr()
		{
			return this._stuAvgStr;
		}


		@SerializedName("stuMaxStr")
		private String _stuMaxStr;
		public void set_stuMaxStr(String _stuMaxStr)
		{
			this._stuMaxStr = _stuMaxStr;
		}
		public String get_stuMaxStr()
		{
			return this._stuMaxStr;
		}


		/**
		 * stuMaxView and stuMinView are keys of their own beside stuMaxStr and stuMinStr; no code
		 * here derives one from another, so the server must supply each.
		 */
		@SerializedName("stuMaxView")
		private String _stuMaxView;
		public void set_stuMaxView(String _stuMaxView)
		{
			this._stuMaxView = _stuMaxView;
		}
		public String get_stuMaxView()
		{
			return this._stuMaxView;
		}


		@SerializedName("stuMin")
		private String _stuMin;
		public void set_stuMin(String _stuMin)
		{
			this._stuMin = _stuMin;
		}
		public String get_stuMin()
		{
			return this._stuMin;
		}


		@SerializedName("stuMinStr")
		private String _stuMinStr;
		public void set_stuMinStr(String _stuMinStr)
		{
			this._stuMinStr = _stuMinStr;
		}
		public String get_stuMinStr()
		{
			return this._stuMinStr;
		}


		@SerializedName("stuMinView")
		private String _stuMinView;
		public void set_stuMinView(String _stuMinView)
		{
			this._stuMinView = _stuMinView;
		}
		public String get_stuMinView()
		{
			return this._stuMinView;
		}


		@SerializedName("yxlpercent")
		private String _yxlpercent;
		public void set_yxlpercent(String _yxlpercent)
		{
			this._yxlpercent = _yxlpercent;
		}
		public String get_yxlpercent()
		{
			return this._yxlpercent;
		}
		
		/**
		 * The remaining fields follow the same String pattern; Gson reads a JSON number under
		 * these keys into the String as its text, so a numeric reply still decodes.
		 */
		@SerializedName("stuAvg")
		private String _stuAvg;
		public void set_stuAvg(String _stuAvg)
		{
			this._stuAvg = _stuAvg;
		}
		public String get_stuAvg()
		{
			return this._stuAvg;
		}
		@SerializedName("stuMax")
		private String _stuMax;
		public void set_stuMax(String _stuMax)
		{
			this._stuMax = _stuMax;
		}
		public String get_stuMax()
		{
			return this._stuMax;
		}
		@SerializedName("standdev")
		private String _standdev;
		public void set_standdev(String _standdev)
		{
			this._standdev = _standdev;
		}
		public String get_standdev()
		{
			return this._standdev;
		}
		@SerializedName("zdf")
		private String _zdf;
		public void set_zdf(String _zdf)
		{
			this._zdf = _zdf;
		}
		public String get_zdf()
		{
			return this._zdf;
		}
		@SerializedName("stuZAllzdf")
		private String _stuZAllzdf;
		public void set_stuZAllzdf(String _stuZAllzdf)
		{
			this._stuZAllzdf = _stuZAllzdf;
		}
		public String get_stuZAllzdf()
		{
			return this._stuZAllzdf;
		}
		@SerializedName("countNum")
		private String _countNum;
		public void set_countNum(String _countNum)
		{
			this._countNum = _countNum;
		}
		public String get_countNum()
		{
			return this._countNum;
		}
	}
	/**
	 * InParam reuses the nj, cb, classid and sjid keys of the sibling requests and adds ifxzsj.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("nj")
		private String _nj;
		public void set_nj(String _nj)
		{
			this._nj = _nj;
		}
		public String get_nj()
		{
			return this._nj;
		}

		@SerializedName("cb")
		private String _cb;
		public void set_cb(String _cb)
		{
			this._cb = _cb;
		}
		public String get_cb()
		{
			return this._cb;
		}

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

		@SerializedName("sjid")
		private String _sjid;
		public void set_sjid(String _sjid)
		{
			this._sjid = _sjid;
		}
		public String get_sjid()
		{
			return this._sjid;
		}
		
		/**
		 * ifxzsj is a String like the rest, and whatever value it holds is passed through without
		 * any check.
		 */
		@SerializedName("ifxzsj")
		private String _ifxzsj;
		public void set_ifxzsj(String _ifxzsj)
		{
			this._ifxzsj = _ifxzsj;
		}
		public String get_ifxzsj()
		{
			return this._ifxzsj;
		}
	}
}
