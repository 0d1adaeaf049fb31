/*
 * Declares one server call taking phonenum, usertype and yzmlx, together with its reply shape. A
 * caller fills an InParam and calls execute with a ResultListener. execute passes the path, the
 * InParam and OutParam.class to HttpMethod.post. The reply's data declares no fields, so isSuccess
 * and msgCode are the only readable results.
 */
package melmetix.login.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendValidateCode {
    public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * <pre>
     * in
     * {
     * "phonenum": "",
     * "usertype": "",
     * "yzmlx": ""
     * }
     * </pre>
     */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * Same phonenum key as Register, UpdatePasswd and ValidatePhoneCode use.
         */
        @SerializedName("phonenum")
        private String _phonenum;

        public void set_phonenum(String v) {
            _phonenum = v;
        }

        public String get_phonenum() {
            return _phonenum;
        }

        @SerializedName("usertype")
        private String _usertype;

        public void set_usertype(String v) {
            _usertype = v;
        }

        public String get_usertype() {
            return _usertype;
        }

        /**
         * yzmlx is kept exactly as the server's key; it is a plain String with no values checked
         * here.
         */
        @SerializedName("yzmlx")
        private String _yzmlx;

        public void set_yzmlx(String v) {
            _yzmlx = v;
        }

        public String get_yzmlx() {
            return _yzmlx;
        }

    }

    /**
     * <pre>
     * {
     *     "data": {
     *
     *     },
     *     "isSuccess": "",
     *     "msgCode": ""
     * }
     * </pre>
     */
    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data _data;

        public void set_data(Data v) {
            _data = v;
        }

        public Data get_data() {
            return _data;
        }

        /**
         * A String flag, so success is read by comparing its text; null if the key is missing.
         */
        @SerializedName("isSuccess")
        private String _isSuccess;

        public void set_isSuccess(String v) {
            _isSuccess = v;
        }

        public String get_isSuccess() {
            return _isSuccess;
        }

        @SerializedName("msgCode")
        private String _msgCode;

        public void set_msgCode(String v) {
            _msgCode = v;
        }

        public String get_msgCode() {
            return _msgCode;
        }

    }

    /**
     * Empty, so Gson ignores every key inside data.
     */
    public static class Data implements Serializable {
    }

    public static void execute(InParam in, ResultListener resultListener) {
        // The path segment is sendCellphoneVcode, not the class name; changing either one does not
        // change the other.
        HttpMethod.post("/melmetix/user/sendCellphoneVcode", in, OutParam.class, resultListener);
    }


}
