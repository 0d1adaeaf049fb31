/*
 * Fetches a two-level list from the server. execute posts an InParam, which adds no fields beyond
 * HttpMethod.ParamBase, to URI and delivers the decoded OutParam to the ResultListener.
 * OutParam.data is a list of Data_sub entries, and each entry holds its own children list of
 * Children_sub, so callers walk the entries first and then each entry's children. Besides data,
 * the reply carries isSuccess, msgCode, sfyyxycs and tx, all as Strings.
 */
package melmetix.feedback.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.feedback.entity.Children_sub;

/**
 * 获取小助手的常见问题列表
 */
public class GetFAQList {
    //define API's interface address
    final public static String URI = "/melmetix/feedback/getFAQList";

    //create API's invoke method
    public static void execute(InParam inPamram, ResultListener resultListener) {
        // OutParam.class and the listener's type argument both name OutParam and must be changed
        // together.
        HttpMethod.post(URI, inPamram, OutParam.class, resultListener);
    }

    //define ResultListener, notice the generic parameter is OutParam
    public interface ResultListener
            extends HttpMethod.HttpResultListener<OutParam> {
    }

    //define Input Parameter inherit HttpMethod.ParamBase
    public static class InParam extends HttpMethod.ParamBase {


    }
    //define Output Parameter
    public static class OutParam implements Serializable {

        /**
         * data is a list here, unlike the single Data object in GetFeedBackDetail and
         * GetCjwtxxDetail, so callers iterate over it.
         */
        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }

        public ArrayList<Data_sub> get_data() {
            return data;
        }

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        }

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }

        public void set_sfyyxycs(String sfyyxycs) {
            this.sfyyxycs = sfyyxycs;
        }

        public String get_sfyyxycs() {
            return sfyyxycs;
        }

        public void set_tx(String tx) {
            this.tx = tx;
        }

        public String get_tx() {
            return tx;
        }

        @SerializedName("data")
        private ArrayList<Data_sub> data;

        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;

        @SerializedName("sfyyxycs")
        private String sfyyxycs;

        @SerializedName("tx")
        private String tx;
    }
    //定义Data_sub
    public static class Data_sub implements Serializable {
        /**
         * Gson decodes children in the same parse as its parent entry. It is null when the key is
         * absent and an empty list when the JSON array is empty.
         */
        public void set_children(ArrayList<Children_sub> children) {
            this.children = children;
        }

        public ArrayList<Children_sub> get_children() {
            return children;
        }

        public void set_flmc(String flmc) {
            this.flmc = flmc;
        }

        public String get_flmc() {
            return flmc;
        }

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }

        @SerializedName("children")
        private ArrayList<Children_sub> children;

        @SerializedName("flmc")
        private String flmc;

        @SerializedName("id")
        private String id;
    }
}
