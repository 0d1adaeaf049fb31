/*
 * Posts three ids for the logged-in user to a fixed path and reports the server's answer through a
 * listener. execute sends an InParam with loginid, lssjid and stid; the reply fills OutParam,
 * whose Data has no fields, so the outcome is read from isSuccess and msgCode alone. Nothing is
 * kept between calls.
 */
package melmetix.qianFenJianCe.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 检测是我方做出的选择
 * 文件路径  melmetix/qianFenJianCe/iamRight
 */
public class IamRight {

    /**
     * The method returns nothing; the parsed OutParam reaches the caller only through
     * resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/qianFenJianCe/iamRight", inParam, OutParam.class, resultListener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * Empty, so any payload under data is dropped when parsed.
     */
    public static class Data implements Serializable{

    }

    /**
     * lssjid and stid must both be set before execute, as nothing here fills them, and no check
     * ties the two together.
     */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 登录id
         */
        @SerializedName("loginid")
        private String loginid;

        /**
         * 两个班提交时间最近的一个id cjxx.id melmetix/qianFenJianCe/doze
         */
        @SerializedName("lssjid")
        private String lssjid;

        /**
         *  melmetix/qianFenJianCe/queryStudentPaperList
         */
        @SerializedName("stid")
        private String stid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_lssjid(String lssjid) {
            this.lssjid = lssjid;
        }

        public String get_lssjid() {
            return lssjid;
        }

        public void set_stid(String stid) {
            this.stid = stid;
        }

        public String get_stid() {
            return stid;
        }
    }

    /**
     * isSuccess stays null if the reply omits it, so a null check has to come before comparing it
     * to a flag value.
     */
    public static class OutParam implements Serializable{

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
