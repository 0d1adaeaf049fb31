/*
 * Describes the POST call to /melmetix/common/getProvince. Its InParam declares no fields beyond
 * what HttpMethod.ParamBase holds. The listener receives an OutParam whose data key holds one Data
 * object with a Content_sub list. This is the same response shape as GetNextOrg and GetSchoolList.
 */
package melmetix.common.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.common.entity.Content_sub;

public class GetProvince {
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * Passes the field-less inParam through to HttpMethod.post, so whatever the request carries
     * besides the path comes from ParamBase.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/common/getProvince", inParam, OutParam.class, listener);
    }

    public static class InParam extends HttpMethod.ParamBase {
    }

    public static class Data implements Serializable {
        @SerializedName("content")
        private ArrayList<Content_sub> content;

        public void set_content(ArrayList<Content_sub> content) {
            this.content = content;
        }

        public ArrayList<Content_sub> get_content() {
            return content;
        }
    }

    /**
     * data is null if the response JSON lacks that key, so check it before calling get_content.
     */
    public static class OutParam implements Serializable {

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

        @SerializedName("msgCode")
        private String msgCode;

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }


    }

}
