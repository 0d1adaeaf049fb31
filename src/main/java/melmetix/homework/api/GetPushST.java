/*
 * Requests the getPushST path with two String keys, stid and stzydtxxid, and models the reply. The
 * reply has the usual String success flag and message code around a Data object. Data combines
 * fifteen String fields, one nested DtjgModel and three typed lists of Xtlist_sub, Xxlist_sub and
 * Zsdlist_sub. A caller builds InParam, calls execute with a ResultListener, and reads Data inside
 * that listener, since execute itself returns nothing.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.DtjgModel;
import melmetix.homework.entity.Xtlist_sub;
import melmetix.homework.entity.Xxlist_sub;
import melmetix.homework.entity.Zsdlist_sub;

public class GetPushST {
    /**
     * Passes the path, the filled InParam, the reply class and the listener in that order;
     * OutParam.class and the ResultListener's type argument name the same class.
     */
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/homework/getPushST", inParam, OutParam.class, resultListener);
    }


    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

    /**
     * If this object is written with Gson's default settings, a null field is left out of the JSON
     * entirely rather than sent as null.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("stid")
        private String stid;
        @SerializedName("stzydtxxid")
        private String stzydtxxid;

        public void set_stid(String stidValue) {
            this.stid = stidValue;
        }

        public String get_stid() {
            return stid;
        }

        public void set_stzydtxxid(String stzydtxxidValue) {
            this.stzydtxxid = stzydtxxidValue;
        }

        public String get_stzydtxxid() {
            return stzydtxxid;
        }
    }

    /**
     * The success flag and message code are Strings, and data is one Data object rather than a
     * list.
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
     * Java serialization of a Data object also writes any non-null DtjgModel and list entries, so
     * DtjgModel, Xtlist_sub, Xxlist_sub and Zsdlist_sub must implement Serializable, or
     * writeObject throws NotSerializableException.
     */
    public static class Data implements Serializable {
        @SerializedName("cb")
        private String cb;
        /**
         * This is the only single nested object in Data; a reply without the dtjgModel key leaves
         * it null, so reads through it need a null check.
         */
        @SerializedName("dtjgModel")
        private DtjgModel dtjgModel;
        @SerializedName("fz")
        private String fz;
        @SerializedName("id")
        private String id;
        @SerializedName("jx")
        private String jx;
        @SerializedName("nd")
        private String nd;
        @SerializedName("nj")
        private String nj;
        @SerializedName("nlyq")
        private String nlyq;
        /**
         * px is a String, so ordering by it with compareTo puts "10" before "9"; parse it first if
         * a numeric order is wanted.
         */
        @SerializedName("px")
        private String px;
        @SerializedName("sfysc")
        private String sfysc;
        @SerializedName("sfyyxycs")
        private String sfyyxycs;
        @SerializedName("stlx")
        private String stlx;
        @SerializedName("stytsstgxbid")
        private String stytsstgxbid;
        @SerializedName("tg")
        private String tg;
        /**
         * The three lists are stored and returned by reference, so sorting or filtering the list
         * obtained from get_xtlist, get_xxlist or get_zsdlist changes the list held here.
         */
        @SerializedName("xtlist")
        private ArrayList<Xtlist_sub> xtlist;
        @SerializedName("xxlist")
        private ArrayList<Xxlist_sub> xxlist;
        @SerializedName("yycs")
        private String yycs;
        /**
         * zqda is text like the other scalars, so comparing it with another String value calls for
         * equals, not ==.
         */
        @SerializedName("zqda")
        private String zqda;
        @SerializedName("zsdlist")
        private ArrayList<Zsdlist_sub> zsdlist;

        public void set_cb(String cbValue) {
            this.cb = cbValue;
        }

        public String get_cb() {
            return this.cb;
        }

        public void set_dtjgModel(DtjgModel dtjgModelValue) {
            this.dtjgModel = dtjgModelValue;
        }

        public DtjgModel get_dtjgModel() {
            return this.dtjgModel;
        }

        public void set_fz(String fzValue) {
            this.fz = fzValue;
        }

        public String get_fz() {
            return this.fz;
        }

        public void set_id(String idValue) {
            this.id = idValue;
        }

        public String get_id() {
            return this.id;
        }

        public void set_jx(String jxValue) {
            this.jx = jxValue;
        }

        public String get_jx() {
            return this.jx;
        }

        public void set_nd(String ndValue) {
            this.nd = ndValue;
        }

        public String get_nd() {
            return this.nd;
        }

        public void set_nj(String njValue) {
            this.nj = njValue;
        }

        public String get_nj() {
            return this.nj;
        }

        public void set_nlyq(String nlyqValue) {
            this.nlyq = nlyqValue;
        }

        public String get_nlyq() {
            return this.nlyq;
        }

        public void set_px(String pxValue) {
            this.px = pxValue;
        }

        public String get_px() {
            return this.px;
        }

        public void set_sfysc(String sfyscValue) {
            this.sfysc = sfyscValue;
        }

        public String get_sfysc() {
            return this.sfysc;
        }

        public void set_sfyyxycs(String sfyyxycsValue) {
            this.sfyyxycs = sfyyxycsValue;
        }

        public String get_sfyyxycs() {
            return this.sfyyxycs;
        }

        public void set_stlx(String stlxValue) {
            this.stlx = stlxValue;
        }

        public String get_stlx() {
            return this.stlx;
        }

        public void set_stytsstgxbid(String stytsstgxbidValue) {
            this.stytsstgxbid = stytsstgxbidValue;
        }

        public String get_stytsstgxbid() {
            return this.stytsstgxbid;
        }

        public void set_tg(String tgValue) {
            this.tg = tgValue;
        }

        public String get_tg() {
            return this.tg;
        }

        public void set_xtlist(ArrayList<Xtlist_sub> xtlistValue) {
            this.xtlist = xtlistValue;
        }

        public ArrayList<Xtlist_sub> get_xtlist() {
            return this.xtlist;
        }

        public void set_xxlist(ArrayList<Xxlist_sub> xxlistValue) {
            this.xxlist = xxlistValue;
        }

        public ArrayList<Xxlist_sub> get_xxlist() {
            return this.xxlist;
        }

        public void set_yycs(String yycsValue) {
            this.yycs = yycsValue;
        }

        public String get_yycs() {
            return this.yycs;
        }

        public void set_zqda(String zqdaValue) {
            this.zqda = zqdaValue;
        }

        public String get_zqda() {
            return this.zqda;
        }

        public void set_zsdlist(ArrayList<Zsdlist_sub> zsdlistValue) {
            this.zsdlist = zsdlistValue;
        }

        public ArrayList<Zsdlist_sub> get_zsdlist() {
            return this.zsdlist;
        }
    }

}
