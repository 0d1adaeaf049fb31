/*
 * Fetches one value by POSTing only an id to /melmetix/renZheng/getJuJueYuanYin through
 * HttpMethod.post. Unlike the other requests here, it sends no loginid. The listener receives an
 * OutParam, and its Data holds a single yy string.
 */
package melmetix.renZheng.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
*  获取拒绝原因
*/
public class GetJuJueYuanYin {
    /**
     * Binds the shared result listener to this OutParam.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static void execute(InParam inParam, ResultListener l) {
        HttpMethod.post("/melmetix/renZheng/getJuJueYuanYin", inParam, OutParam.class, l);
    }


    /**
     * Holds only yy; a reply without data leaves get_data null, so check it before calling get_yy.
     */
    public static class Data implements Serializable {
        @SerializedName("yy")
        private String yy;

        public void set_yy(String yy) {
            this.yy = yy;
        }

        public String get_yy() {
            return yy;
        }
    }

    public static class InParam extends HttpMethod.ParamBase {
        /**
         * The only request field; a null id is passed to HttpMethod.post unchanged, since nothing
         * here validates it.
         */
        @SerializedName("id")
        private String id;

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
