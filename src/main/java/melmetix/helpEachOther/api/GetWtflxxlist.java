/*
 * Fetches a list over POST, sending only a logintype value and mapping the reply into an OutParam
 * that holds a list of Data_sub rows. Each row is a flat record of sixteen String fields with Gson
 * key names. execute is the only entry point: the caller fills InParam, passes a ResultListener,
 * and reads get_data from the OutParam it receives. Because Gson reads and writes the fields
 * directly, the @SerializedName value on a field decides its JSON key. Renaming a Java field or
 * accessor changes nothing on the wire, but editing an annotation does.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 互帮互助问题分类列表
 */
public class GetWtflxxlist {
    
    /**
     * Sends the request to the fixed getWtflxxlist path and hands OutParam.class over, so the
     * reply is built as this file's OutParam.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/helpEachOther/getWtflxxlist",inParam,OutParam.class, listener);
    }
    
    /**
     * Binds HttpResultListener to OutParam so the listener's result method gets the typed reply.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
    public static class InParam extends HttpMethod.ParamBase  {
        
        /**
         * The request carries logintype, while each returned row carries a separate loginid key.
         * The two are distinct JSON keys and nothing here copies one into the other.
         */
        @SerializedName("logintype")
        private String logintype;
        public void set_logintype(String logintype){
            this.logintype = logintype;
        }
        public String get_logintype(){
            return this.logintype;
        }
    }
    
    public static class OutParam implements Serializable{
        /**
         * OutParam and Data_sub both implement Serializable and ArrayList is serializable, so Java
         * serialization of a whole reply includes every row.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;
        
        /**
         * Stores the given list itself, so a list shared with another object changes in both
         * places.
         */
        public void set_data(ArrayList<Data_sub> data){
            this.data = data;
        }
        public ArrayList<Data_sub> get_data(){
            return this.data;
        }
        public void set_isSuccess(String isSuccess){
            this.isSuccess = isSuccess;
        }
        public String get_isSuccess(){
            return this.isSuccess;
        }
        public void set_msgCode(String msgCode){
            this.msgCode = msgCode;
        }
        public String get_msgCode(){
            return this.msgCode;
        }
        
    }
    
    /**
     * All sixteen fields are Strings, including ids, flags and times, so comparisons on them are
     * text comparisons. For example, "10" sorts before "9" unless the caller parses the values
     * first.
     */
    public static class Data_sub implements Serializable{
        @SerializedName("creatercode")
        private String creatercode;
        @SerializedName("creatername")
        private String creatername;
        @SerializedName("creatertime")
        private String creatertime;
        @SerializedName("delflag")
        private String delflag;
        /**
         * fflid and id are independent String fields. Any link between rows through them has to be
         * built by the caller.
         */
        @SerializedName("fflid")
        private String fflid;
        @SerializedName("fljb")
        private String fljb;
        @SerializedName("flmc")
        private String flmc;
        @SerializedName("flzt")
        private String flzt;
        @SerializedName("id")
        private String id;
        /**
         * isexist is a String, not a boolean, so callers compare its text instead of testing it
         * directly.
         */
        @SerializedName("isexist")
        private String isexist;
        @SerializedName("loginid")
        private String loginid;
        @SerializedName("operatercode")
        private String operatercode;
        @SerializedName("operatername")
        private String operatername;
        @SerializedName("operatetime")
        private String operatetime;
        @SerializedName("tjsx")
        private String tjsx;
        @SerializedName("versions")
        private String versions;
        
        /**
         * The accessors store and return values unchanged, with no validation, and Gson does not
         * call them when it parses the reply.
         */
        public void set_creatercode(String creatercode){
            this.creatercode = creatercode;
        }
        public String get_creatercode(){
            return this.creatercode;
        }
        public void set_creatername(String creatername){
            this.creatername = creatername;
        }
        public String get_creatername(){
            return this.creatername;
        }
        public void set_creatertime(String creatertime){
            this.creatertime = creatertime;
        }
        public String get_creatertime(){
            return this.creatertime;
        }
        public void set_delflag(String delflag){
            this.delflag = delflag;
        }
        public String get_delflag(){
            return this.delflag;
        }
        public void set_fflid(String fflid){
            this.fflid = fflid;
        }
        public String get_fflid(){
            return this.fflid;
        }
        public void set_fljb(String fljb){
            this.fljb = fljb;
        }
        public String get_fljb(){
            return this.fljb;
        }
        public void set_flmc(String flmc){
            this.flmc = flmc;
        }
        public String get_flmc(){
            return this.flmc;
        }
        public void set_flzt(String flzt){
            this.flzt = flzt;
        }
        public String get_flzt(){
            return this.flzt;
        }
        public void set_id(String id){
            this.id = id;
        }
        public String get_id(){
            return this.id;
        }
        public void set_isexist(String isexist){
            this.isexist = isexist;
        }
        public String get_isexist(){
            return this.isexist;
        }
        public void set_loginid(String loginid){
            this.loginid = loginid;
        }
        public String get_loginid(){
            return this.loginid;
        }
        public void set_operatercode(String operatercode){
            this.operatercode = operatercode;
        }
        public String get_operatercode(){
            return this.operatercode;
        }
        public void set_operatername(String operatername){
            this.operatername = operatername;
        }
        public String get_operatername(){
            return this.operatername;
        }
        public void set_operatetime(String operatetime){
            this.operatetime = operatetime;
        }
        public String get_operatetime(){
            return this.operatetime;
        }
        public void set_tjsx(String tjsx){
            this.tjsx = tjsx;
        }
        public String get_tjsx(){
            return this.tjsx;
        }
        public void set_versions(String versions){
            this.versions = versions;
        }
        public String get_versions(){
            return this.versions;
        }
    }
    
}
