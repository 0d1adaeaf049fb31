/*
 * Posts zylx and zytjid to the getSTHomeworkResult path and describes a reply whose Data groups
 * three lists of different entry types (JdtModelList_sub, TktModelList_sub and XztModelList_sub)
 * with a String zf and a String zytjid. A caller builds InParam, calls execute with a
 * ResultListener, and reads the lists from OutParam.get_data() inside that listener, because
 * execute returns nothing.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.JdtModelList_sub;
import melmetix.homework.entity.TktModelList_sub;
import melmetix.homework.entity.XztModelList_sub;

public class GetSTHomeworkResult {
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/homework/getSTHomeworkResult", inParam, OutParam.class, resultListener);
    }


    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

    /**
     * Both keys start as null, and execute sends whatever is set without checking them.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("zylx")
        private String zylx;
        @SerializedName("zytjid")
        private String zytjid;

        public void set_zylx(String zylxValue) {
            this.zylx = zylxValue;
        }

        public String get_zylx() {
            return this.zylx;
        }

        public void set_zytjid(String zytjidValue) {
            this.zytjid = zytjidValue;
        }

        public String get_zytjid() {
            return this.zytjid;
        }
    }

    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(Data dataValue) {
            this.data = dataValue;
        }

        public Data get_data() {
            return this.data;
        }

        public void set_isSuccess(String isSuccessValue) {
            this.isSuccess = isSuccessValue;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        public void set_msgCode(String msgCodeValue) {
            this.msgCode = msgCodeValue;
        }

        public String get_msgCode() {
            return this.msgCode;
        }
    }

    /**
     * Each list may be missing from the reply and then stays null under Gson, which is different
     * from an empty list; code that iterates jdtModelList, tktModelList or xztModelList should
     * handle both cases.
     */
    public static class Data implements Serializable {
        @SerializedName("jdtModelList")
        private ArrayList<JdtModelList_sub> jdtModelList;
        @SerializedName("tktModelList")
        private ArrayList<TktModelList_sub> tktModelList;
        @SerializedName("xztModelList")
        private ArrayList<XztModelList_sub> xztModelList;
        @SerializedName("zf")
        private String zf;
        /**
         * Uses the same JSON key as InParam's zytjid, but the two are separate fields in separate
         * classes, so setting one never changes the other.
         */
        @SerializedName("zytjid")
        private String zytjid;

        public void set_jdtModelList(ArrayList<JdtModelList_sub> jdtModelListValue) {
            this.jdtModelList = jdtModelListValue;
        }

        /**
         * Returns the held list, not a copy, so edits by the caller alter this Data;
         * get_tktModelList and get_xztModelList behave the same way.
         */
        public ArrayList<JdtModelList_sub> get_jdtModelList() {
            return this.jdtModelList;
        }

        public void set_tktModelList(ArrayList<TktModelList_sub> tktModelListValue) {
            this.tktModelList = tktModelListValue;
        }

        public ArrayList<TktModelList_sub> get_tktModelList() {
            return this.tktModelList;
        }

        public void set_xztModelList(ArrayList<XztModelList_sub> xztModelListValue) {
            this.xztModelList = xztModelListValue;
        }

        public ArrayList<XztModelList_sub> get_xztModelList() {
            return this.xztModelList;
        }

        public void set_zf(String zfValue) {
            this.zf = zfValue;
        }

        public String get_zf() {
            return this.zf;
        }

        public void set_zytjid(String zytjidValue) {
            this.zytjid = zytjidValue;
        }

        public String get_zytjid() {
            return this.zytjid;
        }
    }

}
