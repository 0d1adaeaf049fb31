/*
 * Defines one request–reply pair. execute sends InParam (classid, loginid, sfgl) by
 * HttpMethod.post to a fixed path and passes OutParam.class along with the listener, whose
 * interface binds its result to the same type. OutParam wraps a list of Data_sub rows, each with
 * three text values, alongside isSuccess and msgCode.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CxSpzxb
{
	/**
	 * 执行网络请求
	 *
	 * @param inParam  请求参数
	 * @param listener HTTP响应回调
	 */

	public static void execute(CxSpzxb.InParam inParam, CxSpzxb.ResultListener listener)
	{
		HttpMethod.post("/melmetix/learningAnalysis/cxSpzxb", inParam, CxSpzxb.OutParam.class, listener);
	}

	public static class InParam extends HttpMethod.ParamBase {

		@SerializedName("classid")
		private String classid;

		public void set_classid(String _classid){
			classid = _classid;
		}
		public String get_classid(){
			return classid;
		}


		@SerializedName("loginid")
		private String loginid;

		public void set_loginid(String _loginid){
			loginid = _loginid;
		}
		public String get_loginid(){
			return loginid;
		}


		@SerializedName("sfgl")
		private String sfgl;

		public void set_sfgl(String _sfgl){
			sfgl = _sfgl;
		}
		public String get_sfgl(){
			return sfgl;
		}


	}


	public static class OutParam implements Serializable {

		/**
		 * Here data is a JSON array mapped to an ArrayList, unlike CxXsAjctid, where it is a
		 * single object. Using the wrong type would make Gson reject a reply of the other JSON
		 * shape.
		 */
		@SerializedName("data")
		private ArrayList<Data_sub> data;

		public void set_data(ArrayList<Data_sub> _data){
			data = _data;
		}
		public ArrayList<Data_sub> get_data(){
			return data;
		}


		@SerializedName("isSuccess")
		private String isSuccess;

		public void set_isSuccess(String _isSuccess)
		{
			isSuccess = _isSuccess;
		}

		public String get_isSuccess()
		{
			return isSuccess;
		}


		@SerializedName("msgCode")
		private String msgCode;

		public void set_msgCode(String _msgCode)
		{
			msgCode = _msgCode;
		}

		public String get_msgCode()
		{
			return msgCode;
		}


	}
	public static class Data_sub implements Serializable {

		@SerializedName("spzgksc_zh")
		private String spzgksc_zh;

		public void set_spzgksc_zh(String _spzgksc_zh){
			spzgksc_zh = _spzgksc_zh;
		}
		public String get_spzgksc_zh(){
			return spzgksc_zh;
		}


		@SerializedName("spzsl")
		private String spzsl;

		public void set_spzsl(String _spzsl){
			spzsl = _spzsl;
		}
		public String get_spzsl(){
			return spzsl;
		}


		@SerializedName("username")
		private String username;

		public void set_username(String _username){
			username = _username;
		}
		public String get_username(){
			return username;
		}


	}
	public interface ResultListener extends HttpMethod.HttpResultListener<CxSpzxb.OutParam> {

	}

}
