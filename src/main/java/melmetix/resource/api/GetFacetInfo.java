/*
 * Requests facet information for a resource search. InParam carries the search filters, execute
 * posts them to the fixed path, and the listener receives an OutParam whose facetResults list
 * holds FacetResults_sub entries. Every filter is a String, and several take comma-joined codes,
 * so the caller builds those strings before calling execute. The filter keys match
 * ResourceSearch.InParam, except that this request has no paging or sorting fields.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.resource.entity.FacetResults_sub;

/**
 * 资源搜索-专项选取
 */
public class GetFacetInfo {

	private final static String URL_PATH = "/melmetix/resource/getFacetInfo";

	/**
	 * Binds the generic result listener to this endpoint's OutParam.
	 */
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	};

	public static void execute(InParam inParam, ResultListener listener) {
		// The path, the request object and OutParam.class are all that differ from the other
		// endpoint classes; the posting itself is left to HttpMethod.post.
		HttpMethod.post(URL_PATH, inParam, OutParam.class, listener);
	}

	public static class InParam extends HttpMethod.ParamBase {

		@SerializedName(value = "dqbh")//地区的6位编号说明行政区域
		private String dqbh;
		@SerializedName(value = "synfs")//有效年份
		private String synfs;
		/**
		 * Multi-value filters are one string, not a list: grades 1 and 3 would be set as "1,3".
		 */
		@SerializedName(value = "njs")//年级 格式：1,2,3,4
		private String njs;
		@SerializedName(value = "cbs")//出版社 格式：1,2,3,4
		private String cbs;
		@SerializedName(value = "spfgs")//审批方式 格式：1,2,3,4
		private String spfgs;
		@SerializedName(value = "lmid")//栏目id
		private String lmid;
		@SerializedName(value = "gjc")//用户输入的关键词
		private String gjc;
		@SerializedName(value = "splxs")//审批类型 （1 序列 2章节）
		private String splxs;
		@SerializedName(value = "zylbs")//资源类型 格式：1,2,3,4
		private String zylbs;
		@SerializedName(value = "zylxs")//资源类别 格式：1,2,3,4
		private String zylxs;
		@SerializedName(value = "sfls")//教学资源区分类型 0：校本公有 1：互联网
		private String sfls;

		public void set_dqbh(String dqbh) {
			this.dqbh = dqbh;
		}

		public String get_dqbh() {
			return dqbh;
		}

		public void set_synfs(String synfs) {
			this.synfs = synfs;
		}

		public String get_synfs() {
			return synfs;
		}

		public void set_njs(String njs) {
			this.njs = njs;
		}

		public String get_njs() {
			return njs;
		}

		public void set_cbs(String cbs) {
			this.cbs = cbs;
		}

		public String get_cbs() {
			return cbs;
		}

		public void set_spfgs(String spfgs) {
			this.spfgs = spfgs;
		}

		public String get_spfgs() {
			return spfgs;
		}

		public void set_lmid(String lmid) {
			this.lmid = lmid;
		}

		public String get_lmid() {
			return lmid;
		}

		public void set_gjc(String gjc) {
			this.gjc = gjc;
		}

		public String get_gjc() {
			return gjc;
		}

		public void set_splxs(String splxs) {
			this.splxs = splxs;
		}

		public String get_splxs() {
			return splxs;
		}

		public void set_zylbs(String zylbs) {
			this.zylbs = zylbs;
		}

		public String get_zylbs() {
			return zylbs;
		}

		public void set_zylxs(String zylxs) {
			this.zylxs = zylxs;
		}

		public String get_zylxs() {
			return zylxs;
		}

		public void set_sfls(String sfls) {
			this.sfls = sfls;
		}

		public String get_sfls() {
			return sfls;
		}

	}

	/**
	 * isSuccess and msgCode arrive as Strings, so callers compare text rather than booleans or
	 * numbers before reading facetResults.
	 */
	public static class OutParam implements Serializable {

		@SerializedName(value = "facetResults")
		private ArrayList<FacetResults_sub> facetResults;
		@SerializedName(value = "isSuccess")
		private String isSuccess;
		@SerializedName(value = "msgCode")
		private String msgCode;

		public void set_facetResults(ArrayList<FacetResults_sub> facetResults) {
			this.facetResults = facetResults;
		}

		public ArrayList<FacetResults_sub> get_facetResults() {
			return facetResults;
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

}
