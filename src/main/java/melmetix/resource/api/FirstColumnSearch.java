/*
 * Calls /melmetix/resource/firstColumnSearch with dqbh, loginid and sfls and hands the listener a
 * list of Data_sub pairs of id and lmmc. execute only forwards the InParam, OutParam.class and
 * callback to HttpMethod.post and keeps no state. The id and lmmc keys match
 * GetChildColumn.Data_sub, which adds children.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *资源-一级栏目搜索接口
 */
public class FirstColumnSearch {
    //----------------------------请求数据构造----------------------
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * dqbh and sfls appear under the same keys in GetChildColumn.InParam and
         * ColumnDetailList.InParam.
         */
        @SerializedName("dqbh")
        private String dqbh;
        @SerializedName("loginid")
        private String loginid;

        @SerializedName("sfls")
        private String sfls;


        public void set_dqbh(String dqbh) {
            this.dqbh = dqbh;
        }

        public String get_dqbh() {
            return dqbh;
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

    }

    //----------------------------返回数据构造----------------------
    public static class OutParam implements Serializable {

        /**
         * This is null when data is missing or a JSON null, and empty when it is [], so check for
         * null before iterating.
         */
        @SerializedName("data")
        private ArrayList<Data_sub> data;
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("msgCode")
        private String msgCode;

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

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        }
    }

    /**
     * This class is separate from the other Data_sub classes in this package despite sharing the
     * name, so write FirstColumnSearch.Data_sub when more than one is in use.
     */
    public static class Data_sub implements Serializable {
        /**
         * Both values are Strings, so an id sent as a JSON number such as 12 reads in as "12".
         */
        @SerializedName("id")
        private String id;

        @SerializedName("lmmc")
        private String lmmc;

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        }

        public void set_lmmc(String lmmc) {
            this.lmmc = lmmc;
        }

        public String get_lmmc() {
            return lmmc;
        }
    }

    //----------------------------业务代码实现----------------------
    public static void execute(InParam inParam, ResultListener callback) {
        HttpMethod.post("/melmetix/resource/firstColumnSearch", inParam, OutParam.class, callback);
    }

    /**
     * Fixes the listener's result type to this class's OutParam.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }
}
