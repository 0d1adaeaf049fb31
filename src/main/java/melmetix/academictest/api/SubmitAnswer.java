/*
 * Submits answers as loginid, id, sjbb and a saveDaList of SaveDaList_sub items to a fixed path.
 * The reply is read into OutParam and delivered to the ResultListener. It holds only isSuccess and
 * msgCode, so nothing returned here describes the saved answers.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.SaveDaList_sub;

/**
*  试卷提交答案
**/
public class SubmitAnswer {

    /**
     * Returns nothing; the caller learns the result only inside resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/academictest/submitAnswer", inParam, OutParam.class, resultListener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("loginid")
        private String _loginid;

        @SerializedName("id")
        private String _id;

        @SerializedName("sjbb")
        private String _sjbb;

        /**
         * Written as a JSON array under "saveDaList". The setter keeps the caller's list itself
         * rather than a copy, so later changes to that list also change this request object.
         */
        @SerializedName("saveDaList")
        private ArrayList<SaveDaList_sub> _saveDaList;

	public void set_loginid (String _loginid) {
		this._loginid =_loginid;
	}

	public String get_loginid () {
		return _loginid;
	}

	public void set_id (String _id) {
		this._id =_id;
	}

	public String get_id () {
		return _id;
	}

	public void set_sjbb (String _sjbb) {
		this._sjbb =_sjbb;
	}

	public String get_sjbb () {
		return _sjbb;
	}

	public void set_saveDaList (ArrayList<SaveDaList_sub> _saveDaList) {
		this._saveDaList =_saveDaList;
	}

	public ArrayList<SaveDaList_sub> get_saveDaList () {
		return _saveDaList;
	}



    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{

    }

    /**
     * Both fields are Strings, and absent keys leave them null.
     */
    public static class OutParam implements Serializable {

        @SerializedName("isSuccess")
        private String _isSuccess;

        @SerializedName("msgCode")
        private String _msgCode;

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


    }



}
