/*
 * Asks for one record by wtfbxxid over POST and maps the reply into an OutParam whose data is a
 * single Data object, not a list. Data holds flat text fields plus a nested nrxxs list of
 * Nrxxs_sub entries from the entity package. The same wtfbxxid key and String type also appear in
 * the GetWthdList and SubmitQuestionAnswer requests. The request is built first, then execute is
 * called, and the listener later receives the filled OutParam.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.helpEachOther.entity.Nrxxs_sub;

/**
 * 互帮互助-问题详情
 */
public class GetWTDetail {
    
    /**
     * Posts to the fixed getWTDetail path. The OutParam.class token and ResultListener's type
     * argument name the same class, so the reply type and the callback type always agree.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/helpEachOther/getWTDetail",inParam,OutParam.class, listener);
    }
    
    /**
     * Exists only to bind HttpResultListener to this OutParam, so callers implement one named type
     * instead of repeating the generic.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
    public static class InParam extends HttpMethod.ParamBase  {
        
        /**
         * wtfbxxid is the only request field. If it is never set it stays null, and Gson by
         * default leaves null fields out when it serializes.
         */
        @SerializedName("wtfbxxid")
        private String wtfbxxid;
        public void set_wtfbxxid(String wtfbxxid){
            this.wtfbxxid = wtfbxxid;
        }
        public String get_wtfbxxid(){
            return this.wtfbxxid;
        }
    }
    
    public static class OutParam implements Serializable{
        /**
         * data is one object here, not a list. A reply without the key leaves it null, so callers
         * check it before reading any Data field.
         */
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
     * Every scalar field is a String whatever its content, so callers parse any numeric or
     * date-like text themselves.
     */
    public static class Data implements Serializable{
        @SerializedName("fbnr")
        private String fbnr;
        @SerializedName("fbr")
        private String fbr;
        @SerializedName("fbrid")
        private String fbrid;
        @SerializedName("fbrtx")
        private String fbrtx;
        @SerializedName("fbrtype")
        private String fbrtype;
        @SerializedName("fbsj")
        private String fbsj;
        @SerializedName("hds")
        private String hds;
        @SerializedName("id")
        private String id;
        /**
         * nrxxs is the only nested collection. It is kept by reference and is null, not empty,
         * when the key is missing, so guard it before iterating.
         */
        @SerializedName("nrxxs")
        private ArrayList<Nrxxs_sub> nrxxs;
        @SerializedName("qzfxdxmc")
        private String qzfxdxmc;
        @SerializedName("sfbjjh")
        private String sfbjjh;
        /**
         * sfpb is also a request key in GetWthdList.InParam, with the same String type.
         */
        @SerializedName("sfpb")
        private String sfpb;
        @SerializedName("wtlx")
        private String wtlx;
        @SerializedName("wtzt")
        private String wtzt;
        
        public void set_fbnr(String fbnr){
            this.fbnr = fbnr;
        }
        public String get_fbnr(){
            return this.fbnr;
        }
        public void set_fbr(String fbr){
            this.fbr = fbr;
        }
        public String get_fbr(){
            return this.fbr;
        }
        public void set_fbrid(String fbrid){
            this.fbrid = fbrid;
        }
        public String get_fbrid(){
            return this.fbrid;
        }
        public void set_fbrtx(String fbrtx){
            this.fbrtx = fbrtx;
        }
        public String get_fbrtx(){
            return this.fbrtx;
        }
        public void set_fbrtype(String fbrtype){
            this.fbrtype = fbrtype;
        }
        public String get_fbrtype(){
            return this.fbrtype;
        }
        public void set_fbsj(String fbsj){
            this.fbsj = fbsj;
        }
        public String get_fbsj(){
            return this.fbsj;
        }
        public void set_hds(String hds){
            this.hds = hds;
        }
        public String get_hds(){
            return this.hds;
        }
        public void set_id(String id){
            this.id = id;
        }
        public String get_id(){
            return this.id;
        }
        public void set_nrxxs(ArrayList<Nrxxs_sub> nrxxs){
            this.nrxxs = nrxxs;
        }
        public ArrayList<Nrxxs_sub> get_nrxxs(){
            return this.nrxxs;
        }
        public void set_qzfxdxmc(String qzfxdxmc){
            this.qzfxdxmc = qzfxdxmc;
        }
        public String get_qzfxdxmc(){
            return this.qzfxdxmc;
        }
        public void set_sfbjjh(String sfbjjh){
            this.sfbjjh = sfbjjh;
        }
        public String get_sfbjjh(){
            return this.sfbjjh;
        }
        public void set_sfpb(String sfpb){
            this.sfpb = sfpb;
        }
        public String get_sfpb(){
            return this.sfpb;
        }
        public void set_wtlx(String wtlx){
            this.wtlx = wtlx;
        }
        public String get_wtlx(){
            return this.wtlx;
        }
        public void set_wtzt(String wtzt){
            this.wtzt = wtzt;
        }
        public String get_wtzt(){
            return this.wtzt;
        }
    }
    
}
