/*
 * Calls the getSTDZ path with an InParam that declares no fields of its own. The reply carries
 * data as a single String beside the String isSuccess and msgCode, and it reaches the caller only
 * through a ResultListener typed to OutParam.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSTDZ {
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/homework/getSTDZ", inParam, OutParam.class, resultListener);
    }


    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

    /**
     * The body is empty, so whatever the request carries comes from HttpMethod.ParamBase, not from
     * this class.
     */
    public static class InParam extends HttpMethod.ParamBase {
    }

    public static class OutParam implements Serializable {
        @SerializedName("data")
        private String data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(String dataValue) {
            this.data = dataValue;
        }

        public String get_data() {
            return this.data;
        }

        public void set_isSuccess(String isSuccessValue) {
            this.isSuccess = isSuccessValue;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        public void set_msgCode(String msgCodeValue) {
            this.msgCode = msgCodeValue;
        }

        public String get_msgCode() {
            return this.msgCode;
        }
    }

}
