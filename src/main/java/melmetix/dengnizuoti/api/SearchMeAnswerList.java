/*
 * Declares a single-record query: execute posts an InParam to a fixed path and delivers an
 * OutParam whose data holds one record. Data has the same ten keys as SearchAnswerList.Rows_sub.
 * This request adds loginid to the hdztid and synj keys that SearchAnswerList also sends.
 */
package melmetix.dengnizuoti.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchMeAnswerList {
    /**
     * The OutParam.class token must match ResultListener's type argument, because the reply is
     * built as that class and then given to the listener.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/dengnizuoti/searchMeAnswerList", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * The reply reports its outcome under "isSuccess" and wraps one object under "data", unlike
     * the paged "success"/"rows" shape of SearchAnswerList.
     */
    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;
        public OutParam() {
        }

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }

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
    }

    /**
     * Data has the same keys as SearchAnswerList.Rows_sub, but it is a separate class. Code
     * written for Rows_sub cannot take a Data object; the values have to be copied field by field.
     */
    public static class Data implements Serializable {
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
         * Gson uses this constructor to create the object under "data" before filling its
         * annotated fields.
         */
        public Data() {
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
     * The user key here is "loginid", while SaveAnswer sends "xsloginid"; the two requests are not
     * interchangeable.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("hdztid")
        private String hdztid;
        @SerializedName("loginid")
        private String loginid;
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

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_synj(String synj) {
            this.synj = synj;
        }

        public String get_synj() {
            return synj;
        }
    }
}
