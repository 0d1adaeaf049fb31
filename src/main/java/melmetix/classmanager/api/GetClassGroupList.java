/*
 * Queries the student groups of one class. The caller sets only classid and calls execute, which
 * posts to the getClassGroupList route. The reply arrives as an OutParam whose Data wraps a
 * contentList of ContentList_sub entries; reach it through get_data().get_contentList().
 */
package melmetix.classmanager.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.classmanager.entity.ContentList_sub;

/**
 * 班级管理 - 班级学生分组列表查询
 */

public class GetClassGroupList {

    public static void execute(InParam param, ResultListener listener) {
        // The reply type is fixed by OutParam.class, so the listener always receives this file's
        // OutParam.
        HttpMethod.post("/melmetix/clasmanage/getClassGroupList", param, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static class InParam extends HttpMethod.ParamBase {

        /**
         * Same key, classid, that GetClassInfoByClassId.InParam sends, so one class id value
         * serves both requests.
         */
        @SerializedName("classid")
        private String classid;

        public void set_classid(String value) {
            this.classid = value;
        }

        public String get_classid() {
            return this.classid;
        }

    }


    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(Data value) {
            this.data = value;
        }

        public Data get_data() {
            return this.data;
        }

        public void set_isSuccess(String value) {
            this.isSuccess = value;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        public void set_msgCode(String value) {
            this.msgCode = value;
        }

        public String get_msgCode() {
            return this.msgCode;
        }
    }

    public static class Data implements Serializable {
        /**
         * If the reply has no contentList key, Gson leaves this field null. get_contentList can
         * then return null as well as an empty list; check both before iterating.
         */
        @SerializedName("contentList")
        private ArrayList<ContentList_sub> contentList;

        /**
         * Stores the caller's list reference without copying, so later changes to that list show
         * through this object.
         */
        public void set_contentList(ArrayList<ContentList_sub> value) {
            this.contentList = value;
        }

        public ArrayList<ContentList_sub> get_contentList() {
            return this.contentList;
        }
    }


}
