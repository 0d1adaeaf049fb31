/*
 * Posts a gncode to /melmetix/pay/getSubscribeInfo and reads back one Data object holding product
 * fields and two lists. execute forwards the path, the parameters, OutParam.class and the listener
 * to HttpMethod.post, and ResultListener types the reply as OutParam. The list element classes
 * come from melmetix.pay.entity rather than from nested classes, so they are shared types declared
 * outside this class.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.pay.entity.Fffslist_sub;
import melmetix.pay.entity.Tqlist_sub;

/**
 * 获取支付订阅信息
 */
public class GetSubscribeInfo {
    public static void execute(InParam inParam, GetSubscribeInfo.ResultListener listener) {
        HttpMethod.post("/melmetix/pay/getSubscribeInfo", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * Takes a gncode just as FunctionPay.InParam does; a value read from a GetPrerogativeList
     * entry fits here unchanged.
     */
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
    } // end InParam

    /**
     * Java serialization of an OutParam reaches Data and then its two ArrayLists, so it succeeds
     * only if Fffslist_sub and Tqlist_sub are Serializable as well.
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
     * Both lists use element classes from melmetix.pay.entity; a missing key leaves a list null, so
     * check before iterating.
     */
    public static class Data  implements Serializable {
        /**
         * cpid and cpmc use the same keys as the GetCreatOrder inputs, so values read here can be
         * set there without renaming.
         */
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
        /**
         * 付费方式
         */
        @SerializedName("fffslist")
        private ArrayList<Fffslist_sub> _fffslist;
        public void set_fffslist(ArrayList<Fffslist_sub> value) {
            _fffslist = value;
        }
        public ArrayList<Fffslist_sub> get_fffslist() {
            return _fffslist;
        }
        /**
         * 特权列表
         */
        @SerializedName("tqlist")
        private ArrayList<Tqlist_sub> _tqlist;
        public void set_tqlist(ArrayList<Tqlist_sub> value) {
            _tqlist = value;
        }
        public ArrayList<Tqlist_sub> get_tqlist() {
            return _tqlist;
        }
    } // end Data
}
