/*
 * Fetches one test paper's detail by zxsjid and login id. execute posts InParam to the fixed path,
 * and the listener receives an OutParam wrapping a Data record. Data combines plain String fields
 * with the stlist list of Stlist_sub entries and a single nested Zjmlxx object, all filled from
 * the JSON keys named by @SerializedName.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.resource.entity.Stlist_sub;
import melmetix.resource.entity.Zjmlxx;

/**
 * 获取试卷详情
 */
public class GetTestPaperDetail {

	private final static String URL_PATH = "/melmetix/resource/getTestPaperDetail";

	/**
	 * Binds the generic result listener to this endpoint's OutParam.
	 */
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	};

	public static void execute(InParam inParam, ResultListener listener) {
		// Only the path is specific to this endpoint; request encoding and delivery to the
		// listener are left to HttpMethod.post.
		HttpMethod.post(URL_PATH, inParam, OutParam.class, listener);
	}

	/**
	 * Unlike the other requests in this package, this one carries no sfls field, only the paper id
	 * and the login id.
	 */
	public static class InParam extends HttpMethod.ParamBase {

		@SerializedName(value = "zxsjid")
		private String zxsjid;
		@SerializedName(value = "loginid")
		private String loginid;

		public void set_zxsjid(String zxsjid) {
			this.zxsjid = zxsjid;
		}

		public String get_zxsjid() {
			return zxsjid;
		}

		public void set_loginid(String loginid) {
			this.loginid = loginid;
		}

		public String get_loginid() {
			return loginid;
		}


	}

	/**
	 * Declared order puts data between msgCode and isSuccess; mapping is by key, so reordering the
	 * fields changes nothing.
	 */
	public static class OutParam implements Serializable {

		@SerializedName(value = "msgCode")
		private String msgCode;
		@SerializedName(value = "data")
		private Data data;
		@SerializedName(value = "isSuccess")
		private String isSuccess;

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

		public void set_isSuccess(String isSuccess) {
			this.isSuccess = isSuccess;
		}

		public String get_isSuccess() {
			return isSuccess;
		}

	}

	/**
	 * Counts such as xssccs and lsgkcs are Strings, so "3" + "4" concatenates to "34"; parse them
	 * first to get 7.
	 */
	public static class Data implements Serializable {

		@SerializedName(value = "scr")
		private String scr;
		@SerializedName(value = "xssccs")
		private String xssccs;
		@SerializedName(value = "stlist")
		private ArrayList<Stlist_sub> stlist;
		@SerializedName(value = "sjbt")
		private String sjbt;
		@SerializedName(value = "lsgkcs")
		private String lsgkcs;
		@SerializedName(value = "sjsfsc")
		private String sjsfsc;
		/**
		 * id comes back inside the payload, separately from the zxsjid sent in InParam; nothing
		 * here checks that the two agree.
		 */
		@SerializedName(value = "id")
		private String id;
		/**
		 * zjmlxx is a single object, not a list, and stays null if the key is absent.
		 */
		@SerializedName(value = "zjmlxx")
		private Zjmlxx zjmlxx;
		@SerializedName(value = "lssccs")
		private String lssccs;
		@SerializedName(value = "xsgkcs")
		private String xsgkcs;
		@SerializedName(value = "scsj")
		private String scsj;

		public void set_scr(String scr) {
			this.scr = scr;
		}

		public String get_scr() {
			return scr;
		}

		public void set_xssccs(String xssccs) {
			this.xssccs = xssccs;
		}

		public String get_xssccs() {
			return xssccs;
		}

		public void set_stlist(ArrayList<Stlist_sub> stlist) {
			this.stlist = stlist;
		}

		public ArrayList<Stlist_sub> get_stlist() {
			return stlist;
		}

		public void set_sjbt(String sjbt) {
			this.sjbt = sjbt;
		}

		public String get_sjbt() {
			return sjbt;
		}

		public void set_lsgkcs(String lsgkcs) {
			this.lsgkcs = lsgkcs;
		}

		public String get_lsgkcs() {
			return lsgkcs;
		}

		public void set_sjsfsc(String sjsfsc) {
			this.sjsfsc = sjsfsc;
		}

		public String get_sjsfsc() {
			return sjsfsc;
		}

		public void set_id(String id) {
			this.id = id;
		}

		public String get_id() {
			return id;
		}

		public void set_zjmlxx(Zjmlxx zjmlxx) {
			this.zjmlxx = zjmlxx;
		}

		public Zjmlxx get_zjmlxx() {
			return zjmlxx;
		}

		public void set_lssccs(String lssccs) {
			this.lssccs = lssccs;
		}

		public String get_lssccs() {
			return lssccs;
		}

		public void set_xsgkcs(String xsgkcs) {
			this.xsgkcs = xsgkcs;
		}

		public String get_xsgkcs() {
			return xsgkcs;
		}

		public void set_scsj(String scsj) {
			this.scsj = scsj;
		}

		public String get_scsj() {
			return scsj;
		}

	}
}
