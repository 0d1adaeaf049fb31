/*
 * Fetches the notice list. The caller sets loginid and userType in an InParam and calls execute,
 * which posts it to the notice-list path through HttpMethod.post. The reply is read into OutParam:
 * a data list of Data_sub entries, each holding an sj and nr string, plus isSuccess and msgCode
 * strings.
 */
package melmetix.homePage.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

//获取首页的公告列表，需要登录用户的userId
public class GetNoticeList {

    /**
     * GetNoticeList.OutParam is the same nested class as the bare OutParam in ResultListener, so
     * the result type and the listener agree.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/homePage/getNoticeList", inParam, GetNoticeList.OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static class InParam extends HttpMethod.ParamBase {

        /**
         * 用户ID
         */
        @SerializedName("loginid")
        private String loginid;

        /**
         * 用户类型
         */
        @SerializedName("userType")
        private String userType;

        public String get_loginid() {
            return loginid;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_userType() {
            return userType;
        }

        public void set_userType(String userType) {
            this.userType = userType;
        }

    }

    /**
     * Declared static, so an entry can be built with no enclosing GetNoticeList instance. It is
     * Serializable so that OutParam's list of entries stays serializable.
     */
    public static class Data_sub implements Serializable {

        /**时间*/
        @SerializedName("sj")
        private String sj;

        public void set_sj(String sj) {
            this.sj = sj;
        }

        public String get_sj() {
            return sj;
        }


        /**内容*/
        @SerializedName("nr")
        private String nr;

        public void set_nr(String nr) {
            this.nr = nr;
        }

        public String get_nr() {
            return nr;
        }
    }

    /**
     * A reply key with no matching field here is skipped by Gson, and a missing key leaves its
     * field null.
     */
    public static class OutParam implements Serializable {

        //[{"data":[{"sj":"时间","nr":"内容"}],"isSuccess":"是否成功","msgCode":"状态说明"}]
        @SerializedName("data")
        private ArrayList<GetNoticeList.Data_sub> data;

        /**
         * Keeps the list reference as given; no copy is made.
         */
        public void set_data(ArrayList<GetNoticeList.Data_sub> data) {
            this.data = data;
        }

        /**
         * Returns the live list; it is null when the reply has no data key, so iterate only after
         * a null check.
         */
        public ArrayList<GetNoticeList.Data_sub> get_data() {
            return data;
        }

        /**
         * isSuccess is a string, not a boolean, so callers must compare its text rather than test
         * a flag.
         */
        @SerializedName("isSuccess")
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        }

        /**
         * Read as plain text with no mapping to codes here, so its meaning is left to the caller.
         */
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
