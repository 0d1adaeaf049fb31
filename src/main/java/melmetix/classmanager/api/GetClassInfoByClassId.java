/*
 * Fetches the full record of one class by its class id. The caller sets classid and calls execute,
 * which posts to the GetClassInfoByClassId route. The reply is read into an OutParam whose Data
 * holds twenty-one String fields. Several of those keys line up with the request classes in this
 * package, so the values can be fed back into them.
 */
package melmetix.classmanager.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 班级管理 - 获取班级详细信息
 */
public class GetClassInfoByClassId {
    public static void execute(InParam param, ResultListener listener) {
        // The path and the reply type go to HttpMethod.post as given; the listener then receives
        // an OutParam of this class.
        HttpMethod.post("/melmetix/clasmanage/GetClassInfoByClassId", param, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    /**
     * Only one key is sent, classid; a null value is passed on as is, since nothing here checks
     * it.
     */
    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("classid")
        private String classid;

        public void set_classid(String value) {
            this.classid = value;
        }

        public String get_classid() {
            return this.classid;
        }
    }


    /**
     * Unlike GetClassListForS, data here is a single JSON object, so a reply carrying an array
     * under data would not map onto this class.
     */
    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(Data value) {
            this.data = value;
        }

        public Data get_data() {
            return this.data;
        }

        public void set_isSuccess(String value) {
            this.isSuccess = value;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        public void set_msgCode(String value) {
            this.msgCode = value;
        }

        public String get_msgCode() {
            return this.msgCode;
        }
    }

    /**
     * All twenty-one fields are Strings. Gson reads JSON numbers and booleans into them as their
     * text form, for example 2020 becomes "2020", so any numeric or flag use needs parsing or a
     * string comparison by the caller. A key missing from the reply leaves its field null.
     */
    public static class Data implements Serializable {
        @SerializedName("bjewm")
        private String bjewm;
        /**
         * Same key that AddClass.InParam sends, so get_bjm() here can be passed straight to
         * set_bjm() there.
         */
        @SerializedName("bjm")
        private String bjm;
        /**
         * bjmc, bjxz, id, lsid, nj, rxnf and sfgsxx match CreateClass.InParam key for key, which
         * lets a fetched record refill that request.
         */
        @SerializedName("bjmc")
        private String bjmc;
        @SerializedName("bjxz")
        private String bjxz;
        @SerializedName("bjzt")
        private String bjzt;
        /**
         * The creater and operater fields come in code, name and time triples. The times are kept
         * as raw text and are not parsed into dates here.
         */
        @SerializedName("creatercode")
        private String creatercode;
        @SerializedName("creatername")
        private String creatername;
        @SerializedName("creatertime")
        private String creatertime;
        /**
         * delflag is text; test it with a string comparison, not as a boolean.
         */
        @SerializedName("delflag")
        private String delflag;
        @SerializedName("id")
        private String id;
        @SerializedName("lsid")
        private String lsid;
        @SerializedName("nj")
        private String nj;
        @SerializedName("operatercode")
        private String operatercode;
        @SerializedName("operatername")
        private String operatername;
        @SerializedName("operatetime")
        private String operatetime;
        /**
         * Same key as GetStudentList.Data's orgname, so both replies expose it the same way.
         */
        @SerializedName("orgname")
        private String orgname;
        @SerializedName("rxnf")
        private String rxnf;
        @SerializedName("sfgsxx")
        private String sfgsxx;
        @SerializedName("sszzjgid")
        private String sszzjgid;
        @SerializedName("teachername")
        private String teachername;
        /**
         * versions is kept as text, so any ordering of its values must be worked out by the
         * caller, not by string comparison alone.
         */
        @SerializedName("versions")
        private String versions;

        public void set_bjewm(String value) {
            this.bjewm = value;
        }

        public String get_bjewm() {
            return this.bjewm;
        }

        public void set_bjm(String value) {
            this.bjm = value;
        }

        public String get_bjm() {
            return this.bjm;
        }

        public void set_bjmc(String value) {
            this.bjmc = value;
        }

        public String get_bjmc() {
            return this.bjmc;
        }

        public void set_bjxz(String value) {
            this.bjxz = value;
        }

        public String get_bjxz() {
            return this.bjxz;
        }

        public void set_bjzt(String value) {
            this.bjzt = value;
        }

        public String get_bjzt() {
            return this.bjzt;
        }

        public void set_creatercode(String value) {
            this.creatercode = value;
        }

        public String get_creatercode() {
            return this.creatercode;
        }

        public void set_creatername(String value) {
            this.creatername = value;
        }

        public String get_creatername() {
            return this.creatername;
        }

        public void set_creatertime(String value) {
            this.creatertime = value;
        }

        public String get_creatertime() {
            return this.creatertime;
        }

        public void set_delflag(String value) {
            this.delflag = value;
        }

        public String get_delflag() {
            return this.delflag;
        }

        public void set_id(String value) {
            this.id = value;
        }

        public String get_id() {
            return this.id;
        }

        public void set_lsid(String value) {
            this.lsid = value;
        }

        public String get_lsid() {
            return this.lsid;
        }

        public void set_nj(String value) {
            this.nj = value;
        }

        public String get_nj() {
            return this.nj;
        }

        public void set_operatercode(String value) {
            this.operatercode = value;
        }

        public String get_operatercode() {
            return this.operatercode;
        }

        public void set_operatername(String value) {
            this.operatername = value;
        }

        public String get_operatername() {
            return this.operatername;
        }

        public void set_operatetime(String value) {
            this.operatetime = value;
        }

        public String get_operatetime() {
            return this.operatetime;
        }

        public void set_orgname(String value) {
            this.orgname = value;
        }

        public String get_orgname() {
            return this.orgname;
        }

        public void set_rxnf(String value) {
            this.rxnf = value;
        }

        public String get_rxnf() {
            return this.rxnf;
        }

        public void set_sfgsxx(String value) {
            this.sfgsxx = value;
        }

        public String get_sfgsxx() {
            return this.sfgsxx;
        }

        public void set_sszzjgid(String value) {
            this.sszzjgid = value;
        }

        public String get_sszzjgid() {
            return this.sszzjgid;
        }

        public void set_teachername(String value) {
            this.teachername = value;
        }

        public String get_teachername() {
            return this.teachername;
        }

        public void set_versions(String value) {
            this.versions = value;
        }

        public String get_versions() {
            return this.versions;
        }
    }


}
