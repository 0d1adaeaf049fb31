/*
 * Posts a request to the CheckFileTask path and hands the reply to a ResultListener as an
 * OutParam. The InParam mixes single text values (zytjid, zylx, zdfs, jsloginid) with three lists:
 * a list of plain strings and two lists of entity objects, Pyfjlist_sub and Wjzydf_sub. The caller
 * fills all of them before calling execute, since nothing here supplies defaults.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Pyfjlist_sub;
import melmetix.homework.entity.Wjzydf_sub;

public class CheckFileTask {
    
    /**
     * Uses jsloginid rather than loginid as the user key, unlike the change and collect requests.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("zytjid")
        private String zytjid;
        @SerializedName("zylx")
        private String zylx;
        @SerializedName("zdfs")
        private String zdfs;
        /**
         * A list of plain strings, sent under the key wjzydafjidlist; the setter keeps the
         * caller's list itself, so changing that list later also changes this request.
         */
        @SerializedName("wjzydafjidlist")
        private ArrayList<String> wjzydafjidlist;
        @SerializedName("jsloginid")
        private String jsloginid;
        @SerializedName("pyfjlist")
        private ArrayList<Pyfjlist_sub> pyfjlist;
        /**
         * Lists of entity objects from melmetix.homework.entity; their own fields set the nested
         * JSON keys, and with no initializer both stay null until set.
         */
        @SerializedName("wjzydf")
        private ArrayList<Wjzydf_sub> wjzydf;
        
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
        public void set_zdfs(String value) {
            this.zdfs = value;
        }
        
        public String get_zdfs() {
            return this.zdfs;
        }
        public void set_wjzydafjidlist(ArrayList<String> value) {
            this.wjzydafjidlist = value;
        }
        
        public ArrayList<String> get_wjzydafjidlist() {
            return this.wjzydafjidlist;
        }
        public void set_jsloginid(String value) {
            this.jsloginid = value;
        }
        
        public String get_jsloginid() {
            return this.jsloginid;
        }
        public void set_pyfjlist(ArrayList<Pyfjlist_sub> value) {
            this.pyfjlist = value;
        }
        
        public ArrayList<Pyfjlist_sub> get_pyfjlist() {
            return this.pyfjlist;
        }
        public void set_wjzydf(ArrayList<Wjzydf_sub> value) {
            this.wjzydf = value;
        }
        
        public ArrayList<Wjzydf_sub> get_wjzydf() {
            return this.wjzydf;
        }
        
    }
    
    /**
     * Has no data field, so Gson skips any data key the reply contains and only isSuccess and
     * msgCode are kept.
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
     * execute passes the path, the request, OutParam.class and the listener to HttpMethod.post; it
     * returns nothing, so the result reaches the caller only through listener.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post(
                "/melmetix/homework/CheckFileTask", inParam, OutParam.class, listener);
    }
    
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
}
