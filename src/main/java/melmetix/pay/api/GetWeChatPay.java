/*
 * Posts nine request fields to "/melmetix/pay/getWeChatPay" and reads the reply into OutParam,
 * whose nested Data holds the appid, partnerid, prepayid, noncestr, timestamp, sign and ddid
 * strings. A caller fills an InParam through its setters, then passes it with a ResultListener to
 * execute. HttpMethod.post makes the request and reports back through that listener, because
 * execute itself returns nothing. No state is shared between calls, since InParam, OutParam and
 * Data are plain holders created per use.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetWeChatPay {
    /**
     * OutParam.class names the type HttpMethod.post reads the reply into, the same type
     * ResultListener is bound to.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/pay/getWeChatPay", inParam, OutParam.class, listener);
    }
    /**
     * Fixes the generic reply type of HttpResultListener to this endpoint's OutParam, so each
     * endpoint class has its own listener type.
     */
    public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{
    }
    public static class InParam extends HttpMethod.ParamBase{
        @SerializedName("cpid")
        private String cpid;
        public void set_cpid(String cpid){
            this.cpid=cpid;
        }
        public String get_cpid(){
            return this.cpid;
        }
        
        @SerializedName("cpmc")
        private String cpmc;
        public void set_cpmc(String cpmc){
            this.cpmc=cpmc;
        }
        public String get_cpmc(){
            return this.cpmc;
        }
        
        @SerializedName("ddzt")
        private String ddzt;
        public void set_ddzt(String ddzt){
            this.ddzt=ddzt;
        }
        public String get_ddzt(){
            return this.ddzt;
        }
        
        @SerializedName("dpdxid")
        private String dpdxid;
        public void set_dpdxid(String dpdxid){
            this.dpdxid=dpdxid;
        }
        public String get_dpdxid(){
            return this.dpdxid;
        }
        
        @SerializedName("dpdxmc")
        private String dpdxmc;
        public void set_dpdxmc(String dpdxmc){
            this.dpdxmc=dpdxmc;
        }
        public String get_dpdxmc(){
            return this.dpdxmc;
        }
        
        @SerializedName("fffs")
        private String fffs;
        public void set_fffs(String fffs){
            this.fffs=fffs;
        }
        public String get_fffs(){
            return this.fffs;
        }
        
        @SerializedName("loginid")
        private String loginid;
        public void set_loginid(String loginid){
            this.loginid=loginid;
        }
        public String get_loginid(){
            return this.loginid;
        }
        
        @SerializedName("sfdf")
        private String sfdf;
        public void set_sfdf(String sfdf){
            this.sfdf=sfdf;
        }
        public String get_sfdf(){
            return this.sfdf;
        }
        
        @SerializedName("syrzh")
        private String syrzh;
        public void set_syrzh(String syrzh){
            this.syrzh=syrzh;
        }
        public String get_syrzh(){
            return this.syrzh;
        }
        
    }
    /**
     * Reply envelope: isSuccess and msgCode are strings, so success is checked by comparing text
     * rather than a boolean, and data is null when the reply has no "data" key.
     */
    public static class OutParam implements Serializable {
        /**
         * Data must also be Serializable, because serializing an OutParam serializes this field
         * too and would otherwise throw NotSerializableException.
         */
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
     * Every value under "data" is read as a string, so a JSON number such as 12345 arrives as
     * "12345" and must be parsed by the caller if needed as a number.
     */
    public static class Data implements Serializable {
        @SerializedName("appid")
        private String appid;
        public void set_appid(String appid){
            this.appid=appid;
        }
        public String get_appid(){
            return this.appid;
        }
        
        @SerializedName("partnerid")
        private String partnerid;
        public void set_partnerid(String partnerid){
            this.partnerid=partnerid;
        }
        public String get_partnerid(){
            return this.partnerid;
        }
        
        @SerializedName("prepayid")
        private String prepayid;
        public void set_prepayid(String prepayid){
            this.prepayid=prepayid;
        }
        public String get_prepayid(){
            return this.prepayid;
        }
        
        @SerializedName("noncestr")
        private String noncestr;
        public void set_noncestr(String noncestr){
            this.noncestr=noncestr;
        }
        public String get_noncestr(){
            return this.noncestr;
        }
        
        @SerializedName("timestamp")
        private String timestamp;
        public void set_timestamp(String timestamp){
            this.timestamp=timestamp;
        }
        public String get_timestamp(){
            return this.timestamp;
        }
        
        /**
         * sign is stored exactly as received; nothing in this class computes or checks it.
         */
        @SerializedName("sign")
        private String sign;
        public void set_sign(String sign){
            this.sign=sign;
        }
        public String get_sign(){
            return this.sign;
        }
        
        /**
         * ddid uses the same JSON key as the ddid input of OrdersIOSUpdate.InParam.
         */
        @SerializedName("ddid")
        private String ddid;
        public void set_ddid(String ddid){
            this.ddid=ddid;
        }
        public String get_ddid(){
            return this.ddid;
        }
        
    }
}
