/*
 * Describes one POST call to /melmetix/common/getCBList. A caller fills an InParam, passes it to
 * execute with a ResultListener, and receives an OutParam built from the JSON response. Each field
 * maps to the JSON key named in its @SerializedName. A Java field can therefore be renamed without
 * changing the JSON, but editing an annotation changes it. Here the response data key holds a list
 * of Data_sub, each with a Content_sub list and one Njcb. The other org-style calls in this
 * package instead return a single data object.
 */
package melmetix.common.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.common.entity.Content_sub;
import melmetix.common.entity.Njcb;

public class GetCBList {
    /**
     * Fixes the listener's result type to OutParam, matching the OutParam.class token that execute
     * passes along.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    /**
     * Returns nothing; the caller gets the outcome only through the listener given here, so any
     * follow-up work belongs in that callback.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/common/getCBList", inParam, OutParam.class, listener);
    }

    /**
     * One element of the response data list; content and njcb are null when their keys are missing
     * from the JSON.
     */
    public static class Data_sub implements Serializable {
        @SerializedName("content")
        private ArrayList<Content_sub> content;

        public void set_content(ArrayList<Content_sub> content) {
            this.content = content;
        }

        public ArrayList<Content_sub> get_content() {
            return content;
        }

        @SerializedName("njcb")
        private Njcb njcb;

        public void set_njcb(Njcb njcb) {
            this.njcb = njcb;
        }

        public Njcb get_njcb() {
            return njcb;
        }
    }
    /**
     * loginid and sfls are the only request fields declared here; anything else the request
     * carries comes from HttpMethod.ParamBase.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        @SerializedName("sfls")
        private String sfls;

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }

        public String get_sfls() {
            return sfls;
        }
    }

    /**
     * isSuccess is kept as a String, so callers must compare it as text rather than test it as a
     * boolean.
     */
    public static class OutParam implements Serializable {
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

        @SerializedName("data")
        private ArrayList<Data_sub> data;

        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }

        public ArrayList<Data_sub> get_data() {
            return data;
        }
    }
}
