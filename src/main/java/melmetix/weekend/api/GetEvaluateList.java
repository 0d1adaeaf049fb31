/*
 * Fetches PjxxList_sub entries for one kcid from getEvaluateList, together with a total. The
 * caller sets kcid plus the rows and page values on InParam and calls execute. The listener then
 * reads Data from OutParam, which holds the total string and the returned list.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.weekend.entity.PjxxList_sub;

/**
 * 获取课时评价列表
 */
public class GetEvaluateList {
	
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
		
	}

	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/weekend/getEvaluateList", param, OutParam.class, listener);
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
		/**
		 * rows and page are Strings, so a caller converts its counters first, for example
		 * String.valueOf(2) gives "2".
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

	public static class Data implements Serializable {
		/**
		 * total is text; comparing it with a list size needs Integer.parseInt, because comparing
		 * Strings orders by characters, so "10".compareTo("9") is negative even though 10 is
		 * larger.
		 */
		@SerializedName("total")
		private String _total;

		public void set_total(String value){
			this._total = value;
		}

		public String get_total(){
			return this._total;
		}
		@SerializedName("pjxxList")
		private ArrayList<PjxxList_sub> _pjxxList;

		public void set_pjxxList(ArrayList<PjxxList_sub> value){
			this._pjxxList = value;
		}

		/**
		 * Hands back the stored list itself, so appending a further batch to it grows this Data's
		 * list in place.
		 */
		public ArrayList<PjxxList_sub> get_pjxxList(){
			return this._pjxxList;
		}
	}

}
