/*
 * Posts a request for the logged-in user that sets or clears a mark on one item, and reports the
 * server's answer through a listener. The caller fills an InParam, then passes it with a
 * ResultListener to execute, which posts it to a fixed path; the reply is read into OutParam. One
 * call covers both directions, chosen by isSc. Nothing is kept between calls, so every request
 * must carry the login id itself.
 */
package melmetix.qianFenJianCe.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收藏取消收藏试卷
 * 文件路径  melmetix/qianFenJianCe/collectAndCancelCollect
 */
public class CollectAndCancelCollect {

    /**
     * Posts inParam to the fixed path with OutParam.class as the reply type; the method returns
     * nothing, so the parsed reply reaches the caller only through resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/qianFenJianCe/collectAndCancelCollect", inParam, OutParam.class, resultListener);
    }
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * Has no fields, so whatever the server puts under data is dropped when parsed; the outcome is
     * judged only from isSuccess and msgCode.
     */
    public static class Data implements Serializable{

    }

    /**
     * stid and isSc must both be set before execute, since nothing here fills or checks them; isSc
     * is plain text, so any string can be sent.
     */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 登录id
         */
        @SerializedName("loginid")
        private String loginid;

        /**
         *  melmetix/qianFenJianCe/queryStudentPaperList
         */
        @SerializedName("stid")
        private String stid;

        /**
         * Y 收藏 N取消收藏
         */
        @SerializedName("isSc")
        private String isSc;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_stid(String stid) {
            this.stid = stid;
        }

        public String get_stid() {
            return stid;
        }

        public void set_isSc(String isSc) {
            this.isSc = isSc;
        }

        public String get_isSc() {
            return isSc;
        }
    }

    /**
     * isSuccess and msgCode are kept as text; a reply missing either key leaves that field null,
     * so check for null before comparing.
     */
    public static class OutParam implements Serializable  {
        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("data")
        private Data data;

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
}
