/*
 * Posts loginid and stid to the collectST path and gives the reply to a ResultListener as an
 * OutParam. Unlike the other replies in this package, OutParam here maps data to a String, so a
 * text data value is kept rather than dropped.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectST {
    
    /**
     * Both keys are text and sent as set; an unset value stays null.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;
        @SerializedName("stid")
        private String stid;
        
        public void set_loginid(String value) {
            this.loginid = value;
        }
        
        public String get_loginid() {
            return this.loginid;
        }
        public void set_stid(String value) {
            this.stid = value;
        }
        
        public String get_stid() {
            return this.stid;
        }
        
    }
    
    public static class OutParam implements Serializable {
        /**
         * data is a String here, not an empty Data class; if the key is missing, get_data returns
         * null.
         */
        @SerializedName("data")
        private String data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;
        
        public void set_data(String value) {
            this.data = value;
        }
        
        public String get_data() {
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
     * execute hands the fixed path, the request, OutParam.class and the listener to
     * HttpMethod.post and returns nothing; the outcome arrives only through listener.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post(
                "/melmetix/homework/collectST", inParam, OutParam.class, listener);
    }
    
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
}
