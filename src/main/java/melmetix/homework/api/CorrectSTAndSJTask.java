/*
 * Posts a request to the correctSTAndSJTask path and delivers the reply to a ResultListener as an
 * OutParam. The InParam sends jsloginid, zylx and zytjid as text plus a pyjglist of Pyjglist_sub
 * objects. The reply's data object is empty, so only isSuccess and msgCode are usable.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Pyjglist_sub;

public class CorrectSTAndSJTask {
    
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("jsloginid")
        private String jsloginid;
        @SerializedName("zylx")
        private String zylx;
        @SerializedName("zytjid")
        private String zytjid;
        /**
         * The list holds Pyjglist_sub entities, whose fields set the nested keys; the setter keeps
         * the given list by reference, and an unset list stays null.
         */
        @SerializedName("pyjglist")
        private ArrayList<Pyjglist_sub> pyjglist;
        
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
        public void set_zytjid(String value) {
            this.zytjid = value;
        }
        
        public String get_zytjid() {
            return this.zytjid;
        }
        public void set_pyjglist(ArrayList<Pyjglist_sub> value) {
            this.pyjglist = value;
        }
        
        public ArrayList<Pyjglist_sub> get_pyjglist() {
            return this.pyjglist;
        }
        
    }
    
    /**
     * With no fields, Data keeps nothing from the data key; get_data is null only if data was
     * missing or null.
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
     * Sends one post with OutParam.class and the listener; execute returns nothing, so results
     * reach the caller only through listener.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post(
                "/melmetix/homework/correctSTAndSJTask", inParam, OutParam.class, listener);
    }
    
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
}
