/*
 * Fetches one record for a given stid from the server. The caller fills an InParam, then calls
 * execute with a ResultListener. The reply is read into OutParam, whose data field holds a single
 * Data object of four strings. The @SerializedName keys, not the Java field names, fix the JSON
 * keys, so renaming a field is harmless but editing an annotation string changes what is sent or
 * read.
 */
package melmetix.academictest.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
*  阶段测试 - 获取微课
**/
public class GetVideoHelp {

    /**
     * The body is one call to HttpMethod.post with a fixed path, and the method returns nothing,
     * so any result reaches the caller through resultListener. OutParam.class names the type the
     * reply is read into.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/academictest/getVideoHelp", inParam, OutParam.class, resultListener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("stid")
        private String _stid;

	public void set_stid (String _stid) {
		this._stid =_stid;
	}

	public String get_stid () {
		return _stid;
	}



    }

    /**
     * Declares no methods of its own; it fixes the type argument to OutParam, so implementations
     * receive this class's OutParam.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{

    }

    /**
     * OutParam stays Serializable only together with Data, since Java serialization of an OutParam
     * also writes its non-transient _data field.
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

        @SerializedName("tsspid")
        private String _tsspid;

        @SerializedName("tsspdx")
        private String _tsspdx;

        @SerializedName("tsspmc")
        private String _tsspmc;

        @SerializedName("tsspsc")
        private String _tsspsc;

	public void set_tsspid (String _tsspid) {
		this._tsspid =_tsspid;
	}

	public String get_tsspid () {
		return _tsspid;
	}

	public void set_tsspdx (String _tsspdx) {
		this._tsspdx =_tsspdx;
	}

	public String get_tsspdx () {
		return _tsspdx;
	}

	public void set_tsspmc (String _tsspmc) {
		this._tsspmc =_tsspmc;
	}

	public String get_tsspmc () {
		return _tsspmc;
	}

	public void set_tsspsc (String _tsspsc) {
		this._tsspsc =_tsspsc;
	}

	public String get_tsspsc () {
		return _tsspsc;
	}


    }



}
