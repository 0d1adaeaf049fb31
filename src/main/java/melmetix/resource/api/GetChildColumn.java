/*
 * Sends lmid, dqbh and sfls to /melmetix/resource/getChildColumn. execute forwards the request to
 * HttpMethod.post, and the listener receives an OutParam. Its data is a list of Data_sub, each
 * carrying its own id and lmmc plus a children list of Children_sub items from
 * melmetix.resource.entity, so results nest one list inside another.
 */
package melmetix.resource.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.resource.entity.Children_sub;

/**
 *资源-获取一级栏目下所有二级栏目接口
 */
public class GetChildColumn {
    //----------------------------请求数据构造----------------------
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("dqbh")
        private String dqbh;

        /**
         * lmid is the only key here that FirstColumnSearch.InParam lacks, since that class sends
         * loginid instead.
         */
        @SerializedName("lmid")
        private String lmid;

        @SerializedName("sfls")
        private String sfls;


        public void set_dqbh(String dqbh) {
            this.dqbh = dqbh;
        }

        public String get_dqbh() {
            return dqbh;
        }

        public void set_lmid(String lmid) {
            this.lmid = lmid;
        }

        public String get_lmid() {
            return lmid;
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
         * This may be null or an empty list, and each element's children may be null too, so
         * nested loops check both levels.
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
     * This has the same id and lmmc keys as FirstColumnSearch.Data_sub but is a separate class, so
     * neither can be assigned to the other.
     */
    public static class Data_sub implements Serializable {

        /**
         * get_children returns the stored list itself, not a copy, so changing that list alters
         * this Data_sub.
         */
        @SerializedName("children")
        private ArrayList<Children_sub> children;

        @SerializedName("id")
        private String id;

        @SerializedName("lmmc")
        private String lmmc;

        public void set_children(ArrayList<Children_sub> children) {
            this.children = children;
        }

        public ArrayList<Children_sub> get_children() {
            return children;
        }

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
        HttpMethod.post("/melmetix/resource/getChildColumn", inParam, OutParam.class, callback);
    }

    /**
     * Bound to OutParam, matching the class literal in execute.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }
}
