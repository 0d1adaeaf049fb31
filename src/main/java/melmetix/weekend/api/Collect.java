/*
 * Posts a kcid and loginid pair to the collect path, using the same request shape as CancelCollect
 * with only the path changed. The caller fills InParam and calls execute. The listener then reads
 * isSuccess and msgCode from OutParam, since data maps to an empty class.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收藏该课时
 */
public class Collect {
	
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
		
	}

	/**
	 * The class token given here is the type the reply is read into, so it has to stay in step
	 * with ResultListener's type argument.
	 */
	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/weekend/collect", param, OutParam.class, listener);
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
	 * Has no fields, so only the fact that data was present survives parsing; it is Serializable
	 * so that serializing OutParam does not fail on this member.
	 */
	public static class Data implements Serializable {
	}

}
