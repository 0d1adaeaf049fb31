/*
 * Fetches score-distribution chart data for a class, grade and test paper. execute posts an
 * InParam with six keys to a fixed path and asks for OutParam, whose data is a list of Data_sub
 * entries. Each entry holds chart points in tbdata, a yAxisMax and a Listdata object. cb picks
 * subject total or other, cxlx picks normalised prediction or actual scores, and both are sent as
 * strings.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.learningAnalysis.entity.Listdata;
import melmetix.learningAnalysis.entity.Tbdata_sub;

//成绩分布图
public class GetCjfbtFMob {
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

    /**
     * Path and OutParam.class are fixed; the six fields go to HttpMethod.post as set, nulls
     * included.
     */
    public static void execute(InParam inParam, ResultListener listener) {
        HttpMethod.post("/melmetix/learningAnalysis/getCjfbtFMob", inParam, OutParam.class, listener);
    }

    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("cb")
        private String cb;
        /*
        学科总分 1  其他
        */
        @SerializedName("classid")
        private String classid;
        /*
        班级派id
        */
        @SerializedName("cxlx")
        private String cxlx;
        /*
        1:归一化预测 0:实际展示
        */
        @SerializedName("loginid")
        private String loginid;
        @SerializedName("nj")
        private String nj;
        /*
        年级
        */
        @SerializedName("sjid")
        private String sjid;
        /*
        sjid
        */

        public void set_nj(String nj) {
            this.nj = nj;
        }

        public String get_nj() {
            return nj;
        }

        public void set_cb(String cb) {
            // The documented value "1" means subject total; any other string counts as the other
            // case.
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

        public void set_sjid(String sjid) {
            this.sjid = sjid;
        }

        public String get_sjid() {
            return sjid;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }

        public String get_loginid() {
            return loginid;
        }

        public void set_cxlx(String cxlx) {
            // The documented values are "1" for normalised prediction and "0" for actual scores;
            // the setter checks neither.
            this.cxlx = cxlx;
        }

        public String get_cxlx() {
            return cxlx;
        }
    }

    public static class OutParam implements Serializable {

        @SerializedName("msgCode")
        private String msgCode;
        /*
        0：成功;1:loginId为空;3:参数不全
        */
        @SerializedName("data")
        private ArrayList<Data_sub> data;
        /*
        封装的对象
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

        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }

        public ArrayList<Data_sub> get_data() {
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
     * One entry of the data list; a reply may hold several, each with its own axis maximum, so
     * each chart should use its own yAxisMax.
     */
    public static class Data_sub implements Serializable {

        @SerializedName("tbdata")
        private ArrayList<Tbdata_sub> tbdata;
        /*
        数据data
        */
        @SerializedName("yAxisMax")
        private String yAxisMax;
        /**
         * A single Listdata object per entry, unlike tbdata, which is a list.
         */
        @SerializedName("listdata")
        private Listdata listdata;

        public void set_tbdata(ArrayList<Tbdata_sub> tbdata) {
            // Null when the key is absent; points keep the JSON array order.
            this.tbdata = tbdata;
        }

        public ArrayList<Tbdata_sub> get_tbdata() {
            return tbdata;
        }

        public void set_yAxisMax(String yAxisMax) {
            this.yAxisMax = yAxisMax;
        }

        public String get_yAxisMax() {
            // This is text, not a number, so a chart must parse it before using it as an axis
            // limit and must handle null or unparsable values.
            return yAxisMax;
        }

        public void set_listdata(Listdata listdata) {
            this.listdata = listdata;
        }

        public Listdata get_listdata() {
            return listdata;
        }
    }

}
