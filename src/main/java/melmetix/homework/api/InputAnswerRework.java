/*
 * Sends six strings, including danr, stid, stsx, tmlx, wjzydfid and zytjid, to
 * /melmetix/homework/InputAnswerRework and returns an OutParam through the listener. Unlike the
 * IamRight wrappers, its reply Data carries one value, wjzydfid. The caller can therefore send a
 * wjzydfid and read one back, though nothing here relates the two. The usual flow is to fill
 * InParam, call execute, check isSuccess, and then read get_data().get_wjzydfid().
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *输入答案
*/
public class InputAnswerRework {
    
    /**
    * 调用输入答案
    * @param inParam 请求参数 
    * @param listener 响应回调 
    */
    public static void execute(InParam inParam, ResultListener listener) {
        // The path is written as given and is not derived from the class, so renaming the class
        // leaves the endpoint unchanged.
        HttpMethod.post(
                "/melmetix/homework/InputAnswerRework",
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
         * All six request values are Strings, so any number must be turned into text by the caller
         * before it is set. Any field left unset stays null.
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

        @SerializedName( "stsx" )
        private String stsx;

        public void set_stsx(String stsx) {
            this.stsx = stsx;
        }

        public String get_stsx() {
            return stsx;
        } 

        @SerializedName( "tmlx" )
        private String tmlx;

        public void set_tmlx(String tmlx) {
            this.tmlx = tmlx;
        }

        public String get_tmlx() {
            return tmlx;
        } 

        /**
         * This request key is the same one the reply's Data returns.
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
         * The field is null when the reply has no data key. Guard get_data() before calling
         * get_wjzydfid() on it, or a NullPointerException follows.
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
         * This is the only value the reply's data object yields. Any other keys inside data are
         * ignored because Data declares no other fields.
         */
        @SerializedName( "wjzydfid" )
        private String wjzydfid;

        public void set_wjzydfid(String wjzydfid) {
            this.wjzydfid = wjzydfid;
        }

        public String get_wjzydfid() {
            return wjzydfid;
        } 

    } 

}
