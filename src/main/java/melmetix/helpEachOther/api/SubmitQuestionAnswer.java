/*
 * Sends one POST to the getHDWT path with a wtfbxxid, an hdrid, an hddxlx, the text body hdnr and
 * an nrxxList of NrxxList_sub entries. The reply's Data is empty, so success shows only in
 * isSuccess and msgCode. The wtfbxxid and nrxxList keys match the ones used by GetWTDetail,
 * GetWthdList and SendFBwt requests.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.helpEachOther.entity.NrxxList_sub;

/**
 * 提交问题回答内容
 */
public class SubmitQuestionAnswer {
    
    /**
     * This class posts to the getHDWT path, so the endpoint cannot be inferred from the class
     * name. Change the path string only if the server route changes.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/helpEachOther/getHDWT",inParam,OutParam.class, listener);
    }
    
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
    public static class InParam extends HttpMethod.ParamBase  {
        
        /**
         * Every field here is a String except nrxxList, and unset ones stay null.
         */
        @SerializedName("hddxlx")
        private String hddxlx;
        public void set_hddxlx(String hddxlx){
            this.hddxlx = hddxlx;
        }
        public String get_hddxlx(){
            return this.hddxlx;
        }
        @SerializedName("hdnr")
        private String hdnr;
        public void set_hdnr(String hdnr){
            this.hdnr = hdnr;
        }
        public String get_hdnr(){
            return this.hdnr;
        }
        @SerializedName("hdrid")
        private String hdrid;
        public void set_hdrid(String hdrid){
            this.hdrid = hdrid;
        }
        public String get_hdrid(){
            return this.hdrid;
        }
        @SerializedName("wtfbxxid")
        private String wtfbxxid;
        public void set_wtfbxxid(String wtfbxxid){
            this.wtfbxxid = wtfbxxid;
        }
        public String get_wtfbxxid(){
            return this.wtfbxxid;
        }
        /**
         * nrxxList uses the same element type and key as SendFBwt.InParam. The setter stores the
         * caller's list without copying it.
         */
        @SerializedName("nrxxList")
        private ArrayList<NrxxList_sub> nrxxList;
        public void set_nrxxList(ArrayList<NrxxList_sub> nrxxList){
            this.nrxxList = nrxxList;
        }
        public ArrayList<NrxxList_sub> get_nrxxList(){
            return this.nrxxList;
        }
    }
    
    /**
     * The only usable reply content is the two status strings. data carries nothing because Data
     * declares no fields.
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
     * Declares no fields, so any content under the reply's data key is dropped when Gson parses
     * it.
     */
    public static class Data implements Serializable{
        
    }
    
}
