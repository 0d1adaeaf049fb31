/*
 * Posts a request to the CheckTestTask path and hands the reply to a ResultListener as an
 * OutParam. Unlike CheckFileTask, it names one item by stzydtxxid and sends df and sfzq as single
 * text values, while sharing zytjid, zylx, jsloginid and a pyfjlist of Pyfjlist_sub objects. The
 * reply holds only isSuccess and msgCode.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Pyfjlist_sub;

public class CheckTestTask {
    
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("zytjid")
        private String zytjid;
        @SerializedName("zylx")
        private String zylx;
        @SerializedName("stzydtxxid")
        private String stzydtxxid;
        @SerializedName("jsloginid")
        private String jsloginid;
        /**
         * df and sfzq are kept as text with no range or format check, so the caller must supply
         * them in the form the server expects.
         */
        @SerializedName("df")
        private String df;
        @SerializedName("sfzq")
        private String sfzq;
        /**
         * Uses the same Pyfjlist_sub entity as CheckFileTask; the setter keeps the given list by
         * reference, and an unset list stays null.
         */
        @SerializedName("pyfjlist")
        private ArrayList<Pyfjlist_sub> pyfjlist;
        
        public void set_zytjid(String value) {
            this.zytjid = value;
        }
        
        public String get_zytjid() {
            return this.zytjid;
        }
        public void set_zylx(String value) {
            this.zylx = value;
        }
        
        public String get_zylx() {
            return this.zylx;
        }
        public void set_stzydtxxid(String value) {
            this.stzydtxxid = value;
        }
        
        public String get_stzydtxxid() {
            return this.stzydtxxid;
        }
        public void set_jsloginid(String value) {
            this.jsloginid = value;
        }
        
        public String get_jsloginid() {
            return this.jsloginid;
        }
        public void set_df(String value) {
            this.df = value;
        }
        
        public String get_df() {
            return this.df;
        }
        public void set_sfzq(String value) {
            this.sfzq = value;
        }
        
        public String get_sfzq() {
            return this.sfzq;
        }
        public void set_pyfjlist(ArrayList<Pyfjlist_sub> value) {
            this.pyfjlist = value;
        }
        
        public ArrayList<Pyfjlist_sub> get_pyfjlist() {
            return this.pyfjlist;
        }
        
    }
    
    /**
     * There is no data field; Gson ignores unknown keys, so a data value in the reply is not kept.
     */
    public static class OutParam implements Serializable {
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;
        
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
     * Sends the request via HttpMethod.post with OutParam.class; execute returns nothing, so
     * results come back only through listener.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post(
                "/melmetix/homework/CheckTestTask", inParam, OutParam.class, listener);
    }
    
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
}
