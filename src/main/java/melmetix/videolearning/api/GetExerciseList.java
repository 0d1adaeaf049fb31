/*
 * Posts a loginid and a spid to the exerciseList endpoint and delivers the reply to a
 * ResultListener typed on OutParam. The OutParam data list holds Data_sub records. Each Data_sub
 * groups three nested objects, stxx, dtxx and ttxx, whose types come from the entity package. This
 * file only carries them between the JSON reply and the caller and does not inspect them.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.videolearning.entity.Dtxx;
import melmetix.videolearning.entity.Stxx;
import melmetix.videolearning.entity.Ttxx;

public class GetExerciseList {

    /** 出参 */
    public static class OutParam implements Serializable
    {
        @SerializedName("msgCode")
        private String msgCode;

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }

        /**
         * The getter hands back this list itself, and a reply without a data key leaves it null
         * rather than empty.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;

        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }

        public ArrayList<Data_sub> get_data() {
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
    }

    /**
     * Any of stxx, dtxx or ttxx is null when its key is missing from a record, so callers check
     * each one before use.
     */
    public static class Data_sub  implements Serializable
    {
        @SerializedName("stxx")
        private Stxx stxx;

        public void set_stxx(Stxx stxx) {
            this.stxx = stxx;
        }

        public Stxx get_stxx() {
            return stxx;
        }

        @SerializedName("dtxx")
        private Dtxx dtxx;

        public void set_dtxx(Dtxx dtxx) {
            this.dtxx = dtxx;
        }

        public Dtxx get_dtxx() {
            return dtxx;
        }

        @SerializedName("ttxx")
        private Ttxx ttxx;

        public void set_ttxx(Ttxx ttxx) {
            this.ttxx = ttxx;
        }

        public Ttxx get_ttxx() {
            return ttxx;
        }
    }

    /** 入参 */
    public static class InParam extends HttpMethod.ParamBase
    {

        @SerializedName("loginid")
        private String loginid;

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        /**
         * The request keys are loginid and spid. Gson writes them under the annotated names,
         * whatever the Java fields are called.
         */
        @SerializedName("spid")
        private String spid;

        public void set_spid(String spid) {
            this.spid = spid;
        }

        public String get_spid() {
            return spid;
        }
    }

    /** 执行请求 */
    public static void execute(InParam inParam, ResultListener resultListener)
    {
        // OutParam.class here must match the type argument of ResultListener.
        HttpMethod.post("/melmetix/videolearning/exerciseList",inParam,OutParam.class,resultListener);
    }

    /** 请求结果监听 */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
    {

    }
}
