/*
 * Submits a user's answers for one paper. The caller builds an InParam with loginid, the paper id,
 * the paper version and a list of SaveDaList_sub answers, then calls execute, which posts it to a
 * fixed path; the reply fills OutParam, whose empty Data leaves isSuccess and msgCode as the only
 * outcome. The id and sjbb fields name GetABPaper as their source, so that request comes first in
 * the flow.
 */
package melmetix.qianFenJianCe.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.qianFenJianCe.entity.SaveDaList_sub;

/**
 * 提交钱分侦测测评考试卷
 * 文件路径  melmetix/qianFenJianCe/submitAnswer
 */
public class SubmitAnswer {

    /**
     * The method returns nothing; the parsed OutParam reaches the caller only through
     * resultListener.
     */
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/qianFenJianCe/submitAnswer", inParam, SubmitAnswer.OutParam.class, resultListener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<SubmitAnswer.OutParam> {
    }

    public static class Data implements Serializable {

    }

    /**
     * id and sjbb describe the same paper and must be set as a pair; nothing here checks that they
     * match or that saveDaList is non-empty.
     */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 登录id
         */
        @SerializedName("loginid")
        private String loginid;

        /**
         * 试卷id GetABPaper
         */
        @SerializedName("id")
        private String id;

        /**
         * 保存答案的列表
         */
        @SerializedName("saveDaList")
        private ArrayList<SaveDaList_sub> saveDaList;

        /**
         *试卷版本 GetABPaper
         */
        @SerializedName("sjbb")
        private String sjbb;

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

        public void set_sjbb(String sjbb) {
            this.sjbb = sjbb;
        }

        public String get_sjbb() {
            return sjbb;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list are seen
         * through get_saveDaList.
         */
        public void set_saveDaList(ArrayList<SaveDaList_sub> saveDaList) {
            this.saveDaList = saveDaList;
        }

        public ArrayList<SaveDaList_sub> get_saveDaList() {
            return saveDaList;
        }
    }

    /**
     * Any detail the server puts under data is dropped by the empty Data class, so only isSuccess
     * and msgCode report how the submission went.
     */
    public static class OutParam implements Serializable {
        /**
         * 成功标志 Y成功；N失败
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
}
