/*
 * Sends a POST to /melmetix/renZheng/getGuanLiYuanRenZheng with loginid and xm, using the same
 * pattern as the other request classes here. execute hands everything to HttpMethod.post, and the
 * listener receives an OutParam. That OutParam's data is a bare String, and no Data class is
 * defined.
 */
package melmetix.renZheng.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
*  获取管理员认证
*/
public class GetGuanLiYuanRenZheng {
    /**
     * Types the shared HttpResultListener to this OutParam.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static void execute(InParam inParam, ResultListener l) {
        HttpMethod.post("/melmetix/renZheng/getGuanLiYuanRenZheng", inParam, OutParam.class, l);
    }


    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;
        @SerializedName("xm")
        private String xm;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_xm(String xm) {
            this.xm = xm;
        }

        public String get_xm() {
            return xm;
        }
    }

    /**
     * Reply wrapper whose data is a plain String instead of a nested Data type.
     */
    public static class OutParam implements Serializable {
        /**
         * A String, so when Gson parses the reply, data must be a JSON string, number, boolean or
         * null; an object or array there makes Gson fail instead of filling this field.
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

}
