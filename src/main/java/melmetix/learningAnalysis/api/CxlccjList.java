/*
 * Looks up one student's past test results by that student's login id. execute posts an InParam
 * whose only field is xsloginid to a fixed path and asks for the reply as OutParam, whose Data
 * pairs the student's name with a list of Lccjlist_sub records. The status code and success flag
 * arrive as strings, so a caller compares them with "0" and "true".
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.learningAnalysis.entity.Lccjlist_sub;

//获取学生历次成绩（准考证号等）
public class CxlccjList {
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/learningAnalysis/cxlccjList", inParam, OutParam.class, listener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("xsloginid")
        private String xsloginid;
        /*
        xsloginid
        */

        public void set_xsloginid(String xsloginid) {
            // This is the single request field, so leaving it unset sends a request with nothing
            // to identify the student.
            this.xsloginid = xsloginid;
        }

        public String get_xsloginid() {
            return xsloginid;
        }
    }

    public static class OutParam implements Serializable {

        @SerializedName("msgCode")
        private String msgCode;
        /*
        0：成功;1:loginId为空;3:参数不全
        */
        @SerializedName("data")
        private Data data;
        /*
        返回参数封装
        */
        @SerializedName("isSuccess")
        private String isSuccess;
        /*
        true/false
        */

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return data;
        }

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        }
    }

    /**
     * Result body; each field is null when the reply omits its key.
     */
    public static class Data implements Serializable {

        @SerializedName("lccjlist")
        private ArrayList<Lccjlist_sub> lccjlist;
        /*
        历次测试成绩
        */
        @SerializedName("username")
        private String username;
        /*
        学生姓名
        */

        public void set_lccjlist(ArrayList<Lccjlist_sub> lccjlist) {
            this.lccjlist = lccjlist;
        }

        public ArrayList<Lccjlist_sub> get_lccjlist() {
            // Entries keep the order of the JSON array; a null list and an empty list are
            // different cases.
            return lccjlist;
        }

        public void set_username(String username) {
            this.username = username;
        }

        public String get_username() {
            return username;
        }
    }

}
