/*
 * Fetches one page of evaluations for a video together with the summary figures that come with
 * them. InParam carries loginid, the video id spid, page, pageSize and the type pjlx; execute
 * posts it and the listener gets an OutParam. Its Data joins score and count strings (lspjzhdf,
 * lspjrc, xspjzhdf, xspjrc), the flag sfypj and two lists, sppjfzlist of Sppjfzlist_sub and
 * sppjlist of Sppjlist_sub. All numbers travel as Strings, so callers parse them themselves.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.videolearning.entity.Sppjfzlist_sub;
import melmetix.videolearning.entity.Sppjlist_sub;

/**
 * 获取视听说评价列表接口
 */
public class GetVideoCommentList{
	/**
	 * Hands the path, the parameters and OutParam.class to HttpMethod.post, and the outcome is
	 * delivered to listener rather than returned.
	 */
	public static void execute(InParam inParam, final ResultListener listener){
		HttpMethod.post("/melmetix/videolearning/GetVideoCommentList", inParam, OutParam.class, listener);
	}
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{
	}
	public static class InParam extends HttpMethod.ParamBase{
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

		/**
		 * 页码
		 */
		@SerializedName(value = "page")
		private String page;

		/**
		 * page and pageSize are sent as text, so a caller turns its ints into Strings, e.g.
		 * String.valueOf(20) for pageSize. No paging arithmetic happens in this class.
		 */
		public void set_page(String page){
			this.page = page;
		}

		public String get_page(){
			return this.page;
		}

		/**
		 * 视频ID
		 */
		@SerializedName(value = "spid")
		private String spid;

		public void set_spid(String spid){
			this.spid = spid;
		}

		public String get_spid(){
			return this.spid;
		}

		/**
		 * 每页返回指定条数数据
		 */
		@SerializedName(value = "pageSize")
		private String pageSize;

		public void set_pageSize(String pageSize){
			this.pageSize = pageSize;
		}

		public String get_pageSize(){
			return this.pageSize;
		}

		/**
		 * 评价类型
		 */
		@SerializedName(value = "pjlx")
		private String pjlx;

		/**
		 * pjlx is forwarded unchanged, and nothing here checks it against a set of allowed values.
		 */
		public void set_pjlx(String pjlx){
			this.pjlx = pjlx;
		}

		public String get_pjlx(){
			return this.pjlx;
		}
	}

	/**
	 * 返回的结果封装列表
	 */
	public static class OutParam implements java.io.Serializable{
		@SerializedName(value = "data")
		private Data data;

		public void set_data(Data data){
			this.data = data;
		}

		public Data get_data(){
			return this.data;
		}

		/**
		 * 是否执行成功
		 */
		@SerializedName(value = "isSuccess")
		private String isSuccess;

		public void set_isSuccess(String isSuccess){
			this.isSuccess = isSuccess;
		}

		public String get_isSuccess(){
			return this.isSuccess;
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
	public static class Data implements java.io.Serializable{
		/**
		 * 老师评价综合得分
		 */
		@SerializedName(value = "lspjzhdf")
		private String lspjzhdf;

		/**
		 * The score and count strings need parsing before any averaging or comparison, and a key
		 * missing from the reply leaves its field null, so check for null first.
		 */
		public void set_lspjzhdf(String lspjzhdf){
			this.lspjzhdf = lspjzhdf;
		}

		public String get_lspjzhdf(){
			return this.lspjzhdf;
		}

		/**
		 * 老师评价人次
		 */
		@SerializedName(value = "lspjrc")
		private String lspjrc;

		public void set_lspjrc(String lspjrc){
			this.lspjrc = lspjrc;
		}

		public String get_lspjrc(){
			return this.lspjrc;
		}

		/**
		 * 是否已经评价
		 */
		@SerializedName(value = "sfypj")
		private String sfypj;

		/**
		 * sfypj is kept as the server's text rather than a boolean, so callers compare its string
		 * value.
		 */
		public void set_sfypj(String sfypj){
			this.sfypj = sfypj;
		}

		public String get_sfypj(){
			return this.sfypj;
		}

		/**
		 * 视频评价分组列表，数组
		 */
		@SerializedName(value = "sppjfzlist")
		private ArrayList<Sppjfzlist_sub> sppjfzlist;

		/**
		 * The getters return the stored ArrayList itself, not a copy, so a caller's edits change
		 * this Data. A reply without the key leaves the list null rather than empty.
		 */
		public void set_sppjfzlist(ArrayList<Sppjfzlist_sub> sppjfzlist){
			this.sppjfzlist = sppjfzlist;
		}

		public ArrayList<Sppjfzlist_sub> get_sppjfzlist(){
			return this.sppjfzlist;
		}

		/**
		 * 学生评价综合得分
		 */
		@SerializedName(value = "xspjzhdf")
		private String xspjzhdf;

		public void set_xspjzhdf(String xspjzhdf){
			this.xspjzhdf = xspjzhdf;
		}

		public String get_xspjzhdf(){
			return this.xspjzhdf;
		}

		/**
		 * 评价列表
		 */
		@SerializedName(value = "sppjlist")
		private ArrayList<Sppjlist_sub> sppjlist;

		public void set_sppjlist(ArrayList<Sppjlist_sub> sppjlist){
			this.sppjlist = sppjlist;
		}

		public ArrayList<Sppjlist_sub> get_sppjlist(){
			return this.sppjlist;
		}

		/**
		 * 学生评价人次
		 */
		@SerializedName(value = "xspjrc")
		private String xspjrc;

		public void set_xspjrc(String xspjrc){
			this.xspjrc = xspjrc;
		}

		public String get_xspjrc(){
			return this.xspjrc;
		}
	}
}
