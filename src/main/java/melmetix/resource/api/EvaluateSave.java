/*
 * Posts one save request to /melmetix/resource/evaluateSave. The caller fills six Strings on
 * InParam, including pjfz and pjnr, then execute passes them with OutParam.class and the listener
 * to HttpMethod.post. The reply's data is the empty Data type, so only isSuccess and msgCode tell
 * the caller the outcome.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *资源-资料评价保存接口
 */
public class EvaluateSave {
    //----------------------------请求数据构造----------------------
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;
        /**
         * pjfz is text even when it holds a number; for example, set_pjfz(String.valueOf(4))
         * stores "4". No range check happens here.
         */
        @SerializedName("pjfz")
        private String pjfz;
        /**
         * pjnr is stored as given, whether empty or very long, and no length or blank check
         * happens here.
         */
        @SerializedName("pjnr")
        private String pjnr;
        @SerializedName("sfls")
        private String sfls;
        @SerializedName("zyid")
        private String zyid;
        @SerializedName("zylx")
        private String zylx;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_pjfz(String pjfz) {
            this.pjfz = pjfz;
        }

        public String get_pjfz() {
            return pjfz;
        }

        public void set_pjnr(String pjnr) {
            this.pjnr = pjnr;
        }

        public String get_pjnr() {
            return pjnr;
        }

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }

        public String get_sfls() {
            return sfls;
        }

        public void set_zyid(String zyid) {
            this.zyid = zyid;
        }

        public String get_zyid() {
            return zyid;
        }

        public void set_zylx(String zylx) {
            this.zylx = zylx;
        }

        public String get_zylx() {
            return zylx;
        }

    }

    //----------------------------返回数据构造----------------------
    public static class OutParam implements Serializable {

        @SerializedName("data")
        private Data data;

        @SerializedName("isSuccess")
        private String isSuccess;

        @SerializedName("msgCode")
        private String msgCode;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return data;
        }

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        /**
         * isSuccess is text, so a JSON true reads as "true".
         */
        public String get_isSuccess() {
            return isSuccess;
        }

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }
    }

    /**
     * With no fields, Data accepts only a JSON object or null under data and keeps none of the
     * object's contents.
     */
    public static class Data implements Serializable {
    }

    //----------------------------业务代码实现----------------------
    public static void execute(InParam inParam, ResultListener callback) {
        HttpMethod.post("/melmetix/resource/evaluateSave", inParam, OutParam.class, callback);
    }

    /**
     * Typed on OutParam to match the class literal in execute.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }
}
