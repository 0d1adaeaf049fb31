/*
 * POSTs bb, loginid, rzzt and xm to /melmetix/renZheng/saveRenZhengJiaoShi through
 * HttpMethod.post. The listener receives an OutParam whose data is a bare String, with no Data
 * class. Each call builds its own InParam, and no state is kept between calls.
 */
package melmetix.renZheng.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
*  保存认证教师
*/
public class SaveRenZhengJiaoShi {
    /**
     * Narrows HttpMethod.HttpResultListener to this OutParam.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static void execute(InParam inParam, ResultListener l) {
        HttpMethod.post("/melmetix/renZheng/saveRenZhengJiaoShi", inParam, OutParam.class, l);
    }


    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("bb")
        private String bb;
        @SerializedName("loginid")
        private String loginid;
        /**
         * rzzt is sent as given text; the same key is read back by GetRenZhengZhuangTai and
         * RenZhengHouChaXun.
         */
        @SerializedName("rzzt")
        private String rzzt;
        @SerializedName("xm")
        private String xm;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_bb(String bb) {
            this.bb = bb;
        }

        public String get_bb() {
            return bb;
        }

        public void set_rzzt(String rzzt) {
            this.rzzt = rzzt;
        }

        public String get_rzzt() {
            return rzzt;
        }

        public void set_xm(String xm) {
            this.xm = xm;
        }

        public String get_xm() {
            return xm;
        }
    }

    public static class OutParam implements Serializable {
        /**
         * A String, so when Gson parses the reply an object or array under data makes parsing
         * fail; strings, numbers, booleans and null are accepted.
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
