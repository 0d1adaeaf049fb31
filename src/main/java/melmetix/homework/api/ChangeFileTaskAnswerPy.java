/*
 * Posts a two-key request, loginid and wjzydfid, to the changeFileTaskAnswerPy path and delivers
 * the reply to a ResultListener as an OutParam. A caller builds an InParam, sets both values and
 * calls execute. The reply's data object has no fields, so only isSuccess and msgCode carry usable
 * content.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeFileTaskAnswerPy {
    
    /**
     * Both values are sent as text with no checks; a value left unset stays null in the request
     * object.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;
        @SerializedName("wjzydfid")
        private String wjzydfid;
        
        public void set_loginid(String value) {
            this.loginid = value;
        }
        
        public String get_loginid() {
            return this.loginid;
        }
        public void set_wjzydfid(String value) {
            this.wjzydfid = value;
        }
        
        public String get_wjzydfid() {
            return this.wjzydfid;
        }
        
    }
    
    /**
     * Having no fields, Data discards whatever the data key contains; only its presence shows
     * through get_data.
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
     * execute returns nothing, so outcomes arrive only through listener.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post(
                "/melmetix/homework/changeFileTaskAnswerPy", inParam, OutParam.class, listener);
    }
    
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
}
