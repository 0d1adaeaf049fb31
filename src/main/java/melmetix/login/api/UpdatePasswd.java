/*
 * Declares the password-change call, whose request carries six keys: loginid, newpassword,
 * oldpassword, phonecode, phonenum and usertype. A caller sets the ones it has on an InParam and
 * passes it with a ResultListener to execute, which forwards the path, the InParam and
 * OutParam.class to HttpMethod.post. Unset fields stay null. The reply's data declares no fields,
 * so isSuccess and msgCode report the result.
 */
package melmetix.login.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdatePasswd {
        /**
         * Binds the listener to UpdatePasswd.OutParam.
         */
        public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

        /**
         <pre>
         in
         {
         "loginid": "",
         "newpassword": "",
         "oldpassword": "",
         "phonecode": "",
         "phonenum": "",
         "usertype": ""
         }
         </pre>
         */
        public static class InParam extends HttpMethod.ParamBase {
                /**
                 * Same loginid key that Login.Data and GetUserInfo.Data declare in their replies.
                 */
                @SerializedName("loginid")
                private String _loginid;
                public void set_loginid(String v) {
                        _loginid = v;
                }
                public String get_loginid() {
                        return _loginid;
                }

                /**
                 * newpassword and oldpassword are distinct keys; the annotation strings, not the
                 * field names, decide which value goes where.
                 */
                @SerializedName("newpassword")
                private String _newpassword;
                public void set_newpassword(String v) {
                        _newpassword = v;
                }
                public String get_newpassword() {
                        return _newpassword;
                }

                /**
                 * Sent as set. This class does not compare it with newpassword or check either for
                 * emptiness.
                 */
                @SerializedName("oldpassword")
                private String _oldpassword;
                public void set_oldpassword(String v) {
                        _oldpassword = v;
                }
                public String get_oldpassword() {
                        return _oldpassword;
                }

                /**
                 * The same phonecode key Register and ValidatePhoneCode send.
                 */
                @SerializedName("phonecode")
                private String _phonecode;
                public void set_phonecode(String v) {
                        _phonecode = v;
                }
                public String get_phonecode() {
                        return _phonecode;
                }

                @SerializedName("phonenum")
                private String _phonenum;
                public void set_phonenum(String v) {
                        _phonenum = v;
                }
                public String get_phonenum() {
                        return _phonenum;
                }

                /**
                 * Lower-case usertype, as in the other user calls here.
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
                 * Empty object or null, so it carries no result beyond its presence.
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
                 * Compare as text; a missing key gives null rather than a false value.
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
         * No fields, so anything inside data is dropped by Gson.
         */
        public static class Data implements Serializable {
        }

        public static void execute(InParam in, ResultListener resultListener) {
                // The path segment updatePasswd uses a capital P; the exact case is what gets
                // sent.
                HttpMethod.post("/melmetix/user/updatePasswd", in, OutParam.class, resultListener);
        }


}
