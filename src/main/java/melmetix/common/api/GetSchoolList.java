/*
 * Describes the POST call to /melmetix/common/getSchool. Its types carry the same fields and JSON
 * keys as GetNextOrg: one parentid goes in, and out comes a Data object wrapping a Content_sub
 * list, plus isSuccess and msgCode strings. Only the path differs. The classes are still separate
 * types, so a change to one response shape does not carry over to the other.
 */
package melmetix.common.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.common.entity.Content_sub;

public class GetSchoolList {
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * Same delegation as the other api classes, differing only in the path string.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/common/getSchool", inParam, OutParam.class, listener);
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

    public static class InParam extends HttpMethod.ParamBase {


        /**
         * Sent under the key parentid; it is the sole request field declared here.
         */
        @SerializedName("parentid")
        private String parentid;

        public void set_parentid(String parentid) {
            this.parentid = parentid;
        }

        public String get_parentid() {
            return parentid;
        }

    }

    /**
     * Callers read entries through get_data().get_content(); either step can be null when the JSON
     * omits the key.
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
