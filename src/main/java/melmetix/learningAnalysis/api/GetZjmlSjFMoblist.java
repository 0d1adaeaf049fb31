/*
 * Fetches a list from the getZjmlSjFMoblist path, sending only nj and cb, and returns it through a
 * listener. Here, unlike the object-shaped replies, data decodes into an ArrayList of Data_sub.
 * Each Data_sub holds zjmlid, zjmlmc, a list of plain strings under zjmlchildren and a list of
 * Zsdysjlist_sub entries. Callers must null-check both the outer data list and each inner list
 * before walking them.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.learningAnalysis.entity.Zsdysjlist_sub;

public class GetZjmlSjFMoblist {


	public static void execute(InParam param, ResultListener listener){
		HttpMethod.post("/melmetix/learningAnalysis/getZjmlSjFMoblist", param, OutParam.class, listener);
	}


	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

	public static class OutParam implements Serializable {
		/**
		 * data must be a JSON array here; if the server sent an object under this key, Gson would
		 * fail to decode the reply.
		 */
		@SerializedName("data")
		private ArrayList<Data_sub> _data;
		public void set_data(ArrayList<Data_sub> _data)
		{
			this._data = _data;
		}
		public ArrayList<Data_sub> get_data()
		{
			return this._data;
		}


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
	public static class Data_sub implements Serializable {
		/**
		 * zjmlchildren holds bare strings, not objects, so its entries must be primitive JSON
		 * values; a nested object would fail to decode.
		 */
		@SerializedName("zjmlchildren")
		private ArrayList<String> _zjmlchildren;
		public void set_zjmlchildren(ArrayList<String> _zjmlchildren)
		{
			this._zjmlchildren = _zjmlchildren;
		}
		public ArrayList<String> get_zjmlchildren()
		{
			return this._zjmlchildren;
		}


		@SerializedName("zjmlid")
		private String _zjmlid;
		public void set_zjmlid(String _zjmlid)
		{
			this._zjmlid = _zjmlid;
		}
		public String get_zjmlid()
		{
			return this._zjmlid;
		}


		@SerializedName("zjmlmc")
		private String _zjmlmc;
		public void set_zjmlmc(String _zjmlmc)
		{
			this._zjmlmc = _zjmlmc;
		}
		public String get_zjmlmc()
		{
			return this._zjmlmc;
		}


		@SerializedName("zsdysjlist")
		private ArrayList<Zsdysjlist_sub> _zsdysjlist;
		public void set_zsdysjlist(ArrayList<Zsdysjlist_sub> _zsdysjlist)
		{
			this._zsdysjlist = _zsdysjlist;
		}
		public ArrayList<Zsdysjlist_sub> get_zsdysjlist()
		{
			return this._zsdysjlist;
		}
	}
	/**
	 * Only nj and cb are sent; this request has no paging or id keys.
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
	}
}
