/*
 * Posts danr, stid, stzydtxxid, tmlx and zytjid to /melmetix/homework/STSingleRework and hands the
 * reply to a ResultListener. Its request fields overlap with InputAnswerRework, but it uses
 * stzydtxxid where that class uses wjzydfid and sends no stsx. The reply's Data returns a
 * stzydtxxid, and IamRightSTZY and IamRightTSST also accept a key of that name.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *单道试题重新作答
*/
public class STSingleRework {
    
    /**
    * 调用单道试题重新作答
    * @param inParam 请求参数 
    * @param listener 响应回调 
    */
    public static void execute(InParam inParam, ResultListener listener) {
        // OutParam.class and the ResultListener type argument must name the same class, or the
        // typed callback would not match the reply.
        HttpMethod.post(
                "/melmetix/homework/STSingleRework",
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
        /**
         * The danr and tmlx values are sent as plain text, and this class applies no format or
         * length rule to them.
         */
        @SerializedName( "danr" )
        private String danr;

        public void set_danr(String danr) {
            this.danr = danr;
        }

        public String get_danr() {
            return danr;
        } 

        @SerializedName( "stid" )
        private String stid;

        public void set_stid(String stid) {
            this.stid = stid;
        }

        public String get_stid() {
            return stid;
        } 

        /**
         * This same key comes back in the reply's Data, so one value can be sent and another read
         * under the same name.
         */
        @SerializedName( "stzydtxxid" )
        private String stzydtxxid;

        public void set_stzydtxxid(String stzydtxxid) {
            this.stzydtxxid = stzydtxxid;
        }

        public String get_stzydtxxid() {
            return stzydtxxid;
        } 

        @SerializedName( "tmlx" )
        private String tmlx;

        public void set_tmlx(String tmlx) {
            this.tmlx = tmlx;
        }

        public String get_tmlx() {
            return tmlx;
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
         * Check for null before use: a reply whose data is missing or null leaves this field null
         * under Gson.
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
        /**
         * This is the only field Data declares, so any other keys under data in the reply are
         * discarded.
         */
        @SerializedName( "stzydtxxid" )
        private String stzydtxxid;

        public void set_stzydtxxid(String stzydtxxid) {
            this.stzydtxxid = stzydtxxid;
        }

        public String get_stzydtxxid() {
            return stzydtxxid;
        } 

    } 

}
