/*
 * Lists the classes tied to one login id through the getClassListForT route. The request shape
 * matches GetClassListForS, carrying only loginid. Here, though, data is an object whose bjxxList
 * holds BjxxList_sub entries, so the list is one level deeper: get_data().get_bjxxList().
 */
package melmetix.classmanager.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.classmanager.entity.BjxxList_sub;

/**
 * 班级管理 - 获取老师所创建班级
 */
public class GetClassListForT {

    public static void execute(InParam param, ResultListener listener) {
        // Path, request and reply class go to HttpMethod.post unchanged; only the route and reply
        // type differ from GetClassListForS.
        HttpMethod.post("/melmetix/classmanage/getClassListForT", param, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String value) {
            this.loginid = value;
        }

        public String get_loginid() {
            return this.loginid;
        }

    }


    /**
     * get_data() can be null when the reply has no data key, so check it before reading bjxxList.
     */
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
         * Left null by Gson when the key is absent, so a missing list and an empty list are
         * different cases for callers.
         */
        @SerializedName("bjxxList")
        private ArrayList<BjxxList_sub> bjxxList;

        /**
         * Keeps the caller's list reference; it is not copied.
         */
        public void set_bjxxList(ArrayList<BjxxList_sub> value) {
            this.bjxxList = value;
        }

        public ArrayList<BjxxList_sub> get_bjxxList() {
            return this.bjxxList;
        }
    }


}
