/*
 * Mirrors Login field for field: the same three request keys, the same reply envelope with
 * msgContent, and a data object holding loginid. Only the path passed to HttpMethod.post differs.
 * The caller fills an InParam, then calls execute with a ResultListener typed on this file's
 * OutParam. Because the nested classes are distinct types, objects from Login cannot be passed
 * here.
 */
package melmetix.login.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginStudentAndroid {
        /**
         * Typed on LoginStudentAndroid.OutParam; a Login.ResultListener does not fit this execute.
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
                /**
                 * Same key as Login.InParam's account. Both classes produce identical JSON for
                 * identical field values.
                 */
                @SerializedName("account")
                private String _account;
                public void set_account(String v) {
                        _account = v;
                }
                public String get_account() {
                        return _account;
                }

                @SerializedName("logintype")
                private String _logintype;
                public void set_logintype(String v) {
                        _logintype = v;
                }
                public String get_logintype() {
                        return _logintype;
                }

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
                 * Null when the reply has no data or sends JSON null for it.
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
                 * Declared here as in Login. Absent in a reply means null, not an empty string.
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
         * Holds loginid only. Any other keys inside data are dropped by Gson.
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

        public static void execute(InParam in, ResultListener resultListener) {
                // The only line that sets this call apart from Login: the path ends in
                // loginstudentandroid, all lower case, and must be kept as written.
                HttpMethod.post("/melmetix/user/loginstudentandroid", in, OutParam.class, resultListener);
        }


}
