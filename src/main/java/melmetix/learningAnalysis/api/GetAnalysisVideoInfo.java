/*
 * Loads details for one video as seen by one user. The caller sets spid, loginid and sfls on an
 * InParam and calls execute, which posts to a fixed path and names OutParam as the reply type. The
 * reply's Data bundles usage figures, a favourite flag and a nested Zxspjbxx object. Durations and
 * counts arrive as strings, so a display can use them directly, but any arithmetic must parse them
 * first.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import melmetix.learningAnalysis.entity.Zxspjbxx;

//获取视频信息
public class GetAnalysisVideoInfo {
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

    /**
     * Path and reply type are fixed; the InParam is passed on without checks.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/learningAnalysis/videoInfo", inParam, OutParam.class, listener);
    }

    /**
     * Request body; the three setters store values unchecked, so a missing field is reported only
     * through the server's msgCode, such as 3 for incomplete parameters.
     */
    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("spid")
        private String spid;
        /*
        视频id
        */
        @SerializedName("loginid")
        private String loginid;
        /*
        登陆人id
        */
        @SerializedName("sfls")
        private String sfls;
        /*
        身份ls、派 （ls/p）
        */

        public void set_spid(String spid) {
            this.spid = spid;
        }

        public String get_spid() {
            return spid;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_sfls(String sfls) {
            // The documented values are "ls" and "p"; any other string is stored unchecked.
            this.sfls = sfls;
        }

        public String get_sfls() {
            return sfls;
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
     * All usage fields are strings; comparing pjsc across videos, for instance, needs parsing and
     * handling for null or non-numeric text.
     */
    public static class Data implements Serializable {

        @SerializedName("ljsc")
        private String ljsc;
        /*
        ljsc 累计时长
        */
        @SerializedName("lxtsl")
        private String lxtsl;
        /*
        lxtsl 练习题数量
        */
        @SerializedName("pjsc")
        private String pjsc;
        /*
        pjsc 平均时长
        */
        @SerializedName("sfsc")
        private String sfsc;
        /*
        是否收藏
        */
        @SerializedName("xxrs")
        private String xxrs;
        /*
        xxrs 近30天学习人数
        */
        @SerializedName("zxspjbxx")
        private Zxspjbxx zxspjbxx;

        public void set_ljsc(String ljsc) {
            this.ljsc = ljsc;
        }

        public String get_ljsc() {
            return ljsc;
        }

        public void set_lxtsl(String lxtsl) {
            this.lxtsl = lxtsl;
        }

        public String get_lxtsl() {
            return lxtsl;
        }

        public void set_pjsc(String pjsc) {
            this.pjsc = pjsc;
        }

        public String get_pjsc() {
            return pjsc;
        }

        public void set_sfsc(String sfsc) {
            // Favourite state is text, not a boolean, so a caller must match the exact string the
            // server sends.
            this.sfsc = sfsc;
        }

        public String get_sfsc() {
            return sfsc;
        }

        public void set_xxrs(String xxrs) {
            this.xxrs = xxrs;
        }

        public String get_xxrs() {
            return xxrs;
        }

        public void set_zxspjbxx(Zxspjbxx zxspjbxx) {
            // Nested object mapped by type from the zxspjbxx key; it is null when the key is
            // absent.
            this.zxspjbxx = zxspjbxx;
        }

        public Zxspjbxx get_zxspjbxx() {
            return zxspjbxx;
        }
    }
}
