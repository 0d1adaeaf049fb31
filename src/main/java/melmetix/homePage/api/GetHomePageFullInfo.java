/*
 * Builds and sends the request for the full home-page data, and describes its reply. A caller
 * fills an InParam with sfls and loginid, then calls execute with a ResultListener. The request
 * goes to HttpMethod.post on a fixed path together with OutParam.class, and the reply comes back
 * through the listener typed as OutParam. OutParam has ten fields: nine single entity objects and
 * the gglist list. execute is static and no field is shared, so calls don't depend on each other
 * or on any call order.
 */
package melmetix.homePage.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homePage.entity.Dnlzt;
import melmetix.homePage.entity.Dnyzt;
import melmetix.homePage.entity.Gglist_sub;
import melmetix.homePage.entity.Hxbz;
import melmetix.homePage.entity.Qfjc;
import melmetix.homePage.entity.Spzx;
import melmetix.homePage.entity.Xycs;
import melmetix.homePage.entity.Zmkj;
import melmetix.homePage.entity.Zy;
import melmetix.homePage.entity.Zyzx;

/**
 * 请求主页面信息
 */
public class GetHomePageFullInfo {

    /**
     * Returns nothing itself; the reply reaches the caller only through listener. The
     * OutParam.class literal here and the type argument of ResultListener name the same class, so
     * changing one without the other makes them disagree.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/homePage/getHomePageFullInfo", inParam, OutParam.class, listener);
    }

    /**
     * Adds no methods; it only fixes HttpResultListener's type argument to OutParam, so callers
     * needn't repeat the generic.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {

    }

    /**
     * Extending HttpMethod.ParamBase is what lets execute pass it to HttpMethod.post; a field
     * never set stays null.
     */
    public static class InParam extends HttpMethod.ParamBase {

        /**
         * The annotation fixes the JSON key, so renaming the Java field leaves the request
         * unchanged.
         */
        @SerializedName("sfls")
        private String sfls;

        /**
         * 用户ID
         */
        @SerializedName("loginid")
        private String loginid;

        public String get_sfls() {
            return sfls;
        }

        public void set_sfls(String sfls) {
            this.sfls = sfls;
        }

        public String get_loginid() {
            return loginid;
        }

        /**
         * Stores the value as given, with no check, so null or any text is accepted.
         */
        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

    }

    /**
     * OutParam implements Serializable, so every field type here (the entity classes and
     * ArrayList) must also be Serializable, or Java serialization of an OutParam throws
     * NotSerializableException. When Gson fills it, a key missing from the reply leaves that field
     * null, so check each getter's result before use.
     */
    public static class OutParam implements Serializable {
        @SerializedName("zy")
        private Zy zy;

        public void set_zy(Zy zy) {
            this.zy = zy;
        }

        public Zy get_zy() {
            return zy;
        }

        @SerializedName("spzx")
        private Spzx spzx;

        public void set_spzx(Spzx spzx) {
            this.spzx = spzx;
        }

        public Spzx get_spzx() {
            return spzx;
        }

        @SerializedName("hxbz")
        private Hxbz hxbz;

        public void set_hxbz(Hxbz hxbz) {
            this.hxbz = hxbz;
        }

        public Hxbz get_hxbz() {
            return hxbz;
        }

        @SerializedName("xycs")
        private Xycs xycs;

        public void set_xycs(Xycs xycs) {
            this.xycs = xycs;
        }

        public Xycs get_xycs() {
            return xycs;
        }

        @SerializedName("zyzx")
        private Zyzx zyzx;

        public void set_zyzx(Zyzx zyzx) {
            this.zyzx = zyzx;
        }

        public Zyzx get_zyzx() {
            return zyzx;
        }

        @SerializedName("zmkj")
        private Zmkj zmkj;

        public void set_zmkj(Zmkj zmkj) {
            this.zmkj = zmkj;
        }

        public Zmkj get_zmkj() {
            return zmkj;
        }

        @SerializedName("dnlzt")
        private Dnlzt dnlzt;

        public void set_dnlzt(Dnlzt dnlzt) {
            this.dnlzt = dnlzt;
        }

        public Dnlzt get_dnlzt() {
            return dnlzt;
        }

        @SerializedName("dnyzt")
        private Dnyzt dnyzt;

        public void set_dnyzt(Dnyzt dnyzt) {
            this.dnyzt = dnyzt;
        }

        public Dnyzt get_dnyzt() {
            return dnyzt;
        }

        @SerializedName("qfjc")
        private Qfjc qfjc;

        public void set_qfjc(Qfjc qfjc) {
            this.qfjc = qfjc;
        }

        public Qfjc get_qfjc() {
            return qfjc;
        }

        /**公告列表*/
        @SerializedName("gglist")
        private ArrayList<Gglist_sub> gglist;

        /**
         * Keeps the caller's list reference rather than copying it, so later edits to that list
         * show through here.
         */
        public void set_gglist(ArrayList<Gglist_sub> gglist) {
            this.gglist = gglist;
        }

        /**
         * Returns the stored list itself, so a caller that edits it changes this OutParam too;
         * null when the reply has no gglist key.
         */
        public ArrayList<Gglist_sub> get_gglist() {
            return gglist;
        }

    }
}
