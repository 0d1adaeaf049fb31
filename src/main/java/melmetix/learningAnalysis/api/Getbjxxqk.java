/*
 * Posts a classid to the getbjxxqk path and returns a single Data record through the caller's
 * listener. The reply envelope matches the other single-object calls: data, isSuccess and msgCode.
 * Data carries bjmc, ljrc, ljscdate, pjsc, rxnf and xxspgs, all as strings, and none of them is
 * parsed or validated here.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Getbjxxqk {


	/**
	 * execute forwards param unchanged; if classid was never set, its field is still null when the
	 * request is built.
	 */
	public static void execute(InParam param, ResultListener listener){
		HttpMethod.post("/melmetix/learningAnalysis/getbjxxqk", param, OutParam.class, listener);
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
	 * Data is decoded from the object under the data key; if that key is absent, get_data on
	 * OutParam returns null and none of these getters can be reached.
	 */
	public static class Data implements Serializable {
		@SerializedName("bjmc")
		private String _bjmc;
		public void set_bjmc(String _bjmc)
		{
			this._bjmc = _bjmc;
		}
		public String get_bjmc()
		{
			return this._bjmc;
		}


		@SerializedName("ljrc")
		private String _ljrc;
		public void set_ljrc(String _ljrc)
		{
			this._ljrc = _ljrc;
		}
		public String get_ljrc()
		{
			return this._ljrc;
		}


		/**
		 * ljscdate is plain text; any date format it follows is left for the caller to parse.
		 */
		@SerializedName("ljscdate")
		private String _ljscdate;
		public void set_ljscdate(String _ljscdate)
		{
			this._ljscdate = _ljscdate;
		}
		public String get_ljscdate()
		{
			return this._ljscdate;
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


		@SerializedName("rxnf")
		private String _rxnf;
		public void set_rxnf(String _rxnf)
		{
			this._rxnf = _rxnf;
		}
		public String get_rxnf()
		{
			return this._rxnf;
		}


		@SerializedName("xxspgs")
		private String _xxspgs;
		public void set_xxspgs(String _xxspgs)
		{
			this._xxspgs = _xxspgs;
		}
		public String get_xxspgs()
		{
			return this._xxspgs;
		}
	}
	/**
	 * classid is the only input key this request sends.
	 */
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
	}
}
