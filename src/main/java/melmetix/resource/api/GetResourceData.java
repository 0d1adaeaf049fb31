/*
 * Posts a login id and an sfls area to the fixed path. The listener then receives an OutParam
 * whose single data object carries two lists, dqlist and qtdqlist, and an sfck string.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.resource.entity.Dqlist_sub;
import melmetix.resource.entity.Qtdqlist_sub;

/**
 * 获取自定义试卷下载所需的资源点关联资源数据信息
 */
public class GetResourceData {

	private final static String URL_PATH = "/melmetix/resource/getResourceData";

	/**
	 * Narrows the generic listener to this endpoint's OutParam.
	 */
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	};

	public static void execute(InParam inParam, ResultListener listener) {
		HttpMethod.post(URL_PATH, inParam, OutParam.class, listener);
	}

	public static class InParam extends HttpMethod.ParamBase {

		@SerializedName(value = "loginid")
		private String loginid;
		@SerializedName(value = "sfls")
		private String sfls;//教学资源区分类型 0：校本公有 1：互联网

		public void set_loginid(String loginid) {
			this.loginid = loginid;
		}

		public String get_loginid() {
			return loginid;
		}

		public void set_sfls(String sfls) {
			this.sfls = sfls;
		}

		public String get_sfls() {
			return sfls;
		}

	}

	/**
	 * Unlike in GetChildLMList and ResourceSearch, data here is a single object rather than a
	 * list, so its lists sit one level down under Data.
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
	 * A missing key in the reply leaves the matching field null, so dqlist and qtdqlist need a
	 * null check before iterating.
	 */
	public static class Data implements Serializable {

		@SerializedName(value = "dqlist")
		private ArrayList<Dqlist_sub> dqlist;
		@SerializedName(value = "qtdqlist")
		private ArrayList<Qtdqlist_sub> qtdqlist;
		/**
		 * sfck is kept as raw text; its values are not interpreted anywhere in this class.
		 */
		@SerializedName(value = "sfck")
		private String sfck;

		public void set_dqlist(ArrayList<Dqlist_sub> dqlist) {
			this.dqlist = dqlist;
		}

		public ArrayList<Dqlist_sub> get_dqlist() {
			return dqlist;
		}

		public void set_qtdqlist(ArrayList<Qtdqlist_sub> qtdqlist) {
			this.qtdqlist = qtdqlist;
		}

		public ArrayList<Qtdqlist_sub> get_qtdqlist() {
			return qtdqlist;
		}

		public void set_sfck(String sfck) {
			this.sfck = sfck;
		}

		public String get_sfck() {
			return sfck;
		}

	}

}
