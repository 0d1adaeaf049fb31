/*
 * Fetches one user's wrong-question review status for one test paper. execute posts loginid and
 * sjid to a fixed path and asks for OutParam, whose Data holds the user name, the paper name and a
 * list of Ctlist_sub entries. Both request values are strings set through plain setters with no
 * checks.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.learningAnalysis.entity.Ctlist_sub;

//获取用户错题查看的情况
public class GetUserCtck {
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

    /**
     * Path and OutParam.class are fixed; the InParam goes to HttpMethod.post as set, with unset
     * fields still null.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/learningAnalysis/getUserCtck", inParam, OutParam.class, listener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("loginid")
        private String loginid;
        /*
        登录用户ID
        */
        @SerializedName("sjid")
        private String sjid;
        /*
        sjid
        */

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_sjid(String sjid) {
            this.sjid = sjid;
        }

        public String get_sjid() {
            return sjid;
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
            // Null if the reply has no data key; check it before reading names or the list.
            return data;
        }

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            // Arrives as the text "true" or "false", so compare strings rather than testing a
            // boolean.
            return isSuccess;
        }
    }

    public static class Data implements Serializable {

        /**
         * Undescribed key; each entry is a Ctlist_sub, and the field stays null if the reply omits
         * it.
         */
        @SerializedName("ctlist")
        private ArrayList<Ctlist_sub> ctlist;
        @SerializedName("sjmc")
        private String sjmc;
        /*
        sjmc
        */
        @SerializedName("username")
        private String username;

        public void set_username(String username) {
            this.username = username;
        }

        public String get_username() {
            return username;
        }

        public void set_sjmc(String sjmc) {
            this.sjmc = sjmc;
        }

        public String get_sjmc() {
            return sjmc;
        }

        public void set_ctlist(ArrayList<Ctlist_sub> ctlist) {
            this.ctlist = ctlist;
        }

        public ArrayList<Ctlist_sub> get_ctlist() {
            return ctlist;
        }
    }

}
