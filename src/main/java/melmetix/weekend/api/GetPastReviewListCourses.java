/*
 * Queries getPastReviewListCourses with a set of string filters and receives a total plus a list
 * of ZmkjKcxxList_sub. A caller sets whichever of starttime, endtime, sxid, ztid, kcbt, rows, page
 * and loginid it needs, then calls execute. The listener gets OutParam, whose Data has the same
 * two-part shape as GetEvaluateList.Data: a total string beside one list.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.weekend.entity.ZmkjKcxxList_sub;

/**
 * 获取往期回顾列表-课程
 */
public class GetPastReviewListCourses {
	
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
		
	}

	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/weekend/getPastReviewListCourses", param, OutParam.class, listener);
	}

	/**
	 * Every setter just stores its argument, so a field left unset stays null. Nothing here checks
	 * that starttime precedes endtime or that either follows a date format; both are sent as the
	 * raw text given.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("starttime")
		private String _starttime;

		public void set_starttime(String value){
			this._starttime = value;
		}

		public String get_starttime(){
			return this._starttime;
		}
		@SerializedName("sxid")
		private String _sxid;

		public void set_sxid(String value){
			this._sxid = value;
		}

		public String get_sxid(){
			return this._sxid;
		}
		@SerializedName("ztid")
		private String _ztid;

		public void set_ztid(String value){
			this._ztid = value;
		}

		public String get_ztid(){
			return this._ztid;
		}
		@SerializedName("endtime")
		private String _endtime;

		public void set_endtime(String value){
			this._endtime = value;
		}

		public String get_endtime(){
			return this._endtime;
		}
		@SerializedName("kcbt")
		private String _kcbt;

		public void set_kcbt(String value){
			this._kcbt = value;
		}

		public String get_kcbt(){
			return this._kcbt;
		}
		/**
		 * rows and page are text as well, for example "20" and "1", so callers convert their
		 * integer counters before setting them.
		 */
		@SerializedName("rows")
		private String _rows;

		public void set_rows(String value){
			this._rows = value;
		}

		public String get_rows(){
			return this._rows;
		}
		@SerializedName("page")
		private String _page;

		public void set_page(String value){
			this._page = value;
		}

		public String get_page(){
			return this._page;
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
	 * total is a String; parse it before doing arithmetic, for example Integer.parseInt("35")
	 * gives 35, and a null total makes parseInt throw NumberFormatException.
	 */
	public static class Data implements Serializable {
		@SerializedName("total")
		private String _total;

		public void set_total(String value){
			this._total = value;
		}

		public String get_total(){
			return this._total;
		}
		@SerializedName("zmkjKcxxList")
		private ArrayList<ZmkjKcxxList_sub> _zmkjKcxxList;

		public void set_zmkjKcxxList(ArrayList<ZmkjKcxxList_sub> value){
			this._zmkjKcxxList = value;
		}

		/**
		 * Returns the stored list rather than a copy, so a caller that merges several replies into
		 * it modifies this Data.
		 */
		public ArrayList<ZmkjKcxxList_sub> get_zmkjKcxxList(){
			return this._zmkjKcxxList;
		}
	}

}
