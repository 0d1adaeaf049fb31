/*
 * Posts stid and loginid to the getCancelCollectST path and returns a reply whose data is a plain
 * string instead of an object. The class keeps no state; the listener receives the built OutParam
 * after the single execute call.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetCancelCollectST {
	//请求接口
	public static void execute(InParam inParam, ResultListener listener) {
		HttpMethod.post("/melmetix/homework/getCancelCollectST", inParam, OutParam.class, listener);
	}
	//输入参数
	public static class InParam extends HttpMethod.ParamBase{
		@SerializedName("stid")
		private String stid;
		public void set_stid(String stid) {
			this.stid = stid;
		}		
		public String get_stid() {
			return this.stid;
		}
		@SerializedName("loginid")
		private String loginid;
		public void set_loginid(String loginid) {
			this.loginid = loginid;
		}		
		public String get_loginid() {
			return this.loginid;
		}
	}
	//结果处理
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}
	//输出参数
	public static class OutParam implements Serializable{
		/**
		 * Because this field is a String, a reply that sent a JSON object or array under "data"
		 * would make Gson throw a JsonSyntaxException instead of filling it.
		 */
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
