/*
 * Sends a POST to the AddJingAndHide path through HttpMethod.post. The caller fills an InParam
 * with four text keys (loginid, zyid, sfjj, sfyc) and passes it to execute with a ResultListener,
 * and the reply is typed as OutParam. No state is kept between calls, so each execute stands
 * alone.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddJingAndHide {
    
    /**
     * Extending HttpMethod.ParamBase is what lets execute hand this object to HttpMethod.post;
     * each field carries its Gson key name.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;
        @SerializedName("zyid")
        private String zyid;
        @SerializedName("sfjj")
        private String sfjj;
        @SerializedName("sfyc")
        private String sfyc;
        
        public void set_loginid(String value) {
            this.loginid = value;
        }
        
        public String get_loginid() {
            return this.loginid;
        }
        public void set_sfjj(String value) {
            this.sfjj = value;
        }
        
        public String get_sfjj() {
            return this.sfjj;
        }
        public void set_sfyc(String value) {
            this.sfyc = value;
        }
        
        public String get_sfyc() {
            return this.sfyc;
        }
        public void set_zyid(String value) {
            this.zyid = value;
        }
        
        public String get_zyid() {
            return this.zyid;
        }
        
    }
    
    /**
     * With no fields, Data keeps none of what the data key holds; get_data only shows whether data
     * came back non-null.
     */
    public static class Data implements Serializable {
        
    }
    
    /**
     * isSuccess and msgCode are plain strings, so callers compare the text themselves; no value is
     * checked or converted here.
     */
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
     * Passes the fixed path, the request, OutParam.class and the listener straight through.
     * execute returns nothing, so results reach the caller only through listener.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post(
                "/melmetix/homework/AddJingAndHide", inParam, OutParam.class, listener);
    }
    
    /**
     * Binding HttpResultListener to OutParam keeps the listener's type matched to the
     * OutParam.class given to post.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
}
