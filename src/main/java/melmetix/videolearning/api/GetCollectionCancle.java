/*
 * Posts loginid, sfls and spid to collectionCancle and delivers the reply to a ResultListener
 * typed on OutParam. The reply has the same shape as in GetCollection: msgCode and isSuccess
 * status strings and a field-less Data object. No values inside data reach the caller.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 取消收藏
 */
public class GetCollectionCancle {

    /** 出参 */
    public static class OutParam implements Serializable
    {
        /**
         * data : {}
         */

        @SerializedName("msgCode")
        private String msgCode;

        /**
         * The Java field names here lack the underscore that the getters and setters use. Gson
         * reads the fields and their annotated keys, so accessor names do not affect the wire
         * format.
         */
        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }

        @SerializedName("data")
        private Data data;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return data;
        }

        @SerializedName("isSuccess")
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        }
    }

    public static class Data implements Serializable
    {
    }

    /** 入参 */
    public static class InParam extends HttpMethod.ParamBase
    {

        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        @SerializedName("sfls")
        private String sfls;

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }

        public String get_sfls() {
            return sfls;
        }

        /**
         * spid is sent in place of the sclx and scdxbh keys that GetCollection sends. The two
         * requests share only loginid and sfls.
         */
        @SerializedName("spid")
        private String spid;

        public void set_spid(String spid) {
            this.spid = spid;
        }

        public String get_spid() {
            return spid;
        }
    }

    /** 执行请求 */
    public static void execute(InParam inParam, ResultListener resultListener)
    {
        // OutParam.class and the type argument of ResultListener must agree, as in the other
        // calls.
        HttpMethod.post("/melmetix/videolearning/collectionCancle",inParam,OutParam.class,resultListener);
    }

    /** 请求结果监听 */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
    {

    }
}
