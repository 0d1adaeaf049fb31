/*
 * Wraps one POST to /melmetix/my/removeFamily. The caller fills an InParam with id and loginid and
 * calls execute. The reply reaches a ResultListener typed on OutParam, which holds isSuccess and
 * msgCode strings and a field-less Data object.
 */
package melmetix.my.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 移除家人
 */
public class RemoveFamily {

    /**
     * Returns nothing. The path, paramObj, OutParam.class and listener all go to HttpMethod.post,
     * so any result has to come back through the listener.
     */
    public static void execute(InParam paramObj, ResultListener listener) {
        HttpMethod.post("/melmetix/my/removeFamily", paramObj, OutParam.class, listener);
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


    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("id")
        private String id;
        @SerializedName("loginid")
        private String loginid;

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }
    }


    /**
     * Has no fields, so under Gson any keys inside the reply's data object are dropped. It must
     * stay Serializable because OutParam holds it in a non-transient field.
     */
    public static class Data implements Serializable {
    }


    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }
}
