/*
 * Posts sfls and loginid to homeVideoAreaList and passes the reply to a ResultListener typed on
 * OutParam. The reply's data is a list of Data_sub entries, each pairing a gkfwid with its gkfwmc,
 * alongside the msgCode and isSuccess status strings.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHomeVideoAreaList {

    /** 出参 */
    public static class OutParam implements Serializable
    {
        @SerializedName("msgCode")
        private String msgCode;

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }

        /**
         * Returns the list held here, not a copy. It is null when the reply has no data key, so
         * guard before iterating.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;

        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }

        public ArrayList<Data_sub> get_data() {
            return data;
        }

        @SerializedName("isSuccess")
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        }
    }

    /**
     * Each entry holds gkfwid and gkfwmc as plain strings. This class is separate from the
     * Gkfw_sub type used by GetFiltrationCondition, and nothing converts between them.
     */
    public static class Data_sub   implements Serializable
    {
        @SerializedName("gkfwid")
        private String gkfwid;

        public void set_gkfwid(String gkfwid) {
            this.gkfwid = gkfwid;
        }

        public String get_gkfwid() {
            return gkfwid;
        }

        @SerializedName("gkfwmc")
        private String gkfwmc;

        public void set_gkfwmc(String gkfwmc) {
            this.gkfwmc = gkfwmc;
        }

        public String get_gkfwmc() {
            return gkfwmc;
        }
    }

    /** 入参 */
    public static class InParam extends HttpMethod.ParamBase
    {

        /**
         * Renaming the Java fields keeps the wire format, but changing the annotated strings sfls
         * and loginid changes the keys sent.
         */
        @SerializedName("sfls")
        private String sfls;

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }

        public String get_sfls() {
            return sfls;
        }

        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }
    }

    /** 执行请求 */
    public static void execute(InParam inParam, ResultListener resultListener)
    {
        // OutParam.class and the type argument of ResultListener must stay in step.
        HttpMethod.post("/melmetix/videolearning/homeVideoAreaList",inParam,OutParam.class,resultListener);
    }

    /** 请求结果监听 */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
    {

    }
}
