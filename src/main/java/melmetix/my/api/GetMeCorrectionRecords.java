/*
 * Posts loginid, page and rows to /melmetix/my/getMeCorrectionRecords and delivers the reply to
 * the listener as an OutParam. The reply is flat, unlike the other endpoints here: it uses success
 * instead of isSuccess, and puts page, records, total and the rows list at the top level rather
 * than inside a data object. Each Rows_sub record nests its own list of FjbList_sub, so reading
 * the full reply takes two loops. All counts travel as strings in both directions.
 */
package melmetix.my.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.my.entity.FjbList_sub;

/**
 * @description 获取我参与的纠错
 */
public class GetMeCorrectionRecords {
    /**
     * 执行
     *
     * @param inParam InParam型参数
     * @param lis     回调
     */
    public static void execute(InParam inParam, ResultListener lis) {
        HttpMethod.post(
                "/melmetix/my/getMeCorrectionRecords",
                inParam,
                OutParam.class,
                lis
        );
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * Every reply field is a top-level key, so each is read straight from the response root. A
     * reply wrapped in a data object would leave them all null.
     */
    public static class OutParam implements Serializable {
        @SerializedName("msgCode")
        private String msgCode;

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return this.msgCode;
        }

        /**
         * page, records and total are strings and must be parsed before comparing or adding. For
         * example, Integer.parseInt(get_total()) turns "25" into 25, but it throws
         * NumberFormatException on null or non-digit text.
         */
        @SerializedName("page")
        private String page;

        public void set_page(String page) {
            this.page = page;
        }

        public String get_page() {
            return this.page;
        }

        @SerializedName("records")
        private String records;

        public void set_records(String records) {
            this.records = records;
        }

        public String get_records() {
            return this.records;
        }

        @SerializedName("rows")
        private ArrayList<Rows_sub> rows;

        public void set_rows(ArrayList<Rows_sub> rows) {
            this.rows = rows;
        }

        public ArrayList<Rows_sub> get_rows() {
            return this.rows;
        }

        /**
         * success is the only status flag in this reply and is held as text, with msgCode beside
         * it.
         */
        @SerializedName("success")
        private String success;

        public void set_success(String success) {
            this.success = success;
        }

        public String get_success() {
            return this.success;
        }

        @SerializedName("total")
        private String total;

        public void set_total(String total) {
            this.total = total;
        }

        public String get_total() {
            return this.total;
        }
    }

    /**
     * One record in rows, with nine values. fjbList is the only nested list, and all the others
     * are strings taken as received.
     */
    public static class Rows_sub implements Serializable {
        @SerializedName("creatername")
        private String creatername;

        public void set_creatername(String creatername) {
            this.creatername = creatername;
        }

        public String get_creatername() {
            return this.creatername;
        }

        @SerializedName("creatertime")
        private String creatertime;

        public void set_creatertime(String creatertime) {
            this.creatertime = creatertime;
        }

        public String get_creatertime() {
            return this.creatertime;
        }

        /**
         * fjbList may be null when the key is absent, and serializing a Rows_sub needs FjbList_sub
         * to be Serializable.
         */
        @SerializedName("fjbList")
        private ArrayList<FjbList_sub> fjbList;

        public void set_fjbList(ArrayList<FjbList_sub> fjbList) {
            this.fjbList = fjbList;
        }

        public ArrayList<FjbList_sub> get_fjbList() {
            return this.fjbList;
        }

        @SerializedName("id")
        private String id;

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return this.id;
        }

        @SerializedName("jcnr")
        private String jcnr;

        public void set_jcnr(String jcnr) {
            this.jcnr = jcnr;
        }

        public String get_jcnr() {
            return this.jcnr;
        }

        @SerializedName("sfcl")
        private String sfcl;

        public void set_sfcl(String sfcl) {
            this.sfcl = sfcl;
        }

        public String get_sfcl() {
            return this.sfcl;
        }

        /**
         * stid has the same key as GetCorrectionSTDetail.InParam's stid, so a record's value can
         * be passed there unchanged.
         */
        @SerializedName("stid")
        private String stid;

        public void set_stid(String stid) {
            this.stid = stid;
        }

        public String get_stid() {
            return this.stid;
        }

        @SerializedName("tx")
        private String tx;

        public void set_tx(String tx) {
            this.tx = tx;
        }

        public String get_tx() {
            return this.tx;
        }

        /**
         * userImg is kept as plain text; nothing here loads or checks it.
         */
        @SerializedName("userImg")
        private String userImg;

        public void set_userImg(String userImg) {
            this.userImg = userImg;
        }

        public String get_userImg() {
            return this.userImg;
        }
    }

    /**
     * page and rows are strings. For ints 3 and 20, call set_page(String.valueOf(3)) and
     * set_rows(String.valueOf(20)), which sends "3" and "20".
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return this.loginid;
        }

        @SerializedName("page")
        private String page;

        public void set_page(String page) {
            this.page = page;
        }

        public String get_page() {
            return this.page;
        }

        @SerializedName("rows")
        private String rows;

        public void set_rows(String rows) {
            this.rows = rows;
        }

        public String get_rows() {
            return this.rows;
        }
    }
}
