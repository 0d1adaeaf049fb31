/*
 * Fetches the class list for one loginid. The reply's data is an object whose bjxxList field holds
 * BjxxList_sub entries, so results sit one level deeper than a bare array. execute posts the
 * request once and keeps no state.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.BjxxList_sub;

public class GetClassListForT {
	//请求接口
	public static void execute(InParam inParam, ResultListener listener) {
		HttpMethod.post("/melmetix/homework/getClassListForT", inParam, OutParam.class, listener);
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
		/**
		 * The list is not directly under data as in GetAllGroupList; callers go through
		 * get_data().get_bjxxList(), and either step can be null if the server leaves the key out.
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
		/**
		 * BjxxList_sub must be Serializable for this Serializable Data to serialize with Java
		 * serialization.
		 */
		@SerializedName("bjxxList")
		private ArrayList<BjxxList_sub> bjxxList;		
		public void set_bjxxList(ArrayList<BjxxList_sub> bjxxList) {
			this.bjxxList = bjxxList;
		}		
		public ArrayList<BjxxList_sub> get_bjxxList() {
			return this.bjxxList;
		}
	}
}
