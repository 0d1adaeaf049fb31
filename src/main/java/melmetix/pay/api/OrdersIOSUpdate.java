/*
 * A caller sets ddid, jyzt, receipt and zjjssj on InParam and passes it to execute with a
 * ResultListener. HttpMethod.post sends the request and returns the reply through the listener as
 * OutParam. Because Data has no fields, anything under "data" is dropped, and each call stands
 * alone with no shared state.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Posts ddid, jyzt, receipt and zjjssj to "/melmetix/pay/ordersIOSUpdate". Only isSuccess and
 * msgCode can be read back from the reply.
 */
public class OrdersIOSUpdate {
    /**
     * OutParam.class is the type HttpMethod.post reads the reply into, the same type
     * ResultListener is bound to.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/pay/ordersIOSUpdate", inParam, OutParam.class, listener);
    }
    public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{
    }
    /**
     * ddid shares its JSON key with the ddid returned in GetWeChatPay.Data. receipt is sent as one
     * string, so any encoding of it is left to the caller.
     */
    public static class InParam extends HttpMethod.ParamBase{
        @SerializedName("ddid")
        private String ddid;
        public void set_ddid(String ddid){
            this.ddid=ddid;
        }
        public String get_ddid(){
            return this.ddid;
        }
        
        @SerializedName("jyzt")
        private String jyzt;
        public void set_jyzt(String jyzt){
            this.jyzt=jyzt;
        }
        public String get_jyzt(){
            return this.jyzt;
        }
        
        @SerializedName("receipt")
        private String receipt;
        public void set_receipt(String receipt){
            this.receipt=receipt;
        }
        public String get_receipt(){
            return this.receipt;
        }
        
        @SerializedName("zjjssj")
        private String zjjssj;
        public void set_zjjssj(String zjjssj){
            this.zjjssj=zjjssj;
        }
        public String get_zjjssj(){
            return this.zjjssj;
        }
        
    }
    /**
     * isSuccess and msgCode arrive as strings, and get_data is null when "data" is absent.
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
     * Declares no fields but stays Serializable, so an OutParam holding an instance can still be
     * serialized.
     */
    public static class Data implements Serializable {
    }
}
