/*
 * Fetches the task lists attached to one video. InParam carries only spid, with no login id, and
 * execute posts it to the videoShowTaskList path. The listener's OutParam holds a Data with two
 * lists, stlist of Stlist_sub and ttlist of Ttlist_sub, each filled from its own key.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.videolearning.entity.Stlist_sub;
import melmetix.videolearning.entity.Ttlist_sub;

public class GetVideoShowTaskList{
	public static void execute(InParam inParam, final ResultListener listener){
		// Posts through HttpMethod.post with OutParam.class as the reply type, and the outcome
		// reaches listener.
		HttpMethod.post("/melmetix/videolearning/videoShowTaskList", inParam, OutParam.class, listener);
	}
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{
	}
	public static class InParam extends HttpMethod.ParamBase{
		/**
		 * spid is the only request field, and it goes out under the key "spid".
		 */
		@SerializedName(value = "spid")
		private String spid;

		public void set_spid(String spid){
			this.spid = spid;
		}

		public String get_spid(){
			return this.spid;
		}
	}

	/**
	 * OutParam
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
		 * Either list can be null when its key is absent from the reply, even while the other list
		 * is filled.
		 */
		@SerializedName(value = "stlist")
		private ArrayList<Stlist_sub> stlist;

		public void set_stlist(ArrayList<Stlist_sub> stlist){
			this.stlist = stlist;
		}

		public ArrayList<Stlist_sub> get_stlist(){
			return this.stlist;
		}

		@SerializedName(value = "ttlist")
		private ArrayList<Ttlist_sub> ttlist;

		public void set_ttlist(ArrayList<Ttlist_sub> ttlist){
			this.ttlist = ttlist;
		}

		public ArrayList<Ttlist_sub> get_ttlist(){
			return this.ttlist;
		}
	}
}
