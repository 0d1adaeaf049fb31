/*
 * Searches the video list and pages through the results. A caller fills whichever filters it needs
 * on InParam, among them gjc, zjmlid, nj, cb, orgcode, splx, spfg, pxorder and pxrule, adds page
 * and pageSize, then calls execute. The listener receives an OutParam whose Data pairs a total
 * with one page of List_sub rows. The orgcode that GetVideoAreaList returns is a String under the
 * same key, so it can be set here without conversion.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.videolearning.entity.List_sub;

/**
 * 视听说列表接口
 */
public class GetVideoLearningList{
	public static void execute(InParam inParam, final ResultListener listener){
		// The path, InParam and OutParam.class go to HttpMethod.post, and listener receives the
		// parsed reply.
		HttpMethod.post("/melmetix/videolearning/GetVideoLearningList", inParam, OutParam.class, listener);
	}
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{
	}
	public static class InParam extends HttpMethod.ParamBase{
		/**
		 * 关键词
		 */
		@SerializedName(value = "gjc")
		private String gjc;

		/**
		 * Filters left unset stay null. Nothing here supplies defaults or checks that any filter
		 * is present.
		 */
		public void set_gjc(String gjc){
			this.gjc = gjc;
		}

		public String get_gjc(){
			return this.gjc;
		}

		/**
		 * gkfw, sfggb and ksid are sent under their own keys exactly as set.
		 */
		@SerializedName(value = "gkfw")
		private String gkfw;

		public void set_gkfw(String gkfw){
			this.gkfw = gkfw;
		}

		public String get_gkfw(){
			return this.gkfw;
		}

		/**
		 * 章节目录ID
		 */
		@SerializedName(value = "zjmlid")
		private String zjmlid;

		public void set_zjmlid(String zjmlid){
			this.zjmlid = zjmlid;
		}

		public String get_zjmlid(){
			return this.zjmlid;
		}

		/**
		 * 每页记录条数
		 */
		@SerializedName(value = "pageSize")
		private String pageSize;

		/**
		 * pageSize and page are text. Combined with total from Data, a caller finds the page count
		 * by ceiling division, e.g. total "45" with pageSize "20" gives 3 pages.
		 */
		public void set_pageSize(String pageSize){
			this.pageSize = pageSize;
		}

		public String get_pageSize(){
			return this.pageSize;
		}

		/**
		 * 页码
		 */
		@SerializedName(value = "page")
		private String page;

		public void set_page(String page){
			this.page = page;
		}

		public String get_page(){
			return this.page;
		}

		/**
		 * 年级
		 */
		@SerializedName(value = "nj")
		private String nj;

		public void set_nj(String nj){
			this.nj = nj;
		}

		public String get_nj(){
			return this.nj;
		}

		/**
		 * 类型
		 */
		@SerializedName(value = "lx")
		private String lx;

		public void set_lx(String lx){
			this.lx = lx;
		}

		public String get_lx(){
			return this.lx;
		}

		/**
		 * 册别
		 */
		@SerializedName(value = "cb")
		private String cb;

		public void set_cb(String cb){
			this.cb = cb;
		}

		public String get_cb(){
			return this.cb;
		}

		/**
		 * ORG编码
		 */
		@SerializedName(value = "orgcode")
		private String orgcode;

		public void set_orgcode(String orgcode){
			this.orgcode = orgcode;
		}

		public String get_orgcode(){
			return this.orgcode;
		}

		@SerializedName(value = "sfggb")
		private String sfggb;

		public void set_sfggb(String sfggb){
			this.sfggb = sfggb;
		}

		public String get_sfggb(){
			return this.sfggb;
		}

		/**
		 * 排序顺序
		 */
		@SerializedName(value = "pxorder")
		private String pxorder;

		/**
		 * pxorder and pxrule are two separate Strings, and both are forwarded untouched.
		 */
		public void set_pxorder(String pxorder){
			this.pxorder = pxorder;
		}

		public String get_pxorder(){
			return this.pxorder;
		}

		@SerializedName(value = "ksid")
		private String ksid;

		public void set_ksid(String ksid){
			this.ksid = ksid;
		}

		public String get_ksid(){
			return this.ksid;
		}

		/**
		 * 视频类型
		 */
		@SerializedName(value = "splx")
		private String splx;

		public void set_splx(String splx){
			this.splx = splx;
		}

		public String get_splx(){
			return this.splx;
		}

		/**
		 * 视频分割
		 */
		@SerializedName(value = "spfg")
		private String spfg;

		public void set_spfg(String spfg){
			this.spfg = spfg;
		}

		public String get_spfg(){
			return this.spfg;
		}

		/**
		 * 排序规则
		 */
		@SerializedName(value = "pxrule")
		private String pxrule;

		public void set_pxrule(String pxrule){
			this.pxrule = pxrule;
		}

		public String get_pxrule(){
			return this.pxrule;
		}

		/**
		 * 用户登录ID
		 */
		@SerializedName(value = "loginid")
		private String loginid;

		public void set_loginid(String loginid){
			this.loginid = loginid;
		}

		public String get_loginid(){
			return this.loginid;
		}
	}

	/**
	 * OutParam
	 */
	public static class OutParam implements Serializable{
		/**
		 * 是否执行成功
		 */
		@SerializedName(value = "isSuccess")
		private String isSuccess;

		/**
		 * isSuccess is text, so success is tested by comparing strings, and a reply without the
		 * key leaves it null.
		 */
		public void set_isSuccess(String isSuccess){
			this.isSuccess = isSuccess;
		}

		public String get_isSuccess(){
			return this.isSuccess;
		}

		@SerializedName(value = "data")
		private Data data;

		public void set_data(Data data){
			this.data = data;
		}

		public Data get_data(){
			return this.data;
		}

		/**
		 * 消息代码
		 */
		@SerializedName(value = "msgCode")
		private String msgCode;

		public void set_msgCode(String msgCode){
			this.msgCode = msgCode;
		}

		public String get_msgCode(){
			return this.msgCode;
		}
	}

	/**
	 * Data
	 */
	public static class Data implements Serializable{
		/**
		 * 总记录数
		 */
		@SerializedName(value = "total")
		private String total;

		/**
		 * total arrives as text. Parse it before comparing it with the number of rows loaded to
		 * decide whether more pages remain, e.g. total "45" with 40 rows loaded means one more
		 * request.
		 */
		public void set_total(String total){
			this.total = total;
		}

		public String get_total(){
			return this.total;
		}

		@SerializedName(value = "list")
		private ArrayList<List_sub> list;

		/**
		 * list is null, not empty, when the reply has no "list" key, so check it before iterating.
		 */
		public void set_list(ArrayList<List_sub> list){
			this.list = list;
		}

		public ArrayList<List_sub> get_list(){
			return this.list;
		}
	}
}
