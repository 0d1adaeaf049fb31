/*
 * Submits an evaluation of one video. A caller sets spid, the text pjnr, a list of Pfxlist_sub
 * score items, sfls and loginid, then calls execute, and the listener gets an OutParam back.
 * Unlike the read endpoints, the data field here is a single String rather than an object.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.videolearning.entity.Pfxlist_sub;

/**
 * 保存视听说评价接口
 */
public class SaveVideoComment{
	public static void execute(InParam inParam, final ResultListener listener){
		// Posts through HttpMethod.post with OutParam.class as the reply type, and the result
		// reaches listener.
		HttpMethod.post("/melmetix/videolearning/SaveVideoComment", inParam, OutParam.class, listener);
	}
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{
	}
	public static class InParam extends HttpMethod.ParamBase{
		/**
		 * 视频id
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
		 * 评价内容
		 */
		@SerializedName(value = "pjnr")
		private String pjnr;

		public void set_pjnr(String pjnr){
			this.pjnr = pjnr;
		}

		public String get_pjnr(){
			return this.pjnr;
		}

		/**
		 * 评分项列表
		 */
		@SerializedName(value = "pfxlist")
		private ArrayList<Pfxlist_sub> pfxlist;

		/**
		 * pfxlist stores the caller's ArrayList itself, so any change made to that list before the
		 * request is serialized shows up in what is sent.
		 */
		public void set_pfxlist(ArrayList<Pfxlist_sub> pfxlist){
			this.pfxlist = pfxlist;
		}

		public ArrayList<Pfxlist_sub> get_pfxlist(){
			return this.pfxlist;
		}

		/**
		 * sfls goes out under its own key as set, and it stays null if never set.
		 */
		@SerializedName(value = "sfls")
		private String sfls;

		public void set_sfls(String sfls){
			this.sfls = sfls;
		}

		public String get_sfls(){
			return this.sfls;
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
	 * 返回的结果封装列表
	 */
	public static class OutParam implements java.io.Serializable{
		/**
		 * data is a plain String, so whatever the server returns under this key is kept as text. A
		 * JSON object under this key would not parse.
		 */
		@SerializedName(value = "data")
		private String data;

		public void set_data(String data){
			this.data = data;
		}

		public String get_data(){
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
}
