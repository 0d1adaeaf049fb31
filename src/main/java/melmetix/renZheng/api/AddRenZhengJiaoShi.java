/*
 * Sends one POST to /melmetix/renZheng/addRenZhengJiaoShi. A caller fills an InParam through its
 * setters and passes it to execute along with a ResultListener. execute then hands the path, the
 * parameters, OutParam.class and the listener to HttpMethod.post, and the listener is typed to
 * receive the reply as an OutParam. No state is kept between calls, and execute only forwards, so
 * each call builds its own InParam.
 */
package melmetix.renZheng.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
*  添加认证教师
*/
public class AddRenZhengJiaoShi {
    /**
     * Fixes the generic parameter of HttpMethod.HttpResultListener to OutParam, so callers
     * implement one short name and receive the reply already typed.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static void execute(InParam inParam, ResultListener l) {
        HttpMethod.post("/melmetix/renZheng/addRenZhengJiaoShi", inParam, OutParam.class, l);
    }


    /**
     * Has no fields, so when Gson fills this class every key under the reply's data object is
     * dropped; only isSuccess and msgCode carry information back.
     */
    public static class Data implements Serializable {
    }

    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("bb")
        private String bb;
        /**
         * ids is a single String, so several values must already be packed into one string by the
         * caller; nothing here joins or checks them.
         */
        @SerializedName("ids")
        private String ids;
        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_ids(String ids) {
            this.ids = ids;
        }

        public String get_ids() {
            return ids;
        }

        public void set_bb(String bb) {
            this.bb = bb;
        }

        public String get_bb() {
            return bb;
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
