/*
 * Declares the request and reply for one sign-in call and the method that sends it. The caller
 * sets account, logintype and password on an InParam and passes it with a ResultListener to
 * execute. execute hands the path, the InParam and OutParam.class to HttpMethod.post. The reply's
 * data carries a single loginid, and the envelope adds msgContent beside isSuccess and msgCode.
 */
package melmetix.login.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Login {
        /**
         * Ties the listener to this file's OutParam, which is a different class from
         * LoginStudentAndroid.OutParam even though both have the same fields.
         */
        public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

        /**
         <pre>
         in
         {
         "account": "",
         "logintype": "",
         "password": ""
         }
         </pre>
         */
        public static class InParam extends HttpMethod.ParamBase {
                @SerializedName("account")
                private String _account;
                public void set_account(String v) {
                        _account = v;
                }
                public String get_account() {
                        return _account;
                }

                /**
                 * logintype is a free String with no values checked here; whatever the caller sets
                 * is sent as given.
                 */
                @SerializedName("logintype")
                private String _logintype;
                public void set_logintype(String v) {
                        _logintype = v;
                }
                public String get_logintype() {
                        return _logintype;
                }

                /**
                 * Sent under the key password exactly as set; no transformation happens in this
                 * class.
                 */
                @SerializedName("password")
                private String _password;
                public void set_password(String v) {
                        _password = v;
                }
                public String get_password() {
                        return _password;
                }

        }

        /**
         <pre>
         {
         "data": {
         "loginid": ""
         },
         "isSuccess": "",
         "msgCode": "",
         "msgContent": ""
         }
         </pre>
         */
        public static class OutParam implements Serializable {
                /**
                 * Null when data is absent or JSON null, so get_data().get_loginid() needs a null
                 * check on the first step.
                 */
                @SerializedName("data")
                private Data _data;

                public void set_data(Data v) {
                        _data = v;
                }

                public Data get_data() {
                        return _data;
                }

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

                /**
                 * An extra text field that CheckUpdate, Register and the other void-data replies
                 * do not declare. A missing key leaves it null.
                 */
                @SerializedName("msgContent")
                private String _msgContent;

                public void set_msgContent(String v) {
                        _msgContent = v;
                }

                public String get_msgContent() {
                        return _msgContent;
                }

        }

        /**
         * Wraps the single loginid key. GetUserInfo.Data and UpdatePasswd.InParam use the same key
         * name.
         */
        public static class Data implements Serializable {
                @SerializedName("loginid")
                private String _loginid;

                public void set_loginid(String v) {
                        _loginid = v;
                }

                public String get_loginid() {
                        return _loginid;
                }

        }

        /**
         * Posts to /melmetix/user/login. OutParam.class must match the listener's type argument.
         */
        public static void execute(InParam in, ResultListener resultListener) {
                HttpMethod.post("/melmetix/user/login", in, OutParam.class, resultListener);
        }


}
