/*
 * Posts loginid and tsstzdjlid to a fixed path and passes the reply, read into OutParam, to the
 * ResultListener. OutParam carries isSuccess, msgCode and a data field typed to a Data class that
 * declares no fields.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushSTIamRight {

    /**
     * Returns nothing; the reply reaches the caller only through resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/academictest/pushSTIamRight", inParam, OutParam.class, resultListener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("loginid")
        private String _loginid;

        @SerializedName("tsstzdjlid")
        private String _tsstzdjlid;

	public void set_loginid (String _loginid) {
		this._loginid =_loginid;
	}

	public String get_loginid () {
		return _loginid;
	}

	public void set_tsstzdjlid (String _tsstzdjlid) {
		this._tsstzdjlid =_tsstzdjlid;
	}

	public String get_tsstzdjlid () {
		return _tsstzdjlid;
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




    }



}
