/*
 * Sends one POST to /melmetix/homework/submitPushAnswer carrying six string fields: danr,
 * stytsstgxbid, stzydtxxid, tmlx, tsstid and zytjid. Gson's @SerializedName binds each field to
 * its JSON key. The caller sets them on an InParam, then calls execute with a ResultListener, and
 * execute passes the path, the InParam and OutParam.class to HttpMethod.post. The reply type has
 * the same shape as ShareHomework's: data, isSuccess and msgCode, with a Data type that declares
 * no fields.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds no instance state: execute is static and the nested types carry all data, so callers need
 * no instance of this class.
 */
public class SubmitPushAnswer {

    /**
     * Returns void, so the reply arrives only through resultListener. Fields left unset on inParam
     * stay null, since nothing here fills or checks them.
     */
    public static void execute(InParam inParam, final ResultListener resultListener) {
        HttpMethod.post("/melmetix/homework/submitPushAnswer", inParam, OutParam.class, resultListener);
    }

    /**
     * Fixes the listener's type parameter to this endpoint's OutParam, the same class handed to
     * post.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<SubmitPushAnswer.OutParam> {

    }

    // 参数
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 试题答案信息等于of_TsstDaxxMx
         */
        @SerializedName("danr")
        private String danr;

        /**
         * 同步试卷关系表id
         */
        @SerializedName("stytsstgxbid")
        private String stytsstgxbid;

        /**
         * 试卷答题信息id
         */
        @SerializedName("stzydtxxid")
        private String stzydtxxid;

        /**
         * 题目类型 1：客观题 2：主观题
         */
        @SerializedName("tmlx")
        private String tmlx;

        /**
         * 错题id
         */
        @SerializedName("tsstid")
        private String tsstid;

        /**
         * 该次推送的作业提交id
         */
        @SerializedName("zytjid")
        private String zytjid;


        // set
        public void set_danr(String danr) {
            // danr is a single string, so a structured answer must already be encoded into text by
            // the caller before it reaches this setter.
            this.danr = danr;
        }

        // get
        public String get_danr() {
            return this.danr;
        }

        // set
        public void set_stytsstgxbid(String stytsstgxbid) {
            this.stytsstgxbid = stytsstgxbid;
        }

        // get
        public String get_stytsstgxbid() {
            return this.stytsstgxbid;
        }

        // set
        public void set_stzydtxxid(String stzydtxxid) {
            this.stzydtxxid = stzydtxxid;
        }

        // get
        public String get_stzydtxxid() {
            return this.stzydtxxid;
        }

        // set
        public void set_tmlx(String tmlx) {
            // Any string is accepted. The two codes in the field comment are not enforced here, so
            // the value goes out exactly as written, for example "1" or "2".
            this.tmlx = tmlx;
        }

        // get
        public String get_tmlx() {
            return this.tmlx;
        }

        // set
        public void set_tsstid(String tsstid) {
            this.tsstid = tsstid;
        }

        // get
        public String get_tsstid() {
            return this.tsstid;
        }

        // set
        public void set_zytjid(String zytjid) {
            this.zytjid = zytjid;
        }

        // get
        public String get_zytjid() {
            return this.zytjid;
        }
    }

    // 返回
    public static class OutParam implements Serializable {


        /**
         * 返回数据
         */
        @SerializedName("data")
        private Data data;

        /**
         * 返回成功或者失败
         */
        @SerializedName("isSuccess")
        private String isSuccess;

        /**
         * 错误码
         */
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
     * No fields are declared, so Gson drops every key inside a JSON object under data. get_data
     * yields an instance with nothing to read, or null when data is absent.
     */
    public static class Data implements Serializable {


    }
}
