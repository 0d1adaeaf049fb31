/*
 * Runs a paged, sorted resource search. The caller sets filters, page, rows and sort fields on
 * InParam, execute posts them to the fixed path, and the listener receives an OutParam with the
 * current page in data and a total string. Each Data_sub is a set of String fields, several of
 * them counters. The filter keys match GetFacetInfo.InParam, so the same filter values can be sent
 * to both endpoints.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 资源搜索
 */
public class ResourceSearch {

	private final static String URL_PATH = "/melmetix/resource/resourceSearch";

	/**
	 * Narrows the generic listener to this endpoint's OutParam.
	 */
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
	};

	public static void execute(InParam inParam, ResultListener listener) {
		// Each call covers one page; to move on, call again with the same filters and a different
		// page value.
		HttpMethod.post(URL_PATH, inParam, OutParam.class, listener);
	}

	/**
	 * Unset fields stay null. Every value, including page and rows, is a String, so numbers are
	 * passed as text such as "1" and "20".
	 */
	public static class InParam extends HttpMethod.ParamBase {

		@SerializedName(value = "dqbh")//地区的6位编号说明行政区域
		private String dqbh;
		@SerializedName(value = "synfs")//有效年份
		private String synfs;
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

		/**
		 * page and rows work as a pair: with rows "20", page "3" asks for the third block of 20
		 * results.
		 */
		@SerializedName(value = "page")//翻页参数页数
		private String page;
		/**
		 * pxorder gives the direction and pxrule the field to sort on. The two are set separately,
		 * and nothing here checks that they are given together.
		 */
		@SerializedName(value = "pxorder")//排序规则  asc desc
		private String pxorder;
		@SerializedName(value = "pxrule")//排序字段
		private String pxrule;
		@SerializedName(value = "rows")//每页展示数目
		private String rows;
		@SerializedName(value = "sfls")//教学资源区分类型 0：校本公有 1：互联网
		private String sfls;

		public void set_dqbh(String dqbh) {
			this.dqbh = dqbh;
		}

		public String get_dqbh() {
			return dqbh;
		}

		public void set_cbs(String cbs) {
			this.cbs = cbs;
		}

		public String get_cbs() {
			return cbs;
		}

		public void set_njs(String njs) {
			this.njs = njs;
		}

		public String get_njs() {
			return njs;
		}

		public void set_spfgs(String spfgs) {
			this.spfgs = spfgs;
		}

		public String get_spfgs() {
			return spfgs;
		}

		public void set_splxs(String splxs) {
			this.splxs = splxs;
		}

		public String get_splxs() {
			return splxs;
		}

		public void set_synfs(String synfs) {
			this.synfs = synfs;
		}

		public String get_synfs() {
			return synfs;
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

		public void set_gjc(String gjc) {
			this.gjc = gjc;
		}

		public String get_gjc() {
			return gjc;
		}

		public void set_page(String page) {
			this.page = page;
		}

		public String get_page() {
			return page;
		}

		public void set_pxorder(String pxorder) {
			this.pxorder = pxorder;
		}

		public String get_pxorder() {
			return pxorder;
		}

		public void set_pxrule(String pxrule) {
			this.pxrule = pxrule;
		}

		public String get_pxrule() {
			return pxrule;
		}

		public void set_rows(String rows) {
			this.rows = rows;
		}

		public String get_rows() {
			return rows;
		}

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

	/**
	 * total is a String like the paging inputs. If it is the full match count, "45" with rows "20"
	 * gives ceil(45 / 20.0) = 3 pages, after parsing both values.
	 */
	public static class OutParam implements Serializable {

		@SerializedName(value = "data")
		private ArrayList<Data_sub> data;
		@SerializedName(value = "isSuccess")
		private String isSuccess;
		@SerializedName(value = "msgCode")
		private String msgCode;
		@SerializedName(value = "total")
		private String total;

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

		public void set_total(String total) {
			this.total = total;
		}

		public String get_total() {
			return total;
		}

	}

	/**
	 * Several fields repeat names from GetResourceDetail.Data (zymc, creatername, creatertime).
	 * This list entry has no zyfjList, though, and its counters use different keys ending in rc.
	 */
	public static class Data_sub implements Serializable {

		@SerializedName(value = "creatername")
		private String creatername;
		@SerializedName(value = "creatertime")
		private String creatertime;
		@SerializedName(value = "id")
		private String id;
		/**
		 * The counters are text, so sorting hits by them on the client needs parsing: as strings
		 * "9" sorts after "10", as numbers it comes first.
		 */
		@SerializedName(value = "lsgkrc")
		private String lsgkrc;//最近 30 天本校公开次数，
		@SerializedName(value = "lsscrc")
		private String lsscrc;//最近 30 天本校上传次数，
		@SerializedName(value = "lsxzrc")
		private String lsxzrc;//最近 30 天本校下载次数，若一个教师多次下载只计一次，
		@SerializedName(value = "xsgkrc")
		private String xsgkrc;//当学年本校公开次数，
		/**
		 * xsscrc and xsxzrc follow the same String counter form as the fields above them.
		 */
		@SerializedName(value = "xsscrc")
		private String xsscrc;
		@SerializedName(value = "xsxzrc")
		private String xsxzrc;
		/**
		 * zyfm and zylx are passed through unchanged; their values are not interpreted in this
		 * class.
		 */
		@SerializedName(value = "zyfm")
		private String zyfm;
		@SerializedName(value = "zylx")
		private String zylx;
		@SerializedName(value = "zymc")
		private String zymc;

		public void set_creatername(String creatername) {
			this.creatername = creatername;
		}

		public String get_creatername() {
			return creatername;
		}

		public void set_creatertime(String creatertime) {
			this.creatertime = creatertime;
		}

		public String get_creatertime() {
			return creatertime;
		}

		public void set_id(String id) {
			this.id = id;
		}

		public String get_id() {
			return id;
		}

		public void set_lsgkrc(String lsgkrc) {
			this.lsgkrc = lsgkrc;
		}

		public String get_lsgkrc() {
			return lsgkrc;
		}

		public void set_lsscrc(String lsscrc) {
			this.lsscrc = lsscrc;
		}

		public String get_lsscrc() {
			return lsscrc;
		}

		public void set_lsxzrc(String lsxzrc) {
			this.lsxzrc = lsxzrc;
		}

		public String get_lsxzrc() {
			return lsxzrc;
		}

		public void set_xsgkrc(String xsgkrc) {
			this.xsgkrc = xsgkrc;
		}

		public String get_xsgkrc() {
			return xsgkrc;
		}

		public void set_xsscrc(String xsscrc) {
			this.xsscrc = xsscrc;
		}

		public String get_xsscrc() {
			return xsscrc;
		}

		public void set_xsxzrc(String xsxzrc) {
			this.xsxzrc = xsxzrc;
		}

		public String get_xsxzrc() {
			return xsxzrc;
		}

		public void set_zyfm(String zyfm) {
			this.zyfm = zyfm;
		}

		public String get_zyfm() {
			return zyfm;
		}

		public void set_zylx(String zylx) {
			this.zylx = zylx;
		}

		public String get_zylx() {
			return zylx;
		}

		public void set_zymc(String zymc) {
			this.zymc = zymc;
		}

		public String get_zymc() {
			return zymc;
		}

	}

}
