/*
 * Posts a zytjid, version and zdfs plus two lists of entity objects to
 * /melmetix/homework/SaveFileTask. The reply is reduced to isSuccess and msgCode, with no data
 * field at all. The list element types Wjzydafj_sub and Wjzystxxlist_sub come from the entity
 * package. This class only holds the lists and passes the whole InParam to HttpMethod.post.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Wjzydafj_sub;
import melmetix.homework.entity.Wjzystxxlist_sub;

/**
 *返回作业文件提交状态
*/
public class SaveFileTask {
    
    /**
    * 调用返回作业文件提交状态
    * @param inParam 请求参数 
    * @param listener 响应回调 
    */
    public static void execute(InParam inParam, ResultListener listener) {
        // Both lists inside InParam are passed along as they are when this runs. Filling them must
        // therefore finish before execute is called.
        HttpMethod.post(
                "/melmetix/homework/SaveFileTask",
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
         * Every scalar here is a String, so the caller formats version and zdfs as text. Nothing
         * in this class validates them.
         */
        @SerializedName( "version" )
        private String version;

        public void set_version(String version) {
            this.version = version;
        }

        public String get_version() {
            return version;
        } 

        @SerializedName( "zytjid" )
        private String zytjid;

        public void set_zytjid(String zytjid) {
            this.zytjid = zytjid;
        }

        public String get_zytjid() {
            return zytjid;
        } 

        @SerializedName( "zdfs" )
        private String zdfs;

        public void set_zdfs(String zdfs) {
            this.zdfs = zdfs;
        }

        public String get_zdfs() {
            return zdfs;
        } 

        /**
         * The setter keeps the caller's list, not a copy, so edits made to it after the call are
         * not isolated from this object. An unset list stays null.
         */
        @SerializedName( "wjzydafj" )
        private ArrayList<Wjzydafj_sub> wjzydafj;

        public void set_wjzydafj(ArrayList<Wjzydafj_sub> wjzydafj) {
            this.wjzydafj = wjzydafj;
        }

        public ArrayList<Wjzydafj_sub> get_wjzydafj() {
            return wjzydafj;
        } 

        /**
         * This list uses the same element type and key as SendHomework's wjzystxxlist.
         */
        @SerializedName( "wjzystxxlist" )
        private ArrayList<Wjzystxxlist_sub> wjzystxxlist;

        public void set_wjzystxxlist(ArrayList<Wjzystxxlist_sub> wjzystxxlist) {
            this.wjzystxxlist = wjzystxxlist;
        }

        public ArrayList<Wjzystxxlist_sub> get_wjzystxxlist() {
            return wjzystxxlist;
        } 

    } 

    /**
    * 响应参数的实体类
    */
    public static class OutParam implements Serializable {
        /**
         * OutParam has no data field, so any data content in the reply is ignored when it is read.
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

}
