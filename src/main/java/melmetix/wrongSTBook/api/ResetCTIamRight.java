/*
 * Wraps the POST that sends czctlsid and loginid and reads back only status strings, with the same
 * empty-Data reply shape as RemoveErrorNote. execute passes the InParam, OutParam.class and the
 * listener to HttpMethod.post, and the result reaches the caller only through ResultListener. The
 * class keeps no state between calls.
 */
package melmetix.wrongSTBook.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetCTIamRight {


    /**
     * <p>POST类型</p>
     * @param inParam 入参 见{@link ResetCTIamRight.InParam}
     * @param listener 结果 见{@link ResultListener}
     */
    public static void execute(InParam inParam, ResultListener listener) {
        // No checks run before posting; a null czctlsid or loginid is passed along unchanged.
        HttpMethod.post("/melmetix/wrongSTBook/resetCTIamRight", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class InParam extends HttpMethod.ParamBase {
        
        /**
         * czctlsid is a String, so a caller holding a numeric id must convert it to text before
         * setting it.
         */
        @SerializedName("czctlsid")
        private String czctlsid;
        @SerializedName("loginid")
        private String loginid;

        public void set_czctlsid(String czctlsid) {
            this.czctlsid = czctlsid;
        }

        public String get_czctlsid() {
            return this.czctlsid;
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
         * isSuccess and msgCode are the only fields of this reply that carry content, since Data
         * has none; compare them as strings.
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
      * Declares no fields, so Gson ignores any keys under data and the instance only shows whether
      * data was present, being null when the key is absent.
      */
     public static class Data implements Serializable {

    }

   
}
