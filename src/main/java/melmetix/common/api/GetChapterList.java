/*
 * Describes the POST call to /melmetix/common/getChapterList. It follows the same pattern as the
 * other api classes: fill an InParam, call execute, and read an OutParam in the listener. The
 * response nests three levels: OutParam.data is a list of Data_sub, each Data_sub holds
 * Children_sub entries, and each Children_sub holds Kslist_sub entries. Data_sub repeats the id,
 * spsl, qbspsl and zjmlmc keys that Children_sub also declares, so a field added to one level is
 * not picked up by the other. Any key absent from the JSON leaves its field null.
 */
package melmetix.common.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.common.entity.Children_sub;

public class GetChapterList {
    public interface  ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * Passes the path, the filled InParam, the OutParam class and the listener to HttpMethod.post;
     * nothing is returned here.
     */
    public static void execute(InParam inParam,ResultListener listener) {
        HttpMethod.post("/melmetix/common/getChapterList", inParam, OutParam.class, listener);
    }

    /**
     * Top level of the chapter tree; its children list is null rather than empty when the children
     * key is absent.
     */
    public static class Data_sub implements Serializable {
        @SerializedName("children")
        private ArrayList<Children_sub> children;

        public void set_children(ArrayList<Children_sub> children) {
            this.children = children;
        }

        /**
         * Returns the stored list object itself, so changes the caller makes to it show through
         * this Data_sub.
         */
        public ArrayList<Children_sub> get_children() {
            return children;
        }

        @SerializedName("id")
        private String id;

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }

        /**
         * spsl and qbspsl are Strings, so a caller that needs numbers must parse them and handle
         * null.
         */
        @SerializedName("spsl")
        private String spsl;

        public void set_spsl(String spsl) {
            this.spsl = spsl;
        }

        public String get_spsl() {
            return spsl;
        }

        @SerializedName("qbspsl")
        private String qbspsl;

        public void set_qbspsl(String qbspsl) {
            this.qbspsl = qbspsl;
        }

        public String get_qbspsl() {
            return qbspsl;
        }

        @SerializedName("zjmlmc")
        private String zjmlmc;

        public void set_zjmlmc(String zjmlmc) {
            this.zjmlmc = zjmlmc;
        }

        public String get_zjmlmc() {
            return zjmlmc;
        }
    }

    /**
     * Holds five request fields: gkfw, sfls, nj, cb and loginid. nj and cb use the same JSON keys
     * as the two fields of Njcb returned by GetCBList.
     */
    public static class InParam extends HttpMethod.ParamBase {


        @SerializedName("gkfw")
        private String gkfw;

        public void set_gkfw(String gkfw) {
            this.gkfw = gkfw;
        }

        public String get_gkfw() {
            return gkfw;
        }



        @SerializedName("sfls")
        private String sfls;

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }

        public String get_sfls() {
            return sfls;
        }

        @SerializedName("nj")
        private String nj;

        public  void set_nj(String nj) {
            this.nj = nj;
        }

        public String get_nj() {
            return nj;
        }

        @SerializedName("cb")
        private String cb;

        public  void set_cb(String cb) {
            this.cb = cb;
        }

        public String get_cb() {
            return cb;
        }

        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }
    }


    /**
     * Unlike the other responses in this package, this OutParam also carries a tx key beside data,
     * isSuccess and msgCode.
     */
    public static class OutParam implements Serializable  {
        @SerializedName("data")
        private ArrayList<Data_sub> data;
        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }
        public ArrayList<Data_sub> get_data() {
            return data;
        }


        @SerializedName("isSuccess")
        private String isSuccess;
        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }
        public String get_isSuccess() {
            return isSuccess;
        }


        @SerializedName("msgCode")
        private String msgCode;
        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }
        public String get_msgCode() {
            return msgCode;
        }


        @SerializedName("tx")
        private String tx;
        public void set_tx(String tx) {
            this.tx = tx;
        }
        public String get_tx() {
            return tx;
        }


    }
}
