/*
 * Posts jcrid, jcnr, stid and a list of FjList_sub items to a fixed path and passes the reply,
 * read into OutParam, to the ResultListener. OutParam has msgCode, isSuccess and a data field
 * typed to a Data class with no fields, so the reply can report status but not content.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.FjList_sub;

/**
*  阶段测评校验题目错误
**/
public class TestErrorCorrectionSave {

    /**
     * The path string passed here starts with an upper-case letter, unlike the other endpoints in
     * this package, and it is sent exactly as written.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/academictest/TestErrorCorrectionSave", inParam, OutParam.class, resultListener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("jcrid")
        private String _jcrid;

        @SerializedName("jcnr")
        private String _jcnr;

        @SerializedName("stid")
        private String _stid;

        /**
         * FjList_sub is the same type used by SaveCorrectResult, so changes to it affect both
         * request bodies. The setter stores the caller's list reference.
         */
        @SerializedName("fjList")
        private ArrayList<FjList_sub> _fjList;

	public void set_jcrid (String _jcrid) {
		this._jcrid =_jcrid;
	}

	public String get_jcrid () {
		return _jcrid;
	}

	public void set_jcnr (String _jcnr) {
		this._jcnr =_jcnr;
	}

	public String get_jcnr () {
		return _jcnr;
	}

	public void set_stid (String _stid) {
		this._stid =_stid;
	}

	public String get_stid () {
		return _stid;
	}

	public void set_fjList (ArrayList<FjList_sub> _fjList) {
		this._fjList =_fjList;
	}

	public ArrayList<FjList_sub> get_fjList () {
		return _fjList;
	}



    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{

    }

    public static class OutParam implements Serializable {

        @SerializedName("msgCode")
        private String _msgCode;

        @SerializedName("isSuccess")
        private String _isSuccess;

        @SerializedName("data")
        private Data _data;

	public void set_msgCode (String _msgCode) {
		this._msgCode =_msgCode;
	}

	public String get_msgCode () {
		return _msgCode;
	}

	public void set_isSuccess (String _isSuccess) {
		this._isSuccess =_isSuccess;
	}

	public String get_isSuccess () {
		return _isSuccess;
	}

	public void set_data (Data _data) {
		this._data =_data;
	}

	public Data get_data () {
		return _data;
	}


    }

    /**
     * Declares no fields, so Gson ignores whatever the "data" object contains; get_data() is
     * non-null only when "data" was a JSON object.
     */
    public static class Data implements Serializable {




    }



}
