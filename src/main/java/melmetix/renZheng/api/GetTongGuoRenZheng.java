/*
 * POSTs id and loginid to /melmetix/renZheng/getTongGuoRenZheng through HttpMethod.post. The
 * listener receives an OutParam with an empty Data. Only isSuccess and msgCode report the outcome.
 * The request matches GetJuJueRenZheng's except that it has no yy.
 */
package melmetix.renZheng.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
*  通过认证
*/
public class GetTongGuoRenZheng {
    /**
     * Binds HttpMethod.HttpResultListener to this OutParam.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static void execute(InParam inParam, ResultListener l) {
        HttpMethod.post("/melmetix/renZheng/getTongGuoRenZheng", inParam, OutParam.class, l);
    }


    /**
     * Empty, so nothing under the reply's data is kept.
     */
    public static class Data implements Serializable {
    }

    /**
     * id and loginid are both passed through unchecked; a null value reaches HttpMethod.post as
     * null.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("id")
        private String id;
        @SerializedName("loginid")
        private String loginid;

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }
    }

    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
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
