/*
 * Posts one request to delete a question, named by wtid together with loginid, and describes the
 * reply. A caller sets both fields and then calls execute with a ResultListener. The reply is
 * built as an OutParam whose isSuccess and msgCode strings carry the status.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** 删除问题 **/
public class DeleteWT {
	/**
	 * 输入参数类
	 */
	public static class InParam extends HttpMethod.ParamBase {
		/**
		 * 个人id
		 */
		@SerializedName("loginid")
		private String loginid;
		public void set_loginid(String loginid) {
			this.loginid = loginid;
		}
		public String get_loginid() {
			return loginid;
		}
		/**
		 * 问题id
		 */
		@SerializedName("wtid")
		private String wtid;
		public void set_wtid(String wtid) {
			this.wtid = wtid;
		}
		public String get_wtid() {
			return wtid;
		}
		
	}
	/**
	 * data 返回参数
	 */
	public static class Data implements Serializable{
	}
	/**
	 * 输出参数类
	 */
	public static class OutParam implements Serializable {
		/** 
		 * data 返回参数
		 */
		@SerializedName("data")
		private Data data;
		/**
		 * Data declares no fields, so whatever the reply holds under data is dropped when decoded.
		 * get_data gives an empty object or null, never content.
		 */
		public void set_data(Data data) {
			this.data = data;
		}
		public Data get_data() {
			return data;
		}
		/**
		 * 状态
		 */
		@SerializedName("isSuccess")
		private String isSuccess;
		public void set_isSuccess(String isSuccess) {
			this.isSuccess = isSuccess;
		}
		public String get_isSuccess() {
			return isSuccess;
		}
		/**
		 * 返回参数
		 */
		@SerializedName("msgCode")
		private String msgCode;
		public void set_msgCode(String msgCode) {
			this.msgCode = msgCode;
		}
		public String get_msgCode() {
			return msgCode;
		}
		
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}
	/**
	 * /melmetix/helpEachOther/deleteWT
	 */
	public static void execute(InParam param, ResultListener listener) {
		// Only the path differs from the other endpoint classes here; the parameter object and
		// OutParam.class go to HttpMethod.post unchanged.
		HttpMethod.post("/melmetix/helpEachOther/deleteWT", param, OutParam.class, listener);
	}
}
