/*
 * Fetches one feedback record by id. The caller sets id on InParam, and execute posts it to URI
 * through HttpMethod.post with OutParam.class and the ResultListener, which alone receives the
 * decoded OutParam. OutParam wraps the status Strings isSuccess and msgCode, the Strings sfyyxycs
 * and tx, and a Data object. Data carries eighteen String fields plus yjfkfjbList, a list of
 * YjfkfjbList_sub, the same element type that CreateFeedBack.InParam sends, so that list has one
 * element shape in both directions.
 */
package melmetix.feedback.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.feedback.entity.YjfkfjbList_sub;

/**
 * 描述：获取意见反馈详情
 */
public class GetFeedBackDetail {
    //define API's interface address
    final public static String URI = "/melmetix/feedback/GetFeedBackDetail";

    //create API's invoke method
    public static void execute(InParam inPamram, ResultListener resultListener) {
        // The listener, not a return value, delivers the reply, so keep OutParam.class in step
        // with ResultListener's type argument.
        HttpMethod.post(URI, inPamram, OutParam.class, resultListener);
    }

    //define ResultListener, notice the generic parameter is OutParam
    public interface ResultListener
            extends HttpMethod.HttpResultListener<OutParam> {
    }

    //define Input Parameter inherit HttpMethod.ParamBase
    public static class InParam extends HttpMethod.ParamBase {

        /**
         * Only id is sent, because this InParam declares no other field of its own.
         */
        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }

        @SerializedName("id")
        private String id;

    }
    //define Output Parameter
    public static class OutParam implements Serializable {
        public void set_data(Data data) {
            this.data = data;
        }

        /**
         * Null when the reply has no data key, so check it, or get_isSuccess, before reading
         * record fields.
         */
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

        /**
         * GetFAQList.OutParam uses the same keys for sfyyxycs and tx, but each class declares them
         * separately, so a change to one does not carry over to the other.
         */
        public void set_sfyyxycs(String sfyyxycs) {
            this.sfyyxycs = sfyyxycs;
        }

        public String get_sfyyxycs() {
            return sfyyxycs;
        }

        public void set_tx(String tx) {
            this.tx = tx;
        }

        public String get_tx() {
            return tx;
        }

        @SerializedName("data")
        private Data data;

        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;

        @SerializedName("sfyyxycs")
        private String sfyyxycs;

        @SerializedName("tx")
        private String tx;

    }
    //定义Data
    public static class Data implements Serializable {
        /**
         * Each Data field holds the text as decoded. A key the server omits leaves its field null
         * rather than an empty string.
         */
        public void set_delflag(String delflag) {
            this.delflag = delflag;
        }

        public String get_delflag() {
            return delflag;
        }

        /**
         * fklx, hfnr, loginid, lxfs, yjnr and yjfkfjbList share keys and types with
         * CreateFeedBack.InParam, so values read here can be copied into a new InParam field for
         * field.
         */
        public void set_fklx(String fklx) {
            this.fklx = fklx;
        }

        public String get_fklx() {
            return fklx;
        }

        public void set_hfnr(String hfnr) {
            this.hfnr = hfnr;
        }

        public String get_hfnr() {
            return hfnr;
        }

        public void set_hfrid(String hfrid) {
            this.hfrid = hfrid;
        }

        public String get_hfrid() {
            return hfrid;
        }

        public void set_hfrxm(String hfrxm) {
            this.hfrxm = hfrxm;
        }

        public String get_hfrxm() {
            return hfrxm;
        }

        public void set_hfrtb(String hfrtb) {
            this.hfrtb = hfrtb;
        }

        public String get_hfrtb() {
            return hfrtb;
        }

        public void set_hfsj(String hfsj) {
            this.hfsj = hfsj;
        }

        public String get_hfsj() {
            return hfsj;
        }

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_lxfs(String lxfs) {
            this.lxfs = lxfs;
        }

        public String get_lxfs() {
            return lxfs;
        }

        public void set_sfcn(String sfcn) {
            this.sfcn = sfcn;
        }

        public String get_sfcn() {
            return sfcn;
        }

        public void set_tcrid(String tcrid) {
            this.tcrid = tcrid;
        }

        public String get_tcrid() {
            return tcrid;
        }

        public void set_tcsj(String tcsj) {
            this.tcsj = tcsj;
        }

        public String get_tcsj() {
            return tcsj;
        }

        /**
         * Stored as a String with no parsing here, so ordering records by this field compares
         * characters, not numbers.
         */
        public void set_datetime(String datetime) {
            this.datetime = datetime;
        }

        public String get_datetime() {
            return datetime;
        }

        public void set_datetimehf(String datetimehf) {
            this.datetimehf = datetimehf;
        }

        public String get_datetimehf() {
            return datetimehf;
        }

        /**
         * Comparing two of these values with equals or compareTo works on characters, for example
         * "10" sorts before "9".
         */
        public void set_versions(String versions) {
            this.versions = versions;
        }

        public String get_versions() {
            return versions;
        }

        /**
         * Keeps the caller's list object itself, not a copy, so changes to that list after this
         * call show through get_yjfkfjbList.
         */
        public void set_yjfkfjbList(ArrayList<YjfkfjbList_sub> yjfkfjbList) {
            this.yjfkfjbList = yjfkfjbList;
        }

        public ArrayList<YjfkfjbList_sub> get_yjfkfjbList() {
            return yjfkfjbList;
        }

        public void set_yjnr(String yjnr) {
            this.yjnr = yjnr;
        }

        public String get_yjnr() {
            return yjnr;
        }

        public void set_zt(String zt) {
            this.zt = zt;
        }

        public String get_zt() {
            return zt;
        }

        /**
         * These declarations follow the accessors, and Gson binds them by their annotated key, so
         * reordering them has no effect on decoding.
         */
        @SerializedName("delflag")
        private String delflag;

        @SerializedName("fklx")
        private String fklx;

        @SerializedName("hfnr")
        private String hfnr;

        @SerializedName("hfrid")
        private String hfrid;

        @SerializedName("hfrxm")
        private String hfrxm;

        @SerializedName("hfrtb")
        private String hfrtb;

        @SerializedName("hfsj")
        private String hfsj;

        @SerializedName("id")
        private String id;

        @SerializedName("loginid")
        private String loginid;

        @SerializedName("lxfs")
        private String lxfs;

        @SerializedName("sfcn")
        private String sfcn;

        @SerializedName("tcrid")
        private String tcrid;

        @SerializedName("tcsj")
        private String tcsj;

        @SerializedName("datetime")
        private String datetime;

        @SerializedName("datetimehf")
        private String datetimehf;

        @SerializedName("versions")
        private String versions;

        /**
         * Null when the key is absent and empty when the JSON array is empty, so check for both
         * before indexing.
         */
        @SerializedName("yjfkfjbList")
        private ArrayList<YjfkfjbList_sub> yjfkfjbList;

        @SerializedName("yjnr")
        private String yjnr;

        @SerializedName("zt")
        private String zt;


    }
}
