/*
 * Posts one batch request over questions and describes the reply. It takes a single id, a
 * comma-joined ids string, bjrid, and the pbrid or qxpbrid person ids. A caller fills InParam,
 * calls execute with a ResultListener, and reads isSuccess and msgCode from the OutParam. Data has
 * no fields, so nothing else in the reply is kept.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** 批量评办问题或取消批量评办问题 **/
public class GetPbOrQxpbWt {
	/**
	 * 输入参数类
	 */
	public static class InParam extends HttpMethod.ParamBase {
		/**
		 * 班级人员id
		 */
		@SerializedName("bjrid")
		private String bjrid;
		public void set_bjrid(String bjrid) {
			this.bjrid = bjrid;
		}
		public String get_bjrid() {
			return bjrid;
		}
		/**
		 * 问题id
		 */
		@SerializedName("id")
		private String id;
		/**
		 * id and ids are independent fields; both are sent as set, and this class never derives
		 * one from the other.
		 */
		public void set_id(String id) {
			this.id = id;
		}
		public String get_id() {
			return id;
		}
		/**
		 * ids，相当于传递过来的是单个的id，用逗号隔开，全部在需要批量处理的
		 */
		@SerializedName("ids")
		private String ids;
		/**
		 * ids is one String, not a list. For questions 7, 8 and 9 a caller joins them as "7,8,9";
		 * nothing here trims spaces, drops duplicates or checks that the string is non-empty.
		 */
		public void set_ids(String ids) {
			this.ids = ids;
		}
		public String get_ids() {
			return ids;
		}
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
		 * 取消评帮人id
		 */
		@SerializedName("qxpbrid")
		private String qxpbrid;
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
	 * /melmetix/helpEachOther/getPbOrQxpbWt
	 */
	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/helpEachOther/getPbOrQxpbWt", param, OutParam.class, listener);
	}
}
