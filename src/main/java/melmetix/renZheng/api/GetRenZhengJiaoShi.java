/*
 * Requests a paged list from /melmetix/renZheng/getRenZhengJiaoShi. It POSTs flag, loginid, page,
 * phonenum and rows through HttpMethod.post. The listener receives an OutParam whose Data pairs a
 * String total with an ArrayList of LsrzxxList_sub. Callers reach the list with
 * get_data().get_lsrzxxList(), and both steps may yield null when the reply omits the key. Every
 * request field is a String, so numeric values must be formatted by the caller.
 */
package melmetix.renZheng.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.renZheng.entity.LsrzxxList_sub;

/*
*  获取认证教师
*/
public class GetRenZhengJiaoShi {
    /**
     * Types HttpMethod.HttpResultListener to this OutParam.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static void execute(InParam inParam, ResultListener l) {
        HttpMethod.post("/melmetix/renZheng/getRenZhengJiaoShi", inParam, OutParam.class, l);
    }


    /**
     * Implements Serializable so an OutParam holding it can pass through Java serialization; that
     * also requires the LsrzxxList_sub elements to be Serializable.
     */
    public static class Data implements Serializable {
        @SerializedName("lsrzxxList")
        private ArrayList<LsrzxxList_sub> lsrzxxList;
        @SerializedName("total")
        private String total;

        /**
         * Keeps the passed list by reference, so the caller and this object share one ArrayList.
         */
        public void set_lsrzxxList(ArrayList<LsrzxxList_sub> lsrzxxList) {
            this.lsrzxxList = lsrzxxList;
        }

        /**
         * Returns the held list itself; null when the reply had no lsrzxxList key.
         */
        public ArrayList<LsrzxxList_sub> get_lsrzxxList() {
            return lsrzxxList;
        }

        /**
         * total arrives as text; Integer.parseInt on it throws NumberFormatException for null or
         * non-numeric values.
         */
        public void set_total(String total) {
            this.total = total;
        }

        public String get_total() {
            return total;
        }
    }

    public static class InParam extends HttpMethod.ParamBase {
        /**
         * flag is forwarded as-is; nothing here restricts its values.
         */
        @SerializedName("flag")
        private String flag;
        @SerializedName("loginid")
        private String loginid;
        /**
         * page and rows are Strings, e.g. "1" and "10", not ints.
         */
        @SerializedName("page")
        private String page;
        @SerializedName("phonenum")
        private String phonenum;
        @SerializedName("rows")
        private String rows;

        public void set_flag(String flag) {
            this.flag = flag;
        }

        public String get_flag() {
            return flag;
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

        public void set_phonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public String get_phonenum() {
            return phonenum;
        }

        public void set_rows(String rows) {
            this.rows = rows;
        }

        public String get_rows() {
            return rows;
        }
    }

    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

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
    }

}
