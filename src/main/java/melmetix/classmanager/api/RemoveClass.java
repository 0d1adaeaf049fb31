/*
 * Sends a POST to "/melmetix/clasmanage/RemoveClass" through HttpMethod.post, with an InParam
 * holding a class id and a login id. HttpMethod is given OutParam.class, so it knows which type to
 * build from the reply, and that object is delivered to a ResultListener. Callers fill InParam
 * through its setters before calling execute. Reply values reach the fields only through the keys
 * named in @SerializedName. Data declares no fields, so none of the values inside a "data" object
 * are kept.
 */
package melmetix.classmanager.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemoveClass {
    /**
     * Returns void, so the parsed OutParam reaches the caller only through listener's callbacks,
     * which HttpMethod.HttpResultListener defines.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/clasmanage/RemoveClass", inParam, OutParam.class, listener);
    }

    /**
     * Fixes the listener's type argument to OutParam, so callers of execute get replies already
     * typed for this endpoint.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * Sent as the request parameters; a field whose setter was never called stays null.
     */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 班级ID
         */
        @SerializedName("classid")
        private String classid;
        /**
         * 登录id
         */
        @SerializedName("loginid")
        private String loginid;

        public void set_classid(String classid) {
            this.classid = classid;
        }

        public String get_classid() {
            return classid;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

    }

    public static class OutParam implements Serializable {

        @SerializedName("data")
        private Data data;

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
     * Has no fields, so a call site can only check whether data is null, not read anything from
     * it.
     */
    public static class Data implements Serializable {
        public Data() {
        }
    }

}
