/*
 * POSTs id, loginid and yy to /melmetix/renZheng/getJuJueRenZheng through HttpMethod.post. The
 * listener gets back an OutParam whose Data carries no fields. The outcome is therefore known only
 * from isSuccess and msgCode. No state is kept between calls.
 */
package melmetix.renZheng.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
*  拒绝认证
*/
public class GetJuJueRenZheng {
    /**
     * Narrows HttpMethod.HttpResultListener to this OutParam.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static void execute(InParam inParam, ResultListener l) {
        HttpMethod.post("/melmetix/renZheng/getJuJueRenZheng", inParam, OutParam.class, l);
    }


    /**
     * Empty: whatever the server returns under data is discarded when Gson fills this class.
     */
    public static class Data implements Serializable {
    }

    /**
     * Carries the same id and loginid as the GetTongGuoRenZheng request plus yy.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("id")
        private String id;
        @SerializedName("loginid")
        private String loginid;
        /**
         * yy is sent as given; GetJuJueYuanYin reads back a field of the same name from its reply
         * Data.
         */
        @SerializedName("yy")
        private String yy;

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

        public void set_yy(String yy) {
            this.yy = yy;
        }

        public String get_yy() {
            return yy;
        }
    }

    /**
     * isSuccess is a String, not a boolean, so compare its text rather than testing truth.
     */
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
