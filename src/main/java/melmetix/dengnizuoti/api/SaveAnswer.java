/*
 * Declares the call that posts an InParam to a fixed save path and delivers an OutParam to a
 * ResultListener. The request carries three String keys and a list of XszdxxList_sub entries. The
 * reply is an envelope of data, isSuccess and msgCode.
 */
package melmetix.dengnizuoti.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.dengnizuoti.entity.XszdxxList_sub;

public class SaveAnswer {
    /**
     * The result arrives only through the listener, and the OutParam.class token must match
     * ResultListener's type argument.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/dengnizuoti/saveAnswer", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;
        /**
         * isSuccess is held as text. A JSON boolean true reaches Gson's default String adapter as
         * "true", so compare it as a String.
         */
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;
        public OutParam() {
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

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }
    }

    /**
     * Data declares no fields, so Gson reads none of the keys inside "data". From the reply, only
     * whether get_data returns null can be seen.
     */
    public static class Data implements Serializable {
        public Data() {
        }

    }

    public static class InParam extends HttpMethod.ParamBase {
        /**
         * hdztid, synj and xsloginid use the same key names as the rows returned by
         * SearchAnswerList.
         */
        @SerializedName("hdztid")
        private String hdztid;
        @SerializedName("synj")
        private String synj;
        @SerializedName("xsloginid")
        private String xsloginid;
        /**
         * The list is written as a JSON array under "xszdxxList", with each element mapped by its
         * own class.
         */
        @SerializedName("xszdxxList")
        private ArrayList<XszdxxList_sub> xszdxxList;
        public InParam() {
        }

        public void set_hdztid(String hdztid) {
            this.hdztid = hdztid;
        }

        public String get_hdztid() {
            return hdztid;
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

        public void set_xszdxxList(ArrayList<XszdxxList_sub> xszdxxList) {
            this.xszdxxList = xszdxxList;
        }

        public ArrayList<XszdxxList_sub> get_xszdxxList() {
            return xszdxxList;
        }
    }
}
