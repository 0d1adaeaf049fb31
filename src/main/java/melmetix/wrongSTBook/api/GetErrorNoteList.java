/*
 * Wraps the POST that sends seven String request fields and reads back an OutParam whose data is
 * one object holding stlist, a list of Stlist_sub. Unlike ErrorNoteClassifyList and
 * ErrorNoteFilterCondition, data here is read from a JSON object rather than an array, and the top
 * level of the reply also carries sfyyxycs and tx next to the status strings. execute only passes
 * InParam, OutParam.class and the listener to HttpMethod.post, and the result reaches the caller
 * through ResultListener.
 */
package melmetix.wrongSTBook.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.wrongSTBook.entity.Stlist_sub;

/** 获取错题本列表 */
public class GetErrorNoteList {


    /**
     * <p>POST类型</p>
     * @param inParam 入参 见{@link GetErrorNoteList.InParam}
     * @param listener 结果 见{@link ResultListener}
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/wrongSTBook/getErrorNoteList", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class InParam extends HttpMethod.ParamBase {
        
        /**
         * Nothing here requires any of the request fields to be set; unset ones stay null when the
         * request is posted.
         */
        @SerializedName("ctly")
        private String ctly;
        @SerializedName("loginid")
        private String loginid;
        /**
         * page and rows are Strings, so a caller holding ints must convert them: page 2 with rows
         * 20 becomes set_page("2") and set_rows("20"); no range check stops zero or negative
         * values.
         */
        @SerializedName("page")
        private String page;
        @SerializedName("rows")
        private String rows;
        /**
         * zjmlid, zsdid and zsdyid share their keys with ZsdList_sub, so one of its records can
         * supply all three.
         */
        @SerializedName("zjmlid")
        private String zjmlid;
        @SerializedName("zsdid")
        private String zsdid;
        @SerializedName("zsdyid")
        private String zsdyid;

        public void set_ctly(String ctly) {
            this.ctly = ctly;
        }

        public String get_ctly() {
            return this.ctly;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return this.loginid;
        }

        public void set_page(String page) {
            this.page = page;
        }

        public String get_page() {
            return this.page;
        }

        public void set_rows(String rows) {
            this.rows = rows;
        }

        public String get_rows() {
            return this.rows;
        }

        public void set_zjmlid(String zjmlid) {
            this.zjmlid = zjmlid;
        }

        public String get_zjmlid() {
            return this.zjmlid;
        }

        public void set_zsdid(String zsdid) {
            this.zsdid = zsdid;
        }

        public String get_zsdid() {
            return this.zsdid;
        }

        public void set_zsdyid(String zsdyid) {
            this.zsdyid = zsdyid;
        }

        public String get_zsdyid() {
            return this.zsdyid;
        }

      	
    }

     public static class OutParam implements Serializable {

        /**
         * data is one object, not an array, so a reply that has an array under data fails to
         * decode into this type.
         */
        @SerializedName("data")
        private Data data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;
        /**
         * sfyyxycs and tx are kept as raw text next to the status strings; this class does not
         * interpret them.
         */
        @SerializedName("sfyyxycs")
        private String sfyyxycs;
        @SerializedName("tx")
        private String tx;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return this.data;
        }

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return this.msgCode;
        }

        public void set_sfyyxycs(String sfyyxycs) {
            this.sfyyxycs = sfyyxycs;
        }

        public String get_sfyyxycs() {
            return this.sfyyxycs;
        }

        public void set_tx(String tx) {
            this.tx = tx;
        }

        public String get_tx() {
            return this.tx;
        }

    }

     public static class Data implements Serializable {

        /**
         * stlist is null when the key is missing, so callers should check it before iterating to
         * avoid a NullPointerException.
         */
        @SerializedName("stlist")
        private ArrayList<Stlist_sub> stlist;

        public void set_stlist(ArrayList<Stlist_sub> stlist) {
            this.stlist = stlist;
        }

        public ArrayList<Stlist_sub> get_stlist() {
            return this.stlist;
        }

    }

   
}
