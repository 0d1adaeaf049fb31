/*
 * Posts zybzxxid and loginid to the delZuoYeBuZhiXinXi path through one static execute call and
 * keeps no state between calls. A caller fills InParam with its setters, then calls execute, and
 * the reply reaches the caller's ResultListener as an OutParam.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DelZuoYeBuZhiXinXi {
	//请求接口
	public static void execute(InParam inParam, ResultListener listener) {
		// OutParam.class is passed along so the reply can be built as that type before it reaches
		// the listener.
		HttpMethod.post("/melmetix/homework/delZuoYeBuZhiXinXi", inParam, OutParam.class, listener);
	}
	//输入参数
	public static class InParam extends HttpMethod.ParamBase{
		/**
		 * Gson uses the SerializedName value as the JSON key, not the Java field name, so renaming
		 * the field leaves the request unchanged.
		 */
		@SerializedName("zybzxxid")
		private String zybzxxid;
		public void set_zybzxxid(String zybzxxid) {
			this.zybzxxid = zybzxxid;
		}		
		public String get_zybzxxid() {
			return this.zybzxxid;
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
		 * Data declares no fields, so Gson drops whatever object comes under this key; only
		 * isSuccess and msgCode carry information back.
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
	}
	// 对象数据项
	public static class Data implements Serializable {
		//暂无数据项
	}
}
