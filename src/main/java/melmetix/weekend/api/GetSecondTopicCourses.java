/*
 * Posts a single ztid to getSecondTopicCourses and receives data as an array of flat Data_sub
 * records, each with eight string fields. Unlike GetPastReviewListCourses, the request has no rows
 * or page and the reply has no total beside the list. So each OutParam yields one list with no
 * count beside it, and its size is the only count available.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取专题二级页课程列表
 */
public class GetSecondTopicCourses {
	
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
		
	}

	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/weekend/getSecondTopicCourses", param, OutParam.class, listener);
	}

	/**
	 * ztid is the only input, and execute does not check that it was set before posting.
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
	 * Every field is a String, including datetime and sfkbf, so the caller must parse dates or
	 * flags. A JSON number or boolean in the reply is still accepted, since Gson converts those
	 * tokens to text for a String field.
	 */
	public static class Data_sub implements Serializable {
		/**
		 * Kept as the raw text from the reply; no Date parsing happens in this class, so ordering
		 * by it compares characters, not times.
		 */
		@SerializedName("datetime")
		private String _datetime;
		public void set_datetime(String value){
			this._datetime = value;
		}
		public String get_datetime(){
			return this._datetime;
		}
		@SerializedName("id")
		private String _id;

		public void set_id(String value){
			this._id = value;
		}

		public String get_id(){
			return this._id;
		}
		@SerializedName("kclx")
		private String _kclx;

		public void set_kclx(String value){
			this._kclx = value;
		}

		public String get_kclx(){
			return this._kclx;
		}
		@SerializedName("kcfm")
		private String _kcfm;

		public void set_kcfm(String value){
			this._kcfm = value;
		}

		public String get_kcfm(){
			return this._kcfm;
		}
		@SerializedName("zjls")
		private String _zjls;
		public void set_zjls(String value){
			this._zjls = value;
		}
		public String get_zjls(){
			return this._zjls;
		}
		@SerializedName("sfkbf")
		private String _sfkbf;

		public void set_sfkbf(String value){
			this._sfkbf = value;
		}

		public String get_sfkbf(){
			return this._sfkbf;
		}
		@SerializedName("lsjj")
		private String _lsjj;

		public void set_lsjj(String value){
			this._lsjj = value;
		}

		public String get_lsjj(){
			return this._lsjj;
		}
		@SerializedName("kcbt")
		private String _kcbt;

		public void set_kcbt(String value){
			this._kcbt = value;
		}

		public String get_kcbt(){
			return this._kcbt;
		}
	}

}
