/*
 * Fetches the child columns of one parent column. A caller fills InParam with the parent lmid and
 * the sfls area, and execute posts it to the fixed path. The listener is typed to receive an
 * OutParam whose data list holds one Data_sub per child.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取子栏目列表
 */
public class GetChildLMList {

	private final static String URL_PATH = "/melmetix/resource/getChildLMList";

	/**
	 * Empty sub-interface that fixes the result type to OutParam, so callers implement it instead
	 * of spelling out the generic listener.
	 */
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	};

	public static void execute(InParam inParam, ResultListener listener) {
		// Passes OutParam.class so the reply is meant to fill this file's OutParam; the path is
		// the only value specific to this endpoint.
		HttpMethod.post(URL_PATH, inParam, OutParam.class, listener);
	}

	public static class InParam extends HttpMethod.ParamBase {

		// 父栏目id
		@SerializedName(value = "lmid")
		private String lmid;
		@SerializedName(value = "sfls")
		private String sfls;//教学资源区分类型 0：校本公有 1：互联网

		public void set_lmid(String lmid) {
			this.lmid = lmid;
		}

		public String get_lmid() {
			return lmid;
		}

		public void set_sfls(String sfls) {
			this.sfls = sfls;
		}

		public String get_sfls() {
			return sfls;
		}

	}

	public static class OutParam implements Serializable {

		@SerializedName(value = "data")
		private ArrayList<Data_sub> data;
		@SerializedName(value = "isSuccess")
		private String isSuccess;
		@SerializedName(value = "msgCode")
		private String msgCode;

		public void set_data(ArrayList<Data_sub> data) {
			this.data = data;
		}

		public ArrayList<Data_sub> get_data() {
			return data;
		}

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

	}

	/**
	 * Each entry's lmid uses the same key and type as InParam's lmid, so a returned child can be
	 * sent back as the parent of the next request.
	 */
	public static class Data_sub implements Serializable {

		// 栏目id
		@SerializedName(value = "lmid")
		private String lmid;
		// 栏目名称
		@SerializedName(value = "lmmc")
		private String lmmc;

		public void set_lmid(String lmid) {
			this.lmid = lmid;
		}

		public String get_lmid() {
			return lmid;
		}

		public void set_lmmc(String lmmc) {
			this.lmmc = lmmc;
		}

		public String get_lmmc() {
			return lmmc;
		}

	}
}
