/*
 * Posts an order-state value and a login id to /melmetix/pay/getOrderList and reads back a list of
 * order entries. execute forwards the path, the parameters, OutParam.class and the listener to
 * HttpMethod.post. OutParam holds the list with isSuccess and msgCode, and each Data_sub entry has
 * eleven String fields. An entry's id can feed GetOrderDetail.InParam to fetch more about that
 * order.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取订单列表
 */
public class GetOrderList {
    public static void execute(InParam inParam, GetOrderList.ResultListener listener) {
        HttpMethod.post("/melmetix/pay/getOrderList", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 订单状态
         */
        @SerializedName("ddzt")
        private String _ddzt;
        /**
         * ddzt is sent under the same key that each returned Data_sub carries and that
         * GetCreatOrder's input uses, so state values sent and received share one key name.
         */
        public void set_ddzt(String value) {
            _ddzt = value;
        }

        public String get_ddzt() {
            return _ddzt;
        }
        /**
         * 登录id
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
         * Gson keeps the JSON array order; an empty array gives an empty list, while an absent
         * data key leaves _data null, so a caller checks for null before looping.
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

    /**
     * Every field is a String, yfje included, so sorting or summing entries needs parsing first;
     * compared as text, "10" sorts before "9".
     */
    public static class Data_sub  implements Serializable {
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
         * 订单生成时间
         */
        @SerializedName("ddscsj")
        private String _ddscsj;
        public void set_ddscsj(String value) {
            _ddscsj = value;
        }

        public String get_ddscsj() {
            return _ddscsj;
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
         * 订单id
         */
        @SerializedName("id")
        private String _id;
        /**
         * Same key and type as GetOrderDetail.InParam's id, so this value can be passed there
         * unchanged.
         */
        public void set_id(String value) {
            _id = value;
        }

        public String get_id() {
            return _id;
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
        /**
         * 付费方式
         */
        @SerializedName("fffs")
        private String _fffs;
        public void set_fffs(String value) {
            _fffs = value;
        }

        public String get_fffs() {
            return _fffs;
        }
        /**
         * ios产品key
         */
        @SerializedName("ioskey")
        private String _ioskey;
        public void set_ioskey(String value) {
            _ioskey = value;
        }

        public String get_ioskey() {
            return _ioskey;
        }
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
         * 单品对象名
         */
        @SerializedName("dpdxmc")
        private String _dpdxmc;
        public void set_dpdxmc(String value) {
            _dpdxmc = value;
        }

        public String get_dpdxmc() {
            return _dpdxmc;
        }
    } // end Data_sub
}
