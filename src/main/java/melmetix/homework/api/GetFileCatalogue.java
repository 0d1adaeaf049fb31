/*
 * Fetches a file catalogue for one loginid. The reply's Data combines an Fltree object with the
 * two strings ysydx and kjzdx. execute posts the single-field request, and the listener reads the
 * tree and the strings through get_data(). No state is kept between calls.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import melmetix.homework.entity.Fltree;

public class GetFileCatalogue {
	//请求接口
	public static void execute(InParam inParam, ResultListener listener) {
		// The path string is sent exactly as written, leading capital letter included.
		HttpMethod.post("/melmetix/homework/GetFileCatalogue", inParam, OutParam.class, listener);
	}
	//输入参数
	public static class InParam extends HttpMethod.ParamBase{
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
		/**
		 * fltree is a single nested Fltree object rather than a list, and its shape is defined by
		 * that entity class. Fltree must also be Serializable for Java serialization of Data to
		 * succeed.
		 */
		@SerializedName("fltree")
		private Fltree fltree;		
		public void set_fltree(Fltree fltree) {
			this.fltree = fltree;
		}		
		public Fltree get_fltree() {
			return this.fltree;
		}
		/**
		 * ysydx and kjzdx both arrive as text, so any comparison between them as quantities needs
		 * parsing, with handling for null when the server leaves a key out.
		 */
		@SerializedName("ysydx")
		private String ysydx;		
		public void set_ysydx(String ysydx) {
			this.ysydx = ysydx;
		}		
		public String get_ysydx() {
			return this.ysydx;
		}
		@SerializedName("kjzdx")
		private String kjzdx;		
		public void set_kjzdx(String kjzdx) {
			this.kjzdx = kjzdx;
		}		
		public String get_kjzdx() {
			return this.kjzdx;
		}
	}
}
