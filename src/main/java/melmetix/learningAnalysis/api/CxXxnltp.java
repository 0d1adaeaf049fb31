/*
 * Posts classid, nj, cb and loginid to a fixed path and reads the reply as OutParam. Its single
 * Data object holds a list of Nlyqlist_sub records and a list of plain strings. ResultListener
 * binds the callback to OutParam, matching the class token execute passes.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.learningAnalysis.entity.Nlyqlist_sub;

public class CxXxnltp {
	/**
	 * 执行网络请求
	 *
	 * @param inParam  请求参数
	 * @param listener HTTP响应回调
	 */

	public static void execute(CxXxnltp.InParam inParam, CxXxnltp.ResultListener listener)
	{
		HttpMethod.post("/melmetix/learningAnalysis/cxXxnltp", inParam, CxXxnltp.OutParam.class, listener);
	}

	/**
	 * Four independent strings. This class requires none of them, and any left unset stays null
	 * when execute passes the object on.
	 */
	public static class InParam extends HttpMethod.ParamBase {

		@SerializedName("classid")
		private String classid;

		public void set_classid(String _classid){
			classid = _classid;
		}
		public String get_classid(){
			return classid;
		}


		@SerializedName("nj")
		private String nj;

		public void set_nj(String _nj){
			nj = _nj;
		}
		public String get_nj(){
			return nj;
		}


		@SerializedName("cb")
		private String cb;

		public void set_cb(String _cb){
			cb = _cb;
		}
		public String get_cb(){
			return cb;
		}


		@SerializedName("loginid")
		private String loginid;

		public void set_loginid(String _loginid){
			loginid = _loginid;
		}
		public String get_loginid(){
			return loginid;
		}


	}


	public static class OutParam implements Serializable {

		/**
		 * Data itself is null when the reply has no data key, and either list inside may be null
		 * if its key is absent, so each level needs a check.
		 */
		@SerializedName("data")
		private Data data;

		public void set_data(Data _data){
			data = _data;
		}
		public Data get_data(){
			return data;
		}


		/**
		 * 请求是否成功
		 */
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
		 * 错误信息代码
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
	/**
	 * 数据
	 */
	public static class Data implements Serializable {

		@SerializedName("nlyqlist")
		private ArrayList<Nlyqlist_sub> nlyqlist;

		public void set_nlyqlist(ArrayList<Nlyqlist_sub> _nlyqlist){
			nlyqlist = _nlyqlist;
		}
		public ArrayList<Nlyqlist_sub> get_nlyqlist(){
			return nlyqlist;
		}


		/**
		 * Held as strings even if the server sends numbers, since Gson reads a JSON number into a
		 * String field as its text. Nothing here ties the length of this list to that of nlyqlist.
		 */
		@SerializedName("xxnlzlist")
		private ArrayList<String> xxnlzlist;

		public void set_xxnlzlist(ArrayList<String> _xxnlzlist){
			xxnlzlist = _xxnlzlist;
		}
		public ArrayList<String> get_xxnlzlist(){
			return xxnlzlist;
		}


	}
	public interface ResultListener extends HttpMethod.HttpResultListener<CxXxnltp.OutParam> {

	}

}
