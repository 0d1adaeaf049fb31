/*
 * Requests report details for the logged-in user and returns two strings, a report address and a
 * host. execute posts loginid, zxsjid and sfxj to a fixed path; the reply fills OutParam, whose
 * Data holds fwdz and host. No field is checked before sending, so each must be set by the caller
 * first.
 */
package melmetix.qianFenJianCe.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取钱分侦测结果
 * 文件路径  melmetix/qianFenJianCe/getQFReportDetail
 */
public class GetQFReportDetail {

    /**
     * The method returns nothing; the parsed OutParam reaches the caller only through
     * resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/qianFenJianCe/getQFReportDetail", inParam, OutParam.class, resultListener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * fwdz and host are kept apart; nothing here combines them into one address.
     */
    public static class Data implements Serializable{

        /**
         *本班占本校名次报告地址
         */
        @SerializedName("fwdz")
        private String fwdz;

        /**
         *域名地址
         */
        @SerializedName("host")
        private String host;

        public void set_fwdz(String fwdz) {
            this.fwdz = fwdz;
        }

        public String get_fwdz() {
            return fwdz;
        }

        public void set_host(String host) {
            this.host = host;
        }

        public String get_host() {
            return host;
        }
    }

    /**
     * sfxj is a text flag rather than a boolean, so any string can be set here; only the two
     * values described on the field have a stated meaning.
     */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 登录id
         */
        @SerializedName("loginid")
        private String loginid;

        /**
         * 最新季度id
         */
        @SerializedName("zxsjid")
        private String zxsjid;

        /**
         * 是否选修 Y 32页 N 27页
         */
        @SerializedName("sfxj")
        private String sfxj;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_sfxj(String sfxj) {
            this.sfxj = sfxj;
        }

        public String get_sfxj() {
            return sfxj;
        }

        public void set_zxsjid(String zxsjid) {
            this.zxsjid = zxsjid;
        }

        public String get_zxsjid() {
            return zxsjid;
        }
    }

    /**
     * data is a single object; if the reply carries no data key it stays null even when isSuccess
     * is present.
     */
    public static class OutParam implements Serializable {
        /**
         * 成功标志
         */
        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;

        @SerializedName("data")
        private Data data;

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
