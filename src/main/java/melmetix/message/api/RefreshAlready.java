/*
 * Posts glid, loginid and ywly to the /melmetix/message/refreshAlready route through
 * HttpMethod.post and reports the reply to a ResultListener typed to OutParam. execute returns
 * nothing, so any follow-up work belongs in the listener. OutParam carries isSuccess and msgCode
 * plus a data object whose class declares no fields.
 */
package melmetix.message.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description 设消息已读
 */
public class RefreshAlready {
    /**
     * 执行
     *
     * @param inParam InParam型参数
     * @param lis     回调
     */
    public static void execute(InParam inParam, ResultListener lis) {
        // OutParam.class tells HttpMethod.post which type to build from the reply, and it lines up
        // with the OutParam type argument of ResultListener.
        HttpMethod.post(
                "/melmetix/message/refreshAlready",
                inParam,
                OutParam.class,
                lis
        );
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return this.data;
        }

        @SerializedName("isSuccess")
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        @SerializedName("msgCode")
        private String msgCode;

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return this.msgCode;
        }
    }

    /**
     * glid, loginid and ywly share their key names with fields of AllUnreadMessage.Data_sub, so
     * one entry from that list can supply all three values.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("glid")
        private String glid;

        public void set_glid(String glid) {
            this.glid = glid;
        }

        public String get_glid() {
            return this.glid;
        }

        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return this.loginid;
        }

        @SerializedName("ywly")
        private String ywly;

        public void set_ywly(String ywly) {
            this.ywly = ywly;
        }

        public String get_ywly() {
            return this.ywly;
        }
    }

    /**
     * Declares no fields, so nothing under data in the reply is kept, and get_data() yields either
     * null or an empty object.
     */
    public static class Data implements Serializable {
    }
}
