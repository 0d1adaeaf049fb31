/*
 * Performs one POST to a fixed path with loginid and sjid, and describes the reply as OutParam
 * holding a single Data object rather than a list. Data carries two text values and a list of
 * Ctlist_sub records, so a caller walks OutParam, then Data, then ctlist. ResultListener pins the
 * callback result to OutParam to match the class token given to post.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.learningAnalysis.entity.Ctlist_sub;

public class CxXsAjctid
{
	/**
	 * 执行网络请求
	 *
	 * @param inParam  请求参数
	 * @param listener HTTP响应回调
	 */

	public static void execute(CxXsAjctid.InParam inParam, CxXsAjctid.ResultListener listener)
	{
		HttpMethod.post("/melmetix/learningAnalysis/cxXsAjctid", inParam, CxXsAjctid.OutParam.class, listener);
	}

	public static class InParam extends HttpMethod.ParamBase {

		@SerializedName("loginid")
		private String loginid;

		public void set_loginid(String _loginid){
			loginid = _loginid;
		}
		public String get_loginid(){
			return loginid;
		}


		@SerializedName("sjid")
		private String sjid;

		public void set_sjid(String _sjid){
			sjid = _sjid;
		}
		public String get_sjid(){
			return sjid;
		}


	}


	public static class OutParam implements Serializable {

		/**
		 * A single object, so the server must send data as a JSON object; an array here would make
		 * Gson reject the reply.
		 */
		@SerializedName("data")
		private Data data;

		public void set_data(Data _data){
			data = _data;
		}
		public Data get_data(){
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


		/**
		 * 返回信息
		 */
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
	public static class Data implements Serializable {

		@SerializedName("username")
		private String username;

		public void set_username(String _username){
			username = _username;
		}
		public String get_username(){
			return username;
		}


		@SerializedName("sjmc")
		private String sjmc;

		public void set_sjmc(String _sjmc){
			sjmc = _sjmc;
		}
		public String get_sjmc(){
			return sjmc;
		}


		/**
		 * Null when the key is missing, while an empty JSON array gives an empty list instead, so
		 * callers may need to handle both.
		 */
		@SerializedName("ctlist")
		private ArrayList<Ctlist_sub> ctlist;

		public void set_ctlist(ArrayList<Ctlist_sub> _ctlist){
			ctlist = _ctlist;
		}
		public ArrayList<Ctlist_sub> get_ctlist(){
			return ctlist;
		}


	}
	public interface ResultListener extends HttpMethod.HttpResultListener<CxXsAjctid.OutParam> {

	}

}
