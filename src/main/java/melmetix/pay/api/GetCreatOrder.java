/*
 * Sends a new-order request to /melmetix/pay/getCreatOrder and models its reply. The caller sets
 * the InParam strings, then passes the object and a ResultListener to execute, which hands the
 * path, the parameters, OutParam.class and the listener to HttpMethod.post. OutParam carries the
 * isSuccess and msgCode strings and one Data object whose ddid, fxdz, fxbt and fxsm fields come
 * back from the server. Nothing is stored across calls; each execute uses only its arguments.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 创建订单
 */
public class GetCreatOrder {
    /**
     * Static and free of shared state, so it can be called again for another order with a fresh
     * InParam; the class passed to post matches the OutParam type that ResultListener fixes.
     */
    public static void execute(InParam inParam, GetCreatOrder.ResultListener listener) {
        HttpMethod.post("/melmetix/pay/getCreatOrder", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 产品id
         */
        @SerializedName("cpid")
        private String _cpid;
        public void set_cpid(String value) {
            _cpid = value;
        }

        public String get_cpid() {
            return _cpid;
        }
        /**
         * 产品名称
         */
        @SerializedName("cpmc")
        private String _cpmc;
        public void set_cpmc(String value) {
            _cpmc = value;
        }

        public String get_cpmc() {
            return _cpmc;
        }
        /**
         * 订单状态
         */
        @SerializedName("ddzt")
        private String _ddzt;
        public void set_ddzt(String value) {
            _ddzt = value;
        }

        public String get_ddzt() {
            return _ddzt;
        }
        /**
         * 单品对象id
         */
        @SerializedName("dpdxid")
        private String _dpdxid;
        public void set_dpdxid(String value) {
            _dpdxid = value;
        }

        public String get_dpdxid() {
            return _dpdxid;
        }
        /**
         * 单品对象名称
         */
        @SerializedName("dpdxmc")
        private String _dpdxmc;
        public void set_dpdxmc(String value) {
            _dpdxmc = value;
        }

        public String get_dpdxmc() {
            return _dpdxmc;
        }
        /**
         * 付费方式
         */
        @SerializedName("fffs")
        private String _fffs;
        /**
         * The key is fffs, the same key GetOrderList's Data_sub reads back, while GetOrderDetail's
         * Data reads its field under ffsf; Gson matches keys exactly, so these are separate keys.
         */
        public void set_fffs(String value) {
            _fffs = value;
        }

        public String get_fffs() {
            return _fffs;
        }
        /**
         * 登陆id
         */
        @SerializedName("loginid")
        private String _loginid;
        public void set_loginid(String value) {
            _loginid = value;
        }

        public String get_loginid() {
            return _loginid;
        }
        /**
         * 是否代付
         */
        @SerializedName("sfdf")
        private String _sfdf;
        public void set_sfdf(String value) {
            _sfdf = value;
        }

        public String get_sfdf() {
            return _sfdf;
        }
        /**
         * 受益人账号
         */
        @SerializedName("syrzh")
        private String _syrzh;
        public void set_syrzh(String value) {
            _syrzh = value;
        }

        public String get_syrzh() {
            return _syrzh;
        }
    } // end InParam

    /**
     * Field order here differs from the other OutParam classes beside it but has no effect,
     * because Gson matches JSON members by key name, not by position.
     */
    public static class OutParam implements Serializable {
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
        @SerializedName("data")
        private Data _data;
        public void set_data(Data value) {
            _data = value;
        }
        public Data get_data() {
            return _data;
        }
    } // end OutParam

    /**
     * The order id comes back here under the key ddid, while GetOrderList's entries and
     * GetOrderDetail's input carry their order id under the key id. Data is Serializable so that
     * Java serialization of the enclosing OutParam can reach it.
     */
    public static class Data  implements Serializable {
        /**
         * 订单id
         */
        @SerializedName("ddid")
        private String _ddid;
        public void set_ddid(String value) {
            _ddid = value;
        }

        public String get_ddid() {
            return _ddid;
        }
        /**
         * 分享地址
         */
        @SerializedName("fxdz")
        private String _fxdz;
        public void set_fxdz(String value) {
            _fxdz = value;
        }

        public String get_fxdz() {
            return _fxdz;
        }
        /**
         * 分享标题
         */
        @SerializedName("fxbt")
        private String _fxbt;
        public void set_fxbt(String value) {
            _fxbt = value;
        }

        public String get_fxbt() {
            return _fxbt;
        }
        /**
         * 分享说明
         */
        @SerializedName("fxsm")
        private String _fxsm;
        public void set_fxsm(String value) {
            _fxsm = value;
        }

        public String get_fxsm() {
            return _fxsm;
        }
    } // end Data
}
