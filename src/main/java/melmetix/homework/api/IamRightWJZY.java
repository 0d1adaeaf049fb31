/*
 * Posts stid, wjzydfid and zytjid to /melmetix/homework/IamRightWJZY and passes the typed reply to
 * the listener. It follows the same shape as the other IamRight wrappers: a flat request, and a
 * reply whose data object maps onto an empty class. Because of that, only isSuccess and msgCode
 * report the outcome.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *标记文件作业答案正确
*/
public class IamRightWJZY {
    
    /**
    * 调用标记文件作业答案正确
    * @param inParam 请求参数 
    * @param listener 响应回调 
    */
    public static void execute(InParam inParam, ResultListener listener) {
        // HttpMethod.post receives the listener unchanged, so whatever threading and error
        // delivery it uses apply to this call as well.
        HttpMethod.post(
                "/melmetix/homework/IamRightWJZY",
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
         * This key appears again as a request field in InputAnswerRework, and that class's reply
         * returns a value under the same key.
         */
        @SerializedName( "wjzydfid" )
        private String wjzydfid;

        public void set_wjzydfid(String wjzydfid) {
            this.wjzydfid = wjzydfid;
        }

        public String get_wjzydfid() {
            return wjzydfid;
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
         * The empty Data class means any content the server puts under data is dropped when the
         * reply is read.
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
         * The key is msgCode, matching the other IamRight wrappers; Gson treats key case as
         * significant.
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
