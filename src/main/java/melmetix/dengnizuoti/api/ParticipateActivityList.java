/*
 * Declares one server call: execute posts an InParam to a fixed path and hands the reply to a
 * ResultListener typed to OutParam. OutParam is a paged envelope whose rows list holds Rows_sub
 * records. Every mapped field is a String bound to a JSON key by Gson's @SerializedName, so the
 * wire format comes from the annotations, not from the get_/set_ accessor names. The call returns
 * nothing directly; a caller fills an InParam through its setters, calls execute, and reads the
 * OutParam inside the listener.
 */
package melmetix.dengnizuoti.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ParticipateActivityList {
    /**
     * The OutParam.class token passed here tells HttpMethod.post which type to build from the
     * reply. It must stay in step with ResultListener's type argument, or the listener would be
     * handed an object of another class.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/dengnizuoti/participateActivityList", inParam, OutParam.class, listener);
    }

    /**
     * Pinning the type argument to this file's OutParam keeps execute from being paired with
     * another endpoint's listener. Each endpoint declares its own nested OutParam under the same
     * simple name.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * Gson writes these private fields by reflection under the annotated keys. Renaming a field or
     * accessor leaves the JSON key unchanged, while editing an annotation string changes it.
     */
    public static class OutParam implements Serializable {
        @SerializedName("msgCode")
        private String msgCode;
        /**
         * page, records and total are Strings. Gson's default String adapter also accepts a JSON
         * number, so "total": 3 reads back as "3" and must be parsed before any arithmetic. A
         * missing key leaves the field null.
         */
        @SerializedName("page")
        private String page;
        @SerializedName("records")
        private String records;
        /**
         * Under the same "rows" key, the reply carries a list of Rows_sub, while InParam sends a
         * single String. If the key is absent, get_rows returns null rather than an empty list, so
         * check for null before iterating.
         */
        @SerializedName("rows")
        private ArrayList<Rows_sub> rows;
        /**
         * The reply reports its outcome under "success", while SaveAnswer and SearchMeAnswerList
         * read "isSuccess". Code that checks results for several endpoints has to use the key that
         * belongs to each one.
         */
        @SerializedName("success")
        private String success;
        @SerializedName("total")
        private String total;
        public OutParam() {
        }

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }

        public void set_page(String page) {
            this.page = page;
        }

        public String get_page() {
            return page;
        }

        public void set_records(String records) {
            this.records = records;
        }

        public String get_records() {
            return records;
        }

        public void set_rows(ArrayList<Rows_sub> rows) {
            this.rows = rows;
        }

        public ArrayList<Rows_sub> get_rows() {
            return rows;
        }

        public void set_success(String success) {
            this.success = success;
        }

        public String get_success() {
            return success;
        }

        public void set_total(String total) {
            this.total = total;
        }

        public String get_total() {
            return total;
        }
    }

    /**
     * Rows_sub must be Serializable because OutParam holds an ArrayList of it. Java serialization
     * of an OutParam would otherwise throw NotSerializableException when it reached the list.
     */
    public static class Rows_sub implements Serializable {
        @SerializedName("hdsfzz")
        private String hdsfzz;
        @SerializedName("jssj")
        private String jssj;
        @SerializedName("kssj")
        private String kssj;
        @SerializedName("pjjg")
        private String pjjg;
        @SerializedName("pjsj")
        private String pjsj;
        @SerializedName("sfpj")
        private String sfpj;
        @SerializedName("sfpy")
        private String sfpy;
        @SerializedName("synj")
        private String synj;
        @SerializedName("tjsj")
        private String tjsj;
        @SerializedName("xscyhdid")
        private String xscyhdid;
        @SerializedName("ztid")
        private String ztid;
        @SerializedName("ztmc")
        private String ztmc;
        @SerializedName("ztsm")
        private String ztsm;
        /**
         * Gson uses this public no-argument constructor to create each row before it assigns the
         * annotated fields.
         */
        public Rows_sub() {
        }

        public void set_hdsfzz(String hdsfzz) {
            this.hdsfzz = hdsfzz;
        }

        public String get_hdsfzz() {
            return hdsfzz;
        }

        public void set_ztid(String ztid) {
            this.ztid = ztid;
        }

        public String get_ztid() {
            return ztid;
        }

        public void set_jssj(String jssj) {
            this.jssj = jssj;
        }

        public String get_jssj() {
            return jssj;
        }

        public void set_kssj(String kssj) {
            this.kssj = kssj;
        }

        public String get_kssj() {
            return kssj;
        }

        public void set_pjjg(String pjjg) {
            this.pjjg = pjjg;
        }

        public String get_pjjg() {
            return pjjg;
        }

        public void set_pjsj(String pjsj) {
            this.pjsj = pjsj;
        }

        public String get_pjsj() {
            return pjsj;
        }

        public void set_sfpj(String sfpj) {
            this.sfpj = sfpj;
        }

        public String get_sfpj() {
            return sfpj;
        }

        public void set_sfpy(String sfpy) {
            this.sfpy = sfpy;
        }

        public String get_sfpy() {
            return sfpy;
        }

        public void set_synj(String synj) {
            this.synj = synj;
        }

        public String get_synj() {
            return synj;
        }

        public void set_xscyhdid(String xscyhdid) {
            this.xscyhdid = xscyhdid;
        }

        public String get_xscyhdid() {
            return xscyhdid;
        }

        public void set_tjsj(String tjsj) {
            this.tjsj = tjsj;
        }

        public String get_tjsj() {
            return tjsj;
        }

        public void set_ztmc(String ztmc) {
            this.ztmc = ztmc;
        }

        public String get_ztmc() {
            return ztmc;
        }

        public void set_ztsm(String ztsm) {
            this.ztsm = ztsm;
        }

        public String get_ztsm() {
            return ztsm;
        }
    }

    /**
     * These three fields form the request body under their annotated keys. All are Strings, so a
     * page number of 2 is set as "2".
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;
        @SerializedName("page")
        private String page;
        @SerializedName("rows")
        private String rows;
        public InParam() {
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_page(String page) {
            this.page = page;
        }

        public String get_page() {
            return page;
        }

        public void set_rows(String rows) {
            this.rows = rows;
        }

        public String get_rows() {
            return rows;
        }
    }
}
