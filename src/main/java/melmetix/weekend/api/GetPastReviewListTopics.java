/*
 * Requests getPastReviewListTopics for a ztid, sfggb and loginid and receives a two-level tree.
 * data is an array of Data_sub, and each Data_sub nests its own childe list of Childe_sub. A
 * caller walks data first and then each entry's get_childe(), checking both for null, because Gson
 * leaves a missing array unset.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.weekend.entity.Childe_sub;

/**
 * 获取往期回顾列表-专题
 */
public class GetPastReviewListTopics {
	
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
		
	}

	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/weekend/getPastReviewListTopics", param, OutParam.class, listener);
	}

	/**
	 * All three inputs are Strings; sfggb is sent exactly as set, with no conversion from a
	 * boolean or number.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("ztid")
		private String _ztid;

		public void set_ztid(String value){
			this._ztid = value;
		}

		public String get_ztid(){
			return this._ztid;
		}
		@SerializedName("sfggb")
		private String _sfggb;

		public void set_sfggb(String value){
			this._sfggb = value;
		}

		public String get_sfggb(){
			return this._sfggb;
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
		private ArrayList<Data_sub> _data;

		public void set_data(ArrayList<Data_sub> value){
			this._data = value;
		}

		public ArrayList<Data_sub> get_data(){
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
	 * Because childe sits inside each entry, collecting every child takes one loop per entry. For
	 * example, two entries with three and four children yield seven Childe_sub in total.
	 */
	public static class Data_sub implements Serializable {
		@SerializedName("sfmr")
		private String _sfmr;

		public void set_sfmr(String value){
			this._sfmr = value;
		}

		public String get_sfmr(){
			return this._sfmr;
		}
		@SerializedName("ztmc")
		private String _ztmc;

		public void set_ztmc(String value){
			this._ztmc = value;
		}

		public String get_ztmc(){
			return this._ztmc;
		}
		@SerializedName("id")
		private String _id;

		public void set_id(String value){
			this._id = value;
		}

		public String get_id(){
			return this._id;
		}
		@SerializedName("childe")
		private ArrayList<Childe_sub> _childe;

		public void set_childe(ArrayList<Childe_sub> value){
			this._childe = value;
		}

		/**
		 * Returns this entry's own list, so adding to it changes the tree that the listener
		 * received.
		 */
		public ArrayList<Childe_sub> get_childe(){
			return this._childe;
		}
	}

}
