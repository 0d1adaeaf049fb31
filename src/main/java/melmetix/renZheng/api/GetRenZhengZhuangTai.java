/*
 * Reads a record by POSTing only loginid to /melmetix/renZheng/getRenZhengZhuangTai through
 * HttpMethod.post. The listener gets an OutParam whose Data holds four strings: bb, name, picture
 * and rzzt. bb also appears in the add, delete and save requests, and rzzt also appears in the
 * SaveRenZhengJiaoShi request and the RenZhengHouChaXun reply. No state is kept between calls.
 */
package melmetix.renZheng.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
*  获取认证状态
*/
public class GetRenZhengZhuangTai {
    /**
     * Fixes the listener's type parameter to OutParam.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static void execute(InParam inParam, ResultListener l) {
        HttpMethod.post("/melmetix/renZheng/getRenZhengZhuangTai", inParam, OutParam.class, l);
    }


    /**
     * Four String fields filled by Gson from the reply's data object; any key missing from the
     * reply stays null.
     */
    public static class Data implements Serializable {
        @SerializedName("bb")
        private String bb;
        @SerializedName("name")
        private String name;
        /**
         * picture is a plain String kept exactly as received; nothing here loads or checks it.
         */
        @SerializedName("picture")
        private String picture;
        /**
         * rzzt is held as text, so compare it as a String; its values are not defined here.
         */
        @SerializedName("rzzt")
        private String rzzt;

        public void set_bb(String bb) {
            this.bb = bb;
        }

        public String get_bb() {
            return bb;
        }

        public void set_name(String name) {
            this.name = name;
        }

        public String get_name() {
            return name;
        }

        public void set_picture(String picture) {
            this.picture = picture;
        }

        public String get_picture() {
            return picture;
        }

        public void set_rzzt(String rzzt) {
            this.rzzt = rzzt;
        }

        public String get_rzzt() {
            return rzzt;
        }
    }

    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }
    }

    public static class OutParam implements Serializable {
        /**
         * Null when the reply has no data, so get_data() must be checked before reading any field
         * of Data.
         */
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
