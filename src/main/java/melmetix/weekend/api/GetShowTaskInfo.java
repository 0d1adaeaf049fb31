/*
 * Sends kcid and loginid to getShowTaskInfo and receives a Data object holding a flag string, a
 * ZmkjTtxxList_sub list and a kcid. A caller fills InParam and calls execute. The listener reads
 * Data from OutParam after checking isSuccess, and null-checks the list because Gson leaves it
 * unset when its key is absent.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.weekend.entity.ZmkjTtxxList_sub;

/**
 * 分享任务配置
 */
public class GetShowTaskInfo {
	
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
		
	}

	/**
	 * OutParam.class matches ResultListener's type argument, so the listener receives this class's
	 * OutParam and not another endpoint's.
	 */
	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/weekend/getShowTaskInfo", param, OutParam.class, listener);
	}

	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("kcid")
		private String _kcid;

		public void set_kcid(String value){
			this._kcid = value;
		}

		public String get_kcid(){
			return this._kcid;
		}
		@SerializedName("loginid")
		private String _loginid;

		public void set_loginid(String value){
			this._loginid = value;
		}

		public String get_loginid(){
			return this._loginid;
		}
	}

	public static class OutParam implements Serializable {
		@SerializedName("data")
		private Data _data;

		public void set_data(Data value){
			this._data = value;
		}

		public Data get_data(){
			return this._data;
		}
		@SerializedName("isSuccess")
		private String _isSuccess;

		public void set_isSuccess(String value){
			this._isSuccess = value;
		}

		public String get_isSuccess(){
			return this._isSuccess;
		}
		@SerializedName("msgCode")
		private String _msgCode;

		public void set_msgCode(String value){
			this._msgCode = value;
		}

		public String get_msgCode(){
			return this._msgCode;
		}
	}

	/**
	 * flag is a String, so tests against it must use equals rather than ==, which compares
	 * references and can be false even for identical text.
	 */
	public static class Data implements Serializable {
		@SerializedName("flag")
		private String _flag;
		public void set_flag(String value){
			this._flag = value;
		}
		public String get_flag(){
			return this._flag;
		}
		@SerializedName("zmkjTtxxList")
		private ArrayList<ZmkjTtxxList_sub> _zmkjTtxxList;
		public void set_zmkjTtxxList(ArrayList<ZmkjTtxxList_sub> value){
			this._zmkjTtxxList = value;
		}
		/**
		 * Returns the stored list itself, so a caller that removes items also changes this Data.
		 */
		public ArrayList<ZmkjTtxxList_sub> get_zmkjTtxxList(){
			return this._zmkjTtxxList;
		}
		/**
		 * This kcid is read from the reply and is separate from InParam's, so a listener can
		 * compare the two to pair a reply with the request that produced it.
		 */
		@SerializedName("kcid")
		private String _kcid;
		public void set_kcid(String value){
			this._kcid = value;
		}
		public String get_kcid(){
			return this._kcid;
		}
	}

}
