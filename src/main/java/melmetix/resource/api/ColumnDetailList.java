/*
 * Fetches a list from /melmetix/resource/columnDetailList. execute sends the seven-string InParam
 * through HttpMethod.post, and the listener receives an OutParam whose data is a list of Data_sub
 * records. Values such as page and rows travel as text, and the class does no checks on them and
 * keeps no state between calls. Each Data_sub is a flat set of twelve Strings, so the caller
 * parses any numbers it needs.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *资源-获取专栏详情列表接口
 */
public class ColumnDetailList {
    //----------------------------请求数据构造----------------------
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("dqbh")
        private String dqbh;

        @SerializedName("lmid")
        private String lmid;

        /**
         * Sent as a String, so a caller holding an int converts it first; for example,
         * String.valueOf(2) gives "2". Nothing here rejects "0", negative or non-numeric text.
         */
        @SerializedName("page")
        private String page;

        @SerializedName("rows")
        private String rows;

        /**
         * pxorder and pxrule are passed through unchanged; this class does not fix which values
         * are allowed.
         */
        @SerializedName("pxorder")
        private String pxorder;

        @SerializedName("pxrule")
        private String pxrule;

        @SerializedName("sfls")
        private String sfls;


        public void set_dqbh(String dqbh) {
            this.dqbh = dqbh;
        }

        public String get_dqbh() {
            return dqbh;
        }

        public void set_lmid(String lmid) {
            this.lmid = lmid;
        }

        public String get_lmid() {
            return lmid;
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

        public void set_pxorder(String pxorder) {
            this.pxorder = pxorder;
        }

        public String get_pxorder() {
            return pxorder;
        }

        public void set_pxrule(String pxrule) {
            this.pxrule = pxrule;
        }

        public String get_pxrule() {
            return pxrule;
        }

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }

        public String get_sfls() {
            return sfls;
        }

    }

    //----------------------------返回数据构造----------------------
    public static class OutParam implements Serializable {

        /**
         * This is null when the response has no data key or holds a JSON null there. An empty JSON
         * array gives an empty list instead, so callers check for both.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;

        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;

        /**
         * get_data returns the stored list itself, so adding or removing items through it changes
         * this OutParam.
         */
        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }

        public ArrayList<Data_sub> get_data() {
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
     * Each API class nests its own Data_sub, so code that uses this one alongside
     * FirstColumnSearch or GetChildColumn must write ColumnDetailList.Data_sub.
     */
    public static class Data_sub implements Serializable {

        @SerializedName("creatername")
        private String creatername;

        /**
         * Raw text from the response; no date parsing happens here.
         */
        @SerializedName("creatertime")
        private String creatertime;

        @SerializedName("id")
        private String id;

        /**
         * The three ls-prefixed values and the three xs-prefixed values share the suffixes gkrc,
         * scrc and xzrc, pairing up one to one.
         */
        @SerializedName("lsgkrc")
        private String lsgkrc;

        @SerializedName("lsscrc")
        private String lsscrc;

        @SerializedName("lsxzrc")
        private String lsxzrc;

        @SerializedName("xsgkrc")
        private String xsgkrc;

        @SerializedName("xsscrc")
        private String xsscrc;

        /**
         * Being Strings, these need parsing before any arithmetic. Integer.parseInt("15") gives
         * 15, but a missing key leaves null, and parseInt(null) throws NumberFormatException.
         */
        @SerializedName("xsxzrc")
        private String xsxzrc;

        @SerializedName("zyfm")
        private String zyfm;

        @SerializedName("zylx")
        private String zylx;

        @SerializedName("zymc")
        private String zymc;

        public void set_creatername(String creatername) {
            this.creatername = creatername;
        }

        public String get_creatername() {
            return creatername;
        }

        public void set_creatertime(String creatertime) {
            this.creatertime = creatertime;
        }

        public String get_creatertime() {
            return creatertime;
        }

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }

        public void set_lsgkrc(String lsgkrc) {
            this.lsgkrc = lsgkrc;
        }

        public String get_lsgkrc() {
            return lsgkrc;
        }

        public void set_lsscrc(String lsscrc) {
            this.lsscrc = lsscrc;
        }

        public String get_lsscrc() {
            return lsscrc;
        }

        public void set_lsxzrc(String lsxzrc) {
            this.lsxzrc = lsxzrc;
        }

        public String get_lsxzrc() {
            return lsxzrc;
        }

        public void set_xsgkrc(String xsgkrc) {
            this.xsgkrc = xsgkrc;
        }

        public String get_xsgkrc() {
            return xsgkrc;
        }

        public void set_xsscrc(String xsscrc) {
            this.xsscrc = xsscrc;
        }

        public String get_xsscrc() {
            return xsscrc;
        }

        public void set_xsxzrc(String xsxzrc) {
            this.xsxzrc = xsxzrc;
        }

        public String get_xsxzrc() {
            return xsxzrc;
        }

        public void set_zyfm(String zyfm) {
            this.zyfm = zyfm;
        }

        public String get_zyfm() {
            return zyfm;
        }

        public void set_zylx(String zylx) {
            this.zylx = zylx;
        }

        public String get_zylx() {
            return zylx;
        }

        public void set_zymc(String zymc) {
            this.zymc = zymc;
        }

        public String get_zymc() {
            return zymc;
        }
    }

    //----------------------------业务代码实现----------------------
    public static void execute(InParam inParam, ResultListener callback) {
        // The path, OutParam.class and the listener's type must agree. execute is void, so any
        // result reaches the caller only through callback.
        HttpMethod.post("/melmetix/resource/columnDetailList", inParam, OutParam.class, callback);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }
}
