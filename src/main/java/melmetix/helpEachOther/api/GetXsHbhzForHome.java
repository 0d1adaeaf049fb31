/*
 * Makes one POST to the getXsHbhzForHome path with a login id and maps the reply into an OutParam
 * whose data is a single small Data object holding fbnr and id. The caller fills InParam, calls
 * execute with a ResultListener, and reads the two text fields from the delivered OutParam. All
 * values are Strings named by Gson keys.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetXsHbhzForHome {
    
    /**
     * Sends the request and the reply class to HttpMethod.post and returns nothing, so the
     * listener is the only path back to the caller.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/helpEachOther/getXsHbhzForHome",inParam,OutParam.class, listener);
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
         * data is one object, not a list, and is null if the reply lacks the key. Check it before
         * calling get_fbnr or get_id.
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
     * Holds just two text fields, and each is null when its key is absent from the reply.
     */
    public static class Data implements Serializable{
        @SerializedName("fbnr")
        private String fbnr;
        @SerializedName("id")
        private String id;
        
        public void set_fbnr(String fbnr){
            this.fbnr = fbnr;
        }
        public String get_fbnr(){
            return this.fbnr;
        }
        public void set_id(String id){
            this.id = id;
        }
        public String get_id(){
            return this.id;
        }
    }
    
}
