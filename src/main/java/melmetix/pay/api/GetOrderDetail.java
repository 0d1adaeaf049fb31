/*
 * Fetches one order by its id from /melmetix/pay/getOrderDetail. The caller sets the id on InParam
 * and calls execute with a ResultListener; execute passes the path, the parameters, OutParam.class
 * and the listener to HttpMethod.post. The reply's OutParam holds isSuccess, msgCode and one Data
 * object with fifteen order fields, all Strings. Data implements Serializable so that an OutParam
 * holding it can go through Java serialization.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取订单详情
 */
public class GetOrderDetail {
    public static void execute(InParam inParam, GetOrderDetail.ResultListener listener) {
        HttpMethod.post("/melmetix/pay/getOrderDetail", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * id is the only input; the id field of an entry returned by GetOrderList has the same key and
     * type, so its value can be set here as it is.
     */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 订单id
         */
        @SerializedName("id")
        private String _id;
        public void set_id(String value) {
            _id = value;
        }

        public String get_id() {
            return _id;
        }
    } // end InParam

    /**
     * Uses the same three keys, data, isSuccess and msgCode, as the OutParam classes of
     * GetOrderList, GetCreatOrder and the other calls beside it; only the type behind data
     * differs.
     */
    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data _data;
        public void set_data(Data value) {
            _data = value;
        }
        public Data get_data() {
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

    /**
     * ssje, yfje and zfje are Strings, so any arithmetic needs parsing first, for example new
     * BigDecimal(get_yfje()), which throws NumberFormatException on text that is not a number and
     * NullPointerException when the key was absent and the field is null.
     */
    public static class Data  implements Serializable {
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
         * 代付人
         */
        @SerializedName("dfr")
        private String _dfr;
        public void set_dfr(String value) {
            _dfr = value;
        }

        public String get_dfr() {
            return _dfr;
        }
        /**
         * 订购产品
         */
        @SerializedName("dgcp")
        private String _dgcp;
        public void set_dgcp(String value) {
            _dgcp = value;
        }

        public String get_dgcp() {
            return _dgcp;
        }
        /**
         * 实收金额
         */
        @SerializedName("ssje")
        private String _ssje;
        public void set_ssje(String value) {
            _ssje = value;
        }

        public String get_ssje() {
            return _ssje;
        }
        /**
         * 应付金额
         */
        @SerializedName("yfje")
        private String _yfje;
        public void set_yfje(String value) {
            _yfje = value;
        }

        public String get_yfje() {
            return _yfje;
        }
        @SerializedName("zfcj")
        private String _zfcj;
        public void set_zfcj(String value) {
            _zfcj = value;
        }

        public String get_zfcj() {
            return _zfcj;
        }
        /**
         * 支付交易号
         */
        @SerializedName("zfjyh")
        private String _zfjyh;
        public void set_zfjyh(String value) {
            _zfjyh = value;
        }

        public String get_zfjyh() {
            return _zfjyh;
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
         * 单品对象id
         */
        @SerializedName("dpdxid")
        private String _dpdxid;
        /**
         * dpdxid and dpdxmc use the same keys as the inputs of GetCreatOrder, so the value sent
         * when creating an order and the one read back here share a key name.
         */
        public void set_dpdxid(String value) {
            _dpdxid = value;
        }

        public String get_dpdxid() {
            return _dpdxid;
        }
        /**
         * 支付来源
         */
        @SerializedName("zfly")
        private String _zfly;
        public void set_zfly(String value) {
            _zfly = value;
        }

        public String get_zfly() {
            return _zfly;
        }
        /**
         * 订单号
         */
        @SerializedName("ddh")
        private String _ddh;
        public void set_ddh(String value) {
            _ddh = value;
        }

        public String get_ddh() {
            return _ddh;
        }
        /**
         * 下单时间
         */
        @SerializedName("xdsj")
        private String _xdsj;
        public void set_xdsj(String value) {
            _xdsj = value;
        }

        public String get_xdsj() {
            return _xdsj;
        }
        /**
         * 支付金额
         */
        @SerializedName("zfje")
        private String _zfje;
        public void set_zfje(String value) {
            _zfje = value;
        }

        public String get_zfje() {
            return _zfje;
        }
        /**
         * 支付时间
         */
        @SerializedName("zfsj")
        private String _zfsj;
        public void set_zfsj(String value) {
            _zfsj = value;
        }

        public String get_zfsj() {
            return _zfsj;
        }
        /**
         * 付费方式
         */
        @SerializedName("ffsf")
        private String _ffsf;
        /**
         * The key here is ffsf, while GetCreatOrder's InParam and GetOrderList's Data_sub use
         * fffs; Gson matches keys exactly, so a reply carrying only fffs leaves this field null.
         */
        public void set_ffsf(String value) {
            _ffsf = value;
        }

        public String get_ffsf() {
            return _ffsf;
        }
    } // end Data
}
