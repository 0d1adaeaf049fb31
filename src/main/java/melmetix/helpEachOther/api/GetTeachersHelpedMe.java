/*
 * Wraps a single POST to the getTeachersHelpedMe path together with its request and reply shapes.
 * A caller puts a login id in an InParam and calls execute with a ResultListener. The reply
 * arrives as an OutParam whose data list holds one Data_sub per returned entry. Gson's
 * @SerializedName keys, not the Java field names, fix the JSON format.
 */
package melmetix.helpEachOther.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTeachersHelpedMe {
    
    /**
     * Passes the request, the reply class and the listener to HttpMethod.post in one call. Nothing
     * is returned here, so results reach the caller only through the listener.
     */
    public static void execute(InParam inParam, ResultListener listener){
        HttpMethod.post("/melmetix/helpEachOther/getTeachersHelpedMe",inParam,OutParam.class, listener);
    }
    
    /**
     * The empty body only fixes HttpResultListener's type argument to this file's OutParam. That
     * type must match the OutParam.class token passed in execute.
     */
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
         * The list is stored and returned as the same instance with no copy, so edits made through
         * get_data change this reply. If the data key is missing, Gson leaves the field null, not
         * empty.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;
        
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
    
    public static class Data_sub implements Serializable{
        /**
         * Each entry has three text fields, and any key missing from an entry leaves its field
         * null.
         */
        @SerializedName("loginid")
        private String loginid;
        @SerializedName("picture")
        private String picture;
        @SerializedName("username")
        private String username;
        
        public void set_loginid(String loginid){
            this.loginid = loginid;
        }
        public String get_loginid(){
            return this.loginid;
        }
        public void set_picture(String picture){
            this.picture = picture;
        }
        public String get_picture(){
            return this.picture;
        }
        public void set_username(String username){
            this.username = username;
        }
        public String get_username(){
            return this.username;
        }
    }
    
}
