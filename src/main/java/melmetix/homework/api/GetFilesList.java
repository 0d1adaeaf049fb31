/*
 * Wraps a POST that takes two string keys and returns a flat list of records. execute passes
 * InParam, OutParam.class and the listener to HttpMethod.post. The reply's data key is an array of
 * Data_sub objects rather than a single nested object. Keys are fixed by @SerializedName, so
 * accessor names have no effect on the JSON.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFilesList {



	/**
	 * Both keys are Strings with no checks here, and an unset one stays null in the request.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("fjdbh")
		private String fjdbh;
		public void set_fjdbh(String fjdbh) {
			this.fjdbh = fjdbh;
		}
		public String get_fjdbh() {
			return fjdbh;
		}
		@SerializedName("loginid")
		private String loginid;
		public void set_loginid(String loginid) {
			this.loginid = loginid;
		}
		public String get_loginid() {
			return loginid;
		}
	}
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}

	public static void execute(InParam inParam, ResultListener lis) {
		HttpMethod.post("/melmetix/homework/getFilesList", inParam, OutParam.class, lis);
	}
	/**
	 * One element of the data array. Every field is a String, so any number or time in the JSON
	 * arrives as text for the caller to convert.
	 */
	public static class Data_sub implements Serializable {
		@SerializedName("id")
		private String id;
		public void set_id(String id) {
			this.id = id;
		}
		public String get_id() {
			return id;
		}
		@SerializedName("sc")
		private String sc;
		public void set_sc(String sc) {
			this.sc = sc;
		}
		public String get_sc() {
			return sc;
		}
		@SerializedName("sywj")
		private String sywj;
		public void set_sywj(String sywj) {
			this.sywj = sywj;
		}
		public String get_sywj() {
			return sywj;
		}
		@SerializedName("wjdx")
		private String wjdx;
		public void set_wjdx(String wjdx) {
			this.wjdx = wjdx;
		}
		public String get_wjdx() {
			return wjdx;
		}
		@SerializedName("wjgs")
		private String wjgs;
		public void set_wjgs(String wjgs) {
			this.wjgs = wjgs;
		}
		public String get_wjgs() {
			return wjgs;
		}
		@SerializedName("wjlj")
		private String wjlj;
		public void set_wjlj(String wjlj) {
			this.wjlj = wjlj;
		}
		public String get_wjlj() {
			return wjlj;
		}
		@SerializedName("xgsj")
		private String xgsj;
		public void set_xgsj(String xgsj) {
			this.xgsj = xgsj;
		}
		public String get_xgsj() {
			return xgsj;
		}
		@SerializedName("wjmc")
		private String wjmc;
		public void set_wjmc(String wjmc) {
			this.wjmc = wjmc;
		}
		public String get_wjmc() {
			return wjmc;
		}
	}


	/**
	 * Unlike the single-object data in GetHomeworkDetail, data here is an ArrayList. An empty JSON
	 * array gives an empty list, while a missing key gives null.
	 */
	public static class OutParam implements Serializable {
		@SerializedName("data")
		private ArrayList<Data_sub> data;
		public void set_data(ArrayList<Data_sub> data) {
			this.data = data;
		}
		public ArrayList<Data_sub> get_data() {
			return data;
		}
		@SerializedName("isSuccess")
		private String isSuccess;
		public void set_isSuccess(String isSuccess) {
			this.isSuccess = isSuccess;
		}
		public String get_isSuccess() {
			return isSuccess;
		}
		@SerializedName("msgCode")
		private String msgCode;
		public void set_msgCode(String msgCode) {
			this.msgCode = msgCode;
		}
		public String get_msgCode() {
			return msgCode;
		}
	}
}
