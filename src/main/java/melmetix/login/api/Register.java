/*
 * Declares the request and reply for one account-creation call and the method that sends it. A
 * caller sets password, phonecode, phonenum, username and usertype on an InParam, then passes it
 * with a ResultListener to execute, which hands them with the path and OutParam.class to
 * HttpMethod.post. The reply's data object declares no fields, so only isSuccess and msgCode carry
 * information back.
 */
package melmetix.login.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Register {
        /**
         * Fixes the listener's type argument to Register.OutParam.
         */
        public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

        /**
         <pre>
         in
         {
         "password": "",
         "phonecode": "",
         "phonenum": "",
         "username": "",
         "usertype": ""
         }
         </pre>
         */
        public static class InParam extends HttpMethod.ParamBase {
                /**
                 * Each InParam field is independent; the class enforces no required keys, and any
                 * left unset stay null.
                 */
                @SerializedName("password")
                private String _password;
                public void set_password(String v) {
                        _password = v;
                }
                public String get_password() {
                        return _password;
                }

                /**
                 * phonecode and phonenum are separate keys differing by one word; swapping the
                 * annotation strings would send each value under the other's key with no error
                 * here.
                 */
                @SerializedName("phonecode")
                private String _phonecode;
                public void set_phonecode(String v) {
                        _phonecode = v;
                }
                public String get_phonecode() {
                        return _phonecode;
                }

                /**
                 * Same phonenum key as SendValidateCode.InParam, UpdatePasswd.InParam and
                 * ValidatePhoneCode.InParam.
                 */
                @SerializedName("phonenum")
                private String _phonenum;
                public void set_phonenum(String v) {
                        _phonenum = v;
                }
                public String get_phonenum() {
                        return _phonenum;
                }

                @SerializedName("username")
                private String _username;
                public void set_username(String v) {
                        _username = v;
                }
                public String get_username() {
                        return _username;
                }

                /**
                 * Lower-case usertype, matching GetUserInfo and the other user calls rather than
                 * CheckUpdate's userType.
                 */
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
         <pre>
         {
         "data": {
         },
         "isSuccess": "",
         "msgCode": ""
         }
         </pre>
         */
        public static class OutParam implements Serializable {
                /**
                 * With Data empty, this is either an empty object or null, so callers learn the
                 * outcome from isSuccess and msgCode.
                 */
                @SerializedName("data")
                private Data _data;

                public void set_data(Data v) {
                        _data = v;
                }

                public Data get_data() {
                        return _data;
                }

                /**
                 * Text, not a boolean: compare its string value to judge success.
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
         * No fields, so Gson drops anything the server puts inside data. OutParam still needs it
         * Serializable, because a non-null non-serializable Data would make Java serialization of
         * OutParam fail.
         */
        public static class Data implements Serializable {
        }

        /**
         * Posts to /melmetix/user/register. OutParam.class must match the listener's type argument.
         */
        public static void execute(InParam in, ResultListener resultListener) {
                HttpMethod.post("/melmetix/user/register", in, OutParam.class, resultListener);
        }


}
