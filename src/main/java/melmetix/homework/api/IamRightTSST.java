/*
 * Posts stzydtxxid and tsstid to /melmetix/homework/IamRightTSST and hands the reply to a
 * ResultListener typed on OutParam. The reply's data object maps onto an empty Data class, so the
 * result is read only from the isSuccess and msgCode strings.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *标记答案正确
*/
public class IamRightTSST {
    
    /**
    * 调用标记答案正确
    * @param inParam 请求参数 
    * @param listener 响应回调 
    */
    public static void execute(InParam inParam, ResultListener listener) {
        // The reply type passed here must stay in step with ResultListener's type argument, since
        // both name OutParam.
        HttpMethod.post(
                "/melmetix/homework/IamRightTSST",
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
        @SerializedName( "stzydtxxid" )
        private String stzydtxxid;

        public void set_stzydtxxid(String stzydtxxid) {
            this.stzydtxxid = stzydtxxid;
        }

        public String get_stzydtxxid() {
            return stzydtxxid;
        } 

        /**
         * The two request fields are independent strings. The key names on the annotations are
         * what reach the server, not the Java names.
         */
        @SerializedName( "tsstid" )
        private String tsstid;

        public void set_tsstid(String tsstid) {
            this.tsstid = tsstid;
        }

        public String get_tsstid() {
            return tsstid;
        } 

    } 

    /**
    * 响应参数的实体类
    */
    public static class OutParam implements Serializable {
        /**
         * Data has no fields, so nothing from inside data survives deserialization. The field is
         * either an empty object or null.
         */
        @SerializedName( "data" )
        private Data data;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return data;
        } 

        /**
         * This is held as a String, not a boolean. Gson's String handling reads a JSON true as the
         * text "true", so test it as a string.
         */
        @SerializedName( "isSuccess" )
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        } 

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
