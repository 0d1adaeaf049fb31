/*
 * Posts isSc, loginid and stid to a fixed path and reports msgCode and isSuccess back through the
 * ResultListener. isSc is a String, so any flag the caller sets is sent as text, and the reply
 * carries no data beyond those two strings.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
*  阶段测评题目收藏
**/
public class StoreTest {

    /**
     * Returns nothing; the outcome arrives through resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/academictest/storeTest", inParam, OutParam.class, resultListener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("isSc")
        private String _isSc;

        @SerializedName("loginid")
        private String _loginid;

        @SerializedName("stid")
        private String _stid;

	/**
	 * The value is stored as given, with no check, so the server receives exactly the text the
	 * caller set.
	 */
	public void set_isSc (String _isSc) {
		this._isSc =_isSc;
	}

	public String get_isSc () {
		return _isSc;
	}

	public void set_loginid (String _loginid) {
		this._loginid =_loginid;
	}

	public String get_loginid () {
		return _loginid;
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
     * A key missing from the reply leaves its field null.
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
