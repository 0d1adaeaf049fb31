/*
 * Requests one page of videos for a subject and directory, filtered by video type, for one user.
 * execute posts the InParam to a fixed path and parses the reply as OutParam, whose Data carries
 * two per-category video counts and a list of Spxxlist_sub entries. Paging is driven only by the
 * page and rows strings, and Data has no field giving a total page count.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.learningAnalysis.entity.Spxxlist_sub;

//获取视频列表
public class GetAnalysisVideoList {
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

    /**
     * Fixed path and OutParam.class; the InParam goes to HttpMethod.post unchecked, so paging and
     * filter values must be set before this call.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/learningAnalysis/getAnalysisVideoList", inParam, OutParam.class, listener);
    }

    /**
     * Seven keys, all strings, so a caller converts numbers itself: for example, page 2 with 20
     * rows goes out as "2" and "20". This class does not fix whether pages start at 0 or 1.
     */
    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("ksid")
        private String ksid;
        /*
        学科id
        */
        @SerializedName("zjmlid")
        private String zjmlid;
        /*
        目录id
        */
        @SerializedName("loginid")
        private String loginid;
        /*
        登陆人id
        */
        @SerializedName("sfls")
        private String sfls;
        /*
        是否ls
        */
        @SerializedName("splx")
        private String splx;
        /*
        5 课前预习， 6 随堂随记，8 课后小测，9知识点视频，10在线课程
        */
        @SerializedName("page")
        private String page;
        /*
        第几页
        */
        @SerializedName("rows")
        private String rows;
        /*
        每页多少
        */

        public void set_ksid(String ksid) {
            this.ksid = ksid;
        }

        public String get_ksid() {
            return ksid;
        }

        public void set_zjmlid(String zjmlid) {
            this.zjmlid = zjmlid;
        }

        public String get_zjmlid() {
            return zjmlid;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }

        public String get_sfls() {
            return sfls;
        }

        public void set_splx(String splx) {
            // Must be one of the listed codes as text, for example "9" for knowledge-point videos;
            // the codes skip 7, and the setter rejects nothing.
            this.splx = splx;
        }

        public String get_splx() {
            return splx;
        }

        public void set_page(String page) {
            // Stored unchecked, so a null or non-numeric page is not caught here.
            this.page = page;
        }

        public String get_page() {
            return page;
        }

        public void set_rows(String rows) {
            this.rows = rows;
        }

        public String get_rows() {
            return rows;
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
     * The two counts are separate string fields, not derived from spxxlist, so nothing checks them
     * against its size.
     */
    public static class Data implements Serializable {

        @SerializedName("khfxsps")
        private String khfxsps;
        /*
        khfxsps 课后分析视频数
        */
        @SerializedName("kqyxsps")
        private String kqyxsps;
        /*
        kqyxsps 课前预习视频数
        */
        @SerializedName("spxxlist")
        private ArrayList<Spxxlist_sub> spxxlist;
        /*
        视频集合
        */

        public void set_khfxsps(String khfxsps) {
            this.khfxsps = khfxsps;
        }

        public String get_khfxsps() {
            return khfxsps;
        }

        public void set_kqyxsps(String kqyxsps) {
            this.kqyxsps = kqyxsps;
        }

        public String get_kqyxsps() {
            return kqyxsps;
        }

        public void set_spxxlist(ArrayList<Spxxlist_sub> spxxlist) {
            this.spxxlist = spxxlist;
        }

        public ArrayList<Spxxlist_sub> get_spxxlist() {
            // Null when the reply omits the key; otherwise entries keep the JSON array order.
            return spxxlist;
        }
    }

}
