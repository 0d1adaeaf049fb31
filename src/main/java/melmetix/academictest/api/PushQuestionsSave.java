/*
 * Posts five identifiers (loginid, xsda, stid, ystid and sjid) to a fixed path and passes the
 * reply, read into OutParam, to the ResultListener. The reply nests a Data object whose stlist
 * holds Stlist_sub items. A caller therefore walks get_data() and then get_stlist(), and must
 * allow for null at each step when a key is absent.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.Stlist_sub;

/**
*  阶段测试 - 推送变式题
**/
public class PushQuestionsSave {

    /**
     * Returns nothing; the caller sees the list only inside resultListener, typed to this class's
     * OutParam.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/academictest/pushQuestionsSave", inParam, OutParam.class, resultListener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("loginid")
        private String _loginid;

        @SerializedName("xsda")
        private String _xsda;

        @SerializedName("stid")
        private String _stid;

        @SerializedName("ystid")
        private String _ystid;

        @SerializedName("sjid")
        private String _sjid;

	/**
	 * Each setter stores its argument as given, with no checks, so null or empty strings are sent
	 * unchanged.
	 */
	public void set_loginid (String _loginid) {
		this._loginid =_loginid;
	}

	public String get_loginid () {
		return _loginid;
	}

	public void set_xsda (String _xsda) {
		this._xsda =_xsda;
	}

	public String get_xsda () {
		return _xsda;
	}

	public void set_stid (String _stid) {
		this._stid =_stid;
	}

	public String get_stid () {
		return _stid;
	}

	public void set_ystid (String _ystid) {
		this._ystid =_ystid;
	}

	public String get_ystid () {
		return _ystid;
	}

	public void set_sjid (String _sjid) {
		this._sjid =_sjid;
	}

	public String get_sjid () {
		return _sjid;
	}



    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{

    }

    /**
     * Every field is a String or Data; a key missing from the reply leaves its field null.
     */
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
         * Gson fills this ArrayList from the JSON array under "stlist". An empty array gives an
         * empty list, while a missing key or JSON null leaves the field null. Java serialization
         * of Data needs the Stlist_sub elements to be serializable as well.
         */
        @SerializedName("stlist")
        private ArrayList<Stlist_sub> _stlist;

	public void set_stlist (ArrayList<Stlist_sub> _stlist) {
		this._stlist =_stlist;
	}

	public ArrayList<Stlist_sub> get_stlist () {
		return _stlist;
	}


    }



}
