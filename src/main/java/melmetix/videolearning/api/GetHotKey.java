/*
 * Posts an InParam with no fields of its own to the hotKey endpoint. The listener gets an OutParam
 * whose data object wraps a rows list, alongside the msgCode and isSuccess strings. Each Rows_sub
 * holds a single ssnr string, so the reply nests as data, then rows, then ssnr.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotKey {

    /** 出参 */
    public static class OutParam implements Serializable
    {
        @SerializedName("msgCode")
        private String msgCode;

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }

        @SerializedName("data")
        private Data data;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return data;
        }

        @SerializedName("isSuccess")
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        }
    }

    /**
     * data is an object, not an array, and the rows array sits one level inside it. Either level
     * is null when its key is missing.
     */
    public static class Data implements Serializable
    {
        @SerializedName("rows")
        private ArrayList<Rows_sub> rows;

        public void set_rows(ArrayList<Rows_sub> rows) {
            this.rows = rows;
        }

        public ArrayList<Rows_sub> get_rows() {
            return rows;
        }
    }

    /**
     * Kept Serializable so the whole chain, from OutParam to Data to Rows_sub, can be serialized.
     */
    public static class Rows_sub implements Serializable
    {
        @SerializedName("ssnr")
        private String ssnr;

        public void set_ssnr(String ssnr) {
            this.ssnr = ssnr;
        }

        public String get_ssnr() {
            return ssnr;
        }
    }

    /** 入参 */
    public static class InParam extends HttpMethod.ParamBase
    {
    }

    /** 执行请求 */
    public static void execute(InParam inParam, ResultListener resultListener)
    {
        // InParam adds no fields to HttpMethod.ParamBase, yet callers still pass an instance even
        // when they set nothing on it.
        HttpMethod.post("/melmetix/videolearning/hotKey",inParam,OutParam.class,resultListener);
    }

    /** 请求结果监听 */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
    {

    }
}
