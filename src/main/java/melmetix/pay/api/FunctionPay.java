/*
 * Posts a function code and a login id to /melmetix/pay/functionPay and describes the reply as
 * Java objects. A caller fills InParam through its setters, then hands it with a ResultListener to
 * execute, which passes the path, the parameters, OutParam.class and the listener on to
 * HttpMethod.post. The reply nests one Data object inside OutParam, beside the isSuccess and
 * msgCode strings. execute is static and keeps nothing between calls, so each call works only on
 * the objects given to it.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能支付
 */
public class FunctionPay {
    /**
     * The OutParam.class passed here and the type argument fixed by ResultListener name the same
     * class, which keeps the listener's callbacks typed on the class the reply is built into.
     */
    public static void execute(InParam inParam, FunctionPay.ResultListener listener) {
        HttpMethod.post("/melmetix/pay/functionPay", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 功能码
         */
        @SerializedName("gncode")
        private String _gncode;
        public void set_gncode(String value) {
            _gncode = value;
        }

        public String get_gncode() {
            return _gncode;
        }
        /**
         * 用户id
         */
        @SerializedName("loginid")
        private String _loginid;
        public void set_loginid(String value) {
            _loginid = value;
        }

        public String get_loginid() {
            return _loginid;
        }
    } // end InParam

    public static class OutParam implements Serializable {
        /**
         * Java serialization of an OutParam walks into _data, which is why Data also implements
         * Serializable; without that, writing an OutParam holding a non-null Data would throw
         * NotSerializableException.
         */
        @SerializedName("data")
        private Data _data;
        public void set_data(Data value) {
            _data = value;
        }
        public Data get_data() {
            return _data;
        }
        /**
         * isSuccess is read as a String, not a boolean, so callers test its text.
         */
        @SerializedName("isSuccess")
        private String _isSuccess;
        public void set_isSuccess(String value) {
            _isSuccess = value;
        }
        public String get_isSuccess() {
            return _isSuccess;
        }
        @SerializedName("msgCode")
        private String _msgCode;
        public void set_msgCode(String value) {
            _msgCode = value;
        }
        public String get_msgCode() {
            return _msgCode;
        }
    } // end OutParam

    public static class Data  implements Serializable {
        /**
         * 到期时间
         */
        @SerializedName("dqsj")
        private String _dqsj;
        public void set_dqsj(String value) {
            _dqsj = value;
        }

        public String get_dqsj() {
            return _dqsj;
        }
        /**
         * 是否收费
         */
        @SerializedName("sfsf")
        private String _sfsf;
        public void set_sfsf(String value) {
            _sfsf = value;
        }

        public String get_sfsf() {
            return _sfsf;
        }
        /**
         * 是否续费
         */
        @SerializedName("sfxf")
        private String _sfxf;
        public void set_sfxf(String value) {
            _sfxf = value;
        }

        public String get_sfxf() {
            return _sfxf;
        }
        @SerializedName("tyjh")
        private String _tyjh;
        public void set_tyjh(String value) {
            _tyjh = value;
        }

        public String get_tyjh() {
            return _tyjh;
        }
        @SerializedName("tysmbt")
        private String _tysmbt;
        public void set_tysmbt(String value) {
            _tysmbt = value;
        }

        public String get_tysmbt() {
            return _tysmbt;
        }
        @SerializedName("tysmnr")
        private String _tysmnr;
        public void set_tysmnr(String value) {
            _tysmnr = value;
        }

        public String get_tysmnr() {
            return _tysmnr;
        }
    } // end Data
}
