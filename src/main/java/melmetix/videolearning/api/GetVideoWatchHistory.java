/*
 * Pages through a login's watch history. execute posts loginid, pageSize and page, and the
 * listener receives an OutParam whose data is an array of Data_sub rows rather than a wrapping
 * object. As a result the reply carries no total count. Each row describes one video (spid, spmc,
 * sptp, splx, spfg) with its total and watched durations and an operatetime, all held as Strings.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetVideoWatchHistory{
	public static void execute(InParam inParam, final ResultListener listener){
		// The path, InParam and OutParam.class go to HttpMethod.post, and the parsed reply is
		// delivered to listener.
		HttpMethod.post("/melmetix/videolearning/GetVideoWatchHistory", inParam, OutParam.class, listener);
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
		 * 每页记录数
		 */
		@SerializedName(value = "pageSize")
		private String pageSize;

		/**
		 * Paging values go out as text. The reply has no total, so a caller cannot read the last
		 * page from a count and has to judge it from the rows each page returns.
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
	}

	/**
	 * 返回的结果封装列表
	 */
	public static class OutParam implements java.io.Serializable{
		/**
		 * data maps to a JSON array here, unlike the endpoints whose data is an object. A reply
		 * that sends an object under "data" would not parse into this list.
		 */
		@SerializedName(value = "data")
		private ArrayList<Data_sub> data;

		public void set_data(ArrayList<Data_sub> data){
			this.data = data;
		}

		public ArrayList<Data_sub> get_data(){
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
	public static class Data_sub implements java.io.Serializable{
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
		 * 视频名称
		 */
		@SerializedName(value = "spmc")
		private String spmc;

		public void set_spmc(String spmc){
			this.spmc = spmc;
		}

		public String get_spmc(){
			return this.spmc;
		}

		/**
		 * 视频图片
		 */
		@SerializedName(value = "sptp")
		private String sptp;

		public void set_sptp(String sptp){
			this.sptp = sptp;
		}

		public String get_sptp(){
			return this.sptp;
		}

		/**
		 * 视频总时长
		 */
		@SerializedName(value = "spzsc")
		private String spzsc;

		/**
		 * spzsc and ygksc are both text, so a progress ratio needs both parsed, e.g. "600" and
		 * "150" give 0.25. A zero or null total has to be handled before dividing.
		 */
		public void set_spzsc(String spzsc){
			this.spzsc = spzsc;
		}

		public String get_spzsc(){
			return this.spzsc;
		}

		/**
		 * 已观看时长
		 */
		@SerializedName(value = "ygksc")
		private String ygksc;

		public void set_ygksc(String ygksc){
			this.ygksc = ygksc;
		}

		public String get_ygksc(){
			return this.ygksc;
		}

		/**
		 * 操作时间
		 */
		@SerializedName(value = "operatetime")
		private String operatetime;

		/**
		 * operatetime is kept exactly as the server formats it, and no date parsing happens here.
		 */
		public void set_operatetime(String operatetime){
			this.operatetime = operatetime;
		}

		public String get_operatetime(){
			return this.operatetime;
		}
	}
}
