/*
 * Sends a single stid to /melmetix/my/getCorrectionSTDetail through HttpMethod.post and delivers
 * the reply to the listener as an OutParam. The payload sits two levels deep: OutParam.data is a
 * Data object whose stlist is a list of Stlist_sub, the same element type
 * GetMyCollectionQuestionList returns.
 */
package melmetix.my.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.my.entity.Stlist_sub;

/**
 * @description 获取纠错试题详情
 */
public class GetCorrectionSTDetail {
    /**
     * 执行
     *
     * @param inParam InParam型参数
     * @param lis     回调
     */
    public static void execute(InParam inParam, ResultListener lis) {
        HttpMethod.post(
                "/melmetix/my/getCorrectionSTDetail",
                inParam,
                OutParam.class,
                lis
        );
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    public static class OutParam implements Serializable {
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

        /**
         * data and data.stlist have no initialiser, so either may be null if the reply lacks them.
         * Check both before iterating.
         */
        @SerializedName("data")
        private Data data;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
            return this.data;
        }
    }

    /**
     * stid is the only request value. It is a String, so a numeric id must be converted, for
     * example with String.valueOf, before set_stid.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("stid")
        private String stid;

        public void set_stid(String stid) {
            this.stid = stid;
        }

        public String get_stid() {
            return this.stid;
        }
    }

    /**
     * Serializing an OutParam pulls in this object and each Stlist_sub, so that class must be
     * Serializable too.
     */
    public static class Data implements Serializable {
        @SerializedName("stlist")
        private ArrayList<Stlist_sub> stlist;

        public void set_stlist(ArrayList<Stlist_sub> stlist) {
            this.stlist = stlist;
        }

        public ArrayList<Stlist_sub> get_stlist() {
            return this.stlist;
        }
    }
}
