/*
 * Posts loginid and dtxxid to the changeSTTaskAnswerPy path and reports the reply to a
 * ResultListener typed to OutParam. It has the same shape as ChangeFileTaskAnswerPy, but the
 * second key is dtxxid instead of wjzydfid, so the two requests are not interchangeable.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeSTTaskAnswerPy {
    
    /**
     * Setters store values unchanged; HttpMethod.ParamBase is the base type that HttpMethod.post
     * takes for requests.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;
        @SerializedName("dtxxid")
        private String dtxxid;
        
        public void set_loginid(String value) {
            this.loginid = value;
        }
        
        public String get_loginid() {
            return this.loginid;
        }
        public void set_dtxxid(String value) {
            this.dtxxid = value;
        }
        
        public String get_dtxxid() {
            return this.dtxxid;
        }
        
    }
    
    /**
     * Data is empty, so any content under the reply's data key is lost once mapped; get_data is
     * null when data is absent.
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
     * execute holds no state and returns nothing; each call issues one post and its outcome comes
     * back only through listener.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post(
                "/melmetix/homework/changeSTTaskAnswerPy", inParam, OutParam.class, listener);
    }
    
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
}
