/*
 * Requests one page of entries from the getSTWillCorrectHWList path, keyed by zyid and paged by
 * page and rows. The reply is paged rather than the isSuccess-plus-data shape of the other
 * endpoints. OutParam holds page, records and total as Strings, a success flag under the key
 * "success", a message code and the row list. Each Rows_sub row carries a username, zyid, zytjid,
 * sfyd, zytjsj and a list of Xsdalist_sub entries. The caller reads the page in a ResultListener,
 * since execute returns nothing.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Xsdalist_sub;

public class GetSTWillCorrectHWList {
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/homework/getSTWillCorrectHWList", inParam, OutParam.class, resultListener);
    }


    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

    /**
     * page and rows are Strings, so the caller must convert numeric paging values to text, for
     * example with String.valueOf; nothing here checks that they hold digits.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("page")
        private String page;
        @SerializedName("rows")
        private String rows;
        @SerializedName("zyid")
        private String zyid;

        public void set_page(String pageValue) {
            this.page = pageValue;
        }

        public String get_page() {
            return this.page;
        }

        public void set_rows(String rowsValue) {
            this.rows = rowsValue;
        }

        public String get_rows() {
            return this.rows;
        }

        public void set_zyid(String zyidValue) {
            this.zyid = zyidValue;
        }

        public String get_zyid() {
            return this.zyid;
        }
    }

    /**
     * The success flag sits under the key "success" with getter get_success, not isSuccess as in
     * the other replies, so code shared across these endpoints cannot read it through one getter
     * name.
     */
    public static class OutParam implements Serializable {
        @SerializedName("msgCode")
        private String msgCode;
        @SerializedName("page")
        private String page;
        @SerializedName("records")
        private String records;
        /**
         * The JSON key "rows" is a String in InParam but an array of Rows_sub here; the two only
         * share a name.
         */
        @SerializedName("rows")
        private ArrayList<Rows_sub> rows;
        @SerializedName("success")
        private String success;
        /**
         * page, records and total arrive as text, so any arithmetic on them, such as deciding
         * whether another page exists, needs Integer.parseInt first, which throws on null or
         * non-digit text.
         */
        @SerializedName("total")
        private String total;

        public void set_msgCode(String msgCodeValue) {
            this.msgCode = msgCodeValue;
        }

        public String get_msgCode() {
            return this.msgCode;
        }

        public void set_page(String pageValue) {
            this.page = pageValue;
        }

        public String get_page() {
            return this.page;
        }

        public void set_records(String recordsValue) {
            this.records = recordsValue;
        }

        public String get_records() {
            return this.records;
        }

        public void set_rows(ArrayList<Rows_sub> rowsValue) {
            this.rows = rowsValue;
        }

        public ArrayList<Rows_sub> get_rows() {
            return this.rows;
        }

        public void set_success(String successValue) {
            this.success = successValue;
        }

        public String get_success() {
            return this.success;
        }

        public void set_total(String totalValue) {
            this.total = totalValue;
        }

        public String get_total() {
            return this.total;
        }
    }

    /**
     * The accessors are declared in a different order from the fields; Gson maps by the
     * annotations, so the order has no effect on parsing.
     */
    public static class Rows_sub implements Serializable {
        @SerializedName("sfyd")
        private String sfyd;
        @SerializedName("username")
        private String username;
        @SerializedName("xsdalist")
        private ArrayList<Xsdalist_sub> xsdalist;
        @SerializedName("zyid")
        private String zyid;
        @SerializedName("zytjid")
        private String zytjid;
        @SerializedName("zytjsj")
        private String zytjsj;

        public void set_username(String usernameValue) {
            this.username = usernameValue;
        }

        public String get_username() {
            return this.username;
        }

        public void set_xsdalist(ArrayList<Xsdalist_sub> xsdalistValue) {
            this.xsdalist = xsdalistValue;
        }

        /**
         * Returns the held list itself, so a caller's changes to it are seen by this row.
         */
        public ArrayList<Xsdalist_sub> get_xsdalist() {
            return this.xsdalist;
        }

        public void set_zyid(String zyidValue) {
            this.zyid = zyidValue;
        }

        public String get_zyid() {
            return this.zyid;
        }

        public void set_zytjid(String zytjidValue) {
            this.zytjid = zytjidValue;
        }

        public String get_zytjid() {
            return this.zytjid;
        }

        public void set_sfyd(String sfydValue) {
            this.sfyd = sfydValue;
        }

        public String get_sfyd() {
            return this.sfyd;
        }

        public void set_zytjsj(String zytjsjValue) {
            this.zytjsj = zytjsjValue;
        }

        public String get_zytjsj() {
            return this.zytjsj;
        }
    }

}
