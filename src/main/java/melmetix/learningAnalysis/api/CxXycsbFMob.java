/*
 * Requests a per-student statistics list for one class and logged-in user and returns it to a
 * typed listener. A caller fills an InParam, then passes it with a ResultListener to execute,
 * which posts it to a fixed path and names OutParam as the type the reply is parsed into. OutParam
 * wraps a status code, a success flag and a list of Data_sub rows. Every value, flags and counts
 * included, travels as a string under its @SerializedName key, so editing a key string changes the
 * wire format while renaming the Java field does not.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

//获取年级中不同层次的学生统计表
public class CxXycsbFMob {
    /**
     * Binds the generic result type to OutParam, so a listener written for this call cannot be
     * passed to another endpoint's execute.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

    /**
     * Does no checking of its own: the path and OutParam.class are fixed here, and the InParam
     * goes to HttpMethod.post as it is, with unset fields still null.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/learningAnalysis/cxXycsbFMob", inParam, OutParam.class, listener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("classid")
        private String classid;
        /*
        班级派id
        */
        @SerializedName("loginid")
        private String loginid;
        /*
        登录用户id
        */
        @SerializedName("sfgl")
        private String sfgl;
        /*
        sfgl（“1”时是将预测成绩补齐）
        */

        public void set_classid(String classid) {
            this.classid = classid;
        }

        public String get_classid() {
            return classid;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_sfgl(String sfgl) {
            // Stores any string; only "1" has a documented effect, which is filling in predicted
            // scores.
            this.sfgl = sfgl;
        }

        public String get_sfgl() {
            return sfgl;
        }
    }

    public static class OutParam implements Serializable {

        @SerializedName("msgCode")
        private String msgCode;
        /*
        0：成功;1:loginId为空;3:参数不全
        */
        @SerializedName("data")
        private ArrayList<Data_sub> data;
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

        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }

        public ArrayList<Data_sub> get_data() {
            // Gson leaves this null when the reply has no data key, so check for null before
            // iterating.
            return data;
        }

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        }
    }

    public static class Data_sub implements Serializable {

        @SerializedName("allavgStr")
        private String allavgStr;
        /*
        总平均生成语
        */
        @SerializedName("cscsStr")
        private String cscsStr;
        /*
        测试次数生成语
        */
        @SerializedName("loginid")
        private String loginid;
        /**
         * Kept as the raw string sent by the server; any numeric use must parse it first.
         */
        @SerializedName("px")
        private String px;
        @SerializedName("username")
        private String username;

        public void set_allavgStr(String allavgStr) {
            this.allavgStr = allavgStr;
        }

        public String get_allavgStr() {
            return allavgStr;
        }

        public void set_cscsStr(String cscsStr) {
            this.cscsStr = cscsStr;
        }

        public String get_cscsStr() {
            return cscsStr;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_px(String px) {
            this.px = px;
        }

        public String get_px() {
            return px;
        }

        public void set_username(String username) {
            this.username = username;
        }

        public String get_username() {
            return username;
        }
    }
}
