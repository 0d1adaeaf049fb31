/*
 * Describes one POST call and its reply. The caller fills InParam with four string keys and calls
 * execute, which hands it, OutParam.class and the listener to HttpMethod.post. The listener is
 * typed to OutParam, whose data key nests a single Data object holding five typed lists and
 * several string fields. Every field carries a Gson @SerializedName, so the annotation string
 * fixes the JSON key rather than the Java field or accessor name. Renaming a field leaves the wire
 * format unchanged, but editing an annotation does not.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.WjzydaList_sub;
import melmetix.homework.entity.WjzydfList_sub;
import melmetix.homework.entity.WjzypyfjList_sub;
import melmetix.homework.entity.Wjzystxxlist_sub;
import melmetix.homework.entity.WjzyxxList_sub;

public class GetFileHomeworkReportList {



	/**
	 * Request body for execute. Every value is a String, so digits are sent as JSON strings, and a
	 * setter left uncalled leaves its key null; nothing here checks that any of the four are set.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("loginid")
		private String loginid;
		public void set_loginid(String loginid) {
			this.loginid = loginid;
		}
		public String get_loginid() {
			return loginid;
		}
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
		@SerializedName("zytjid")
		private String zytjid;
		public void set_zytjid(String zytjid) {
			this.zytjid = zytjid;
		}
		public String get_zytjid() {
			return zytjid;
		}
	}
	/**
	 * Empty subtype that only fixes the generic result type to OutParam. Callers implement this
	 * one named interface instead of spelling out HttpMethod.HttpResultListener<OutParam>.
	 */
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	}

	/**
	 * The path and OutParam.class must stay paired with ResultListener's type argument, because
	 * the class token names the type the listener is given.
	 */
	public static void execute(InParam inParam, ResultListener lis) {
		HttpMethod.post("/melmetix/homework/getFileHomeworkReportList", inParam, OutParam.class, lis);
	}
	/**
	 * Payload nested under the reply's data key. Each list is null rather than empty when its key
	 * is missing from the JSON, so check before iterating. Wjzystxxlist_sub is the same element
	 * type GetHomeworkDetail.Data uses for its own wjzystxxlist.
	 */
	public static class Data implements Serializable {
		@SerializedName("wjzydaList")
		private ArrayList<WjzydaList_sub> wjzydaList;
		public void set_wjzydaList(ArrayList<WjzydaList_sub> wjzydaList) {
			this.wjzydaList = wjzydaList;
		}
		public ArrayList<WjzydaList_sub> get_wjzydaList() {
			return wjzydaList;
		}
		@SerializedName("wjzydfList")
		private ArrayList<WjzydfList_sub> wjzydfList;
		public void set_wjzydfList(ArrayList<WjzydfList_sub> wjzydfList) {
			this.wjzydfList = wjzydfList;
		}
		public ArrayList<WjzydfList_sub> get_wjzydfList() {
			return wjzydfList;
		}
		@SerializedName("wjzypyfjList")
		private ArrayList<WjzypyfjList_sub> wjzypyfjList;
		public void set_wjzypyfjList(ArrayList<WjzypyfjList_sub> wjzypyfjList) {
			this.wjzypyfjList = wjzypyfjList;
		}
		public ArrayList<WjzypyfjList_sub> get_wjzypyfjList() {
			return wjzypyfjList;
		}
		/**
		 * This key ends in a lower-case "list", unlike the other four list keys, and the
		 * annotation must keep that exact spelling or the field stays null.
		 */
		@SerializedName("wjzystxxlist")
		private ArrayList<Wjzystxxlist_sub> wjzystxxlist;
		public void set_wjzystxxlist(ArrayList<Wjzystxxlist_sub> wjzystxxlist) {
			this.wjzystxxlist = wjzystxxlist;
		}
		public ArrayList<Wjzystxxlist_sub> get_wjzystxxlist() {
			return wjzystxxlist;
		}
		@SerializedName("wjzyxxList")
		private ArrayList<WjzyxxList_sub> wjzyxxList;
		public void set_wjzyxxList(ArrayList<WjzyxxList_sub> wjzyxxList) {
			this.wjzyxxList = wjzyxxList;
		}
		public ArrayList<WjzyxxList_sub> get_wjzyxxList() {
			return wjzyxxList;
		}
		/**
		 * From here on every field is a plain String, so any number or time in these keys arrives
		 * as text and must be converted by the caller.
		 */
		@SerializedName("id")
		private String id;
		public void set_id(String id) {
			this.id = id;
		}
		public String get_id() {
			return id;
		}
		@SerializedName("zf")
		private String zf;
		public void set_zf(String zf) {
			this.zf = zf;
		}
		public String get_zf() {
			return zf;
		}
		@SerializedName("zyzf")
		private String zyzf;
		public void set_zyzf(String zyzf) {
			this.zyzf = zyzf;
		}
		public String get_zyzf() {
			return zyzf;
		}
		@SerializedName("zdfs")
		private String zdfs;
		public void set_zdfs(String zdfs) {
			this.zdfs = zdfs;
		}
		public String get_zdfs() {
			return zdfs;
		}
		@SerializedName("zybt")
		private String zybt;
		public void set_zybt(String zybt) {
			this.zybt = zybt;
		}
		public String get_zybt() {
			return zybt;
		}
		@SerializedName("zynr")
		private String zynr;
		public void set_zynr(String zynr) {
			this.zynr = zynr;
		}
		public String get_zynr() {
			return zynr;
		}
		@SerializedName("zyjzsj")
		private String zyjzsj;
		public void set_zyjzsj(String zyjzsj) {
			this.zyjzsj = zyjzsj;
		}
		public String get_zyjzsj() {
			return zyjzsj;
		}
		@SerializedName("zt")
		private String zt;
		public void set_zt(String zt) {
			this.zt = zt;
		}
		public String get_zt() {
			return zt;
		}
		@SerializedName("zytjsj")
		private String zytjsj;
		public void set_zytjsj(String zytjsj) {
			this.zytjsj = zytjsj;
		}
		public String get_zytjsj() {
			return zytjsj;
		}
	}


	/**
	 * Reply envelope. isSuccess is a String, not a boolean, so callers compare its text;
	 * get_data() returns null when the data key is absent.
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
