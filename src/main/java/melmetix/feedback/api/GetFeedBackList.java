/*
 * Sends one paged query for feedback entries and describes its reply. A caller fills an InParam
 * through its setters and calls execute with a ResultListener. execute posts the parameters to a
 * fixed path and passes OutParam.class as the reply type. The reply nests a Data that holds a
 * total and a list of YjfkList_sub entries. Each @SerializedName string is the JSON key, so
 * renaming a Java field does no harm, but changing an annotation changes what is sent or read.
 */
package melmetix.feedback.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.feedback.entity.YjfkList_sub;

/** 意见反馈分页列表 **/
public class GetFeedBackList {
	/**
	 * 输入参数类
	 */
	public static class InParam extends HttpMethod.ParamBase {
		/**
		 * 结束时间
		 */
		@SerializedName("endtime")
		private String endtime;
		public void set_endtime(String endtime) {
			this.endtime = endtime;
		}
		public String get_endtime() {
			return endtime;
		}
		/**
		 * 反馈类型
		 */
		@SerializedName("fklx")
		private String fklx;
		public void set_fklx(String fklx) {
			this.fklx = fklx;
		}
		public String get_fklx() {
			return fklx;
		}
		/**
		 * 登录id
		 */
		@SerializedName("loginid")
		private String loginid;
		public void set_loginid(String loginid) {
			this.loginid = loginid;
		}
		public String get_loginid() {
			return loginid;
		}
		/**
		 * 页数
		 */
		@SerializedName("page")
		private String page;
		/**
		 * Both page and rows are text. For the second page of ten entries a caller sets page to
		 * "2" and rows to "10", and nothing here checks that either is a number.
		 */
		public void set_page(String page) {
			this.page = page;
		}
		public String get_page() {
			return page;
		}
		/**
		 * 页面条数
		 */
		@SerializedName("rows")
		private String rows;
		public void set_rows(String rows) {
			this.rows = rows;
		}
		public String get_rows() {
			return rows;
		}
		/**
		 * Unlike the other fields of InParam, sfcn has no description; it is sent under the key
		 * sfcn exactly as set.
		 */
		@SerializedName("sfcn")
		private String sfcn;
		public void set_sfcn(String sfcn) {
			this.sfcn = sfcn;
		}
		public String get_sfcn() {
			return sfcn;
		}
		/**
		 * 开始时间
		 */
		@SerializedName("starttime")
		private String starttime;
		public void set_starttime(String starttime) {
			this.starttime = starttime;
		}
		public String get_starttime() {
			return starttime;
		}
		/**
		 * 意见内容
		 */
		@SerializedName("yjnr")
		private String yjnr;
		public void set_yjnr(String yjnr) {
			this.yjnr = yjnr;
		}
		public String get_yjnr() {
			return yjnr;
		}
		/**
		 * 状态
		 */
		@SerializedName("zt")
		private String zt;
		public void set_zt(String zt) {
			this.zt = zt;
		}
		public String get_zt() {
			return zt;
		}
		
	}
	/**
	 * data 返回参数
	 */
	public static class Data implements Serializable{
		/**
		 * 总数
		 */
		@SerializedName("total")
		private String total;
		/**
		 * The total is text, so a caller must parse it, e.g. "25" to 25, before comparing it with
		 * the list size.
		 */
		public void set_total(String total) {
			this.total = total;
		}
		public String get_total() {
			return total;
		}
		/**
		 * 反馈信息
		 */
		@SerializedName("yjfkList")
		private ArrayList<YjfkList_sub> yjfkList;
		public void set_yjfkList(ArrayList<YjfkList_sub> yjfkList) {
			this.yjfkList = yjfkList;
		}
		/**
		 * Returns the stored list itself, not a copy, so changes a caller makes show up here; it
		 * is null when the reply has no yjfkList key.
		 */
		public ArrayList<YjfkList_sub> get_yjfkList() {
			return yjfkList;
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
		/**
		 * isSuccess is a String, not a boolean, so a caller checks it by comparing text.
		 */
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
		@SerializedName("sfyyxycs")
		private String sfyyxycs;
		public void set_sfyyxycs(String sfyyxycs) {
			this.sfyyxycs = sfyyxycs;
		}
		public String get_sfyyxycs() {
			return sfyyxycs;
		}
		/**
		 * 提醒消息
		 */
		@SerializedName("tx")
		private String tx;
		public void set_tx(String tx) {
			this.tx = tx;
		}
		public String get_tx() {
			return tx;
		}
		
	}

	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}
	/**
	 * /melmetix/feedback/GetFeedBackList
	 */
	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/feedback/GetFeedBackList", param, OutParam.class, listener);
	}
}
