/*
 * POSTs only loginid to /melmetix/renZheng/renZhengHouChaXun through HttpMethod.post. The listener
 * receives an OutParam whose Data combines two lists and one status string: fzrzxx, qtrzViewList
 * and rzzt. Both lists are ArrayLists of entity types and can be null when the reply omits them.
 * Callers therefore check each list separately.
 */
package melmetix.renZheng.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.renZheng.entity.Fzrzxx_sub;
import melmetix.renZheng.entity.QtrzViewList_sub;

/*
*  认证后查询
*/
public class RenZhengHouChaXun {
    /**
     * Types the shared result listener to this OutParam.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static void execute(InParam inParam, ResultListener l) {
        HttpMethod.post("/melmetix/renZheng/renZhengHouChaXun", inParam, OutParam.class, l);
    }


    /**
     * Gson fills each list from a JSON array under the matching key; a missing key leaves that
     * list null rather than empty.
     */
    public static class Data implements Serializable {
        @SerializedName("fzrzxx")
        private ArrayList<Fzrzxx_sub> fzrzxx;
        @SerializedName("qtrzViewList")
        private ArrayList<QtrzViewList_sub> qtrzViewList;
        /**
         * The same rzzt key that GetRenZhengZhuangTai returns, held as text.
         */
        @SerializedName("rzzt")
        private String rzzt;

        /**
         * Stores the given list by reference, with no copy.
         */
        public void set_fzrzxx(ArrayList<Fzrzxx_sub> fzrzxx) {
            this.fzrzxx = fzrzxx;
        }

        public ArrayList<Fzrzxx_sub> get_fzrzxx() {
            return fzrzxx;
        }

        /**
         * Shares the passed list by reference; later edits to it are visible through
         * get_qtrzViewList.
         */
        public void set_qtrzViewList(ArrayList<QtrzViewList_sub> qtrzViewList) {
            this.qtrzViewList = qtrzViewList;
        }

        public ArrayList<QtrzViewList_sub> get_qtrzViewList() {
            return qtrzViewList;
        }

        public void set_rzzt(String rzzt) {
            this.rzzt = rzzt;
        }

        public String get_rzzt() {
            return rzzt;
        }
    }

    /**
     * Carries only loginid; no paging fields, so the reply lists come back in one response.
     */
    public static class InParam extends HttpMethod.ParamBase {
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
