/*
 * Posts a type and a fileid to the getFileRevertPathByIdAndType endpoint and hands the reply to a
 * caller-supplied listener typed on OutParam. The caller fills an InParam through its setters and
 * then calls execute. OutParam declares no fields, so Gson drops every key in the reply and the
 * listener gets an object that holds none of its values.
 */
package melmetix.transcoding.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 根据id值和type值，获取还原路径
 */
public class GetFileRevertPath {

    /** 出参 */
    public static class OutParam implements Serializable
    {

    }

    /** 入参 */
    public static class InParam extends HttpMethod.ParamBase
    {
        @SerializedName("type")
        private String _type;

        /** 获取值 */
        public String get_type() {
            return _type;
        }

        /** 设置值 */
        public void set_type(String _type) {
            this._type = _type;
        }



        @SerializedName("fileid")
        private String _fileid;

        /** 获取值 */
        public String get_fileid() {
            return _fileid;
        }

        /** 设置值 */
        public void set_fileid(String _fileid) {
            this._fileid = _fileid;
        }


    }

    /** 执行请求 */
    public static void execute(InParam inParam, ResultListener resultListener)
    {
        // OutParam.class here and the type argument of ResultListener name the same class, so the
        // two must change together.
        HttpMethod.post("/melmetix/file/getFileRevertPathByIdAndType",inParam,OutParam.class,resultListener);
    }

    /** 请求结果监听 */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
    {

    }
}
