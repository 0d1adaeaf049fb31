/*
 * Sends one request carrying id, loginid, dtdf and sfzq, plus two lists: jdtbzdfbList of
 * JdtbzdfbList_sub and fjList of FjList_sub. The reply is read into OutParam and delivered to the
 * ResultListener. It holds only msgCode and isSuccess, so the caller learns whether the save
 * worked but gets no data back.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.FjList_sub;
import melmetix.academictest.entity.JdtbzdfbList_sub;

/**
*  保存批改结果
**/
public class SaveCorrectResult {

    /**
     * Returns nothing; success or failure is reported through resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/academictest/saveCorrectResult", inParam, OutParam.class, resultListener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("id")
        private String _id;

        @SerializedName("loginid")
        private String _loginid;

        @SerializedName("dtdf")
        private String _dtdf;

        /**
         * Serialized as a JSON array under "jdtbzdfbList". The same JdtbzdfbList_sub type is used
         * in XsSaveCorrectResult, so changing it changes both request bodies.
         */
        @SerializedName("jdtbzdfbList")
        private ArrayList<JdtbzdfbList_sub> _jdtbzdfbList;

        @SerializedName("sfzq")
        private String _sfzq;

        /**
         * Sent as a JSON array under "fjList". FjList_sub is shared with TestErrorCorrectionSave.
         */
        @SerializedName("fjList")
        private ArrayList<FjList_sub> _fjList;

	public void set_id (String _id) {
		this._id =_id;
	}

	public String get_id () {
		return _id;
	}

	public void set_loginid (String _loginid) {
		this._loginid =_loginid;
	}

	public String get_loginid () {
		return _loginid;
	}

	public void set_dtdf (String _dtdf) {
		this._dtdf =_dtdf;
	}

	public String get_dtdf () {
		return _dtdf;
	}

	/**
	 * The setter keeps the caller's list itself, not a copy, so later changes to that list also
	 * change this InParam.
	 */
	public void set_jdtbzdfbList (ArrayList<JdtbzdfbList_sub> _jdtbzdfbList) {
		this._jdtbzdfbList =_jdtbzdfbList;
	}

	public ArrayList<JdtbzdfbList_sub> get_jdtbzdfbList () {
		return _jdtbzdfbList;
	}

	public void set_sfzq (String _sfzq) {
		this._sfzq =_sfzq;
	}

	public String get_sfzq () {
		return _sfzq;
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


    }



}
