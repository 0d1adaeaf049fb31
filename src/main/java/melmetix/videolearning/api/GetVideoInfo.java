/*
 * Loads the detail of one video for a login. InParam names the video by spid and also sends
 * loginid and sfls, and execute posts it to the videoInfo path. The listener's OutParam nests
 * objects from the entity package in Data: Zxspjbxx for the video itself, Xgspxx for related
 * videos, and a list of Spfzzlxx_sub. Data also carries the favourite flag sfsc and the exercise
 * count lxtsl.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.videolearning.entity.Spfzzlxx_sub;
import melmetix.videolearning.entity.Xgspxx;
import melmetix.videolearning.entity.Zxspjbxx;

public class GetVideoInfo{
	public static void execute(InParam inParam, final ResultListener listener){
		// The endpoint path ends in videoInfo rather than the class name, so renaming the class
		// leaves the request target unchanged.
		HttpMethod.post("/melmetix/videolearning/videoInfo", inParam, OutParam.class, listener);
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
		 * sfls goes out under its own key exactly as set.
		 */
		@SerializedName(value = "sfls")
		private String sfls;

		public void set_sfls(String sfls){
			this.sfls = sfls;
		}

		public String get_sfls(){
			return this.sfls;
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
		 * 相关视频信息
		 */
		@SerializedName(value = "xgspxx")
		private Xgspxx xgspxx;

		/**
		 * xgspxx and zxspjbxx are single objects, not lists, and a reply that omits either key
		 * leaves that field null.
		 */
		public void set_xgspxx(Xgspxx xgspxx){
			this.xgspxx = xgspxx;
		}

		public Xgspxx get_xgspxx(){
			return this.xgspxx;
		}

		/**
		 * 是否已收藏
		 */
		@SerializedName(value = "sfsc")
		private String sfsc;

		public void set_sfsc(String sfsc){
			this.sfsc = sfsc;
		}

		public String get_sfsc(){
			return this.sfsc;
		}

		/**
		 * spfzzlxx is the only list in Data, and its getter hands back the stored ArrayList, not a
		 * copy.
		 */
		@SerializedName(value = "spfzzlxx")
		private ArrayList<Spfzzlxx_sub> spfzzlxx;

		public void set_spfzzlxx(ArrayList<Spfzzlxx_sub> spfzzlxx){
			this.spfzzlxx = spfzzlxx;
		}

		public ArrayList<Spfzzlxx_sub> get_spfzzlxx(){
			return this.spfzzlxx;
		}

		/**
		 * 练习题数量
		 */
		@SerializedName(value = "lxtsl")
		private String lxtsl;

		/**
		 * lxtsl is a count carried as text, e.g. "3", so Integer.parseInt is needed before
		 * arithmetic. That call throws on null or on text that is not digits.
		 */
		public void set_lxtsl(String lxtsl){
			this.lxtsl = lxtsl;
		}

		public String get_lxtsl(){
			return this.lxtsl;
		}

		/**
		 * 视频基本信息
		 */
		@SerializedName(value = "zxspjbxx")
		private Zxspjbxx zxspjbxx;

		public void set_zxspjbxx(Zxspjbxx zxspjbxx){
			this.zxspjbxx = zxspjbxx;
		}

		public Zxspjbxx get_zxspjbxx(){
			return this.zxspjbxx;
		}
	}
}
