/*
 * Posts a tqfl value and a login id to /melmetix/pay/getPrerogativeList and reads back a list of
 * entries. execute forwards the path, the parameters, OutParam.class and the listener to
 * HttpMethod.post, and OutParam holds the list next to isSuccess and msgCode. Each Data_sub entry
 * has nine String fields, among them gncode, the key that FunctionPay and GetSubscribeInfo take as
 * input.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取特权列表
 */
public class GetPrerogativeList {
    public static void execute(InParam inParam, GetPrerogativeList.ResultListener listener) {
        HttpMethod.post("/melmetix/pay/getPrerogativeList", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * tqfl is sent under the same key that each returned Data_sub also carries, so entries can be
     * compared with the value that was asked for.
     */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 特权分类
         */
        @SerializedName("tqfl")
        private String _tqfl;
        public void set_tqfl(String value) {
            _tqfl = value;
        }

        public String get_tqfl() {
            return _tqfl;
        }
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
         * Gson reads the element type from the field's declared generic type, ArrayList<Data_sub>;
         * declaring a raw ArrayList would make Gson fill it with map objects instead of Data_sub.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> _data;
        public void set_data(ArrayList<Data_sub> value) {
            _data = value;
        }
        public ArrayList<Data_sub> get_data() {
            return _data;
        }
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

    public static class Data_sub  implements Serializable {
        @SerializedName("cpid")
        private String _cpid;
        public void set_cpid(String value) {
            _cpid = value;
        }

        public String get_cpid() {
            return _cpid;
        }
        @SerializedName("cpmc")
        private String _cpmc;
        public void set_cpmc(String value) {
            _cpmc = value;
        }

        public String get_cpmc() {
            return _cpmc;
        }
        @SerializedName("dpdxid")
        private String _dpdxid;
        public void set_dpdxid(String value) {
            _dpdxid = value;
        }

        public String get_dpdxid() {
            return _dpdxid;
        }
        @SerializedName("dpdxmc")
        private String _dpdxmc;
        public void set_dpdxmc(String value) {
            _dpdxmc = value;
        }

        public String get_dpdxmc() {
            return _dpdxmc;
        }
        /**
         * dqsj and sfxf share their keys and String type with the fields of FunctionPay's Data.
         */
        @SerializedName("dqsj")
        private String _dqsj;
        public void set_dqsj(String value) {
            _dqsj = value;
        }

        public String get_dqsj() {
            return _dqsj;
        }
        @SerializedName("sfdq")
        private String _sfdq;
        public void set_sfdq(String value) {
            _sfdq = value;
        }

        public String get_sfdq() {
            return _sfdq;
        }
        @SerializedName("sfxf")
        private String _sfxf;
        public void set_sfxf(String value) {
            _sfxf = value;
        }

        public String get_sfxf() {
            return _sfxf;
        }
        @SerializedName("tqfl")
        private String _tqfl;
        public void set_tqfl(String value) {
            _tqfl = value;
        }

        public String get_tqfl() {
            return _tqfl;
        }
        /**
         * 功能码
         */
        @SerializedName("gncode")
        private String _gncode;
        /**
         * A gncode read from an entry can be set directly on FunctionPay.InParam or
         * GetSubscribeInfo.InParam, both of which send it under this same key.
         */
        public void set_gncode(String value) {
            _gncode = value;
        }

        public String get_gncode() {
            return _gncode;
        }
    } // end Data_sub
}
