/*
 * Sends a kcid and loginid pair to the cancelCollect path and passes the reply to the caller's
 * listener. A caller fills InParam through its setters and then calls execute. The listener
 * receives an OutParam whose isSuccess and msgCode strings report the outcome, while its data
 * object keeps no fields.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 取消收藏
 */
public class CancelCollect {
	
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
		
	}

	/**
	 * Passes OutParam.class so the reply is typed to match the generic argument of ResultListener;
	 * nothing here checks that kcid or loginid were set.
	 */
	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/weekend/cancelCollect", param, OutParam.class, listener);
	}

	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("kcid")
		private String _kcid;
		public void set_kcid(String value){
			this._kcid = value;
		}
		public String get_kcid(){
			return this._kcid;
		}
		@SerializedName("loginid")
		private String _loginid;
		public void set_loginid(String value){
			this._loginid = value;
		}
		public String get_loginid(){
			return this._loginid;
		}
	}

	public static class OutParam implements Serializable {
		@SerializedName("data")
		private Data _data;

		public void set_data(Data value){
			this._data = value;
		}

		public Data get_data(){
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
	 * Declares no fields, so Gson drops any keys inside the reply's data object. It must implement
	 * Serializable because OutParam holds it as a non-transient field.
	 */
	public static class Data implements Serializable {
	}

}
