/*
 * Fetches the student list of a class, with an optional group, through the getClassDetail route.
 * InParam has seven String fields. execute posts them and reads the reply into an OutParam whose
 * Data holds orgname and an xslbList of XslbList_sub entries.
 */
package melmetix.classmanager.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.classmanager.entity.XslbList_sub;

/**
 * 班级管理 - 获取班级学生列表
 */
public class GetStudentList {
    public static void execute(InParam param, ResultListener listener) {
        // The route is getClassDetail, not a path named after this class, so look for this call
        // under that path on the server side.
        HttpMethod.post("/melmetix/clasmanage/getClassDetail", param, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    /**
     * All seven fields are optional as far as this code goes. Any left unset stay null, and
     * nothing here checks them before sending.
     */
    public static class InParam extends HttpMethod.ParamBase {

        /**
         * bjfzid is a separate key from classid, so a group id and a class id are passed side by
         * side, not in one field.
         */
        @SerializedName("bjfzid")
        private String bjfzid;
        /**
         * Same classid key used by GetClassGroupList and GetClassInfoByClassId, so one class id
         * value serves all three requests.
         */
        @SerializedName("classid")
        private String classid;
        @SerializedName("logintype")
        private String logintype;
        @SerializedName("phonenum")
        private String phonenum;
        @SerializedName("sex")
        private String sex;
        @SerializedName("username")
        private String username;
        @SerializedName("xszt")
        private String xszt;

        public void set_bjfzid(String value) {
            this.bjfzid = value;
        }

        public String get_bjfzid() {
            return this.bjfzid;
        }

        public void set_classid(String value) {
            this.classid = value;
        }

        public String get_classid() {
            return this.classid;
        }

        public void set_logintype(String value) {
            this.logintype = value;
        }

        public String get_logintype() {
            return this.logintype;
        }

        public void set_phonenum(String value) {
            this.phonenum = value;
        }

        public String get_phonenum() {
            return this.phonenum;
        }

        public void set_sex(String value) {
            this.sex = value;
        }

        public String get_sex() {
            return this.sex;
        }

        public void set_username(String value) {
            this.username = value;
        }

        public String get_username() {
            return this.username;
        }

        public void set_xszt(String value) {
            this.xszt = value;
        }

        public String get_xszt() {
            return this.xszt;
        }
    }


    /**
     * Same three-key envelope as the other endpoints; isSuccess and msgCode are text.
     */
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

    /**
     * Holds two keys. orgname uses the same name as in GetClassInfoByClassId.Data, and xslbList
     * carries the rows.
     */
    public static class Data implements Serializable {
        @SerializedName("orgname")
        private String orgname;
        /**
         * Stays null when the reply omits the key, so check for null as well as for an empty list
         * before use.
         */
        @SerializedName("xslbList")
        private ArrayList<XslbList_sub> xslbList;

        public void set_orgname(String value) {
            this.orgname = value;
        }

        public String get_orgname() {
            return this.orgname;
        }

        /**
         * Keeps the given list reference, so changes made through it later show up here.
         */
        public void set_xslbList(ArrayList<XslbList_sub> value) {
            this.xslbList = value;
        }

        public ArrayList<XslbList_sub> get_xslbList() {
            return this.xslbList;
        }
    }


}
