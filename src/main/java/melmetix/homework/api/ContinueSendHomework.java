/*
 * Posts a request to the ContinueSendHomework path and passes the reply to a ResultListener as an
 * OutParam. The InParam names a target with zyid, bjid and zylx, gives a time value zyjzsj, and
 * sends two lists, dxidlist of plain strings and fbdxxxlist of Fbdxxxlist_sub objects, with fbdxlx
 * alongside. The reply's data object is empty, so callers read only isSuccess and msgCode.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Fbdxxxlist_sub;

public class ContinueSendHomework {
    
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("zyid")
        private String zyid;
        @SerializedName("bjid")
        private String bjid;
        /**
         * fbdxlx is text sent beside the two lists; nothing here ties its value to which list is
         * filled, so the caller must keep them consistent.
         */
        @SerializedName("fbdxlx")
        private String fbdxlx;
        /**
         * The setter stores the caller's list by reference; an unset list stays null rather than
         * empty.
         */
        @SerializedName("dxidlist")
        private ArrayList<String> dxidlist;
        /**
         * zyjzsj is also a key in Zy, but here it is just text, with no date parsing or checking.
         */
        @SerializedName("zyjzsj")
        private String zyjzsj;
        /**
         * Holds Fbdxxxlist_sub objects, whose own fields decide the nested JSON keys.
         */
        @SerializedName("fbdxxxlist")
        private ArrayList<Fbdxxxlist_sub> fbdxxxlist;
        /**
         * Uses jsloginid as the user key, as CheckFileTask and CheckTestTask do.
         */
        @SerializedName("jsloginid")
        private String jsloginid;
        @SerializedName("zylx")
        private String zylx;
        
        public void set_zyid(String value) {
            this.zyid = value;
        }
        
        public String get_zyid() {
            return this.zyid;
        }
        public void set_bjid(String value) {
            this.bjid = value;
        }
        
        public String get_bjid() {
            return this.bjid;
        }
        public void set_fbdxlx(String value) {
            this.fbdxlx = value;
        }
        
        public String get_fbdxlx() {
            return this.fbdxlx;
        }
        public void set_dxidlist(ArrayList<String> value) {
            this.dxidlist = value;
        }
        
        public ArrayList<String> get_dxidlist() {
            return this.dxidlist;
        }
        public void set_zyjzsj(String value) {
            this.zyjzsj = value;
        }
        
        public String get_zyjzsj() {
            return this.zyjzsj;
        }
        public void set_fbdxxxlist(ArrayList<Fbdxxxlist_sub> value) {
            this.fbdxxxlist = value;
        }
        
        public ArrayList<Fbdxxxlist_sub> get_fbdxxxlist() {
            return this.fbdxxxlist;
        }
        public void set_jsloginid(String value) {
            this.jsloginid = value;
        }
        
        public String get_jsloginid() {
            return this.jsloginid;
        }
        public void set_zylx(String value) {
            this.zylx = value;
        }
        
        public String get_zylx() {
            return this.zylx;
        }
        
    }
    
    /**
     * Having no fields, Data drops anything under the data key; get_data shows only whether data
     * was present.
     */
    public static class Data implements Serializable {
        
    }
    
    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;
        
        public void set_data(Data value) {
            this.data = value;
        }
        
        public Data get_data() {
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
     * Passes the fixed path, the request, OutParam.class and the listener to HttpMethod.post;
     * execute returns nothing and keeps no state, so each call is independent.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post(
                "/melmetix/homework/ContinueSendHomework", inParam, OutParam.class, listener);
    }
    
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
}
