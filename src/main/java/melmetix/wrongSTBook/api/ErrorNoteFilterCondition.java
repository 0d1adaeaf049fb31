/*
 * Wraps one POST request that sends loginid and zsdid and reads back a list of Data_sub entries,
 * each with the fields code, ctlymc and ctnul. execute only forwards the InParam, OutParam.class
 * and the listener to HttpMethod.post, so the result reaches the caller solely through
 * ResultListener. The class keeps no state between calls.
 */
package melmetix.wrongSTBook.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** 获取错题筛选条件 */
public class ErrorNoteFilterCondition {


    /**
     * <p>POST类型</p>
     * @param inParam 入参 见{@link ErrorNoteFilterCondition.InParam}
     * @param listener 结果 见{@link ResultListener}
     */
    public static void execute(InParam inParam, ResultListener listener) {
        // Nothing is checked before sending; an unset loginid or zsdid stays null in the posted
        // InParam.
        HttpMethod.post("/melmetix/removeSTBook/errorNoteFilterCondition", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class InParam extends HttpMethod.ParamBase {
        
        @SerializedName("loginid")
        private String loginid;
        /**
         * zsdid uses the same key as the zsdid field of ZsdList_sub, so a value read from one of
         * those records can be set here directly.
         */
        @SerializedName("zsdid")
        private String zsdid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return this.loginid;
        }

        public void set_zsdid(String zsdid) {
            this.zsdid = zsdid;
        }

        public String get_zsdid() {
            return this.zsdid;
        }

      	
    }

     public static class OutParam implements Serializable {

        /**
         * data is an array here, unlike GetErrorNoteList where data is a single object, so a reply
         * of the other shape fails to decode into this type.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }

        public ArrayList<Data_sub> get_data() {
            return this.data;
        }

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return this.msgCode;
        }

    }

     public static class Data_sub implements Serializable {

        /**
         * code, ctlymc and ctnul are all kept as raw strings; nothing here parses or checks them,
         * and missing keys leave them null.
         */
        @SerializedName("code")
        private String code;
        @SerializedName("ctlymc")
        private String ctlymc;
        @SerializedName("ctnul")
        private String ctnul;

        public void set_code(String code) {
            this.code = code;
        }

        public String get_code() {
            return this.code;
        }

        public void set_ctlymc(String ctlymc) {
            this.ctlymc = ctlymc;
        }

        public String get_ctlymc() {
            return this.ctlymc;
        }

        public void set_ctnul(String ctnul) {
            this.ctnul = ctnul;
        }

        public String get_ctnul() {
            return this.ctnul;
        }

    }

   
}
