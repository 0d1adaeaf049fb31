/*
 * Sends one POST to the VideoPlayEnd path carrying loginid, spid, sfls, bcgksc and gkspwz, and
 * delivers the reply as an OutParam to a ResultListener. The first three request keys are the same
 * ones VideoPlayStart sends, and this class adds bcgksc and gkspwz. Wire names come from the
 * SerializedName annotations, so renaming a Java field leaves the JSON key unchanged, while
 * editing an annotation changes what the server sees.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import java.io.Serializable;

/**
 * 学习视频停止
 */
public class VideoPlayEnd {
	/**
	 * Hands the path, request object, OutParam class token and listener to HttpMethod.post without
	 * checking any field, so whatever the InParam holds at this call is what is passed on.
	 */
	public static void execute(VideoPlayEnd.InParam inParam, VideoPlayEnd.ResultListener resultListener) {
		HttpMethod.post("/melmetix/videolearning/VideoPlayEnd", inParam, VideoPlayEnd.OutParam.class, resultListener);
	}

	public static interface ResultListener extends HttpMethod.HttpResultListener<VideoPlayEnd.OutParam> {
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

		/**
		 * All five request values are Strings, bcgksc and gkspwz included, so the caller must
		 * format any number as text before setting it.
		 */
		@com.google.gson.annotations.SerializedName("bcgksc")
		private String bcgksc;

		public void set_bcgksc(String bcgksc) {
			this.bcgksc = bcgksc;
		}

		public String get_bcgksc() {
			return bcgksc;
		}

		@com.google.gson.annotations.SerializedName("gkspwz")
		private String gkspwz;

		public void set_gkspwz(String gkspwz) {
			this.gkspwz = gkspwz;
		}

		public String get_gkspwz() {
			return gkspwz;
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
		private VideoPlayEnd.Data data;

		public void set_data(VideoPlayEnd.Data data) {
			this.data = data;
		}

		public VideoPlayEnd.Data get_data() {
			return data;
		}

		/**
		 * isSuccess is kept as a String, so a caller tests it by comparing text, not as a boolean.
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
