/*
 * Declares a paged list query: execute posts an InParam to a fixed path and delivers an OutParam
 * to a ResultListener. OutParam holds paging fields and a rows list of Rows_sub records. Mapping
 * depends on the @SerializedName keys, not on the accessor names. Rows_sub carries the same ten
 * keys as SearchMeAnswerList.Data, so one endpoint returns a page of the records the other returns
 * one at a time.
 */
package melmetix.dengnizuoti.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchAnswerList {
    /**
     * The OutParam.class token must match ResultListener's type argument, because the reply is
     * built as that class and then given to the listener.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/dengnizuoti/searchAnswerList", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * This OutParam has the same keys as ParticipateActivityList.OutParam but is a separate class
     * with its own Rows_sub. Neither can be assigned to the other, and code that handles both must
     * be written twice or convert between them.
     */
    public static class OutParam implements Serializable {
        @SerializedName("msgCode")
        private String msgCode;
        @SerializedName("page")
        private String page;
        @SerializedName("records")
        private String records;
        /**
         * Null when the reply has no "rows" key, so check for null before iterating.
         */
        @SerializedName("rows")
        private ArrayList<Rows_sub> rows;
        @SerializedName("success")
        private String success;
        /**
         * Gson stores total as text even if the server sends a number, for example 12 becomes
         * "12". Parse it before comparing it with the size of rows.
         */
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
     * Rows_sub must be Serializable because OutParam keeps an ArrayList of it. Java serialization
     * of an OutParam fails with NotSerializableException if any element's class is not
     * Serializable.
     */
    public static class Rows_sub implements Serializable {
        @SerializedName("hdztid")
        private String hdztid;
        @SerializedName("pjjg")
        private String pjjg;
        @SerializedName("sfpj")
        private String sfpj;
        @SerializedName("sfpy")
        private String sfpy;
        @SerializedName("ssdq")
        private String ssdq;
        @SerializedName("ssxx")
        private String ssxx;
        @SerializedName("synj")
        private String synj;
        @SerializedName("xsloginid")
        private String xsloginid;
        @SerializedName("xstx")
        private String xstx;
        @SerializedName("xsxm")
        private String xsxm;
        /**
         * Gson calls this constructor for each element of the rows array and then sets the
         * annotated fields.
         */
        public Rows_sub() {
        }

        public void set_hdztid(String hdztid) {
            this.hdztid = hdztid;
        }

        public String get_hdztid() {
            return hdztid;
        }

        public void set_pjjg(String pjjg) {
            this.pjjg = pjjg;
        }

        public String get_pjjg() {
            return pjjg;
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

        public void set_ssdq(String ssdq) {
            this.ssdq = ssdq;
        }

        public String get_ssdq() {
            return ssdq;
        }

        public void set_ssxx(String ssxx) {
            this.ssxx = ssxx;
        }

        public String get_ssxx() {
            return ssxx;
        }

        public void set_synj(String synj) {
            this.synj = synj;
        }

        public String get_synj() {
            return synj;
        }

        public void set_xsloginid(String xsloginid) {
            this.xsloginid = xsloginid;
        }

        public String get_xsloginid() {
            return xsloginid;
        }

        public void set_xstx(String xstx) {
            this.xstx = xstx;
        }

        public String get_xstx() {
            return xstx;
        }

        public void set_xsxm(String xsxm) {
            this.xsxm = xsxm;
        }

        public String get_xsxm() {
            return xsxm;
        }
    }

    /**
     * hdztid and synj are shared with SearchMeAnswerList.InParam; this class adds page and rows
     * for paging. Here "rows" is a String in the request, unlike the list of the same key in
     * OutParam.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("hdztid")
        private String hdztid;
        @SerializedName("page")
        private String page;
        /**
         * Sent as a String, so a value of 20 is set as "20".
         */
        @SerializedName("rows")
        private String rows;
        @SerializedName("synj")
        private String synj;
        public InParam() {
        }

        public void set_hdztid(String hdztid) {
            this.hdztid = hdztid;
        }

        public String get_hdztid() {
            return hdztid;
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

        public void set_synj(String synj) {
            this.synj = synj;
        }

        public String get_synj() {
            return synj;
        }
    }
}
