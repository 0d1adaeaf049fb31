/*
 * Fetches the detail of one resource. InParam names it by zyid together with the sfls area and the
 * login id, execute posts that to the fixed path, and the listener receives an OutParam wrapping
 * one Data object. Data is a flat record of Strings plus the zyfjList list of ZyfjList_sub
 * entries. Counters and times are carried as text, so any arithmetic or date handling happens in
 * the caller after parsing.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.resource.entity.ZyfjList_sub;

/**
 * 查看资源详情
 */
public class GetResourceDetail {

	private final static String URL_PATH = "/melmetix/resource/getResourceDetail";

	/**
	 * Pins the generic result listener to OutParam so callers need no type argument.
	 */
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	};

	public static void execute(InParam inParam, ResultListener listener) {
		// OutParam.class names the type the reply is meant to fill, matching the type
		// ResultListener is bound to.
		HttpMethod.post(URL_PATH, inParam, OutParam.class, listener);
	}

	/**
	 * Same request shape as GetResourceData.InParam plus zyid, which picks the single resource.
	 */
	public static class InParam extends HttpMethod.ParamBase {

		@SerializedName(value = "zyid")
		private String zyid;
		@SerializedName(value = "sfls")
		private String sfls;//教学资源区分类型 0：校本公有 1：互联网
		@SerializedName(value = "loginid")
		private String loginid;

		public void set_zyid(String zyid) {
			this.zyid = zyid;
		}

		public String get_zyid() {
			return zyid;
		}

		public void set_sfls(String sfls) {
			this.sfls = sfls;
		}

		public String get_sfls() {
			return sfls;
		}

		public void set_loginid(String loginid) {
			this.loginid = loginid;
		}

		public String get_loginid() {
			return loginid;
		}

	}

	/**
	 * Field declaration order here differs from the other endpoints but has no effect, since keys,
	 * not positions, map the JSON.
	 */
	public static class OutParam implements Serializable {

		@SerializedName(value = "isSuccess")
		private String isSuccess;
		@SerializedName(value = "msgCode")
		private String msgCode;
		@SerializedName(value = "data")
		private Data data;

		public void set_isSuccess(String isSuccess) {
			this.isSuccess = isSuccess;
		}

		public String get_isSuccess() {
			return isSuccess;
		}

		public void set_msgCode(String msgCode) {
			this.msgCode = msgCode;
		}

		public String get_msgCode() {
			return msgCode;
		}

		public void set_data(Data data) {
			this.data = data;
		}

		public Data get_data() {
			return data;
		}
	}

	/**
	 * Every field except zyfjList is a String, even those that look like counts, so a value such
	 * as "12" must go through Integer.parseInt before comparing or summing. Absent keys leave
	 * fields null, which parseInt rejects with NumberFormatException.
	 */
	public static class Data implements Serializable {

		@SerializedName(value = "zymc")
		private String zymc;
		@SerializedName(value = "xsgks")
		private String xsgks;
		@SerializedName(value = "zyjj")
		private String zyjj;
		@SerializedName(value = "wzsjdnr")
		private String wzsjdnr;
		@SerializedName(value = "xsscs")
		private String xsscs;
		@SerializedName(value = "lsxzs")
		private String lsxzs;
		/**
		 * The only nested collection in this record; it stays null when the reply omits the key,
		 * so check it before iterating.
		 */
		@SerializedName(value = "zyfjList")
		private ArrayList<ZyfjList_sub> zyfjList;
		@SerializedName(value = "xsxzs")
		private String xsxzs;
		/**
		 * creatertime is stored exactly as received, with no date parsing here.
		 */
		@SerializedName(value = "creatertime")
		private String creatertime;
		@SerializedName(value = "lsscs")
		private String lsscs;
		@SerializedName(value = "sfwz")
		private String sfwz;
		@SerializedName(value = "lsgks")
		private String lsgks;
		@SerializedName(value = "sfsc")
		private String sfsc;
		@SerializedName(value = "creatername")
		private String creatername;

		public void set_zymc(String zymc) {
			this.zymc = zymc;
		}

		public String get_zymc() {
			return zymc;
		}

		public void set_xsgks(String xsgks) {
			this.xsgks = xsgks;
		}

		public String get_xsgks() {
			return xsgks;
		}

		public void set_zyjj(String zyjj) {
			this.zyjj = zyjj;
		}

		public String get_zyjj() {
			return zyjj;
		}

		public void set_wzsjdnr(String wzsjdnr) {
			this.wzsjdnr = wzsjdnr;
		}

		public String get_wzsjdnr() {
			return wzsjdnr;
		}

		public void set_xsscs(String xsscs) {
			this.xsscs = xsscs;
		}

		public String get_xsscs() {
			return xsscs;
		}

		public void set_lsxzs(String lsxzs) {
			this.lsxzs = lsxzs;
		}

		public String get_lsxzs() {
			return lsxzs;
		}

		public void set_zyfjList(ArrayList<ZyfjList_sub> zyfjList) {
			this.zyfjList = zyfjList;
		}

		public ArrayList<ZyfjList_sub> get_zyfjList() {
			return zyfjList;
		}

		public void set_xsxzs(String xsxzs) {
			this.xsxzs = xsxzs;
		}

		public String get_xsxzs() {
			return xsxzs;
		}

		public void set_creatertime(String creatertime) {
			this.creatertime = creatertime;
		}

		public String get_creatertime() {
			return creatertime;
		}

		public void set_lsscs(String lsscs) {
			this.lsscs = lsscs;
		}

		public String get_lsscs() {
			return lsscs;
		}

		public void set_sfwz(String sfwz) {
			this.sfwz = sfwz;
		}

		public String get_sfwz() {
			return sfwz;
		}

		public void set_lsgks(String lsgks) {
			this.lsgks = lsgks;
		}

		public String get_lsgks() {
			return lsgks;
		}

		public void set_sfsc(String sfsc) {
			this.sfsc = sfsc;
		}

		public String get_sfsc() {
			return sfsc;
		}

		public void set_creatername(String creatername) {
			this.creatername = creatername;
		}

		public String get_creatername() {
			return creatername;
		}

	}

}
