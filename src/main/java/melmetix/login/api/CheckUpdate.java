/*
 * Declares the request and reply shapes for one server call, plus the method that sends it. A
 * caller fills an InParam, then calls execute with a ResultListener. execute passes the path, that
 * InParam and OutParam.class to HttpMethod.post, and the listener is typed on the same OutParam.
 * No state is kept between calls: each execute works only on the objects handed to it.
 */
package melmetix.login.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wraps the checkUpdate call: userType and version go in, and the reply's data object is declared
 * empty. Unlike the other calls in this package, its path sits under /melmetix/login rather than
 * /melmetix/user.
 */
public class CheckUpdate {
        /**
         * Fixes HttpResultListener's type argument to OutParam, so implementers get a typed reply
         * without writing the generic out themselves.
         */
        public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {}

        /**
         <pre>
         in
         {
         "userType": "",
         "version": ""
         }
         </pre>
         */
        public static class InParam extends HttpMethod.ParamBase {
                @SerializedName("userType")
                private String _userType;
                public void set_userType(String v) {
                        _userType = v;
                }
                public String get_userType() {
                        return _userType;
                }

                @SerializedName("version")
                private String _version;
                public void set_version(String v) {
                        _version = v;
                }
                public String get_version() {
                        return _version;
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
                @SerializedName("data")
                private Data _data;

                public void set_data(Data v) {
                        _data = v;
                }

                public Data get_data() {
                        return _data;
                }

                /**
                 * Held as a String, so callers compare its text rather than test a boolean. A
                 * reply without this key leaves it null.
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
         * Declares no fields, so Gson drops any keys that arrive inside data. get_data() yields an
         * empty object when data is present and null when it is absent or JSON null.
         */
        public static class Data implements Serializable {
        }

        public static void execute(InParam in, ResultListener resultListener) {
                HttpMethod.post("/melmetix/login/checkUpdate", in, OutParam.class, resultListener);
        }


}
