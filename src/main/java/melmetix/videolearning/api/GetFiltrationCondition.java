/*
 * Fetches three lists from the filtrationCondition endpoint. execute posts sfls and loginid, and
 * the listener receives an OutParam whose data object holds the gkfw, spfg and splx lists of
 * entity types. Status arrives through the msgCode and isSuccess strings next to data. Nothing
 * here merges or checks the lists, so each reaches the caller as sent.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.videolearning.entity.Gkfw_sub;
import melmetix.videolearning.entity.Spfg_sub;
import melmetix.videolearning.entity.Splx_sub;

/**
 * 筛选
 */
public class GetFiltrationCondition {

    /** 出参 */
    public static class OutParam implements Serializable
    {
        @SerializedName("msgCode")
        private String msgCode;

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }

        /**
         * data here is a single object whose fields are lists, not a list itself, so the reply
         * must nest the three arrays inside data.
         */
        @SerializedName("data")
        private Data data;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return data;
        }

        @SerializedName("isSuccess")
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        }
    }

    /**
     * The three lists are independent. Any one of them is null when its key is absent, and each
     * getter returns the held list itself rather than a copy.
     */
    public static class Data implements Serializable
    {
        @SerializedName("gkfw")
        private ArrayList<Gkfw_sub> gkfw;

        public void set_gkfw(ArrayList<Gkfw_sub> gkfw) {
            this.gkfw = gkfw;
        }

        public ArrayList<Gkfw_sub> get_gkfw() {
            return gkfw;
        }

        @SerializedName("spfg")
        private ArrayList<Spfg_sub> spfg;

        public void set_spfg(ArrayList<Spfg_sub> spfg) {
            this.spfg = spfg;
        }

        public ArrayList<Spfg_sub> get_spfg() {
            return spfg;
        }

        @SerializedName("splx")
        private ArrayList<Splx_sub> splx;

        public void set_splx(ArrayList<Splx_sub> splx) {
            this.splx = splx;
        }

        public ArrayList<Splx_sub> get_splx() {
            return splx;
        }
    }

    /** 入参 */
    public static class InParam extends HttpMethod.ParamBase
    {
        /**
         * The request carries sfls and loginid, the same two keys that GetHomeVideoAreaList sends.
         */
        @SerializedName("sfls")
        private String sfls;

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }

        public String get_sfls() {
            return sfls;
        }

        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }
    }

    /** 执行请求 */
    public static void execute(InParam inParam, ResultListener resultListener)
    {
        // Results arrive only through resultListener; execute itself returns nothing.
        HttpMethod.post("/melmetix/videolearning/filtrationCondition",inParam,OutParam.class,resultListener);
    }

    /** 请求结果监听 */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
    {

    }
}
