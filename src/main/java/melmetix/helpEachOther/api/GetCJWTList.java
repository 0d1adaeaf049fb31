/*
 * Posts a query for a list of questions, with logintype, ssflid and wtbt as parameters, and
 * describes the reply. A caller fills InParam, calls execute with a ResultListener, and reads the
 * result through OutParam.get_data().get_cjwtxxList(), whose elements are CjwtxxList_sub. Unlike
 * GetHbhzList, neither the input nor the reply has paging fields or a total, so no page or count
 * is sent or read.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.helpEachOther.entity.CjwtxxList_sub;

/** 个人中心问题列表 **/
public class GetCJWTList {
	/**
	 * 输入参数类
	 */
	public static class InParam extends HttpMethod.ParamBase {
		/**
		 * 登录类型 教师老师
		 */
		@SerializedName("logintype")
		private String logintype;
		public void set_logintype(String logintype) {
			this.logintype = logintype;
		}
		public String get_logintype() {
			return logintype;
		}
		/**
		 * 所属分类id
		 */
		@SerializedName("ssflid")
		private String ssflid;
		public void set_ssflid(String ssflid) {
			this.ssflid = ssflid;
		}
		public String get_ssflid() {
			return ssflid;
		}
		/**
		 * 问题标题
		 */
		@SerializedName("wtbt")
		private String wtbt;
		public void set_wtbt(String wtbt) {
			this.wtbt = wtbt;
		}
		public String get_wtbt() {
			return wtbt;
		}
		
	}
	/**
	 * data 返回参数
	 */
	public static class Data implements Serializable{
		/**
		 * 问题信息列表
		 */
		@SerializedName("cjwtxxList")
		private ArrayList<CjwtxxList_sub> cjwtxxList;
		public void set_cjwtxxList(ArrayList<CjwtxxList_sub> cjwtxxList) {
			this.cjwtxxList = cjwtxxList;
		}
		/**
		 * Returns the stored list, not a copy. It is null when the reply has no cjwtxxList key,
		 * and get_data is itself null when data is absent, so the chain needs both checks.
		 */
		public ArrayList<CjwtxxList_sub> get_cjwtxxList() {
			return cjwtxxList;
		}
		
	}
	/**
	 * 输出参数类
	 */
	public static class OutParam implements Serializable {
		/** 
		 * data 返回参数
		 */
		@SerializedName("data")
		private Data data;
		public void set_data(Data data) {
			this.data = data;
		}
		public Data get_data() {
			return data;
		}
		/**
		 * 状态
		 */
		@SerializedName("isSuccess")
		private String isSuccess;
		public void set_isSuccess(String isSuccess) {
			this.isSuccess = isSuccess;
		}
		public String get_isSuccess() {
			return isSuccess;
		}
		/**
		 * 返回参数
		 */
		@SerializedName("msgCode")
		private String msgCode;
		public void set_msgCode(String msgCode) {
			this.msgCode = msgCode;
		}
		public String get_msgCode() {
			return msgCode;
		}
		
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}
	/**
	 * /melmetix/helpEachOther/getCJWTList
	 */
	public static void execute(InParam param, ResultListener listener) {
		// The route spells getCJWTList with a lowercase first letter, unlike the class name. The
		// path string, not the class name, decides where the request goes.
		HttpMethod.post("/melmetix/helpEachOther/getCJWTList", param, OutParam.class, listener);
	}
}
