/*
 * Posts loginid, page, rows and sclx to /melmetix/my/GetMyCollectionQuestionList and passes the
 * reply to the listener as an OutParam. The result is nested: OutParam.data holds a stlist of
 * Stlist_sub plus a records string, the same element type GetCorrectionSTDetail returns. The
 * request class has the same four keys as GetMyCollectionResourceList and
 * GetMyCollectionVideoList, which differ from it in route and in what their data holds.
 */
package melmetix.my.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.my.entity.Stlist_sub;

/**
 * @description 获取我的收藏题目列表接口
 */
public class GetMyCollectionQuestionList {
    /**
     * 执行
     *
     * @param inParam InParam型参数
     * @param lis     回调
     */
    public static void execute(InParam inParam, ResultListener lis) {
        // The route segment starts with a capital G, unlike the message and addFamily routes. Keep
        // the case exactly as written.
        HttpMethod.post(
                "/melmetix/my/GetMyCollectionQuestionList",
                inParam,
                OutParam.class,
                lis
        );
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class OutParam implements Serializable {
        @SerializedName("data")
        private Data data;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return this.data;
        }

        @SerializedName("isSuccess")
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return this.isSuccess;
        }

        @SerializedName("msgCode")
        private String msgCode;

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return this.msgCode;
        }
    }

    /**
     * sclx travels beside page and rows as one more string. All four start null and are sent as
     * they were set.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return this.loginid;
        }

        @SerializedName("page")
        private String page;

        public void set_page(String page) {
            this.page = page;
        }

        public String get_page() {
            return this.page;
        }

        @SerializedName("rows")
        private String rows;

        public void set_rows(String rows) {
            this.rows = rows;
        }

        public String get_rows() {
            return this.rows;
        }

        @SerializedName("sclx")
        private String sclx;

        public void set_sclx(String sclx) {
            this.sclx = sclx;
        }

        public String get_sclx() {
            return this.sclx;
        }
    }

    /**
     * records arrives as a string next to stlist. It is not derived from stlist's size here, so
     * the two can differ.
     */
    public static class Data implements Serializable {
        /**
         * stlist stays null if the reply omits it, so check it before calling size().
         */
        @SerializedName("stlist")
        private ArrayList<Stlist_sub> stlist;

        public void set_stlist(ArrayList<Stlist_sub> stlist) {
            this.stlist = stlist;
        }

        public ArrayList<Stlist_sub> get_stlist() {
            return this.stlist;
        }

        @SerializedName("records")
        private String records;

        public void set_records(String records) {
            this.records = records;
        }

        public String get_records() {
            return this.records;
        }
    }
}
