/*
 * Lists the reports available to the logged-in user. execute posts only the login id; the reply
 * fills OutParam, whose data is a list of Data_sub entries, each carrying a title, ids, a report
 * url with its host, a read flag, a level and a submit time. The zxsjid in each entry matches by
 * name the field GetQFReportDetail sends, so an entry from this list can supply that request's
 * input.
 */
package melmetix.qianFenJianCe.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取可查看和域名查看的考试列表
 * 文件路径  melmetix/qianFenJianCe/getReportList
 */
public class GetReportList {

    /**
     * The method returns nothing; the parsed OutParam reaches the caller only through
     * resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/qianFenJianCe/getReportList", inParam, OutParam.class, resultListener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * All eight fields are Strings; sfyd and dflevel are codes compared as text, and tjrq is a
     * time left unparsed, so sorting on it compares characters, not points in time.
     */
    public static class Data_sub implements Serializable{
        /**
         *试卷标题
         */
        @SerializedName("sjbt")
        private String sjbt;

        /**
         * 最新季度id
         */
        @SerializedName("zxsjid")
        private String zxsjid;

        /**
         * 报告地址
         */
        @SerializedName("bgurl")
        private String bgurl;

        /**
         * 关联id（钱分侦测中试卷id）
         */
        @SerializedName("glid")
        private String glid;

        /**
         * Y 已阅 N 未阅
         */
        @SerializedName("sfyd")
        private String sfyd;

        /**
         * 域名地址
         */
        @SerializedName("host")
        private String host;

        /**
         *认知水平
         */
        @SerializedName("dflevel")
        private String dflevel;

        /**
         *提交时间
         */
        @SerializedName("tjrq")
        private String tjrq;

        public void set_sjbt(String sjbt) {
            this.sjbt = sjbt;
        }

        public String get_sjbt() {
            return sjbt;
        }

        public void set_zxsjid(String zxsjid) {
            this.zxsjid = zxsjid;
        }

        public String get_zxsjid() {
            return zxsjid;
        }

        public void set_bgurl(String bgurl) {
            this.bgurl = bgurl;
        }

        public String get_bgurl() {
            return bgurl;
        }

        public void set_glid(String glid) {
            this.glid = glid;
        }

        public String get_glid() {
            return glid;
        }

        /**
         * sfyd is a value from the server; setting it changes only this local object and sends
         * nothing back.
         */
        public void set_sfyd(String sfyd) {
            this.sfyd = sfyd;
        }

        public String get_sfyd() {
            return sfyd;
        }

        public void set_host(String host) {
            this.host = host;
        }

        public String get_host() {
            return host;
        }

        public void set_dflevel(String dflevel) {
            this.dflevel = dflevel;
        }

        public String get_dflevel() {
            return dflevel;
        }

        public void set_tjrq(String tjrq) {
            this.tjrq = tjrq;
        }

        public String get_tjrq() {
            return tjrq;
        }
    }

    /**
     * The request carries the login id only; it has no paging or filter field, so one call returns
     * whatever list the server sends for that user.
     */
    public static class InParam extends HttpMethod.ParamBase {

        /**
         * 登录id
         */
        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }
    }

    public static class OutParam implements Serializable{
        /**
         * 成功标志 Y成功；N失败
         */
        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;

        /**
         * Gson fills the ArrayList in reply order; an empty JSON array gives an empty list, a
         * missing key leaves null.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;

        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }

        public ArrayList<Data_sub> get_data() {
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
