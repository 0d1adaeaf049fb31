/*
 * Requests revert paths for several files in one call. The caller builds a list of
 * FileRevertlist_sub entries, each a fileid plus a filetype, sets it on InParam and calls execute,
 * which posts it to getFileRevertPathList. The listener receives an OutParam whose data list holds
 * one Data_sub per returned file, with its fileid, revertBq and revertGq strings. The isSuccess
 * and msgCode status strings sit next to that list.
 */
package melmetix.transcoding.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.transcoding.entity.FileRevertlist_sub;

/**
 * 获取多张图
 */
public class GetFileRevertPathList {

    /** 出参 */
    public static class OutParam implements Serializable
    {
        /**
         * Status comes back as a string, not a boolean, so callers compare text. Gson leaves this
         * field null when the key is missing.
         */
        @SerializedName("isSuccess")
        private String _isSuccess;

        /** 获取值 */
        public String get_isSuccess() {
            return _isSuccess;
        }

        /** 设置值*/
        public void set_isSuccess(String _isSuccess) {
            this._isSuccess = _isSuccess;
        }

        @SerializedName("msgCode")
        private String _msgCode;

        /** 获取值 */
        public String get_msgCode() {
            return _msgCode;
        }

        /** 设置值*/
        public void set_msgCode(String _msgCode) {
            this._msgCode = _msgCode;
        }

        @SerializedName("data")
        private ArrayList<Data_sub> _data;

        /** 获取值 */
        public ArrayList<Data_sub> get_data() {
            // Hands back the held list itself rather than a copy, so edits through it change this
            // response. It is null when the reply has no data key.
            return _data;
        }

        /** 设置值*/
        public void set_data(ArrayList<Data_sub> _data) {
            this._data = _data;
        }






    }

    /**
     * Each entry carries its own fileid, so results can be paired with request entries by that key
     * instead of by list position.
     */
    public static class Data_sub implements Serializable
    {
        @SerializedName("fileid")
        private String _fileid;

        public void set_fileid(String _fileid) {
            this._fileid = _fileid;
        }

        public String get_fileid() {
            return _fileid;
        }

        @SerializedName("revertBq")
        private String _revertBq;

        public void set_revertBq(String _revertBq) {
            this._revertBq = _revertBq;
        }

        public String get_revertBq() {
            return _revertBq;
        }

        @SerializedName("revertGq")
        private String _revertGq;

        public void set_revertGq(String _revertGq) {
            this._revertGq = _revertGq;
        }

        public String get_revertGq() {
            return _revertGq;
        }

    }

    /** 入参 */
    public static class InParam extends HttpMethod.ParamBase
    {

        /**
         * The server sees the JSON key in the annotation, not the Java field name. Renaming the
         * field is harmless, but changing the string is not.
         */
        @SerializedName("fileRevertlist")
        private ArrayList<FileRevertlist_sub> _fileRevertlist;

        public void set_fileRevertlist(ArrayList<FileRevertlist_sub> _fileRevertlist) {
            this._fileRevertlist = _fileRevertlist;
        }

        public ArrayList<FileRevertlist_sub> get_fileRevertlist() {
            return _fileRevertlist;
        }
    }

    /** 执行请求 */
    public static void execute(InParam inParam, ResultListener resultListener)
    {
        HttpMethod.post("/melmetix/transcoding/getFileRevertPathList",inParam,OutParam.class,resultListener);
    }

    /** 请求结果监听 */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
    {

    }
}
