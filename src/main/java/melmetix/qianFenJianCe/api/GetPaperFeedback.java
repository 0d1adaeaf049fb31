/*
 * Requests feedback for one paper and returns it as three lists. execute posts loginid and the
 * paper id to a fixed path; the reply fills OutParam, whose Data groups Pylist_sub, Dflist_sub and
 * Stlist_sub items. The three lists are separate fields, so nothing here ties an entry in one list
 * to an entry in another.
 */
package melmetix.qianFenJianCe.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.qianFenJianCe.entity.Dflist_sub;
import melmetix.qianFenJianCe.entity.Pylist_sub;
import melmetix.qianFenJianCe.entity.Stlist_sub;

/**
 * 获取本试卷的反馈
 * 文件路径  melmetix/qianFenJianCe/getPaperFeedback
 */
public class GetPaperFeedback {

    /**
     * Names OutParam through its outer class; this is the same nested type the bare OutParam
     * refers to elsewhere in the file.
     */
    public static void execute(InParam inParam, ResultListener resultListener) {
        HttpMethod.post("/melmetix/qianFenJianCe/getPaperFeedback", inParam, GetPaperFeedback.OutParam.class, resultListener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<GetPaperFeedback.OutParam> {
    }

    /**
     * Each list is filled only from its own JSON key; any of them may be null if the server omits
     * it, while an empty array yields an empty list.
     */
    public static class Data implements Serializable {

        @SerializedName("pylist")
        private ArrayList<Pylist_sub> pylist;

        @SerializedName("dflist")
        private ArrayList<Dflist_sub> dflist;

        @SerializedName("stlist")
        private ArrayList<Stlist_sub> stlist;

        public void set_pylist(ArrayList<Pylist_sub> pylist) {
            this.pylist = pylist;
        }

        public ArrayList<Pylist_sub> get_pylist() {
            return pylist;
        }

        public void set_dflist(ArrayList<Dflist_sub> dflist) {
            this.dflist = dflist;
        }

        public ArrayList<Dflist_sub> get_dflist() {
            return dflist;
        }

        public void set_stlist(ArrayList<Stlist_sub> stlist) {
            this.stlist = stlist;
        }

        public ArrayList<Stlist_sub> get_stlist() {
            return stlist;
        }
    }

    /**
     * Both fields must be set before execute; id picks the paper whose feedback comes back, and
     * nothing here checks it.
     */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * 登录id
         */
        @SerializedName("loginid")
        private String loginid;

        /**
         * 试卷id
         */
        @SerializedName("id")
        private String id;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }
    }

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
}
