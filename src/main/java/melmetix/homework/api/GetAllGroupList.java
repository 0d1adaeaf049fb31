/*
 * Fetches a list of group records for one loginid and returns them as an array of flat, all-string
 * entries. execute posts the single-field InParam to the getAllGroupList path, and the reply's
 * data array is turned into one Data_sub per element. The listener then reads isSuccess and
 * msgCode to judge the outcome and walks get_data() for the rows. No state is kept between calls.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAllGroupList {
	//请求接口
	public static void execute(InParam inParam, ResultListener listener) {
		// Only the path string, the OutParam type and the expected data shape set this class apart
		// from the sibling request classes; the call pattern is the same.
		HttpMethod.post("/melmetix/homework/getAllGroupList", inParam, OutParam.class, listener);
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
		 * data is a JSON array here, not an object. With Gson, an absent or null "data" leaves
		 * this field null and an empty array gives an empty list, so callers check for null before
		 * iterating.
		 */
		@SerializedName("data")
		private ArrayList<Data_sub> data;
		public void set_data(ArrayList<Data_sub> data) {
			this.data = data;
		}		
		public ArrayList<Data_sub> get_data() {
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
	// List对象数据项
	public static class Data_sub implements Serializable {
		/**
		 * Every field in an entry is a String, including creatertime, operatetime and versions.
		 * The class does no parsing or formatting, so each value stays exactly as the server sent
		 * it.
		 */
		@SerializedName("bjmc")
		private String bjmc;		
		public void set_bjmc(String bjmc) {
			this.bjmc = bjmc;
		}		
		public String get_bjmc() {
			return this.bjmc;
		}
		@SerializedName("classid")
		private String classid;		
		public void set_classid(String classid) {
			this.classid = classid;
		}		
		public String get_classid() {
			return this.classid;
		}
		@SerializedName("creatercode")
		private String creatercode;		
		public void set_creatercode(String creatercode) {
			this.creatercode = creatercode;
		}		
		public String get_creatercode() {
			return this.creatercode;
		}
		@SerializedName("creatername")
		private String creatername;		
		public void set_creatername(String creatername) {
			this.creatername = creatername;
		}		
		public String get_creatername() {
			return this.creatername;
		}
		@SerializedName("creatertime")
		private String creatertime;		
		public void set_creatertime(String creatertime) {
			this.creatertime = creatertime;
		}		
		public String get_creatertime() {
			return this.creatertime;
		}
		/**
		 * delflag is only carried through. Nothing here filters on it, so entries reach the list
		 * whatever value it holds.
		 */
		@SerializedName("delflag")
		private String delflag;		
		public void set_delflag(String delflag) {
			this.delflag = delflag;
		}		
		public String get_delflag() {
			return this.delflag;
		}
		@SerializedName("fzmc")
		private String fzmc;		
		public void set_fzmc(String fzmc) {
			this.fzmc = fzmc;
		}		
		public String get_fzmc() {
			return this.fzmc;
		}
		/**
		 * fznrs is held as text like the rest; anyone needing it as a number must parse it and
		 * handle null or non-numeric values.
		 */
		@SerializedName("fznrs")
		private String fznrs;		
		public void set_fznrs(String fznrs) {
			this.fznrs = fznrs;
		}		
		public String get_fznrs() {
			return this.fznrs;
		}
		@SerializedName("id")
		private String id;		
		public void set_id(String id) {
			this.id = id;
		}		
		public String get_id() {
			return this.id;
		}
		@SerializedName("operatercode")
		private String operatercode;		
		public void set_operatercode(String operatercode) {
			this.operatercode = operatercode;
		}		
		public String get_operatercode() {
			return this.operatercode;
		}
		@SerializedName("operatername")
		private String operatername;		
		public void set_operatername(String operatername) {
			this.operatername = operatername;
		}		
		public String get_operatername() {
			return this.operatername;
		}
		@SerializedName("operatetime")
		private String operatetime;		
		public void set_operatetime(String operatetime) {
			this.operatetime = operatetime;
		}		
		public String get_operatetime() {
			return this.operatetime;
		}
		@SerializedName("versions")
		private String versions;		
		public void set_versions(String versions) {
			this.versions = versions;
		}		
		public String get_versions() {
			return this.versions;
		}
		/**
		 * nj is the same key that GetChaptersInfoList sends as one of its inputs.
		 */
		@SerializedName("nj")
		private String nj;		
		public void set_nj(String nj) {
			this.nj = nj;
		}		
		public String get_nj() {
			return this.nj;
		}
	}
}
