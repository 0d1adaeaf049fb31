/*
 * Posts id, a jdtbzdfbList and loginid to a fixed path and passes the reply, read into OutParam,
 * to the ResultListener. It sends a smaller set of keys than SaveCorrectResult, which has no dtdf,
 * sfzq or fjList, over a different path. The reply holds only msgCode and isSuccess.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.academictest.entity.JdtbzdfbList_sub;

/**
*  保存批改结果
**/
public class XsSaveCorrectResult {

    /**
     * Returns nothing; the reply reaches the caller through resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/academictest/xsSaveCorrectResult", inParam, OutParam.class, resultListener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("id")
        private String _id;

        /**
         * Serialized as a JSON array under "jdtbzdfbList" using the JdtbzdfbList_sub type shared
         * with SaveCorrectResult. An empty list is sent as an empty array.
         */
        @SerializedName("jdtbzdfbList")
        private ArrayList<JdtbzdfbList_sub> _jdtbzdfbList;

        @SerializedName("loginid")
        private String _loginid;

	public void set_id (String _id) {
		this._id =_id;
	}

	public String get_id () {
		return _id;
	}

	public void set_jdtbzdfbList (ArrayList<JdtbzdfbList_sub> _jdtbzdfbList) {
		this._jdtbzdfbList =_jdtbzdfbList;
	}

	public ArrayList<JdtbzdfbList_sub> get_jdtbzdfbList () {
		return _jdtbzdfbList;
	}

	public void set_loginid (String _loginid) {
		this._loginid =_loginid;
	}

	public String get_loginid () {
		return _loginid;
	}



    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{

    }

    /**
     * Both fields are Strings, so a JSON boolean in isSuccess arrives as the text "true" or
     * "false".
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
