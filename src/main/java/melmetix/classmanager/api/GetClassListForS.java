/*
 * Lists the classes linked to one login id. The caller sets loginid and calls execute, which posts
 * to the GetClassListForS route. Unlike the other replies here, data is a JSON array, mapped
 * straight to an ArrayList of Data_sub with no wrapping object. Each Data_sub is a flat set of ten
 * String fields.
 */
package melmetix.classmanager.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 班级管理 - 获取学生所加入的班级
 */

public class GetClassListForS {
    public static void execute(InParam param, ResultListener listener) {
        // The second path segment here is classmanage, as in GetClassListForT, not clasmanage as
        // in the other files of this package; keep each string exactly as written.
        HttpMethod.post("/melmetix/classmanage/GetClassListForS", param, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static class InParam extends HttpMethod.ParamBase {

        /**
         * The only request key; GetClassListForT sends the same single key under the same name.
         */
        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String value) {
            this.loginid = value;
        }

        public String get_loginid() {
            return this.loginid;
        }

    }


    public static class OutParam implements Serializable {
        /**
         * data must be a JSON array. For example, {"data":[{"id":"1"},{"id":"2"}]} gives a list of
         * two Data_sub, each with only id set and the rest null. An object under data would make
         * Gson fail instead of mapping.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

        /**
         * Stores the given list reference as is, without copying.
         */
        public void set_data(ArrayList<Data_sub> value) {
            this.data = value;
        }

        public ArrayList<Data_sub> get_data() {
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
     * Eight of its ten keys (bjewm, bjm, bjmc, bjxz, bjzt, id, nj, rxnf) have the same names as in
     * GetClassInfoByClassId.Data. Only bjrs and jsmc are found here alone.
     */
    public static class Data_sub implements Serializable {
        @SerializedName("bjewm")
        private String bjewm;
        @SerializedName("bjm")
        private String bjm;
        @SerializedName("bjmc")
        private String bjmc;
        /**
         * bjrs is held as a String like every other field; any arithmetic on it needs parsing
         * first.
         */
        @SerializedName("bjrs")
        private String bjrs;
        @SerializedName("bjxz")
        private String bjxz;
        @SerializedName("bjzt")
        private String bjzt;
        /**
         * id is the same key that GetClassInfoByClassId.Data carries, so an entry's id can be set
         * as classid on that request.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("jsmc")
        private String jsmc;
        @SerializedName("nj")
        private String nj;
        @SerializedName("rxnf")
        private String rxnf;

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

        public void set_bjrs(String value) {
            this.bjrs = value;
        }

        public String get_bjrs() {
            return this.bjrs;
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

        public void set_id(String value) {
            this.id = value;
        }

        public String get_id() {
            return this.id;
        }

        public void set_jsmc(String value) {
            this.jsmc = value;
        }

        public String get_jsmc() {
            return this.jsmc;
        }

        public void set_nj(String value) {
            this.nj = value;
        }

        public String get_nj() {
            return this.nj;
        }

        public void set_rxnf(String value) {
            this.rxnf = value;
        }

        public String get_rxnf() {
            return this.rxnf;
        }
    }


}
