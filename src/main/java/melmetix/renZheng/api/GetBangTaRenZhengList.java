/*
 * Requests a paged list from /melmetix/renZheng/getBangTaRenZhengList by POSTing an InParam of
 * loginid, page, rows and xm through HttpMethod.post. The reply nests a Data holding total and a
 * list of UserList_sub under OutParam. A caller reads the list through get_data().get_userList().
 * Both levels can be null if the reply omits them, so each must be checked. All values travel as
 * Strings, including the paging numbers.
 */
package melmetix.renZheng.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.renZheng.entity.UserList_sub;

/*
*  帮他认证列表
*/
public class GetBangTaRenZhengList {
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static void execute(InParam inParam, ResultListener l) {
        HttpMethod.post("/melmetix/renZheng/getBangTaRenZhengList", inParam, OutParam.class, l);
    }


    /**
     * Gson leaves total or userList null when the reply lacks that key, rather than defaulting to
     * "0" or an empty list.
     */
    public static class Data implements Serializable {
        /**
         * Kept as a String: Integer.parseInt(get_total()) throws NumberFormatException on null or
         * non-numeric text, so parse defensively.
         */
        @SerializedName("total")
        private String total;
        @SerializedName("userList")
        private ArrayList<UserList_sub> userList;

        public void set_total(String total) {
            this.total = total;
        }

        public String get_total() {
            return total;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * get_userList.
         */
        public void set_userList(ArrayList<UserList_sub> userList) {
            this.userList = userList;
        }

        /**
         * Returns the same ArrayList instance held here; adding or removing items changes this
         * Data object.
         */
        public ArrayList<UserList_sub> get_userList() {
            return userList;
        }
    }


    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;
        /**
         * page and rows are Strings, so a caller must format numbers itself, for example page "2"
         * with rows "20" rather than ints.
         */
        @SerializedName("page")
        private String page;
        @SerializedName("rows")
        private String rows;
        @SerializedName("xm")
        private String xm;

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

        public void set_xm(String xm) {
            this.xm = xm;
        }

        public String get_xm() {
            return xm;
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
