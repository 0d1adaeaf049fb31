/*
 * Posts one request carrying a question id together with the pbrid and qxpbrid person ids,
 * matching the two actions in the class comment, and describes the reply. A caller sets id and the
 * person ids it needs, calls execute with a ResultListener, and gets back an OutParam whose
 * isSuccess and msgCode strings carry the status.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** 评帮回答或者取消评帮回答 **/
public class GetPbOrQxpbHd {
	/**
	 * 输入参数类
	 */
	public static class InParam extends HttpMethod.ParamBase {
		/**
		 * 评帮人id
		 */
		@SerializedName("pbrid")
		private String pbrid;
		public void set_pbrid(String pbrid) {
			this.pbrid = pbrid;
		}
		public String get_pbrid() {
			return pbrid;
		}
		/**
		 * 问题id
		 */
		@SerializedName("id")
		private String id;
		public void set_id(String id) {
			this.id = id;
		}
		public String get_id() {
			return id;
		}
		/**
		 * 取消评帮人id
		 */
		@SerializedName("qxpbrid")
		private String qxpbrid;
		/**
		 * pbrid and qxpbrid are plain fields sent as set. Nothing here stops a caller from filling
		 * both, so the values sent, not this class, decide which action is taken.
		 */
		public void set_qxpbrid(String qxpbrid) {
			this.qxpbrid = qxpbrid;
		}
		public String get_qxpbrid() {
			return qxpbrid;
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
		 * Data has no fields, so any content under data in the reply is not kept.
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
	 * /melmetix/helpEachOther/getPbOrQxpbHd
	 */
	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/helpEachOther/getPbOrQxpbHd", param, OutParam.class, listener);
	}
}
