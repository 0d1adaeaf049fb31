/*
 * Posts zyid and loginid to the deleteFileHomework path and hands the typed reply to the caller's
 * listener. The class keeps no state: InParam is filled through setters, execute sends it once,
 * and OutParam comes back carrying isSuccess, msgCode and an extra tx string.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteFileHomework {
	//请求接口
	public static void execute(InParam inParam, ResultListener listener) {
		// The path, the filled InParam, the OutParam type and the listener all go to
		// HttpMethod.post in one call, and execute returns nothing itself.
		HttpMethod.post("/melmetix/homework/deleteFileHomework", inParam, OutParam.class, listener);
	}
	//输入参数
	public static class InParam extends HttpMethod.ParamBase{
		@SerializedName("zyid")
		private String zyid;
		public void set_zyid(String zyid) {
			this.zyid = zyid;
		}		
		public String get_zyid() {
			return this.zyid;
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
		 * Data has no fields, so any content under "data" is discarded when Gson builds the reply.
		 */
		@SerializedName("data")
		private Data data;
		public void set_data(Data data) {
			this.data = data;
		}		
		public Data get_data() {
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
		/**
		 * tx is an extra string key in this reply beyond the isSuccess and msgCode pair that the
		 * sibling replies share.
		 */
		@SerializedName("tx")
		private String tx;
		public void set_tx(String tx) {
			this.tx = tx;
		}		
		public String get_tx() {
			return this.tx;
		}
	}
	// 对象数据项
	public static class Data implements Serializable {
		//暂无数据项
	}
}
