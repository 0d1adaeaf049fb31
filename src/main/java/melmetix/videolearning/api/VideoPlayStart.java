/*
 * Sends one POST to the VideoPlayStart path carrying loginid, spid and sfls, and delivers the
 * reply as an OutParam to a ResultListener. Its request keys are a subset of those VideoPlayEnd
 * sends, and both reply types share the msgCode, data and isSuccess keys. JSON key names come from
 * the SerializedName annotations, not from the Java names.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import java.io.Serializable;

/**
 * 学习视频开始
 */
public class VideoPlayStart {
	/**
	 * Forwards the path, request, OutParam class token and listener to HttpMethod.post with no
	 * checks of its own.
	 */
	public static void execute(VideoPlayStart.InParam inParam, VideoPlayStart.ResultListener resultListener) {
		HttpMethod.post("/melmetix/videolearning/VideoPlayStart", inParam, VideoPlayStart.OutParam.class, resultListener);
	}

	public static interface ResultListener extends HttpMethod.HttpResultListener<VideoPlayStart.OutParam> {
	}

	public static class InParam extends HttpMethod.ParamBase {
		@com.google.gson.annotations.SerializedName("loginid")
		private String loginid;

		public void set_loginid(String loginid) {
			this.loginid = loginid;
		}

		public String get_loginid() {
			return loginid;
		}

		@com.google.gson.annotations.SerializedName("spid")
		private String spid;

		public void set_spid(String spid) {
			this.spid = spid;
		}

		public String get_spid() {
			return spid;
		}

		@com.google.gson.annotations.SerializedName("sfls")
		private String sfls;

		public void set_sfls(String sfls) {
			this.sfls = sfls;
		}

		public String get_sfls() {
			return sfls;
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
		private VideoPlayStart.Data data;

		public void set_data(VideoPlayStart.Data data) {
			this.data = data;
		}

		public VideoPlayStart.Data get_data() {
			return data;
		}

		/**
		 * isSuccess arrives as a String, so callers compare its text rather than test a boolean.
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

	public static class Data implements Serializable {
	}

}
