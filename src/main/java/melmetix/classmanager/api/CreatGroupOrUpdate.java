/*
 * Sends a request to create or edit a student group in a class. An InParam carries classid, fzmc,
 * id, loginid and fznxsList. execute posts it through HttpMethod.post to the CreatGroupOrUpdate
 * route and asks for the reply as an OutParam. Because that OutParam's Data is empty, the listener
 * learns only isSuccess and msgCode.
 */
package melmetix.classmanager.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 班级管理-创建或编辑分组
 */
public class CreatGroupOrUpdate {

    public static void execute(InParam param, ResultListener listener) {
        // The route text, including its capital letters, is passed unchanged, so it must match the
        // server path character for character.
        HttpMethod.post("/melmetix/clasmanage/CreatGroupOrUpdate", param, OutParam.class, listener);
    }

    /**
     * Adds no methods; it only fixes the listener's result type to this class's OutParam, so
     * execute cannot be handed a listener for another endpoint's reply.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("classid")
        private String classid;
        @SerializedName("fzmc")
        private String fzmc;
        @SerializedName("id")
        private String id;
        @SerializedName("loginid")
        private String loginid;
        /**
         * Declared as a String, so Gson writes it as one JSON string and never as an array. Any
         * collection must already be encoded into a single string before set_fznxsList is called.
         */
        @SerializedName("fznxsList")
        private String fznxsList;

        public void set_classid(String value) {
            this.classid = value;
        }

        public String get_classid() {
            return this.classid;
        }

        public void set_fzmc(String value) {
            this.fzmc = value;
        }

        public String get_fzmc() {
            return this.fzmc;
        }

        public void set_id(String value) {
            this.id = value;
        }

        public String get_id() {
            return this.id;
        }

        public void set_loginid(String value) {
            this.loginid = value;
        }

        public String get_loginid() {
            return this.loginid;
        }

        public void set_fznxsList(String value) {
            this.fznxsList = value;
        }

        public String get_fznxsList() {
            return this.fznxsList;
        }
    }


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
     * Empty, so whatever the server puts under data is discarded during parsing.
     */
    public static class Data implements Serializable {

    }


}
