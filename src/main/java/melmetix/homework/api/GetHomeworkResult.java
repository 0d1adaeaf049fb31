/*
 * Wraps one POST call to the getHomeworkResult path. A caller fills an InParam with two String
 * keys and supplies a ResultListener, and execute hands both, together with OutParam.class, to
 * HttpMethod.post. OutParam carries the reply's success flag, its message code and a nested Data
 * object. Data holds String values, two lists of Strings and a list of Xstjxxlist_sub entries.
 * Gson's @SerializedName binds every field to a JSON key of the same spelling, so renaming a Java
 * field leaves the wire format alone, while editing an annotation changes the key that field is
 * read from or written to.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Xstjxxlist_sub;

public class GetHomeworkResult {
    /**
     * Returns nothing, so the reply can reach the caller only through resultListener; code that
     * needs the result belongs in the listener, not after this call.
     */
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/homework/getHomeworkResult", inParam, OutParam.class, resultListener);
    }


    /**
     * Fixes the listener's type argument to OutParam, so callbacks are typed to this endpoint's
     * reply class.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

    /**
     * Both keys start as null, and execute does not check that either one has been set before
     * sending.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("zybzxxid")
        private String zybzxxid;
        @SerializedName("zylx")
        private String zylx;

        public void set_zybzxxid(String zybzxxidValue) {
            this.zybzxxid = zybzxxidValue;
        }

        public String get_zybzxxid() {
            return zybzxxid;
        }

        public void set_zylx(String zylxValue) {
            this.zylx = zylxValue;
        }

        public String get_zylx() {
            return zylx;
        }
    }

    /**
     * isSuccess and msgCode are kept as text, so callers compare Strings rather than booleans or
     * numbers; when Gson fills this object, a key absent from the JSON leaves its field null.
     */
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
     * Every scalar here, from kgtpjzql through zyzf, is a String, so arithmetic needs parsing
     * first, and Integer.parseInt or Double.parseDouble throws on null or non-numeric text. Java
     * serialization of a Data object succeeds only if Xstjxxlist_sub is Serializable too, since
     * xstjxxlist holds those objects.
     */
    public static class Data implements Serializable {
        @SerializedName("kgtpjzql")
        private String kgtpjzql;
        @SerializedName("pjf")
        private String pjf;
        /**
         * wtjrxm and ytjrxm are separate lists of Strings; nothing here ties their sizes to each
         * other or to any of the String fields.
         */
        @SerializedName("wtjrxm")
        private ArrayList<String> wtjrxm;
        @SerializedName("xstjxxlist")
        private ArrayList<Xstjxxlist_sub> xstjxxlist;
        @SerializedName("ytjrs")
        private String ytjrs;
        @SerializedName("ytjrxm")
        private ArrayList<String> ytjrxm;
        @SerializedName("zdf")
        private String zdf;
        @SerializedName("zdfs")
        private String zdfs;
        @SerializedName("zgf")
        private String zgf;
        @SerializedName("zgtpjzql")
        private String zgtpjzql;
        @SerializedName("zrs")
        private String zrs;
        @SerializedName("zyzf")
        private String zyzf;

        public void set_kgtpjzql(String kgtpjzqlValue) {
            this.kgtpjzql = kgtpjzqlValue;
        }

        public String get_kgtpjzql() {
            return this.kgtpjzql;
        }

        public void set_pjf(String pjfValue) {
            this.pjf = pjfValue;
        }

        public String get_pjf() {
            return this.pjf;
        }

        public void set_wtjrxm(ArrayList<String> wtjrxmValue) {
            this.wtjrxm = wtjrxmValue;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this Data object; the same holds for get_ytjrxm and get_xstjxxlist.
         */
        public ArrayList<String> get_wtjrxm() {
            return this.wtjrxm;
        }

        public void set_xstjxxlist(ArrayList<Xstjxxlist_sub> xstjxxlistValue) {
            this.xstjxxlist = xstjxxlistValue;
        }

        public ArrayList<Xstjxxlist_sub> get_xstjxxlist() {
            return this.xstjxxlist;
        }

        public void set_ytjrs(String ytjrsValue) {
            this.ytjrs = ytjrsValue;
        }

        public String get_ytjrs() {
            return this.ytjrs;
        }

        public void set_ytjrxm(ArrayList<String> ytjrxmValue) {
            this.ytjrxm = ytjrxmValue;
        }

        public ArrayList<String> get_ytjrxm() {
            return this.ytjrxm;
        }

        public void set_zdf(String zdfValue) {
            this.zdf = zdfValue;
        }

        public String get_zdf() {
            return this.zdf;
        }

        public void set_zdfs(String zdfsValue) {
            this.zdfs = zdfsValue;
        }

        public String get_zdfs() {
            return this.zdfs;
        }

        public void set_zgf(String zgfValue) {
            this.zgf = zgfValue;
        }

        public String get_zgf() {
            return this.zgf;
        }

        public void set_zgtpjzql(String zgtpjzqlValue) {
            this.zgtpjzql = zgtpjzqlValue;
        }

        public String get_zgtpjzql() {
            return this.zgtpjzql;
        }

        public void set_zrs(String zrsValue) {
            this.zrs = zrsValue;
        }

        public String get_zrs() {
            return this.zrs;
        }

        public void set_zyzf(String zyzfValue) {
            this.zyzf = zyzfValue;
        }

        public String get_zyzf() {
            return this.zyzf;
        }
    }

}
