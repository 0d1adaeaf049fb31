/*
 * Sends a request to the collection endpoint. The caller sets sclx, scdxbh, sfls and loginid on
 * InParam and calls execute, which posts them and routes the reply to a ResultListener typed on
 * OutParam. OutParam exposes msgCode and isSuccess as strings, plus a data object of type Data.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收藏接口
 */
public class GetCollection {

    /** 出参 */
    public static class OutParam implements Serializable
    {
        /**
         * data : {}
         */

        @SerializedName("msgCode")
        private String _msgCode;

        public void set_msgCode(String _msgCode) {
            this._msgCode = _msgCode;
        }

        public String get_msgCode() {
            return _msgCode;
        }

        /**
         * Data declares no fields, so Gson drops whatever keys the reply nests under data. A
         * non-null value only shows that a data object was present.
         */
        @SerializedName("data")
        private Data _data;

        public void set_data(Data _data) {
            this._data = _data;
        }

        public Data get_data() {
            return _data;
        }

        @SerializedName("isSuccess")
        private String _isSuccess;

        public void set_isSuccess(String _isSuccess) {
            this._isSuccess = _isSuccess;
        }

        public String get_isSuccess() {
            return _isSuccess;
        }
    }

    /**
     * Kept Serializable so that OutParam, which holds it, stays serializable as a whole.
     */
    public static class Data implements Serializable
    {
    }

    /** 入参 */
    public static class InParam extends HttpMethod.ParamBase
    {
        /**
         * sclx and scdxbh are the keys that set this request apart. GetCollectionCancle sends spid
         * instead and neither of these.
         */
        @SerializedName("sclx")
        private String _sclx;

        public void set_sclx(String _sclx) {
            this._sclx = _sclx;
        }

        public String get_sclx() {
            return _sclx;
        }

        @SerializedName("scdxbh")
        private String _scdxbh;

        public void set_scdxbh(String _scdxbh) {
            this._scdxbh = _scdxbh;
        }

        public String get_scdxbh() {
            return _scdxbh;
        }

        @SerializedName("sfls")
        private String _sfls;

        public void set_sfls(String _sfls) {
            this._sfls = _sfls;
        }

        public String get_sfls() {
            return _sfls;
        }

        @SerializedName("loginid")
        private String _loginid;

        public void set_loginid(String _loginid) {
            this._loginid = _loginid;
        }

        public String get_loginid() {
            return _loginid;
        }
    }

    /** 执行请求 */
    public static void execute(InParam inParam, ResultListener resultListener)
    {
        // execute returns nothing, and the outcome reaches the caller only through resultListener.
        HttpMethod.post("/melmetix/videolearning/collection",inParam,OutParam.class,resultListener);
    }

    /** 请求结果监听 */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
    {

    }
}
