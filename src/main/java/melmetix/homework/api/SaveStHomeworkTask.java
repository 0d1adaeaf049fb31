/*
 * Sends a zytjid together with a list of StModelList_sub entities to
 * /melmetix/homework/saveStHomeworkTask. The reply keeps only isSuccess and msgCode. Callers build
 * the list, set both fields, call execute once, and read the outcome in the listener.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.StModelList_sub;

/**
 *提交作业
*/
public class SaveStHomeworkTask {
    
    /**
    * 调用提交作业
    * @param inParam 请求参数 
    * @param listener 响应回调 
    */
    public static void execute(InParam inParam, ResultListener listener) {
        // The path starts with a lower-case s while the class name does not. The literal string,
        // not the class name, decides the endpoint.
        HttpMethod.post(
                "/melmetix/homework/saveStHomeworkTask",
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
        @SerializedName( "zytjid" )
        private String zytjid;

        public void set_zytjid(String zytjid) {
            this.zytjid = zytjid;
        }

        public String get_zytjid() {
            return zytjid;
        } 

        /**
         * The Java field and the key share the camel-case name stModelList. Only the annotation
         * value matters on the wire, and the stored list is the caller's own instance.
         */
        @SerializedName( "stModelList" )
        private ArrayList<StModelList_sub> stModelList;

        public void set_stModelList(ArrayList<StModelList_sub> stModelList) {
            this.stModelList = stModelList;
        }

        public ArrayList<StModelList_sub> get_stModelList() {
            return stModelList;
        } 

    } 

    /**
    * 响应参数的实体类
    */
    public static class OutParam implements Serializable {
        /**
         * The reply has no data member, so a data key in the response is simply skipped.
         */
        @SerializedName( "isSuccess" )
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        } 

        /**
         * isSuccess and msgCode are both kept as text. Any numeric or boolean meaning must be read
         * out of the string by the caller.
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

}
