/*
 * Sends one POST to /melmetix/renZheng/delRenZhengJiaoShi, following the same pattern as the other
 * request classes here. execute passes the filled InParam, the path, OutParam.class and the
 * listener to HttpMethod.post. The listener is typed to receive an OutParam. The request differs
 * from the add call only in carrying a single id instead of ids. No state is kept between calls.
 */
package melmetix.renZheng.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
*  删除认证教师
*/
public class DelRenZhengJiaoShi {
    /**
     * Binds HttpMethod.HttpResultListener to this class's OutParam so callers need not repeat the
     * generic type.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static void execute(InParam inParam, ResultListener l) {
        HttpMethod.post("/melmetix/renZheng/delRenZhengJiaoShi", inParam, OutParam.class, l);
    }


    /**
     * Empty, so Gson keeps nothing from the reply's data object beyond creating an instance; a
     * null data in the reply leaves get_data returning null.
     */
    public static class Data implements Serializable {
    }

    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("bb")
        private String bb;
        /**
         * One id as a String, unlike the add request's comma-free ids field; callers deleting
         * several entries need one execute call each unless the server accepts more in this
         * string.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("loginid")
        private String loginid;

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

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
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
