/*
 * Asks the server for the org entry tied to a login and hands the parsed reply to a listener. A
 * caller fills InParam with loginid, calls execute, and receives an OutParam whose data holds a
 * single orgcode and orgname pair, not a list. Every field is a String, so status checks compare
 * text.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetVideoAreaList{
	public static void execute(InParam inParam, final ResultListener listener){
		// Passes the fixed path, the filled InParam and OutParam.class to HttpMethod.post, so the
		// reply is read into OutParam. The result reaches the caller only through listener,
		// because execute returns nothing.
		HttpMethod.post("/melmetix/videolearning/GetVideoAreaList", inParam, OutParam.class, listener);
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
	}

	/**
	 * Data
	 */
	public static class Data implements java.io.Serializable{
		/**
		 * Gson fills orgcode and orgname from the JSON keys of the same names, and a key missing
		 * from the reply leaves its field null.
		 */
		@SerializedName(value = "orgcode")
		private String orgcode;

		public void set_orgcode(String orgcode){
			this.orgcode = orgcode;
		}

		public String get_orgcode(){
			return this.orgcode;
		}

		@SerializedName(value = "orgname")
		private String orgname;

		public void set_orgname(String orgname){
			this.orgname = orgname;
		}

		public String get_orgname(){
			return this.orgname;
		}
	}
}
