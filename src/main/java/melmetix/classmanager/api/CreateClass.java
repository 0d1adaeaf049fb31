/*
 * Sends a create-class request. InParam holds seven String fields: bjmc, bjxz, id, lsid, nj, rxnf
 * and sfgsxx. execute posts them through HttpMethod.post to the createclass route and reads the
 * reply into an OutParam. That reply has the same status-only shape as the other write requests in
 * this package.
 */
package melmetix.classmanager.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 班级管理 - 创建班级
 */

public class CreateClass {
    public static void execute(InParam param, ResultListener listener) {
        HttpMethod.post("/melmetix/clasmanage/createclass", param, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    /**
     * Every key here also appears, under the same name, in GetClassInfoByClassId.Data. A value
     * read from that reply can therefore be copied field for field into this request.
     */
    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("bjmc")
        private String bjmc;
        @SerializedName("bjxz")
        private String bjxz;
        @SerializedName("id")
        private String id;
        @SerializedName("lsid")
        private String lsid;
        @SerializedName("nj")
        private String nj;
        @SerializedName("rxnf")
        private String rxnf;
        @SerializedName("sfgsxx")
        private String sfgsxx;

        public void set_sfgsxx(String value) {
            this.sfgsxx = value;
        }

        public String get_sfgsxx() {
            return this.sfgsxx;
        }


        public void set_bjxz(String value) {
            this.bjxz = value;
        }

        public String get_bjxz() {
            return this.bjxz;
        }

        public void set_rxnf(String value) {
            this.rxnf = value;
        }

        public String get_rxnf() {
            return this.rxnf;
        }

        public void set_lsid(String value) {
            this.lsid = value;
        }

        public String get_lsid() {
            return this.lsid;
        }

        /**
         * id is a plain String like the others; nothing here checks that it is set or non-empty
         * before sending.
         */
        public void set_id(String value) {
            this.id = value;
        }

        public String get_id() {
            return this.id;
        }

        public void set_bjmc(String value) {
            this.bjmc = value;
        }

        public String get_bjmc() {
            return this.bjmc;
        }

        public void set_nj(String value) {
            this.nj = value;
        }

        public String get_nj() {
            return this.nj;
        }
    }


    /**
     * Same three keys as the replies of AddClass and CreatGroupOrUpdate. isSuccess is held as
     * text, so a check against it must compare strings.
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
     * No fields, so any content under data in the reply is ignored by Gson.
     */
    public static class Data implements Serializable {

    }


}
