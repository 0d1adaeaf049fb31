/*
 * Sends a feedback submission to the server. A caller fills an InParam through its setters and
 * passes it with a ResultListener to execute, which hands both to HttpMethod.post along with URI
 * and OutParam.class. The listener's type argument and the class token name the same OutParam, so
 * changing the response type means changing both. OutParam reports the outcome through the String
 * fields isSuccess and msgCode plus a Data object that declares no fields.
 */
package melmetix.feedback.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.feedback.entity.YjfkfjbList_sub;

/**
 * 描述：创建意见反馈
 */

public class CreateFeedBack {

    //define API's interface address
    final public static String URI = "/melmetix/feedback/CreateFeedBack";

    //create API's invoke method
    public static void execute(InParam inPamram, ResultListener resultListener) {
        // execute returns nothing, so any result must come back through resultListener, whose
        // generic parameter matches the OutParam.class token passed here.
        HttpMethod.post(URI, inPamram, OutParam.class, resultListener);
    }

    //define ResultListener, notice the generic parameter is OutParam
    public interface ResultListener
            extends HttpMethod.HttpResultListener<OutParam> {
    }

    //define Input Parameter inherit HttpMethod.ParamBase
    public static class InParam extends HttpMethod.ParamBase {

        public void set_fklx(String fklx) {
            this.fklx = fklx;
        }

        public String get_fklx() {
            return fklx;
        }

        public void set_hfnr(String hfnr) {
            this.hfnr = hfnr;
        }

        public String get_hfnr() {
            return hfnr;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        /**
         * Keeps the caller's list object itself rather than a copy, so edits to that list after
         * this call are visible through get_yjfkfjbList.
         */
        public void set_yjfkfjbList(ArrayList<YjfkfjbList_sub> yjfkfjbList) {
            this.yjfkfjbList = yjfkfjbList;
        }

        public ArrayList<YjfkfjbList_sub> get_yjfkfjbList() {
            return yjfkfjbList;
        }

        public void set_lxfs(String lxfs) {
            this.lxfs = lxfs;
        }

        public String get_lxfs() {
            return lxfs;
        }

        public void set_yjnr(String yjnr) {
            this.yjnr = yjnr;
        }

        public String get_yjnr() {
            return yjnr;
        }

        @SerializedName("fklx")
        private String fklx;

        @SerializedName("hfnr")
        private String hfnr;

        @SerializedName("loginid")
        private String loginid;

        @SerializedName("yjfkfjbList")
        private ArrayList<YjfkfjbList_sub> yjfkfjbList;

        @SerializedName("lxfs")
        private String lxfs;

        @SerializedName("yjnr")
        private String yjnr;
    }
    //定义Data
    public static class Data implements Serializable {

    }
    //定义OutParameter
    public static class OutParam implements Serializable {


        /**
         * Data declares no fields, so Gson drops whatever the reply holds under data. get_data
         * yields an empty Data when the key is present and null when it is missing.
         */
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

        @SerializedName("data")
        private Data data;

        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;

    }

}
