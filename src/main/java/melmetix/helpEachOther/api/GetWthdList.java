/*
 * Requests one page of entries over POST, keyed by wtfbxxid and loginid, with paging and an sfpb
 * value in the same InParam. The reply's data is a Data object holding a total as text and a
 * wthdlist of Wthdlist_sub entries from the entity package. The caller chooses the page through
 * pageNum and pageSize on each call, and nothing in this class keeps paging state between calls.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.helpEachOther.entity.Wthdlist_sub;

/**
 * 互帮互助-问题回答列表
 */
public class GetWthdList {
    
    /**
     * Posts to the fixed getWthdList path. Each call is independent, so moving to another page
     * means building or changing an InParam and calling again.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/helpEachOther/getWthdList",inParam,OutParam.class, listener);
    }
    
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
    /**
     * Fields and their accessors are interleaved, but only the annotated keys matter for the JSON.
     * The order here does not affect the request.
     */
    public static class InParam extends HttpMethod.ParamBase  {
        
        @SerializedName("loginid")
        private String loginid;
        public void set_loginid(String loginid){
            this.loginid = loginid;
        }
        public String get_loginid(){
            return this.loginid;
        }
        /**
         * pageNum and pageSize are Strings, so numbers go in as text. Page 2 with 10 per page, for
         * example, is sent as "2" and "10", and Gson writes them as JSON strings, not numbers.
         */
        @SerializedName("pageNum")
        private String pageNum;
        public void set_pageNum(String pageNum){
            this.pageNum = pageNum;
        }
        public String get_pageNum(){
            return this.pageNum;
        }
        @SerializedName("pageSize")
        private String pageSize;
        public void set_pageSize(String pageSize){
            this.pageSize = pageSize;
        }
        public String get_pageSize(){
            return this.pageSize;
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
         * sfpb has the same key as the sfpb field in GetWTDetail.Data.
         */
        @SerializedName("sfpb")
        private String sfpb;

        public void set_sfpb(String sfpb) {
            this.sfpb = sfpb;
        }

        public String get_sfpb() {
            return this.sfpb;
        }
    }
    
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
     * total stays text next to the page of entries, so any paging arithmetic needs parsing first.
     * If the total key is missing it is null rather than "0".
     */
    public static class Data implements Serializable{
        @SerializedName("total")
        private String total;
        /**
         * wthdlist is null, not empty, when the reply lacks the key.
         */
        @SerializedName("wthdlist")
        private ArrayList<Wthdlist_sub> wthdlist;
        
        public void set_total(String total){
            this.total = total;
        }
        public String get_total(){
            return this.total;
        }
        public void set_wthdlist(ArrayList<Wthdlist_sub> wthdlist){
            this.wthdlist = wthdlist;
        }
        public ArrayList<Wthdlist_sub> get_wthdlist(){
            return this.wthdlist;
        }
    }
    
}
