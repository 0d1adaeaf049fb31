/*
 * Fetches three separate lists in one POST to the getZJJSList path, sending only a login id. The
 * reply's data is a Data object holding bsggList, qgzjList and zjqzjsList, whose element types
 * come from the entity package. One call fills all three lists, so a caller that needs any of them
 * gets the others at the same time.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.helpEachOther.entity.BsggList_sub;
import melmetix.helpEachOther.entity.QgzjList_sub;
import melmetix.helpEachOther.entity.ZjqzjsList_sub;

/**
 * 互帮互助-专家列表
 */
public class GetZJJSList {
    
    /**
     * Posts to the fixed path with OutParam.class, matching ResultListener's type argument, so the
     * listener receives this file's OutParam.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/helpEachOther/getZJJSList",inParam,OutParam.class, listener);
    }
    
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
        
    }
    
    public static class InParam extends HttpMethod.ParamBase  {
        
        @SerializedName("loginid")
        private String loginid;
        public void set_loginid(String loginid){
            this.loginid = loginid;
        }
        public String get_loginid(){
            return this.loginid;
        }
    }
    
    public static class OutParam implements Serializable{
        /**
         * If this key is missing, data is null and none of the three lists can be reached.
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
     * Each list is filled only from its own key, so one list can be null while the others are
     * present. Check each one separately.
     */
    public static class Data implements Serializable{
        @SerializedName("bsggList")
        private ArrayList<BsggList_sub> bsggList;
        @SerializedName("qgzjList")
        private ArrayList<QgzjList_sub> qgzjList;
        @SerializedName("zjqzjsList")
        private ArrayList<ZjqzjsList_sub> zjqzjsList;

        /**
         * The accessors follow a different order than the fields, which changes nothing because
         * Gson maps by field annotation. The setters keep the caller's list without copying it.
         */
        public void set_zjqzjsList(ArrayList<ZjqzjsList_sub> zjqzjsList){
            this.zjqzjsList = zjqzjsList;
        }
        public ArrayList<ZjqzjsList_sub> get_zjqzjsList(){
            return this.zjqzjsList;
        }
        public void set_bsggList(ArrayList<BsggList_sub> bsggList){
            this.bsggList = bsggList;
        }
        public ArrayList<BsggList_sub> get_bsggList(){
            return this.bsggList;
        }
        public void set_qgzjList(ArrayList<QgzjList_sub> qgzjList){
            this.qgzjList = qgzjList;
        }
        public ArrayList<QgzjList_sub> get_qgzjList(){
            return this.qgzjList;
        }
    }
    
}
