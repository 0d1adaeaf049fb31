/*
 * A caller sets gncode on InParam, calls execute with a ResultListener, and reads
 * OutParam.get_data() when the listener is called back. The reply's Data carries two strings, zlsm
 * and zlurl, and no state is kept between calls.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Sends only gncode to "/melmetix/pay/getZmkjQfjcZlXq" and reads the reply into OutParam. The result
 * is delivered only through listener.
 */
public class GetZmkjQfjcZlXq {
    /**
     * OutParam.class is the type HttpMethod.post reads the reply into, matching the type
     * ResultListener is bound to.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/pay/getZmkjQfjcZlXq", inParam, OutParam.class, listener);
    }
    public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{
    }
    public static class InParam extends HttpMethod.ParamBase{
        @SerializedName("gncode")
        private String gncode;
        public void set_gncode(String gncode){
            this.gncode=gncode;
        }
        public String get_gncode(){
            return this.gncode;
        }
        
    }
    /**
     * isSuccess and msgCode are strings, and data stays null when the reply lacks a "data" key or
     * sets it to null.
     */
    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;
        public void set_data(Data data){
            this.data=data;
        }
        public Data get_data(){
            return this.data;
        }
        
        @SerializedName("isSuccess")
        private String isSuccess;
        public void set_isSuccess(String isSuccess){
            this.isSuccess=isSuccess;
        }
        public String get_isSuccess(){
            return this.isSuccess;
        }
        
        @SerializedName("msgCode")
        private String msgCode;
        public void set_msgCode(String msgCode){
            this.msgCode=msgCode;
        }
        public String get_msgCode(){
            return this.msgCode;
        }
        
    }
    /**
     * Serializable because the Serializable OutParam holds it. zlurl is kept as a plain string,
     * and nothing here parses or checks it.
     */
    public static class Data implements Serializable {
        @SerializedName("zlsm")
        private String zlsm;
        public void set_zlsm(String zlsm){
            this.zlsm=zlsm;
        }
        public String get_zlsm(){
            return this.zlsm;
        }
        
        @SerializedName("zlurl")
        private String zlurl;
        public void set_zlurl(String zlurl){
            this.zlurl=zlurl;
        }
        public String get_zlurl(){
            return this.zlurl;
        }
        
    }
}
