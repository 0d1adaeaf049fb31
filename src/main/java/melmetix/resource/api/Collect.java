/*
 * Sends a collect request to /melmetix/resource/collect. The caller sets the four InParam strings,
 * then execute passes them with OutParam.class and the listener to HttpMethod.post. The request
 * keys are the same as CancelCollect's, but the response data here is a plain String rather than
 * an object.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *资源-收藏接口
 */
public class Collect {
    //----------------------------请求数据构造----------------------
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * Every field left unset stays null; with Gson's default settings, a null field is left
         * out of the JSON it writes rather than sent as null.
         */
        @SerializedName("loginid")
        private String loginid;

        @SerializedName("scdxbh")
        private String scdxbh;

        @SerializedName("sclx")
        private String sclx;

        @SerializedName("sfls")
        private String sfls;


        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_scdxbh(String scdxbh) {
            this.scdxbh = scdxbh;
        }

        public String get_scdxbh() {
            return scdxbh;
        }

        public void set_sclx(String sclx) {
            this.sclx = sclx;
        }

        public String get_sclx() {
            return sclx;
        }

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }

        public String get_sfls() {
            return sfls;
        }

    }

    //----------------------------返回数据构造----------------------
    public static class OutParam implements Serializable {
        /**
         * Typed as String, so Gson accepts a JSON string, number or boolean here as text, but a
         * JSON object or array under data makes parsing fail.
         */
        @SerializedName("data")
        private String data;

        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(String data) {
            this.data = data;
        }

        public String get_data() {
            return data;
        }

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        }

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }
    }

    //----------------------------业务代码实现----------------------
    public static void execute(InParam inParam, ResultListener callback) {
        HttpMethod.post("/melmetix/resource/collect", inParam, OutParam.class, callback);
    }

    /**
     * Listener results are typed as OutParam, the same class that execute names.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }
}
