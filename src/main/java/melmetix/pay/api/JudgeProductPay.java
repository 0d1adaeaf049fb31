/*
 * A caller sets the three InParam fields, passes the object to execute with a ResultListener, and
 * receives OutParam through HttpMethod's callback. Each object in the reply's data array becomes
 * one Data_sub holding seven string fields. Nothing is cached between calls.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Posts gncode, loginid and dpdxid to "/melmetix/pay/judgeProductPay". Unlike the other pay calls,
 * its "data" is a JSON array, read into a list of Data_sub.
 */
public class JudgeProductPay {
    /**
     * OutParam.class tells HttpMethod.post to build the reply as OutParam, including the typed
     * list inside it.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/pay/judgeProductPay", inParam, OutParam.class, listener);
    }
    public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{
    }
    /**
     * gncode, loginid and dpdxid use the same JSON keys as in JudgeProductPaySave.InParam; loginid
     * and dpdxid also appear in GetWeChatPay.InParam.
     */
    public static class InParam extends HttpMethod.ParamBase{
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
        
        @SerializedName("dpdxid")
        private String dpdxid;
        public void set_dpdxid(String dpdxid){
            this.dpdxid=dpdxid;
        }
        public String get_dpdxid(){
            return this.dpdxid;
        }
        
    }
    /**
     * An empty JSON array gives an empty list, while a missing or null "data" leaves the field
     * null, so callers must check for both before iterating.
     */
    public static class OutParam implements Serializable {
        /**
         * ArrayList is Serializable and Data_sub implements Serializable, so an OutParam with a
         * filled list can be serialized whole.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;
        public void set_data(ArrayList<Data_sub> data){
            this.data=data;
        }
        public ArrayList<Data_sub> get_data(){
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
     * One element of the "data" array. Keys in that JSON object that this class does not declare
     * are skipped when it is filled.
     */
    public static class Data_sub implements Serializable {
        /**
         * dj is a string, so a JSON number 6 arrives as "6" and must be parsed by the caller
         * before any arithmetic.
         */
        @SerializedName("dj")
        private String dj;
        public void set_dj(String dj){
            this.dj=dj;
        }
        public String get_dj(){
            return this.dj;
        }
        
        @SerializedName("id")
        private String id;
        public void set_id(String id){
            this.id=id;
        }
        public String get_id(){
            return this.id;
        }
        
        @SerializedName("sfsf")
        private String sfsf;
        public void set_sfsf(String sfsf){
            this.sfsf=sfsf;
        }
        public String get_sfsf(){
            return this.sfsf;
        }
        
        @SerializedName("sjsj")
        private String sjsj;
        public void set_sjsj(String sjsj){
            this.sjsj=sjsj;
        }
        public String get_sjsj(){
            return this.sjsj;
        }
        
        @SerializedName("ioskey")
        private String ioskey;
        public void set_ioskey(String ioskey){
            this.ioskey=ioskey;
        }
        public String get_ioskey(){
            return this.ioskey;
        }
        
        /**
         * cpid uses the same JSON key as the cpid field of GetWeChatPay.InParam.
         */
        @SerializedName("cpid")
        private String cpid;
        public void set_cpid(String cpid){
            this.cpid=cpid;
        }
        public String get_cpid(){
            return this.cpid;
        }
        
        @SerializedName("mlmc")
        private String mlmc;
        public void set_mlmc(String mlmc){
            this.mlmc=mlmc;
        }
        public String get_mlmc(){
            return this.mlmc;
        }
        
    }
}
