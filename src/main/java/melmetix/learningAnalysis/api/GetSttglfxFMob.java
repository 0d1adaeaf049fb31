/*
 * Retrieves per-question statistics for one test paper in one class. execute posts classid and
 * sjid to a fixed path and asks for OutParam, whose Data gives the paper name, two total-score
 * strings (sjzf and sjzfStr) and a list of Zxsjdtlist_sub entries. No user id is sent; the request
 * carries only those two keys.
 */
package melmetix.learningAnalysis.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.learningAnalysis.entity.Zxsjdtlist_sub;

//获取试题的统计与分析
public class GetSttglfxFMob {
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>{}

    public static void execute(InParam inParam, ResultListener listener) {
        // The path and reply type are fixed; the two fields go to HttpMethod.post as set.
        HttpMethod.post("/melmetix/learningAnalysis/getSttglfxFMob", inParam, OutParam.class, listener);
    }

    /**
     * Setters store values unchecked, so a missing classid or sjid is reported only by the
     * server's msgCode, such as 3 for incomplete parameters.
     */
    public static class InParam extends HttpMethod.ParamBase {

        @SerializedName("classid")
        private String classid;
        /*
        班级派id
        */
        @SerializedName("sjid")
        private String sjid;
        /*
        试卷id
        */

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
            // Null if the reply has no data key; check it before reading the paper fields.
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
     * sjzf and sjzfStr are separate keys, and both are strings, so any percentage must parse sjzf
     * first; for example, a score of 90 against sjzf "120" gives 75%.
     */
    public static class Data implements Serializable {

        @SerializedName("sjmc")
        private String sjmc;
        /*
        sjmc试卷名称
        */
        @SerializedName("sjzf")
        private String sjzf;
        /*
        sjzf试卷总分
        */
        @SerializedName("sjzfStr")
        private String sjzfStr;
        /*
        sjzfStr满分
        */
        @SerializedName("zxsjdtlist")
        private ArrayList<Zxsjdtlist_sub> zxsjdtlist;
        /*
        zxsjdtlist对象的集合
        */

        public void set_sjmc(String sjmc) {
            this.sjmc = sjmc;
        }

        public String get_sjmc() {
            return sjmc;
        }

        public void set_sjzf(String sjzf) {
            this.sjzf = sjzf;
        }

        public String get_sjzf() {
            return sjzf;
        }

        public void set_sjzfStr(String sjzfStr) {
            this.sjzfStr = sjzfStr;
        }

        public String get_sjzfStr() {
            return sjzfStr;
        }

        public void set_zxsjdtlist(ArrayList<Zxsjdtlist_sub> zxsjdtlist) {
            // Null when the reply omits the key; otherwise entries keep the JSON array order.
            this.zxsjdtlist = zxsjdtlist;
        }

        public ArrayList<Zxsjdtlist_sub> get_zxsjdtlist() {
            return zxsjdtlist;
        }
    }

}
