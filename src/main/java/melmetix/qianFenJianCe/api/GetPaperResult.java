/*
 * Fetches the outcome of one submitted paper. execute posts the login id and the paper id, and the
 * reply fills OutParam with a single Data object holding the paper name, class figures, a
 * background url with its host, a date, a score change, a linked id and a list of DtxxList_sub
 * entries. Every scalar is a String, so figures such as the percentage or the score change come
 * back as text and must be parsed by the caller. Setters store values unchecked, and getters
 * return them as stored.
 */
package melmetix.qianFenJianCe.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.qianFenJianCe.entity.DtxxList_sub;

/**
 * 获取本次考卷结果
 * 文件路径  melmetix/qianFenJianCe/getPaperResult
 */
public class GetPaperResult {

    /**
     * The method returns nothing; the parsed OutParam reaches the caller only through
     * resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/qianFenJianCe/getPaperResult", inParam, OutParam.class, resultListener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * id picks which paper's result comes back; both fields must be set before execute, as nothing
     * here fills or checks them.
     */
    public static class InParam extends HttpMethod.ParamBase {

        /**
         * 登录id
         */
        @SerializedName("loginid")
        private String loginid;

        /**
         * 试卷id melmetix/qianFenJianCe/getZxsj m.get_id
         */
        @SerializedName("id")
        private String id;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }
    }

    /**
     * Check isSuccess before reading data; data stays null whenever the reply lacks that key, even
     * on success.
     */
    public static class OutParam implements Serializable {

        /**
         * 成功标志Y成功；N失败
         */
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

    /**
     * bgurl and host are separate fields and nothing here joins them, so building a full address
     * is the caller's task.
     */
    public static class Data implements Serializable {

        /**
         *试卷名称
         */
        @SerializedName("sjmc")
        private String sjmc;

        /**
         *班级id
         */
        @SerializedName("bjid")
        private String bjid;

        /**
         *班级百分比
         */
        @SerializedName("bjbb")
        private String bjbb;

        /**
         *背景url
         */
        @SerializedName("bgurl")
        private String bgurl;

        /**
         * 域名地址
         */
        @SerializedName("host")
        private String host;

        /**
         *日期
         */
        @SerializedName("tjrq")
        private String tjrq;

        /**
         *超过 Y 已超过 N 未超过
         */
        @SerializedName("bjifzd")
        private String bjifzd;

        @SerializedName("glid")
        private String glid;

        /**
         *涨跌分
         */
        @SerializedName("zdf")
        private String zdf;

        /**
         * Entries decode into DtxxList_sub objects in array order; an empty array gives an empty
         * list, a missing key leaves null.
         */
        @SerializedName("dtxxList")
        private ArrayList<DtxxList_sub> dtxxList;

        /**
         * Stores text without checking it, so a value like "85.5" or "" passes through unchanged;
         * converting it to a number is left to the caller, where an empty string would make
         * Double.parseDouble throw.
         */
        public void set_bjbb(String bjbb) {
            this.bjbb = bjbb;
        }

        public String get_bjbb() {
            return bjbb;
        }

        public void set_bjid(String bjid) {
            this.bjid = bjid;
        }

        public String get_bjid() {
            return bjid;
        }

        public void set_bgurl(String bgurl) {
            this.bgurl = bgurl;
        }

        public String get_bgurl() {
            return bgurl;
        }

        public void set_host(String host) {
            this.host = host;
        }

        public String get_host() {
            return host;
        }

        public void set_bjifzd(String bjifzd) {
            this.bjifzd = bjifzd;
        }

        public String get_bjifzd() {
            return bjifzd;
        }

        public void set_glid(String glid) {
            this.glid = glid;
        }

        public String get_glid() {
            return glid;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to that list are seen through
         * get_dtxxList.
         */
        public void set_dtxxList(ArrayList<DtxxList_sub> dtxxList) {
            this.dtxxList = dtxxList;
        }

        public ArrayList<DtxxList_sub> get_dtxxList() {
            return dtxxList;
        }

        public void set_sjmc(String sjmc) {
            this.sjmc = sjmc;
        }

        public String get_sjmc() {
            return sjmc;
        }

        public void set_tjrq(String tjrq) {
            this.tjrq = tjrq;
        }

        public String get_tjrq() {
            return tjrq;
        }

        public void set_zdf(String zdf) {
            this.zdf = zdf;
        }

        public String get_zdf() {
            return zdf;
        }
    }
}
