/*
 * Asks the server for paper data for the logged-in user and hands back a list of Data_sub entries.
 * execute posts an InParam holding only the login id; the reply fills OutParam, whose data list
 * holds Data_sub items, each of which can nest further Child_sub items under child. The classes
 * carry values only; no ordering or validation is applied on this side.
 */
package melmetix.qianFenJianCe.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.qianFenJianCe.entity.Child_sub;

/**
 * 获取A、B版试卷信息
 * 文件路径  melmetix/qianFenJianCe/getABPaper
 */
public class GetABPaper {

    /**
     * Hands posting to HttpMethod.post together with OutParam.class, so the reply shape is fixed
     * by the classes below; the result reaches the caller through resultListener, not a return
     * value.
     */
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/qianFenJianCe/getABPaper", inParam, OutParam.class, resultListener);
    }

    public interface ResultListener extends  HttpMethod.HttpResultListener<OutParam> {
    }

    public static class Data_sub implements Serializable{


        @SerializedName("id")
        private String id;

        /**
         * 目录名称
         */
        @SerializedName("mlmc")
        private String mlmc;

        /**
         * 一级目录名称
         */
        @SerializedName("firstmlmc")
        private String firstmlmc;
        /**
         *认知水平
         */
        @SerializedName("dflevel")
        private String dflevel;

        /**
         * Nested items decode into Child_sub objects; if the key is absent the list stays null
         * rather than empty, so code that iterates it must check first.
         */
        @SerializedName("child")
        private ArrayList<Child_sub> child;

        public void set_child(ArrayList<Child_sub> child) {
            this.child = child;
        }

        public ArrayList<Child_sub> get_child() {
            return child;
        }

        public void set_dflevel(String dflevel) {
            this.dflevel = dflevel;
        }

        public String get_dflevel() {
            return dflevel;
        }

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }

        public void set_mlmc(String mlmc) {
            this.mlmc = mlmc;
        }

        public String get_mlmc() {
            return mlmc;
        }

        public void set_firstmlmc(String firstmlmc) {
            this.firstmlmc = firstmlmc;
        }

        public String get_firstmlmc() {
            return firstmlmc;
        }
    }

    /**
     * The request carries the login id and nothing else; no paper id or version is chosen on this
     * side.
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

    public static class OutParam implements Serializable {
        /**
         * 成功标志Y成功；N失败
         */
        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;

        /**
         * Declared as ArrayList rather than List, so Gson builds an ArrayList directly; an absent
         * data key leaves this field null.
         */
        @SerializedName("data")
        private ArrayList<GetABPaper.Data_sub> data;

        public void set_data(ArrayList<GetABPaper.Data_sub> data) {
            this.data = data;
        }

        public ArrayList<GetABPaper.Data_sub> get_data() {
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
