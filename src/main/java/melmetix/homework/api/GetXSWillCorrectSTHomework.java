/*
 * Builds and sends one request to the fixed path /melmetix/homework/getXSWillCorrectSTHomework and
 * passes the typed reply to a ResultListener. A caller fills an InParam with its single zytjid
 * value and then calls execute, which hands everything to HttpMethod.post. The reply type OutParam
 * holds a list of Data_sub rows plus the isSuccess and msgcode strings. Each @SerializedName fixes
 * a JSON key, so the Java field and accessor names can be renamed freely, but changing a key
 * string changes what the server sees and returns.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *教师将要批改的答案
*/
public class GetXSWillCorrectSTHomework {
    
    /**
    * 调用教师将要批改的答案
    * @param inParam 请求参数 
    * @param listener 响应回调 
    */
    public static void execute(InParam inParam, ResultListener listener) {
        // The path is a literal and does not track the class name: it starts with a lower-case g.
        // OutParam.class must stay the same type as the ResultListener's type argument, because
        // both describe one reply.
        HttpMethod.post(
                "/melmetix/homework/getXSWillCorrectSTHomework",
                inParam,
                OutParam.class,
                listener);
    }

    /**
    * 响应的回调结果
    */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> { }

    /**
    * 输入参数的实体类
    */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * This is the only field the request carries, and it has no default, so it stays null
         * unless set_zytjid is called before execute.
         */
        @SerializedName( "zytjid" )
        private String zytjid;

        public void set_zytjid(String zytjid) {
            this.zytjid = zytjid;
        }

        public String get_zytjid() {
            return zytjid;
        } 

    } 

    /**
    * 响应参数的实体类
    */
    public static class OutParam implements Serializable {
        /**
         * The setter stores the caller's list itself and the getter returns that same list, so
         * changes made through either side are seen by both. Under Gson, a reply without a data
         * key leaves this null, not empty, so check for null before iterating.
         */
        @SerializedName( "data" )
        private ArrayList<Data_sub> data;

        public void set_data(ArrayList<Data_sub> data) {
            this.data = data;
        }

        public ArrayList<Data_sub> get_data() {
            return data;
        } 

        @SerializedName( "isSuccess" )
        private String isSuccess;

        public void set_isSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String get_isSuccess() {
            return isSuccess;
        } 

        /**
         * The key here is spelled all lower case, while the sibling wrappers use msgCode. Gson
         * matches keys case-sensitively, so only a reply key spelled exactly msgcode fills this
         * field.
         */
        @SerializedName( "msgcode" )
        private String msgcode;

        public void set_msgcode(String msgcode) {
            this.msgcode = msgcode;
        }

        public String get_msgcode() {
            return msgcode;
        } 

    } 

    /**
    * data的内部实体类
    */
    public static class Data_sub implements Serializable {
        /**
         * Every row field is declared String, so Gson stores a JSON number or boolean as its text,
         * for example 5 becomes "5", and leaves any parsing to the caller.
         */
        @SerializedName( "danr" )
        private String danr;

        public void set_danr(String danr) {
            this.danr = danr;
        }

        public String get_danr() {
            return danr;
        } 

        @SerializedName( "fz" )
        private String fz;

        public void set_fz(String fz) {
            this.fz = fz;
        }

        public String get_fz() {
            return fz;
        } 

        @SerializedName( "id" )
        private String id;

        public void set_id(String id) {
            this.id = id;
        }

        public String get_id() {
            return id;
        } 

        @SerializedName( "px" )
        private String px;

        public void set_px(String px) {
            this.px = px;
        }

        public String get_px() {
            return px;
        } 

        @SerializedName( "stid" )
        private String stid;

        public void set_stid(String stid) {
            this.stid = stid;
        }

        public String get_stid() {
            return stid;
        } 

        @SerializedName( "username" )
        private String username;

        public void set_username(String username) {
            this.username = username;
        }

        public String get_username() {
            return username;
        } 

        @SerializedName( "zybt" )
        private String zybt;

        public void set_zybt(String zybt) {
            this.zybt = zybt;
        }

        public String get_zybt() {
            return zybt;
        } 

        @SerializedName( "zyid" )
        private String zyid;

        public void set_zyid(String zyid) {
            this.zyid = zyid;
        }

        public String get_zyid() {
            return zyid;
        } 

        /**
         * This row key has the same name as the request field in InParam, but nothing in this
         * class checks that the two values agree.
         */
        @SerializedName( "zytjid" )
        private String zytjid;

        public void set_zytjid(String zytjid) {
            this.zytjid = zytjid;
        }

        public String get_zytjid() {
            return zytjid;
        } 

    } 

}
