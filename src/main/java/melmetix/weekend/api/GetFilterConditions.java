/*
 * Asks getFilterConditions for a list of sxid, sxmc and sxz entries without sending any request
 * fields of its own. execute posts an InParam with no fields. The listener's OutParam reads data
 * as a JSON array into ArrayList<Data_sub>, unlike the endpoints in this package whose data is a
 * single object.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取筛选条件
 */
public class GetFilterConditions {
	
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
		
	}

	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/weekend/getFilterConditions", param, OutParam.class, listener);
	}

	/**
	 * Has no fields of its own, yet an instance is still what execute takes as its request.
	 */
	public static class InParam extends HttpMethod.ParamBase {
	}

	public static class OutParam implements Serializable {
		/**
		 * Declared as a list, so a reply whose data is a JSON object instead of an array would not
		 * fit this field.
		 */
		@SerializedName("data")
		private ArrayList<Data_sub> _data;

		public void set_data(ArrayList<Data_sub> value){
			this._data = value;
		}

		public ArrayList<Data_sub> get_data(){
			return this._data;
		}
		@SerializedName("isSuccess")
		private String _isSuccess;

		public void set_isSuccess(String value){
			this._isSuccess = value;
		}

		public String get_isSuccess(){
			return this._isSuccess;
		}
		@SerializedName("msgCode")
		private String _msgCode;

		public void set_msgCode(String value){
			this._msgCode = value;
		}

		public String get_msgCode(){
			return this._msgCode;
		}
	}

	/**
	 * All three fields are Strings, and any of them stays null when its key is missing from an
	 * entry.
	 */
	public static class Data_sub implements Serializable {
		@SerializedName("sxid")
		private String _sxid;

		public void set_sxid(String value){
			this._sxid = value;
		}

		public String get_sxid(){
			return this._sxid;
		}
		@SerializedName("sxmc")
		private String _sxmc;

		public void set_sxmc(String value){
			this._sxmc = value;
		}

		public String get_sxmc(){
			return this._sxmc;
		}
		@SerializedName("sxz")
		private String _sxz;

		public void set_sxz(String value){
			this._sxz = value;
		}

		public String get_sxz(){
			return this._sxz;
		}
	}

}
