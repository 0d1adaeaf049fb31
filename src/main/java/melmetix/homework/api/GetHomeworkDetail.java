/*
 * Fetches one item's full detail with a single POST. InParam carries zyid, zylx and loginid, and
 * execute forwards it with OutParam.class to HttpMethod.post. The reply's data key holds one Data
 * object that mixes plain strings, a nested Zjmlxx object and four lists whose element types come
 * from the entity package. Wjzystxxlist_sub is the same type GetFileHomeworkReportList.Data uses.
 * Keys are fixed by @SerializedName, so renaming a Java field leaves the wire format unchanged.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Stlist_sub;
import melmetix.homework.entity.Wjfjlist_sub;
import melmetix.homework.entity.Wjzystxxlist_sub;
import melmetix.homework.entity.Zjmlxx;
import melmetix.homework.entity.Zybzxxlist_sub;

public class GetHomeworkDetail {



	/**
	 * JSON object key order carries no meaning. The field order here therefore does not need to
	 * match the other requests that send the same three keys.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("zyid")
		private String zyid;
		public void set_zyid(String zyid) {
			this.zyid = zyid;
		}
		public String get_zyid() {
			return zyid;
		}
		@SerializedName("zylx")
		private String zylx;
		public void set_zylx(String zylx) {
			this.zylx = zylx;
		}
		public String get_zylx() {
			return zylx;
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
		HttpMethod.post("/melmetix/homework/getHomeworkDetail", inParam, OutParam.class, lis);
	}
	/**
	 * Nested objects and lists are null when their key is missing, while an empty JSON array
	 * becomes an empty ArrayList. Callers therefore meet two distinct "empty" cases and must
	 * handle both.
	 */
	public static class Data implements Serializable {
		@SerializedName("id")
		private String id;
		public void set_id(String id) {
			this.id = id;
		}
		public String get_id() {
			return id;
		}
		@SerializedName("gxfw")
		private String gxfw;
		public void set_gxfw(String gxfw) {
			this.gxfw = gxfw;
		}
		public String get_gxfw() {
			return gxfw;
		}
		@SerializedName("stlist")
		private ArrayList<Stlist_sub> stlist;
		public void set_stlist(ArrayList<Stlist_sub> stlist) {
			this.stlist = stlist;
		}
		public ArrayList<Stlist_sub> get_stlist() {
			return stlist;
		}
		/**
		 * stsl is a String that sits beside the stlist list. Nothing here compares any count it
		 * carries with stlist.size().
		 */
		@SerializedName("stsl")
		private String stsl;
		public void set_stsl(String stsl) {
			this.stsl = stsl;
		}
		public String get_stsl() {
			return stsl;
		}
		@SerializedName("wjzystxxlist")
		private ArrayList<Wjzystxxlist_sub> wjzystxxlist;
		public void set_wjzystxxlist(ArrayList<Wjzystxxlist_sub> wjzystxxlist) {
			this.wjzystxxlist = wjzystxxlist;
		}
		public ArrayList<Wjzystxxlist_sub> get_wjzystxxlist() {
			return wjzystxxlist;
		}
		@SerializedName("wjfjlist")
		private ArrayList<Wjfjlist_sub> wjfjlist;
		public void set_wjfjlist(ArrayList<Wjfjlist_sub> wjfjlist) {
			this.wjfjlist = wjfjlist;
		}
		public ArrayList<Wjfjlist_sub> get_wjfjlist() {
			return wjfjlist;
		}
		@SerializedName("zdfs")
		private String zdfs;
		public void set_zdfs(String zdfs) {
			this.zdfs = zdfs;
		}
		public String get_zdfs() {
			return zdfs;
		}
		@SerializedName("version")
		private String version;
		public void set_version(String version) {
			this.version = version;
		}
		public String get_version() {
			return version;
		}
		@SerializedName("zf")
		private String zf;
		public void set_zf(String zf) {
			this.zf = zf;
		}
		public String get_zf() {
			return zf;
		}
		/**
		 * This is a single object, not a list. Gson expects a JSON object under zjmlxx, and a JSON
		 * array there makes the whole parse fail.
		 */
		@SerializedName("zjmlxx")
		private Zjmlxx zjmlxx;
		public void set_zjmlxx(Zjmlxx zjmlxx) {
			this.zjmlxx = zjmlxx;
		}
		public Zjmlxx get_zjmlxx() {
			return zjmlxx;
		}
		@SerializedName("zybt")
		private String zybt;
		public void set_zybt(String zybt) {
			this.zybt = zybt;
		}
		public String get_zybt() {
			return zybt;
		}
		@SerializedName("zybzxxlist")
		private ArrayList<Zybzxxlist_sub> zybzxxlist;
		public void set_zybzxxlist(ArrayList<Zybzxxlist_sub> zybzxxlist) {
			this.zybzxxlist = zybzxxlist;
		}
		public ArrayList<Zybzxxlist_sub> get_zybzxxlist() {
			return zybzxxlist;
		}
		@SerializedName("zylx")
		private String zylx;
		public void set_zylx(String zylx) {
			this.zylx = zylx;
		}
		public String get_zylx() {
			return zylx;
		}
		@SerializedName("zynr")
		private String zynr;
		public void set_zynr(String zynr) {
			this.zynr = zynr;
		}
		public String get_zynr() {
			return zynr;
		}
	}


	/**
	 * Same envelope shape as GetFileHomeworkReportList.OutParam, but data is this file's own Data
	 * class, so the two replies are not interchangeable.
	 */
	public static class OutParam implements Serializable {
		@SerializedName("data")
		private Data data;
		public void set_data(Data data) {
			this.data = data;
		}
		public Data get_data() {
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
