/*
 * Sends a single zytjid to the getSTReportAnalysis path and describes a reply whose Data mixes six
 * Strings, two typed lists of Stlist_sub and Wjfjlist_sub, and one nested Zjmlxx object. As in the
 * other request classes, execute hands the input, OutParam.class and the listener to
 * HttpMethod.post and returns nothing. The reply is therefore available only inside the
 * ResultListener, where isSuccess and msgCode arrive as Strings beside data.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Stlist_sub;
import melmetix.homework.entity.Wjfjlist_sub;
import melmetix.homework.entity.Zjmlxx;

public class GetSTReportAnalysis {
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/homework/getSTReportAnalysis", inParam, OutParam.class, resultListener);
    }


    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

    /**
     * Only one key is sent, and an unset zytjid stays null.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("zytjid")
        private String zytjid;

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
     * Java serialization of a Data object also serializes the Stlist_sub, Wjfjlist_sub and Zjmlxx
     * objects it refers to, so each of those types must implement Serializable, or writeObject
     * throws NotSerializableException when the field is non-null.
     */
    public static class Data implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("stlist")
        private ArrayList<Stlist_sub> stlist;
        /**
         * stsl is text and is held independently of stlist, so nothing here keeps it equal to
         * stlist.size(); code should not assume the two agree.
         */
        @SerializedName("stsl")
        private String stsl;
        @SerializedName("wjfjlist")
        private ArrayList<Wjfjlist_sub> wjfjlist;
        @SerializedName("zf")
        private String zf;
        /**
         * This is a single nested object, not a list; a reply without the zjmlxx key leaves it
         * null.
         */
        @SerializedName("zjmlxx")
        private Zjmlxx zjmlxx;
        @SerializedName("zybt")
        private String zybt;
        @SerializedName("zylx")
        private String zylx;
        @SerializedName("zynr")
        private String zynr;

        public void set_id(String idValue) {
            this.id = idValue;
        }

        public String get_id() {
            return this.id;
        }

        public void set_stlist(ArrayList<Stlist_sub> stlistValue) {
            this.stlist = stlistValue;
        }

        /**
         * Returns the stored list by reference, so changes made by the caller show up in this
         * Data; get_wjfjlist behaves the same way.
         */
        public ArrayList<Stlist_sub> get_stlist() {
            return this.stlist;
        }

        public void set_stsl(String stslValue) {
            this.stsl = stslValue;
        }

        public String get_stsl() {
            return this.stsl;
        }

        public void set_wjfjlist(ArrayList<Wjfjlist_sub> wjfjlistValue) {
            this.wjfjlist = wjfjlistValue;
        }

        public ArrayList<Wjfjlist_sub> get_wjfjlist() {
            return this.wjfjlist;
        }

        public void set_zf(String zfValue) {
            this.zf = zfValue;
        }

        public String get_zf() {
            return this.zf;
        }

        public void set_zjmlxx(Zjmlxx zjmlxxValue) {
            this.zjmlxx = zjmlxxValue;
        }

        public Zjmlxx get_zjmlxx() {
            return this.zjmlxx;
        }

        public void set_zybt(String zybtValue) {
            this.zybt = zybtValue;
        }

        public String get_zybt() {
            return this.zybt;
        }

        public void set_zylx(String zylxValue) {
            this.zylx = zylxValue;
        }

        public String get_zylx() {
            return this.zylx;
        }

        public void set_zynr(String zynrValue) {
            this.zynr = zynrValue;
        }

        public String get_zynr() {
            return this.zynr;
        }
    }

}
