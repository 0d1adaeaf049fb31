/*
 * Requests the default grade and volume for a login, with an sfls value sent alongside. execute
 * posts InParam and the listener receives an OutParam whose Data holds the ids nj and cb plus the
 * descriptions njdesc and cbdesc. OutParam also carries two extra top-level Strings, sfyyxycs and
 * tx, beside isSuccess and msgCode, so those values sit outside Data.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetVideoDefaultGrade{
	public static void execute(InParam inParam, final ResultListener listener){
		// Same call shape as the other endpoints: the path, InParam and OutParam.class go to
		// HttpMethod.post, and the result comes back through listener.
		HttpMethod.post("/melmetix/videolearning/GetVideoDefaultGrade", inParam, OutParam.class, listener);
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{
	}

	public static class InParam extends HttpMethod.ParamBase{
		/**
		 * 用户登录ID
		 */
		@SerializedName(value = "loginid")
		private String loginid;

		public void set_loginid(String loginid){
			this.loginid = loginid;
		}

		public String get_loginid(){
			return this.loginid;
		}

		/**
		 * sfls is serialized under the key "sfls" exactly as set, and it stays null unless the
		 * caller sets it.
		 */
		@SerializedName(value = "sfls")
		private String sfls;

		public void set_sfls(String sfls){
			this.sfls = sfls;
		}

		public String get_sfls(){
			return this.sfls;
		}
	}

	/**
	 * 返回的结果封装列表
	 */
	public static class OutParam implements java.io.Serializable{
		@SerializedName(value = "data")
		private Data data;

		public void set_data(Data data){
			this.data = data;
		}

		public Data get_data(){
			return this.data;
		}

		/**
		 * 是否执行成功
		 */
		@SerializedName(value = "isSuccess")
		private String isSuccess;

		public void set_isSuccess(String isSuccess){
			this.isSuccess = isSuccess;
		}

		public String get_isSuccess(){
			return this.isSuccess;
		}

		/**
		 * 消息代码
		 */
		@SerializedName(value = "msgCode")
		private String msgCode;

		public void set_msgCode(String msgCode){
			this.msgCode = msgCode;
		}

		public String get_msgCode(){
			return this.msgCode;
		}

		/**
		 * sfyyxycs and tx are filled from the top level of the reply, beside data, so they can be
		 * present even when data is null.
		 */
		@SerializedName(value = "sfyyxycs")
		private String sfyyxycs;

		public void set_sfyyxycs(String sfyyxycs){
			this.sfyyxycs = sfyyxycs;
		}

		public String get_sfyyxycs(){
			return this.sfyyxycs;
		}

		@SerializedName(value = "tx")
		private String tx;

		public void set_tx(String tx){
			this.tx = tx;
		}

		public String get_tx(){
			return this.tx;
		}
	}

	/**
	 * Data
	 */
	public static class Data implements java.io.Serializable{
		/**
		 * 默认册别ID
		 */
		@SerializedName(value = "cb")
		private String cb;

		/**
		 * Each id comes with its own description field (cb with cbdesc, nj with njdesc). The
		 * server sends both, and nothing here keeps them consistent.
		 */
		public void set_cb(String cb){
			this.cb = cb;
		}

		public String get_cb(){
			return this.cb;
		}

		/**
		 * 默认年级描述
		 */
		@SerializedName(value = "njdesc")
		private String njdesc;

		public void set_njdesc(String njdesc){
			this.njdesc = njdesc;
		}

		public String get_njdesc(){
			return this.njdesc;
		}

		/**
		 * 默认年级ID
		 */
		@SerializedName(value = "nj")
		private String nj;

		public void set_nj(String nj){
			this.nj = nj;
		}

		public String get_nj(){
			return this.nj;
		}

		/**
		 * 默认册别描述
		 */
		@SerializedName(value = "cbdesc")
		private String cbdesc;

		public void set_cbdesc(String cbdesc){
			this.cbdesc = cbdesc;
		}

		public String get_cbdesc(){
			return this.cbdesc;
		}
	}
}
