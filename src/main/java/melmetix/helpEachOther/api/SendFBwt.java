/*
 * Sends one POST to the sendFBwt path carrying a text body, ids, type values and an nrxxList of
 * NrxxList_sub entries from the entity package. The reply's Data declares no fields, so Gson drops
 * whatever the data object holds and the caller can act only on isSuccess and msgCode. The caller
 * fills every InParam field it needs, then calls execute once.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.helpEachOther.entity.NrxxList_sub;

/**
 * 互帮互助-问题发布
 */
public class SendFBwt {
    
    /**
     * Posts the filled InParam to the fixed sendFBwt path. The ResultListener gets an OutParam
     * whose useful content is isSuccess and msgCode.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/helpEachOther/sendFBwt",inParam,OutParam.class, listener);
    }
    
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
    /**
     * Each field sits right above its accessors. Any field left unset stays null and, with Gson's
     * default settings, is left out of the JSON.
     */
    public static class InParam extends HttpMethod.ParamBase  {
        
        @SerializedName("fbnr")
        private String fbnr;
        public void set_fbnr(String fbnr){
            this.fbnr = fbnr;
        }
        public String get_fbnr(){
            return this.fbnr;
        }
        @SerializedName("fbrid")
        private String fbrid;
        public void set_fbrid(String fbrid){
            this.fbrid = fbrid;
        }
        public String get_fbrid(){
            return this.fbrid;
        }
        @SerializedName("fbrlx")
        private String fbrlx;
        public void set_fbrlx(String fbrlx){
            this.fbrlx = fbrlx;
        }
        public String get_fbrlx(){
            return this.fbrlx;
        }
        @SerializedName("gkfw")
        private String gkfw;
        public void set_gkfw(String gkfw){
            this.gkfw = gkfw;
        }
        public String get_gkfw(){
            return this.gkfw;
        }
        /**
         * The list is sent as a JSON array under nrxxList. The setter keeps the caller's list
         * itself, so changing that list before the request is serialized changes what gets sent.
         */
        @SerializedName("nrxxList")
        private ArrayList<NrxxList_sub> nrxxList;
        public void set_nrxxList(ArrayList<NrxxList_sub> nrxxList){
            this.nrxxList = nrxxList;
        }
        public ArrayList<NrxxList_sub> get_nrxxList(){
            return this.nrxxList;
        }
        @SerializedName("qzdxlx")
        private String qzdxlx;
        public void set_qzdxlx(String qzdxlx){
            this.qzdxlx = qzdxlx;
        }
        public String get_qzdxlx(){
            return this.qzdxlx;
        }
        @SerializedName("qzfxdx")
        private String qzfxdx;
        public void set_qzfxdx(String qzfxdx){
            this.qzfxdx = qzfxdx;
        }
        public String get_qzfxdx(){
            return this.qzfxdx;
        }
        /**
         * qzfxdxmc is also a reply field of GetWTDetail.Data with the same key and type.
         */
        @SerializedName("qzfxdxmc")
        private String qzfxdxmc;
        public void set_qzfxdxmc(String qzfxdxmc){
            this.qzfxdxmc = qzfxdxmc;
        }
        public String get_qzfxdxmc(){
            return this.qzfxdxmc;
        }
        @SerializedName("wtlx")
        private String wtlx;
        public void set_wtlx(String wtlx){
            this.wtlx = wtlx;
        }
        public String get_wtlx(){
            return this.wtlx;
        }
    }
    
    /**
     * isSuccess and msgCode are plain text, so a caller tests their string values because there is
     * no boolean flag.
     */
    public static class OutParam implements Serializable{
        @SerializedName("data")
        private Data data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;
        
        public void set_data(Data data){
            this.data = data;
        }
        public Data get_data(){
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
     * Declares no fields, so Gson ignores any keys inside the reply's data object, and get_data
     * gives at most an empty object.
     */
    public static class Data implements Serializable{
        
    }
    
}
