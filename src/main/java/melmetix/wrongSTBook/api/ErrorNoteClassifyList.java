/*
 * Wraps one POST request: execute sends an InParam that carries loginid and hands OutParam.class
 * to HttpMethod.post as the type the reply is built into, passing the caller's ResultListener
 * along for the result. The reply's data array holds Data_sub entries, and each entry carries its
 * own child list of Child_sub, giving a two-level structure. The class keeps no state between
 * calls.
 */
package melmetix.wrongSTBook.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.wrongSTBook.entity.Child_sub;

/** 错题本分类列表 */
public class ErrorNoteClassifyList {


    /**
     * <p>POST类型</p>
     * @param inParam 入参 见{@link ErrorNoteClassifyList.InParam}
     * @param listener 结果 见{@link ResultListener}
     */
    public static void execute(InParam inParam, ResultListener listener) {
        // execute returns nothing, so all handling of the outcome has to live in the listener the
        // caller passes in.
        HttpMethod.post("/melmetix/removeSTBook/errorNoteClassifyList", inParam, OutParam.class, listener);
    }

    /**
     * Declares no methods of its own; it only fixes the generic type to OutParam, so
     * implementations receive this endpoint's reply type.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class InParam extends HttpMethod.ParamBase {
        
        /**
         * loginid is the only request field; if it is never set it stays null when posted.
         */
        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return this.loginid;
        }

      	
    }

     public static class OutParam implements Serializable {

        /**
         * data is read from a JSON array of objects; a missing key leaves it null rather than
         * empty.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;
        /**
         * isSuccess and msgCode are strings, so a success check must compare text; this class
         * defines no boolean helper.
         */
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
         * child is null when the key is absent, so callers walking the nested list need a null
         * check at both levels.
         */
        @SerializedName("child")
        private ArrayList<Child_sub> child;
        @SerializedName("cb")
        private String cb;
        @SerializedName("mc")
        private String mc;
        @SerializedName("nj")
        private String nj;
        /**
         * ctnum is text even if the server sends a number, so a count must be parsed before any
         * arithmetic, and an empty string would fail such parsing.
         */
        @SerializedName("ctnum")
        private String ctnum;

        public void set_child(ArrayList<Child_sub> child) {
            this.child = child;
        }

        public ArrayList<Child_sub> get_child() {
            return this.child;
        }

        public void set_ctnum(String ctnum) {
            this.ctnum = ctnum;
        }

        public String get_ctnum() {
            return this.ctnum;
        }

        public void set_cb(String cb) {
            this.cb = cb;
        }

        public String get_cb() {
            return this.cb;
        }

        public void set_mc(String mc) {
            this.mc = mc;
        }

        public String get_mc() {
            return this.mc;
        }

        public void set_nj(String nj) {
            this.nj = nj;
        }

        public String get_nj() {
            return this.nj;
        }

    }

   
}
