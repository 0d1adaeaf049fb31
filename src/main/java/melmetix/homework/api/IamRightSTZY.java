/*
 * Sends three strings, stid, stzydtxxid and zytjid, to /melmetix/homework/IamRightSTZY and
 * delivers an OutParam to the listener. The reply's data object maps onto a class with no fields,
 * so only isSuccess and msgCode carry information. Callers fill InParam, call execute, and read
 * the outcome from those two strings.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *校正答案
*/
public class IamRightSTZY {
    
    /**
    * 调用校正答案
    * @param inParam 请求参数 
    * @param listener 响应回调 
    */
    public static void execute(InParam inParam, ResultListener listener) {
        // The request object and the listener go straight to HttpMethod.post with no checks in
        // this method. OutParam.class fixes the type the reply is read into.
        HttpMethod.post(
                "/melmetix/homework/IamRightSTZY",
                inParam,
                OutParam.class,
                listener);
    }

    /**
    * 响应的回调结果
    */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> { }

    /**
    * 输入参数的实体类
    */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName( "stid" )
        private String stid;

        public void set_stid(String stid) {
            this.stid = stid;
        }

        public String get_stid() {
            return stid;
        } 

        /**
         * None of the three keys depends on another, and nothing here requires any of them, so
         * each one left unset stays null.
         */
        @SerializedName( "stzydtxxid" )
        private String stzydtxxid;

        public void set_stzydtxxid(String stzydtxxid) {
            this.stzydtxxid = stzydtxxid;
        }

        public String get_stzydtxxid() {
            return stzydtxxid;
        } 

        @SerializedName( "zytjid" )
        private String zytjid;

        public void set_zytjid(String zytjid) {
            this.zytjid = zytjid;
        }

        public String get_zytjid() {
            return zytjid;
        } 

    } 

    /**
    * 响应参数的实体类
    */
    public static class OutParam implements Serializable {
        /**
         * Data declares no fields, so Gson skips every key inside the reply's data object.
         * get_data returns either an empty Data, or null when the key is absent or null.
         */
        @SerializedName( "data" )
        private Data data;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return data;
        } 

        @SerializedName( "isSuccess" )
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        } 

        /**
         * This key uses a capital C. Gson will not fill it from a key spelled msgcode.
         */
        @SerializedName( "msgCode" )
        private String msgCode;

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        } 

    } 

    /**
    * data的内部实体类
    */
    public static class Data implements Serializable {
    } 

}
