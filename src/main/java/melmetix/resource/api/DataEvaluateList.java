/*
 * Sends zyid, zylx and the other InParam strings to /melmetix/resource/dataEvaluateList. execute
 * posts the six-string InParam, and the listener gets an OutParam. Its data is a single Data
 * object, not a list, holding five Strings alongside the pjlist list. Nothing is cached, so each
 * call sends whatever InParam holds at that moment.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.resource.entity.Pjlist_sub;

/**
 *资源-获取资料评价列表接口
 */
public class DataEvaluateList {
    //----------------------------请求数据构造----------------------
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * The class never fills or checks loginid. If it is unset it stays null, and with Gson
         * defaults it is left out of the written JSON.
         */
        @SerializedName("loginid")
        private String loginid;
        /**
         * page and rows are Strings, for example set_page("1") and set_rows("20"); no check keeps
         * them numeric or positive.
         */
        @SerializedName("page")
        private String page;

        @SerializedName("rows")
        private String rows;

        @SerializedName("pjlx")
        private String pjlx;

        @SerializedName("zyid")
        private String zyid;

        @SerializedName("zylx")
        private String zylx;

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

        public void set_pjlx(String pjlx) {
            this.pjlx = pjlx;
        }

        public String get_pjlx() {
            return pjlx;
        }

        public void set_zyid(String zyid) {
            this.zyid = zyid;
        }

        public String get_zyid() {
            return zyid;
        }

        public void set_zylx(String zylx) {
            this.zylx = zylx;
        }

        public String get_zylx() {
            return zylx;
        }

    }

    //----------------------------返回数据构造----------------------
    public static class OutParam implements Serializable {
        /**
         * This is null if the response lacks data, so check it before calling get_pjlist.
         */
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

    /**
     * Summary values plus the entry list. pjlist elements are the shared Pjlist_sub from
     * melmetix.resource.entity, so changes to that class affect every response that uses it.
     */
    public static class Data implements Serializable {

        /**
         * lspjrc/xspjrc and lspjzhdf/xspjzhdf form two ls/xs pairs, all kept as text. Parse them
         * before comparing, since "9" sorts after "10" as a String.
         */
        @SerializedName("lspjrc")
        private String lspjrc;

        @SerializedName("lspjzhdf")
        private String lspjzhdf;

        /**
         * get_pjlist hands back this same list object, so sorting or filtering it in place changes
         * what Data holds. It is null when pjlist is absent.
         */
        @SerializedName("pjlist")
        private ArrayList<Pjlist_sub> pjlist;

        /**
         * This is read as text even when the JSON holds a boolean: true becomes "true".
         */
        @SerializedName("sfypj")
        private String sfypj;

        @SerializedName("xspjzhdf")
        private String xspjzhdf;

        @SerializedName("xspjrc")
        private String xspjrc;

        public void set_lspjrc(String lspjrc) {
            this.lspjrc = lspjrc;
        }

        public String get_lspjrc() {
            return lspjrc;
        }

        public void set_lspjzhdf(String lspjzhdf) {
            this.lspjzhdf = lspjzhdf;
        }

        public String get_lspjzhdf() {
            return lspjzhdf;
        }

        public void set_pjlist(ArrayList<Pjlist_sub> pjlist) {
            this.pjlist = pjlist;
        }

        public ArrayList<Pjlist_sub> get_pjlist() {
            return pjlist;
        }

        public void set_sfypj(String sfypj) {
            this.sfypj = sfypj;
        }

        public String get_sfypj() {
            return sfypj;
        }

        public void set_xspjzhdf(String xspjzhdf) {
            this.xspjzhdf = xspjzhdf;
        }

        public String get_xspjzhdf() {
            return xspjzhdf;
        }

        public void set_xspjrc(String xspjrc) {
            this.xspjrc = xspjrc;
        }

        public String get_xspjrc() {
            return xspjrc;
        }
    }

    //----------------------------业务代码实现----------------------
    public static void execute(InParam inParam, ResultListener callback) {
        HttpMethod.post("/melmetix/resource/dataEvaluateList", inParam, OutParam.class, callback);
    }

    /**
     * Keeps the listener bound to OutParam, matching the class literal passed in execute.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }
}
