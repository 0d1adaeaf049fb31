/*
 * Sends one POST to the path /melmetix/homework/ShareHomework. The caller sets gxfw, loginid and
 * zyid on an InParam, then calls execute with a ResultListener, and execute hands the path, the
 * InParam, OutParam.class and the listener to HttpMethod.post. Gson's @SerializedName binds each
 * field to its JSON key, and no state is kept between calls.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Title: 共享作业
 */
public class ShareHomework {

    /**
     * Returns void, so the reply reaches the caller only through resultListener. Fields never set
     * on inParam stay null, since nothing here fills or checks them.
     */
    public static void execute(InParam inParam, final ResultListener resultListener) {
        HttpMethod.post("/melmetix/homework/ShareHomework", inParam, OutParam.class, resultListener);
    }

    /**
     * Fixes the listener's type to OutParam, the same class passed to post.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<ShareHomework.OutParam> {

    }

    // 参数
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 共享范围.1:仅班级教师，2本班同学，3 其他班，4其他老师，5：全部
         */
        @SerializedName("gxfw")
        private String gxfw;

        /**
         * 登录id
         */
        @SerializedName("loginid")
        private String loginid;

        /**
         * 作业id
         */
        @SerializedName("zyid")
        private String zyid;


        // set
        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        // get
        public String get_loginid() {
            return this.loginid;
        }

        // set
        public void set_gxfw(String gxfw) {
            this.gxfw = gxfw;
        }

        // get
        public String get_gxfw() {
            return this.gxfw;
        }

        // set
        public void set_zyid(String zyid) {
            this.zyid = zyid;
        }

        // get
        public String get_zyid() {
            return this.zyid;
        }
    }

    /**
     * isSuccess and msgCode are Strings, so callers compare text with equals. A field of a
     * non-serializable type added here would make Java serialization throw
     * NotSerializableException.
     */
    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

        /**
         * set
         **/
        public void set_data(Data data) {
            this.data = data;
        }

        /**
         * get
         **/
        public Data get_data() {
            return this.data;
        }

        /**
         * set
         **/
        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        /**
         * get
         **/
        public String get_isSuccess() {
            return this.isSuccess;
        }

        /**
         * set
         **/
        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        /**
         * get
         **/
        public String get_msgCode() {
            return this.msgCode;
        }
    }

    /**
     * With no fields declared, Gson ignores every key inside a JSON object under data.
     */
    public static class Data  implements Serializable{
    }

}
