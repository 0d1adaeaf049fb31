/*
 * Sends a loginid to the getNewHomeWorkList path through HttpMethod.post and describes the reply
 * expected back: a success flag, a message code and a list of Data_sub entries, each holding an id
 * and a username. Because execute returns nothing, the caller receives that reply only through a
 * ResultListener typed to OutParam.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetNewHomeWorkList {
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/homework/getNewHomeWorkList", inParam, OutParam.class, resultListener);
    }


    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginidValue) {
            this.loginid = loginidValue;
        }

        public String get_loginid() {
            return loginid;
        }
    }

    public static class OutParam implements Serializable {
        /**
         * Here data is a JSON array rather than a single object; a reply without it leaves the
         * field null, so check before iterating.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(ArrayList<Data_sub> dataValue) {
            this.data = dataValue;
        }

        /**
         * Returns the held list itself, so changes the caller makes to it are visible through this
         * OutParam.
         */
        public ArrayList<Data_sub> get_data() {
            return this.data;
        }

        public void set_isSuccess(String isSuccessValue) {
            this.isSuccess = isSuccessValue;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        public void set_msgCode(String msgCodeValue) {
            this.msgCode = msgCodeValue;
        }

        public String get_msgCode() {
            return this.msgCode;
        }
    }

    /**
     * Both fields are Strings, so ids must be compared with equals rather than ==.
     */
    public static class Data_sub implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("username")
        private String username;

        public void set_id(String idValue) {
            this.id = idValue;
        }

        public String get_id() {
            return this.id;
        }

        public void set_username(String usernameValue) {
            this.username = usernameValue;
        }

        public String get_username() {
            return this.username;
        }
    }

}
