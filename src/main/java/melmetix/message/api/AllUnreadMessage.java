/*
 * Posts a request to the /melmetix/message/allUnreadMessage route and hands the reply to a
 * caller-supplied listener. The caller builds an InParam with loginid and ywly, calls execute, and
 * reads an OutParam whose data is a list of Data_sub records alongside isSuccess and msgCode.
 * InParam, OutParam and Data_sub are plain holders tied to JSON keys through Gson's
 * @SerializedName. Only execute does any work, and it passes all of it to HttpMethod.post.
 */
package melmetix.message.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description 所有消息的未读消息
 */
public class AllUnreadMessage {
    /**
     * 执行
     *
     * @param inParam InParam型参数
     * @param lis     回调
     */
    public static void execute(InParam inParam, ResultListener lis) {
        // Must match the server route exactly, since URL paths are case-sensitive.
        // Nothing is returned here. The result arrives through lis as an OutParam built from the
        // response, so callers must act inside the listener.
        HttpMethod.post(
                "/melmetix/message/allUnreadMessage",
                inParam,
                OutParam.class,
                lis
        );
    }

    /**
     * Binds HttpMethod.HttpResultListener to OutParam, so handlers receive a typed OutParam and
     * need no cast. It adds no methods of its own.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * Here data is a list, whereas RefreshAlready's data is a single object, so keep the ArrayList
     * type: Gson cannot read a JSON array into a non-collection type.
     */
    public static class OutParam implements Serializable {
        @SerializedName("data")
        private ArrayList<Data_sub> data;

        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }

        public ArrayList<Data_sub> get_data() {
            return this.data;
        }

        /**
         * isSuccess is text, not a boolean, so it must be tested by string comparison. This class
         * offers no helper for that.
         */
        @SerializedName("isSuccess")
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        @SerializedName("msgCode")
        private String msgCode;

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return this.msgCode;
        }
    }

    /**
     * Both request fields start null, and execute passes whatever has been set, so set loginid and
     * ywly before calling.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return this.loginid;
        }

        @SerializedName("ywly")
        private String ywly;

        public void set_ywly(String ywly) {
            this.ywly = ywly;
        }

        public String get_ywly() {
            return this.ywly;
        }
    }

    /**
     * One entry of the data list. All ten values stay as strings, so ordering entries by any of
     * them compares text: "10" sorts before "9" unless it is parsed first.
     */
    public static class Data_sub implements Serializable {
        @SerializedName("dqxxsj")
        private String dqxxsj;

        public void set_dqxxsj(String dqxxsj) {
            this.dqxxsj = dqxxsj;
        }

        public String get_dqxxsj() {
            return this.dqxxsj;
        }

        @SerializedName("glid")
        private String glid;

        public void set_glid(String glid) {
            this.glid = glid;
        }

        public String get_glid() {
            return this.glid;
        }

        @SerializedName("gliddyb")
        private String gliddyb;

        public void set_gliddyb(String gliddyb) {
            this.gliddyb = gliddyb;
        }

        public String get_gliddyb() {
            return this.gliddyb;
        }

        @SerializedName("id")
        private String id;

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return this.id;
        }

        /**
         * loginid and ywly use the same keys as the InParam fields, so an entry can be matched
         * against the request that produced it.
         */
        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return this.loginid;
        }

        @SerializedName("sfyd")
        private String sfyd;

        public void set_sfyd(String sfyd) {
            this.sfyd = sfyd;
        }

        public String get_sfyd() {
            return this.sfyd;
        }

        @SerializedName("usertype")
        private String usertype;

        public void set_usertype(String usertype) {
            this.usertype = usertype;
        }

        public String get_usertype() {
            return this.usertype;
        }

        @SerializedName("versions")
        private String versions;

        public void set_versions(String versions) {
            this.versions = versions;
        }

        public String get_versions() {
            return this.versions;
        }

        @SerializedName("xxsj")
        private String xxsj;

        public void set_xxsj(String xxsj) {
            this.xxsj = xxsj;
        }

        public String get_xxsj() {
            return this.xxsj;
        }

        @SerializedName("ywly")
        private String ywly;

        public void set_ywly(String ywly) {
            this.ywly = ywly;
        }

        public String get_ywly() {
            return this.ywly;
        }
    }
}
