/*
 * Defines one call to the /melmetix/resource/cancelCollect endpoint. The caller fills an InParam
 * and passes it to execute, which hands it to HttpMethod.post together with OutParam.class and the
 * caller's ResultListener. The response's data member is the empty Data type, so only isSuccess
 * and msgCode carry values. No static state exists, so each execute uses only its own arguments.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资源-取消收藏
 */
public class CancelCollect {
    //----------------------------请求数据构造----------------------
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;

        @SerializedName("scdxbh")
        private String scdxbh;

        @SerializedName("sclx")
        private String sclx;

        @SerializedName("sfls")
        private String sfls;
        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }
        public String get_loginid() {
            return loginid;
        }

        public void set_scdxbh(String scdxbh) {
            this.scdxbh = scdxbh;
        }

        public String get_scdxbh() {
            return scdxbh;
        }

        public void set_sclx(String sclx) {
            this.sclx = sclx;
        }

        public String get_sclx() {
            return sclx;
        }

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }


        public String get_sfls() {
            return sfls;
        }

    }

    //----------------------------返回数据构造----------------------
    public static class OutParam implements Serializable {


        @SerializedName("data")
        private Data data;

        /**
         * This is a String, not a boolean: Gson reads a JSON true as "true" and a 1 as "1", so
         * callers compare text.
         */
        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return data;
        }

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        }

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }
    }

    /**
     * Having no fields, Data keeps nothing from a data object. A JSON null there leaves
     * OutParam.data null, and a string or array there makes Gson parsing fail.
     */
    public static class Data implements Serializable {
    }

    //----------------------------业务代码实现----------------------
    public static void execute(InParam inParam, ResultListener callback) {
        HttpMethod.post("/melmetix/resource/cancelCollect", inParam, OutParam.class, callback);
    }

    /**
     * The type argument must stay OutParam, matching the OutParam.class passed in execute.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }
}
