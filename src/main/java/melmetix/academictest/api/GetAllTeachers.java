/*
 * Fetches a list of teachers: an InParam with no fields of its own is posted to getAllTeachers.
 * Each Data_sub in the reply carries a loginid, a picture and a username, read through get_
 * methods.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 	获取当前学科除去自己的所有有课老师
 */
public class GetAllTeachers {

	public static void execute(InParam inParam, ResultListener resultListener){
		HttpMethod.post("/melmetix/academictest/getAllTeachers", inParam, OutParam.class,resultListener);
	}

	/**
	 * Declares no fields, so the request carries only what HttpMethod.ParamBase provides.
	 */
	public static class InParam  extends HttpMethod.ParamBase{
	}

	/**
	 * Holds the same three keys as the other OutParam types here, in a different order.
	 * Declaration order does not affect how Gson matches keys to fields.
	 */
	public static class OutParam implements Serializable{
		@SerializedName("data")
		private ArrayList<Data_sub> data;        //data

		@SerializedName("isSuccess")
		private String isSuccess;        //判断是否调用成功，若不成功才有msgCOde和msg，成功的话接口正常返回，不需要用msgCode判断

		@SerializedName("msgCode")
		private String msgCode;        //返回状态码

		public void set_data(ArrayList<Data_sub> data) { this.data = data; }

		public ArrayList<Data_sub> get_data() { return this.data; }

		public void set_isSuccess(String isSuccess) { this.isSuccess = isSuccess; }

		public String get_isSuccess() { return this.isSuccess; }

		public void set_msgCode(String msgCode) { this.msgCode = msgCode; }

		public String get_msgCode() { return this.msgCode; }
	}

	/**
	 * Every value is stored as the string the server sends. Nothing here loads, checks or converts
	 * picture.
	 */
	public static class Data_sub implements Serializable{
		@SerializedName("loginid")
		private String loginid;        //loginid

		@SerializedName("picture")
		private String picture;        //老师讲课视频预览图

		@SerializedName("username")
		private String username;        //老师姓名

		public void set_loginid(String loginid) { this.loginid = loginid; }

		public String get_loginid() { return this.loginid; }

		public void set_picture(String picture) { this.picture = picture; }

		public String get_picture() { return this.picture; }

		public void set_username(String username) { this.username = username; }

		public String get_username() { return this.username; }
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

}
