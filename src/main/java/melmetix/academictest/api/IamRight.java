/*
 * Sends loginid, lssjid and stid to a fixed server path and hands the reply, read into OutParam,
 * to the caller's ResultListener. OutParam holds just msgCode and isSuccess, so those two strings
 * are all the caller gets back.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IamRight {

    /**
     * Returns nothing; the outcome arrives through resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/academictest/iamRight", inParam, OutParam.class, resultListener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("loginid")
        private String _loginid;

        @SerializedName("lssjid")
        private String _lssjid;

        @SerializedName("stid")
        private String _stid;

	public void set_loginid (String _loginid) {
		this._loginid =_loginid;
	}

	public String get_loginid () {
		return _loginid;
	}

	public void set_lssjid (String _lssjid) {
		this._lssjid =_lssjid;
	}

	public String get_lssjid () {
		return _lssjid;
	}

	public void set_stid (String _stid) {
		this._stid =_stid;
	}

	public String get_stid () {
		return _stid;
	}



    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{

    }

    /**
     * Both fields are Strings. Gson stores a JSON boolean true as the text "true", so a check
     * compares text, for example "true".equals(get_isSuccess()), and a missing key leaves the
     * field null.
     */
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
