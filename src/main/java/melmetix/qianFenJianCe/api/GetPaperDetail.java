/*
 * Fetches one paper's content by its id for the logged-in user. execute posts an InParam with
 * loginid and sjid to a fixed path; the reply is parsed into OutParam, whose single Data object
 * holds the paper's name, description and a list of Stlist_sub entries. Getters return the stored
 * references, so changes made to a returned list show up in the object itself.
 */
package melmetix.qianFenJianCe.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.qianFenJianCe.entity.Stlist_sub;

/**
 * 获取模拟、热点考卷题目内容（提交答案后返回答案、解析、相似题）
 * 文件路径  melmetix/qianFenJianCe/getPaperDetail
 */
public class GetPaperDetail {

    /**
     * The method returns nothing; the parsed OutParam reaches the caller only through
     * resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener){
        HttpMethod.post("/melmetix/qianFenJianCe/getPaperDetail", inParam, OutParam.class, resultListener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("loginid")
        private String loginid;

        /**
         * sjid selects the paper; it must be set before execute, since nothing here fills or
         * checks it.
         */
        @SerializedName("sjid")
        private String sjid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_sjid(String sjid) {
            this.sjid = sjid;
        }

        public String get_sjid() {
            return sjid;
        }
    }

    public static class OutParam implements Serializable {
        /**
         * 成功标志
         */
        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;

        /**
         * A single Data object, not a list, so one call yields one paper; it is null when the
         * reply has no data key.
         */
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

    public static class Data implements Serializable{

        /**
         *试卷名称
         */
        @SerializedName("sjmc")
        private String sjmc;

        /**
         * 试卷描述
         */
        @SerializedName("sjms")
        private String sjms;

        /**
         * Entries arrive as Stlist_sub items in the order of the JSON array; an empty array gives
         * an empty list, a missing key leaves null.
         */
        @SerializedName("stlist")
        private ArrayList<Stlist_sub> stlist;

        public void set_sjmc(String sjmc) {
            this.sjmc = sjmc;
        }

        public String get_sjmc() {
            return sjmc;
        }

        public void set_sjms(String sjms) {
            this.sjms = sjms;
        }

        public String get_sjms() {
            return sjms;
        }

        public void set_stlist(ArrayList<Stlist_sub> stlist) {
            this.stlist = stlist;
        }

        public ArrayList<Stlist_sub> get_stlist() {
            return stlist;
        }
    }
}
