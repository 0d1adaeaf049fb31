/*
 * Sends one zytjid key by POST and receives a reply whose data is a single String rather than an
 * object or list. execute pairs InParam with OutParam.class and the typed listener, as the sibling
 * calls do.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetHomeworkPublishEndtime {



	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("zytjid")
		private String zytjid;
		public void set_zytjid(String zytjid) {
			this.zytjid = zytjid;
		}
		public String get_zytjid() {
			return zytjid;
		}
	}
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}

	public static void execute(InParam inParam, ResultListener lis) {
		HttpMethod.post("/melmetix/homework/getHomeworkPublishEndtime", inParam, OutParam.class, lis);
	}


	/**
	 * Here data is a bare String. If the JSON holds an object under that key, Gson fails the
	 * parse; a missing key leaves it null.
	 */
	public static class OutParam implements Serializable {
		@SerializedName("data")
		private String data;
		public void set_data(String data) {
			this.data = data;
		}
		public String get_data() {
			return data;
		}
		@SerializedName("isSuccess")
		private String isSuccess;
		public void set_isSuccess(String isSuccess) {
			this.isSuccess = isSuccess;
		}
		public String get_isSuccess() {
			return isSuccess;
		}
		@SerializedName("msgCode")
		private String msgCode;
		public void set_msgCode(String msgCode) {
			this.msgCode = msgCode;
		}
		public String get_msgCode() {
			return msgCode;
		}
	}
}
