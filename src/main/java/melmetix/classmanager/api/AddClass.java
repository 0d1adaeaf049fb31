/*
 * Sends a request to join a class by its class code. The caller fills an InParam with bjm and
 * loginid and passes it, with a ResultListener, to execute. execute hands both to HttpMethod.post
 * along with OutParam.class, so the reply is read into an OutParam whose Data has no fields.
 */
package melmetix.classmanager.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 班级管理 - 按班级码添加班级
 */

public class AddClass {
    public static void execute(InParam param, ResultListener listener) {
        // The class token OutParam.class is what HttpMethod.post is given as the type to build
        // from the reply; the path must match the server route exactly as written.
        HttpMethod.post("/melmetix/clasmanage/addClass", param, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("bjm")
        private String bjm;
        @SerializedName("loginid")
        private String loginid;

        public void set_bjm(String value) {
            this.bjm = value;
        }

        public String get_bjm() {
            return this.bjm;
        }

        public void set_loginid(String value) {
            this.loginid = value;
        }

        public String get_loginid() {
            return this.loginid;
        }
    }


    /**
     * isSuccess and msgCode are Strings, so callers compare them as text, not as a boolean or
     * number.
     */
    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(Data value) {
            this.data = value;
        }

        public Data get_data() {
            return this.data;
        }

        public void set_isSuccess(String value) {
            this.isSuccess = value;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        public void set_msgCode(String value) {
            this.msgCode = value;
        }

        public String get_msgCode() {
            return this.msgCode;
        }
    }

    /**
     * Has no fields, so Gson drops any keys found under data in the reply, and only the status
     * fields of OutParam carry information.
     */
    public static class Data implements Serializable {

    }
}
