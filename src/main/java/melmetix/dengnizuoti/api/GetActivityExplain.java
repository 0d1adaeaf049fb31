/*
 * Posts a request with no fields of its own to the getActivityExplain path. Its data comes back as
 * a single string rather than a list, under the same isSuccess and msgCode keys that CheckAnswer
 * reads.
 */
package melmetix.dengnizuoti.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetActivityExplain{

	public static void execute(InParam in,ResultListener listener){
	HttpMethod.post("/melmetix/dengnizuoti/getActivityExplain",in, GetActivityExplain.OutParam.class,listener);
	}


	public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}


	/**
	 * Declares no fields, so the posted request carries only what HttpMethod.ParamBase
	 * contributes.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		}

	public static class OutParam implements Serializable{
		@SerializedName("data")
		private String data;
		public void set_data(String data) {
		  this.data = data;
		  }
		public String get_data() {
		  return this.data;
		  }
		@SerializedName("isSuccess")
		private String isSuccess;
		public void set_isSuccess(String isSuccess) {
		  this.isSuccess = isSuccess;
		  }
		public String get_isSuccess() {
		  return this.isSuccess;
		  }
		@SerializedName("msgCode")
		private String msgCode;
		public void set_msgCode(String msgCode) {
		  this.msgCode = msgCode;
		  }
		public String get_msgCode() {
		  return this.msgCode;
		  }
		}

	}
