/*
 * Sends one POST request to the videoShowTaskAnswer path with spid, loginid and a dtlist of
 * Dtlist_sub items, and hands the reply, typed as OutParam, to a ResultListener. The caller fills
 * an InParam through its set_ methods and then calls execute. Each field's JSON key comes from its
 * Gson SerializedName, not from the Java field name.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 提交视频学习任务答案
 */
public class SaveVideoShowTaskAnswer {
	/**
	 * Passes the path, the filled InParam, the OutParam class token and the listener straight to
	 * HttpMethod.post, with no checks, so any field left unset stays null in the request object;
	 * the class token must stay OutParam to match the listener's type argument.
	 */
	public static void execute(SaveVideoShowTaskAnswer.InParam inParam, SaveVideoShowTaskAnswer.ResultListener resultListener) {
		HttpMethod.post("/melmetix/videolearning/videoShowTaskAnswer", inParam, SaveVideoShowTaskAnswer.OutParam.class, resultListener);
	}

	public static interface ResultListener extends HttpMethod.HttpResultListener<SaveVideoShowTaskAnswer.OutParam> {
	}

	public static class InParam extends HttpMethod.ParamBase {
		@com.google.gson.annotations.SerializedName("spid")
		private String spid;

		public void set_spid(String spid) {
			this.spid = spid;
		}

		public String get_spid() {
			return spid;
		}

		/**
		 * set_dtlist stores the caller's list itself and get_dtlist returns that same object, so
		 * edits made to the list after setting it still show up in this InParam.
		 */
		@com.google.gson.annotations.SerializedName("dtlist")
		private ArrayList<melmetix.videolearning.entity.Dtlist_sub> dtlist;

		public void set_dtlist(ArrayList<melmetix.videolearning.entity.Dtlist_sub> dtlist) {
			this.dtlist = dtlist;
		}

		public ArrayList<melmetix.videolearning.entity.Dtlist_sub> get_dtlist() {
			return this.dtlist;
		}

		@com.google.gson.annotations.SerializedName("loginid")
		private String loginid;

		public void set_loginid(String loginid) {
			this.loginid = loginid;
		}

		public String get_loginid() {
			return loginid;
		}

	}

	public static class OutParam implements Serializable {
		@com.google.gson.annotations.SerializedName("msgCode")
		private String msgCode;

		public void set_msgCode(String msgCode) {
			this.msgCode = msgCode;
		}

		public String get_msgCode() {
			return msgCode;
		}

		@com.google.gson.annotations.SerializedName("data")
		private String data;

		public void set_data(String data) {
			this.data = data;
		}

		public String get_data() {
			return data;
		}

		/**
		 * isSuccess is read as a String, so callers compare text rather than test a boolean.
		 */
		@com.google.gson.annotations.SerializedName("isSuccess")
		private String isSuccess;

		public void set_isSuccess(String isSuccess) {
			this.isSuccess = isSuccess;
		}

		public String get_isSuccess() {
			return isSuccess;
		}

	}
}
