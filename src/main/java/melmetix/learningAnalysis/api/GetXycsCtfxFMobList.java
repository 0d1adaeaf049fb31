/*
 * Posts an InParam to the getXycsCtfxFMobList path and hands the decoded reply to the caller's
 * listener as an OutParam. That OutParam wraps one Data object holding classname, sjmc and a list
 * of Ctfxlist_sub entries. The SerializedName annotations fix the JSON keys, so renaming a Java
 * field leaves the wire format unchanged, while editing an annotation string changes the key the
 * server must send or receive.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.learningAnalysis.entity.Ctfxlist_sub;

public class GetXycsCtfxFMobList {


	/**
	 * execute returns nothing; the reply reaches the caller only through listener, and
	 * OutParam.class tells HttpMethod which type to build from the response body.
	 */
	public static void execute(InParam param, ResultListener listener){
		HttpMethod.post("/melmetix/learningAnalysis/getXycsCtfxFMobList", param, OutParam.class, listener);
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
		 * isSuccess and msgCode are kept as text, so any test of the outcome has to compare
		 * strings rather than read a boolean.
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
	public static class Data implements Serializable {
		@SerializedName("classname")
		private String _classname;
		public void set_classname(String _classname)
		{
			this._classname = _classname;
		}
		public String get_classname()
		{
			return this._classname;
		}


		@SerializedName("ctfxlist")
		private ArrayList<Ctfxlist_sub> _ctfxlist;
		public void set_ctfxlist(ArrayList<Ctfxlist_sub> _ctfxlist)
		{
			this._ctfxlist = _ctfxlist;
		}
		public ArrayList<Ctfxlist_sub> get_ctfxlist()
		{
			return this._ctfxlist;
		}


		@SerializedName("sjmc")
		private String _sjmc;
		public void set_sjmc(String _sjmc)
		{
			this._sjmc = _sjmc;
		}
		public String get_sjmc()
		{
			return this._sjmc;
		}
	}
	/**
	 * Extending HttpMethod.ParamBase is what lets execute pass an InParam to HttpMethod.post; each
	 * field is sent under the key in its annotation.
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
	}
}
