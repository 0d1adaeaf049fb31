/*
 * Posts a search made of sjbt, loginid, page and rows to a fixed path and passes the reply, read
 * into OutParam, to the ResultListener. The reply's Data pairs a records string with a list of
 * List_sub items. A caller reaches the items through get_data() and then get_list(), and must
 * check for null at each step.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.List_sub;

/**
*  搜索试卷
**/
public class SearchPaper {

    /**
     * Returns nothing; the results arrive through resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/academictest/searchPaper", inParam, OutParam.class, resultListener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("sjbt")
        private String _sjbt;

        @SerializedName("loginid")
        private String _loginid;

        /**
         * page and rows are Strings, so a caller converts numbers first. For example,
         * String.valueOf(2) gives "2", which is written as the JSON string "2", not the number 2.
         */
        @SerializedName("page")
        private String _page;

        @SerializedName("rows")
        private String _rows;

	public void set_sjbt (String _sjbt) {
		this._sjbt =_sjbt;
	}

	public String get_sjbt () {
		return _sjbt;
	}

	public void set_loginid (String _loginid) {
		this._loginid =_loginid;
	}

	public String get_loginid () {
		return _loginid;
	}

	public void set_page (String _page) {
		this._page =_page;
	}

	public String get_page () {
		return _page;
	}

	public void set_rows (String _rows) {
		this._rows =_rows;
	}

	public String get_rows () {
		return _rows;
	}



    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{

    }

    public static class OutParam implements Serializable {

        @SerializedName("isSuccess")
        private String _isSuccess;

        @SerializedName("msgCode")
        private String _msgCode;

        @SerializedName("data")
        private Data _data;

	public void set_isSuccess (String _isSuccess) {
		this._isSuccess =_isSuccess;
	}

	public String get_isSuccess () {
		return _isSuccess;
	}

	public void set_msgCode (String _msgCode) {
		this._msgCode =_msgCode;
	}

	public String get_msgCode () {
		return _msgCode;
	}

	public void set_data (Data _data) {
		this._data =_data;
	}

	public Data get_data () {
		return _data;
	}


    }

    public static class Data implements Serializable {

        /**
         * records is also a String; a JSON number such as 35 arrives here as "35".
         * Integer.parseInt is needed before any arithmetic, and it throws NumberFormatException
         * when the key was missing and the field is null.
         */
        @SerializedName("records")
        private String _records;

        /**
         * Filled from the JSON array under "list". An empty array gives an empty list, and a
         * missing key leaves null.
         */
        @SerializedName("list")
        private ArrayList<List_sub> _list;

	public void set_records (String _records) {
		this._records =_records;
	}

	public String get_records () {
		return _records;
	}

	public void set_list (ArrayList<List_sub> _list) {
		this._list =_list;
	}

	public ArrayList<List_sub> get_list () {
		return _list;
	}


    }



}
