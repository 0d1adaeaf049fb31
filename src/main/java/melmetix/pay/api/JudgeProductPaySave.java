/*
 * A caller fills the four InParam fields, calls execute with a ResultListener, and checks
 * OutParam's isSuccess and msgCode when called back. Data declares no fields, so anything the
 * server places under "data" is discarded when the reply is parsed.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Posts dpdxid, dpdxmc, gncode and loginid to "/melmetix/pay/judgeProductPaySave". Callers learn the
 * outcome only from isSuccess and msgCode.
 */
public class JudgeProductPaySave {
    /**
     * execute returns nothing; the reply reaches the caller only through listener, read into
     * OutParam.class.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/pay/judgeProductPaySave", inParam, OutParam.class, listener);
    }
    public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{
    }
    /**
     * gncode, loginid and dpdxid match the keys of JudgeProductPay.InParam, and dpdxmc matches a
     * key of GetWeChatPay.InParam.
     */
    public static class InParam extends HttpMethod.ParamBase{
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
        
        @SerializedName("gncode")
        private String gncode;
        public void set_gncode(String gncode){
            this.gncode=gncode;
        }
        public String get_gncode(){
            return this.gncode;
        }
        
        @SerializedName("loginid")
        private String loginid;
        public void set_loginid(String loginid){
            this.loginid=loginid;
        }
        public String get_loginid(){
            return this.loginid;
        }
        
    }
    /**
     * get_data yields either null or an empty Data, so it never carries values; isSuccess and
     * msgCode are compared as strings.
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
     * With no fields, a JSON object under "data" maps to an empty instance and all of its keys are
     * ignored.
     */
    public static class Data implements Serializable {
    }
}
