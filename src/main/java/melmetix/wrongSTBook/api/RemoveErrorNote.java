/*
 * Wraps the POST that sends ctid and loginid and reads back only status strings. Its Data type
 * declares no fields, so whatever object the server puts under data is decoded into an empty
 * instance and its content is dropped. As with the other requests here, execute hands the call to
 * HttpMethod.post, and the outcome reaches the caller through ResultListener.
 */
package melmetix.wrongSTBook.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** 错题本移除题目 */
public class RemoveErrorNote {


    /**
     * <p>POST类型</p>
     * @param inParam 入参 见{@link RemoveErrorNote.InParam}
     * @param listener 结果 见{@link ResultListener}
     */
    public static void execute(InParam inParam, ResultListener listener) {
        // No check runs before the post; an unset ctid or loginid stays null in the InParam.
        HttpMethod.post("/melmetix/wrongSTBook/removeErrorNote", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class InParam extends HttpMethod.ParamBase {
        
        /**
         * ctid is sent exactly as the caller sets it, as a single string value.
         */
        @SerializedName("ctid")
        private String ctid;
        @SerializedName("loginid")
        private String loginid;

        public void set_ctid(String ctid) {
            this.ctid = ctid;
        }

        public String get_ctid() {
            return this.ctid;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return this.loginid;
        }

      	
    }

     public static class OutParam implements Serializable {

        @SerializedName("data")
        private Data data;
        /**
         * Since Data carries nothing, isSuccess and msgCode are the only information this reply
         * gives, and both must be compared as strings.
         */
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return this.data;
        }

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return this.msgCode;
        }

    }

     /**
      * With no fields, Gson skips every key inside the data object, so adding a field here is
      * needed before any reply content can be read.
      */
     public static class Data implements Serializable {

    }

   
}
