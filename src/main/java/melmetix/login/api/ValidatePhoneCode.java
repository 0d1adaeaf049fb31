/*
 * Declares one server call taking phonenum, phonecode and usertype, together with its reply shape.
 * The caller fills an InParam and calls execute with a ResultListener. execute hands the path, the
 * InParam and OutParam.class to HttpMethod.post. The reply's data declares no fields, so callers
 * read isSuccess and msgCode.
 */
package melmetix.login.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidatePhoneCode {
    public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * <pre>
     * in
     * {
     * "phonenum": "",
     * "phonecode": "",
     * "usertype": ""
     *
     * }
     * </pre>
     */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * Field order does not matter: Gson matches phonenum, phonecode and usertype by key, as in
         * Register where they appear in another order.
         */
        @SerializedName("phonenum")
        private String _phonenum;

        public void set_phonenum(String v) {
            _phonenum = v;
        }

        public String get_phonenum() {
            return _phonenum;
        }

        /**
         * Same phonecode key as Register and UpdatePasswd send.
         */
        @SerializedName("phonecode")
        private String _phonecode;

        public void set_phonecode(String v) {
            _phonecode = v;
        }

        public String get_phonecode() {
            return _phonecode;
        }

        @SerializedName("usertype")
        private String _usertype;

        public void set_usertype(String v) {
            _usertype = v;
        }

        public String get_usertype() {
            return _usertype;
        }

    }

    /**
     * <pre>
     * {
     * "data": {},
     * "isSuccess": "",
     * "msgCode": ""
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
         * A String flag; judge success by its text, and expect null when the key is missing.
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
     * Empty, so keys inside data are ignored.
     */
    public static class Data implements Serializable {
    }

    public static void execute(InParam in, ResultListener resultListener) {
        // The last path segment starts with a capital V, unlike the lower-case segments the other
        // calls use; the string is sent exactly as written.
        HttpMethod.post("/melmetix/user/ValidatePhoneCode", in, OutParam.class, resultListener);
    }


}
