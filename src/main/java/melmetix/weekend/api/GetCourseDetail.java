/*
 * Requests one record by kcid, ztid and loginid from getCourseDetail and returns a reply whose
 * data bundles several entity lists and objects. A caller sets the three strings on InParam and
 * calls execute. The listener receives OutParam, checks the isSuccess and msgCode strings, and
 * then reads Data. In Data, any list or object whose JSON key is missing from the reply stays
 * null.
 */
package melmetix.weekend.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.weekend.entity.KcWjZsd;
import melmetix.weekend.entity.PjxxList_sub;
import melmetix.weekend.entity.SpttxxList_sub;
import melmetix.weekend.entity.ZmkjKctjxx;
import melmetix.weekend.entity.ZmkjKcxxList_sub;

/**
 * 查看单个课时详情
 */
public class GetCourseDetail {
	
	public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
		
	}

	/**
	 * OutParam.class must match ResultListener's type argument, or the listener would be handed an
	 * object of the wrong shape.
	 */
	public static void execute(InParam param, ResultListener listener) {
		HttpMethod.post("/melmetix/weekend/getCourseDetail", param, OutParam.class, listener);
	}

	/**
	 * All three inputs are Strings, so a numeric id is passed as text, for example "12" rather
	 * than 12.
	 */
	public static class InParam extends HttpMethod.ParamBase {
		@SerializedName("kcid")
		private String _kcid;

		public void set_kcid(String value){
			this._kcid = value;
		}

		public String get_kcid(){
			return this._kcid;
		}
		@SerializedName("ztid")
		private String _ztid;

		public void set_ztid(String value){
			this._ztid = value;
		}

		public String get_ztid(){
			return this._ztid;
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
	 * Each field is filled only from its matching JSON key, so a reply without pjxxList leaves
	 * get_pjxxList() returning null rather than an empty list; a caller must null-check before
	 * iterating.
	 */
	public static class Data implements Serializable {
		/**
		 * lxtTotal arrives as text; using it as a count needs Integer.parseInt, which throws
		 * NumberFormatException on non-numeric input such as an empty string.
		 */
		@SerializedName("lxtTotal")
		private String _lxtTotal;
		public void set_lxtTotal(String value){
			this._lxtTotal = value;
		}
		public String get_lxtTotal(){
			return this._lxtTotal;
		}
		@SerializedName("spttxxList")
		private ArrayList<SpttxxList_sub> _spttxxList;
		public void set_spttxxList(ArrayList<SpttxxList_sub> value){
			this._spttxxList = value;
		}
		/**
		 * Returns the stored list itself, not a copy, so a caller that sorts or clears it changes
		 * this Data as well.
		 */
		public ArrayList<SpttxxList_sub> get_spttxxList(){
			return this._spttxxList;
		}
		@SerializedName("kcWjZsd")
		private KcWjZsd _kcWjZsd;
		public void set_kcWjZsd(KcWjZsd value){
			this._kcWjZsd = value;
		}
		public KcWjZsd get_kcWjZsd(){
			return this._kcWjZsd;
		}
		@SerializedName("zmkjKcxxList")
		private ArrayList<ZmkjKcxxList_sub> _zmkjKcxxList;
		public void set_zmkjKcxxList(ArrayList<ZmkjKcxxList_sub> value){
			this._zmkjKcxxList = value;
		}
		public ArrayList<ZmkjKcxxList_sub> get_zmkjKcxxList(){
			return this._zmkjKcxxList;
		}
		@SerializedName("pjxxList")
		private ArrayList<PjxxList_sub> _pjxxList;
		public void set_pjxxList(ArrayList<PjxxList_sub> value){
			this._pjxxList = value;
		}
		public ArrayList<PjxxList_sub> get_pjxxList(){
			return this._pjxxList;
		}
		@SerializedName("zmkjKctjxx")
		private ZmkjKctjxx _zmkjKctjxx;
		public void set_zmkjKctjxx(ZmkjKctjxx value){
			this._zmkjKctjxx = value;
		}
		public ZmkjKctjxx get_zmkjKctjxx(){
			return this._zmkjKctjxx;
		}
	}

}
