/*
 * Fetches one group's name and its member list by the group id fzid. execute posts to the
 * GetStudentFromGroup route, and the reply's Data holds fzmc and a bjnxsList of BjnxsList_sub
 * entries.
 */
package melmetix.classmanager.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.classmanager.entity.BjnxsList_sub;

/**
 * 班级管理 - 获取分组名称及组内学生列表
 */

public class GetStudentFromGroup {

    public static void execute(InParam param, ResultListener listener) {
        // The reply type is fixed to this file's OutParam by passing OutParam.class.
        HttpMethod.post("/melmetix/clasmanage/GetStudentFromGroup", param, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static class InParam extends HttpMethod.ParamBase {

        /**
         * The only request key; a null fzid is sent on without any check here.
         */
        @SerializedName("fzid")
        private String fzid;

        public void set_fzid(String value) {
            this.fzid = value;
        }

        public String get_fzid() {
            return this.fzid;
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

    public static class Data implements Serializable {
        /**
         * Same key name, fzmc, that CreatGroupOrUpdate.InParam sends, so a fetched name can be put
         * back into that request.
         */
        @SerializedName("fzmc")
        private String fzmc;

        public void set_fzmc(String value) {
            this.fzmc = value;
        }

        public String get_fzmc() {
            return this.fzmc;
        }

        /**
         * Stores the list reference without copying it.
         */
        public void set_bjnxsList(ArrayList<BjnxsList_sub> value) {
            this.bjnxsList = value;
        }

        public ArrayList<BjnxsList_sub> get_bjnxsList() {
            return this.bjnxsList;
        }

        /**
         * Declared after its accessors; field position has no effect on Gson mapping. If the reply
         * lacks bjnxsList, the field stays null.
         */
        @SerializedName("bjnxsList")
        private ArrayList<BjnxsList_sub> bjnxsList;
    }


}
