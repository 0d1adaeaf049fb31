/*
 * Fetches one of two point lists for a class, grade and user, with the list chosen by cb, and
 * returns it to a typed listener. execute posts the InParam to a fixed path and asks for the reply
 * as OutParam, whose data is a single Data object holding a max string and a list of
 * Zwdcydlist_sub entries. One request and reply shape serves both modes, so cb decides what max
 * and the list mean.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.learningAnalysis.entity.Zwdcydlist_sub;

//手机端最弱掉产首页
public class CxZwdCydForMob {
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

    /**
     * The path and reply type are fixed; the InParam is handed to HttpMethod.post without checks.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/learningAnalysis/cxZwdCydForMob", inParam, OutParam.class, listener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("cb")
        private String cb;
        /*
        cb=1:最弱点 cb=2:掉产点
        */
        @SerializedName("classid")
        private String classid;
        /*
        班级派id
        */
        @SerializedName("loginid")
        private String loginid;
        /*
        用户表id
        */
        @SerializedName("nj")
        private String nj;
        /*
        nj   年级
        */

        public void set_cb(String cb) {
            // Only "1" and "2" are documented; the setter stores any string, including null,
            // without checking.
            this.cb = cb;
        }

        public String get_cb() {
            return cb;
        }

        public void set_classid(String classid) {
            this.classid = classid;
        }

        public String get_classid() {
            return classid;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_nj(String nj) {
            this.nj = nj;
        }

        public String get_nj() {
            return nj;
        }
    }

    public static class OutParam implements Serializable {

        @SerializedName("msgCode")
        private String msgCode;
        /*
        0：成功;1:loginId为空;3:参数不全
        */
        @SerializedName("data")
        private Data data;
        /*
        返回参数封装
        */
        @SerializedName("isSuccess")
        private String isSuccess;
        /*
        true/false
        */

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }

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
    }

    /**
     * The reply carries no cb, and max may be a maximum or a minimum, so a caller must remember
     * which cb it sent in order to read max correctly.
     */
    public static class Data implements Serializable {

        @SerializedName("max")
        private String max;
        /*
        最大或者最小值
        */
        @SerializedName("zwdcydlist")
        private ArrayList<Zwdcydlist_sub> zwdcydlist;

        public void set_max(String max) {
            this.max = max;
        }

        public String get_max() {
            return max;
        }

        public void set_zwdcydlist(ArrayList<Zwdcydlist_sub> zwdcydlist) {
            this.zwdcydlist = zwdcydlist;
        }

        public ArrayList<Zwdcydlist_sub> get_zwdcydlist() {
            // Gson leaves this null when the key is missing, which a caller should handle
            // separately from an empty list.
            return zwdcydlist;
        }
    }

}
