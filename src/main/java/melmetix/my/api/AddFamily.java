/*
 * Posts loginid, glgx and gljzsj to the /melmetix/my/addFamily route via HttpMethod.post. The
 * reply reaches the ResultListener as an OutParam with isSuccess, msgCode and a field-less data
 * object. The request keys glgx and gljzsj share names with fields of XsjzglList_sub, so values
 * read from such a record can be passed straight into InParam.
 */
package melmetix.my.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description 学生的关系表中添加数据
 */
public class AddFamily {
    /**
     * 执行
     *
     * @param inParam InParam型参数
     * @param lis     回调
     */
    public static void execute(InParam inParam, ResultListener lis) {
        // The call returns void, so success or failure is known only when the listener runs. Don't
        // read state that depends on the result right after execute.
        HttpMethod.post(
                "/melmetix/my/addFamily",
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
     * Each setter overwrites the previous value, and any field never set is still null when the
     * request is sent.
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

        @SerializedName("glgx")
        private String glgx;

        public void set_glgx(String glgx) {
            this.glgx = glgx;
        }

        public String get_glgx() {
            return this.glgx;
        }

        @SerializedName("gljzsj")
        private String gljzsj;

        public void set_gljzsj(String gljzsj) {
            this.gljzsj = gljzsj;
        }

        public String get_gljzsj() {
            return this.gljzsj;
        }
    }

    /**
     * No fields, so nothing under data in the reply is kept.
     */
    public static class Data implements Serializable {
    }
}
