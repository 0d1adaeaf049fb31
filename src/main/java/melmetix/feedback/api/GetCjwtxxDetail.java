/*
 * Requests the detail of one entry from the server. The caller sets id and logintype on InParam,
 * and execute posts it to URI through HttpMethod.post with OutParam.class and the listener. The
 * reply decodes into OutParam, whose data field holds a Data with two Strings, wtbt and wjnr.
 * execute returns nothing, so the decoded OutParam reaches the caller only through ResultListener.
 */
package melmetix.feedback.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：获取常见问题详细信息
 */
public class GetCjwtxxDetail {
    //define API's interface address
    final public static String URI = "/melmetix/feedback/getCjwtxxDetail";

    //create API's invoke method
    public static void execute(InParam inPamram, ResultListener resultListener) {
        // The class token must stay OutParam to agree with ResultListener, which is typed on
        // OutParam.
        HttpMethod.post(URI, inPamram, OutParam.class, resultListener);
    }

    //define ResultListener, notice the generic parameter is OutParam
    public interface ResultListener
            extends HttpMethod.HttpResultListener<OutParam> {
    }

    //define Input Parameter inherit HttpMethod.ParamBase
    public static class InParam extends HttpMethod.ParamBase {

        /**
         * id is sent as text exactly as set, and nothing here checks that it is non-null or
         * non-empty before sending.
         */
        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }

        public void set_logintype(String logintype) {
            this.logintype = logintype;
        }

        public String get_logintype() {
            return logintype;
        }

        @SerializedName("id")
        private String id;

        @SerializedName("logintype")
        private String logintype;

    }
    //define Output Parameter
    public static class OutParam implements Serializable {
        public void set_data(Data data) {
            this.data = data;
        }

        /**
         * Returns null when the reply has no data key, so check get_isSuccess or test for null
         * before reading the Data fields.
         */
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

        @SerializedName("data")
        private Data data;

        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;
    }
    //定义Data
    public static class Data implements Serializable {
        public void set_wtbt(String wtbt) {
            this.wtbt = wtbt;
        }

        public String get_wtbt() {
            return wtbt;
        }

        public void set_wjnr(String wjnr) {
            this.wjnr = wjnr;
        }

        public String get_wjnr() {
            return wjnr;
        }

        @SerializedName("wtbt")
        private String wtbt;

        @SerializedName("wjnr")
        private String wjnr;


    }
}
