/*
 * Posts to /melmetix/pay/getIOSPayId with an InParam that declares no fields of its own, and reads
 * back a list of key and value string pairs. execute passes the path, the InParam, OutParam.class
 * and the listener to HttpMethod.post.
 */
package melmetix.pay.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取ios支付id
 */
public class GetIOSPayId {
    public static void execute(InParam inParam, GetIOSPayId.ResultListener listener) {
        HttpMethod.post("/melmetix/pay/getIOSPayId", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * Declares nothing, so the request carries only what HttpMethod.ParamBase contributes; execute
     * still takes an instance.
     */
    public static class InParam extends HttpMethod.ParamBase {
    } // end InParam

    public static class OutParam implements Serializable {
        /**
         * Gson fills the ArrayList in the order of the JSON array, and duplicate keys stay as
         * separate entries, so a lookup by key has to scan the list and choose which match to use.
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
        @SerializedName("key")
        private String _key;
        public void set_key(String value) {
            _key = value;
        }

        public String get_key() {
            return _key;
        }
        @SerializedName("value")
        private String _value;
        public void set_value(String value) {
            _value = value;
        }

        public String get_value() {
            return _value;
        }
    } // end Data_sub
}
