/*
 * Sends the ForT variant of the home-page request and describes its reply. InParam adds page and
 * rows strings beside sfls and loginid, and execute passes it with OutParam.class to
 * HttpMethod.post on its own fixed path. The reply comes back through ResultListener as OutParam,
 * holding lists of Zy_sub, Spzx_sub, Dpsj_sub and Xycs_sub plus one Zyzx object.
 */
package melmetix.homePage.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homePage.entity.Dpsj_sub;
import melmetix.homePage.entity.Spzx_sub;
import melmetix.homePage.entity.Xycs_sub;
import melmetix.homePage.entity.Zy_sub;
import melmetix.homePage.entity.Zyzx;

/**
 * 请求主页面信息
 */
public class GetHomePageFullInfoForT {

    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/homePage/getHomePageFullInfoForT", inParam, OutParam.class, listener);
    }

    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("sfls")
        private String sfls;

        /**
         * 用户ID
         */
        @SerializedName("loginid")
        private String loginid;

        /**
         * page is sent as a string, so a caller holding an int must convert it before calling
         * set_page.
         */
        @SerializedName("page")
        private String page;

        /**
         * rows is also a string; nothing here checks that it is numeric or positive.
         */
        @SerializedName("rows")
        private String rows;

        public String get_sfls() {
            return sfls;
        }

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_page() {
            return page;
        }

        public void set_page(String page) {
            this.page = page;
        }

        public String get_rows() {
            return rows;
        }

        public void set_rows(String rows) {
            this.rows = rows;
        }
    }

    /**
     * Uses the same keys zy, spzx and xycs as GetHomePageFullInfo.OutParam but binds them to
     * lists, so the two OutParam classes can't stand in for each other. Gson fails with a JSON
     * syntax error when an object arrives where a list is expected.
     */
    public static class OutParam implements Serializable {
        @SerializedName("zy")
        private ArrayList<Zy_sub> zy;

        public void set_zy(ArrayList<Zy_sub> zy) {
            this.zy = zy;
        }

        public ArrayList<Zy_sub> get_zy() {
            return zy;
        }

        @SerializedName("spzx")
        private ArrayList<Spzx_sub> spzx;

        public void set_spzx(ArrayList<Spzx_sub> spzx) {
            this.spzx = spzx;
        }

        public ArrayList<Spzx_sub> get_spzx() {
            return spzx;
        }

        @SerializedName("dpsj")
        private ArrayList<Dpsj_sub> dpsj;

        public void set_dpsj(ArrayList<Dpsj_sub> dpsj) {
            this.dpsj = dpsj;
        }

        public ArrayList<Dpsj_sub> get_dpsj() {
            return dpsj;
        }

        @SerializedName("xycs")
        private ArrayList<Xycs_sub> xycs;

        public void set_xycs(ArrayList<Xycs_sub> xycs) {
            this.xycs = xycs;
        }

        public ArrayList<Xycs_sub> get_xycs() {
            return xycs;
        }

        /**
         * Unlike the other fields here, zyzx is a single object of the same Zyzx type that
         * GetHomePageFullInfo uses.
         */
        @SerializedName("zyzx")
        private Zyzx zyzx;

        public void set_zyzx(Zyzx zyzx) {
            this.zyzx = zyzx;
        }

        public Zyzx get_zyzx() {
            return zyzx;
        }
    }
}
