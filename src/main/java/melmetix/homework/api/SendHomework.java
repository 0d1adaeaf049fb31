/*
 * Posts a large flat set of strings plus three lists, wjzystxxlist, dxidlist and fjlist, to
 * /melmetix/homework/SendHomework. The listener then receives an OutParam whose Data returns zylx
 * and zyid. The caller fills whichever InParam fields apply and calls execute; fields left unset
 * stay null. The request and reply both use the keys zylx and zyid, so values sent under those
 * names can be compared with the ones returned, though nothing here does that.
 */
package melmetix.homework.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.homework.entity.Fjlist_sub;
import melmetix.homework.entity.Wjzystxxlist_sub;

/**
 *发布作业
*/
public class SendHomework {
    
    /**
    * 调用发布作业
    * @param inParam 请求参数 
    * @param listener 响应回调 
    */
    public static void execute(InParam inParam, ResultListener listener) {
        // All the request content travels inside inParam, so the order of setter calls does not
        // matter; only their state at the moment execute is called does.
        HttpMethod.post(
                "/melmetix/homework/SendHomework",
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
         * bjid, zdfs and yzyid are independent strings, and no rule here ties one to another.
         */
        @SerializedName( "bjid" )
        private String bjid;

        public void set_bjid(String bjid) {
            this.bjid = bjid;
        }

        public String get_bjid() {
            return bjid;
        } 

        @SerializedName( "zdfs" )
        private String zdfs;

        public void set_zdfs(String zdfs) {
            this.zdfs = zdfs;
        }

        public String get_zdfs() {
            return zdfs;
        } 

        @SerializedName( "yzyid" )
        private String yzyid;

        public void set_yzyid(String yzyid) {
            this.yzyid = yzyid;
        }

        public String get_yzyid() {
            return yzyid;
        } 

        /**
         * This list shares its element type Wjzystxxlist_sub and its key with SaveFileTask's
         * request.
         */
        @SerializedName( "wjzystxxlist" )
        private ArrayList<Wjzystxxlist_sub> wjzystxxlist;

        public void set_wjzystxxlist(ArrayList<Wjzystxxlist_sub> wjzystxxlist) {
            this.wjzystxxlist = wjzystxxlist;
        }

        public ArrayList<Wjzystxxlist_sub> get_wjzystxxlist() {
            return wjzystxxlist;
        } 

        /**
         * nj and cb are sent as given, with no check on format or length.
         */
        @SerializedName( "nj" )
        private String nj;

        public void set_nj(String nj) {
            this.nj = nj;
        }

        public String get_nj() {
            return nj;
        } 

        @SerializedName( "cb" )
        private String cb;

        public void set_cb(String cb) {
            this.cb = cb;
        }

        public String get_cb() {
            return cb;
        } 

        /**
         * This is the only list of plain strings in the request. Each element goes out as one
         * string, and the caller's list is held by reference, not copied.
         */
        @SerializedName( "dxidlist" )
        private ArrayList<String> dxidlist;

        public void set_dxidlist(ArrayList<String> dxidlist) {
            this.dxidlist = dxidlist;
        }

        public ArrayList<String> get_dxidlist() {
            return dxidlist;
        } 

        /**
         * fbdxlx is a separate string from dxidlist; nothing in this class checks that the two are
         * consistent.
         */
        @SerializedName( "fbdxlx" )
        private String fbdxlx;

        public void set_fbdxlx(String fbdxlx) {
            this.fbdxlx = fbdxlx;
        }

        public String get_fbdxlx() {
            return fbdxlx;
        } 

        @SerializedName( "jmlid" )
        private String jmlid;

        public void set_jmlid(String jmlid) {
            this.jmlid = jmlid;
        }

        public String get_jmlid() {
            return jmlid;
        } 

        /**
         * jsloginid is supplied by the caller like every other field; this class does not fill it
         * in itself.
         */
        @SerializedName( "jsloginid" )
        private String jsloginid;

        public void set_jsloginid(String jsloginid) {
            this.jsloginid = jsloginid;
        }

        public String get_jsloginid() {
            return jsloginid;
        } 

        @SerializedName( "ksid" )
        private String ksid;

        public void set_ksid(String ksid) {
            this.ksid = ksid;
        }

        public String get_ksid() {
            return ksid;
        } 

        /**
         * stsl and zf are typed String even if they hold counts or amounts, so any number must be
         * formatted as text first, for example 10 as "10".
         */
        @SerializedName( "stsl" )
        private String stsl;

        public void set_stsl(String stsl) {
            this.stsl = stsl;
        }

        public String get_stsl() {
            return stsl;
        } 

        @SerializedName( "zf" )
        private String zf;

        public void set_zf(String zf) {
            this.zf = zf;
        }

        public String get_zf() {
            return zf;
        } 

        @SerializedName( "zmlid" )
        private String zmlid;

        public void set_zmlid(String zmlid) {
            this.zmlid = zmlid;
        }

        public String get_zmlid() {
            return zmlid;
        } 

        @SerializedName( "zybt" )
        private String zybt;

        public void set_zybt(String zybt) {
            this.zybt = zybt;
        }

        public String get_zybt() {
            return zybt;
        } 

        /**
         * zyjzsj is free text here. No date or time type or format is enforced before sending.
         */
        @SerializedName( "zyjzsj" )
        private String zyjzsj;

        public void set_zyjzsj(String zyjzsj) {
            this.zyjzsj = zyjzsj;
        }

        public String get_zyjzsj() {
            return zyjzsj;
        } 

        @SerializedName( "zylx" )
        private String zylx;

        public void set_zylx(String zylx) {
            this.zylx = zylx;
        }

        public String get_zylx() {
            return zylx;
        } 

        /**
         * zynr is sent under the key zynr with no size limit applied in this class.
         */
        @SerializedName( "zynr" )
        private String zynr;

        public void set_zynr(String zynr) {
            this.zynr = zynr;
        }

        public String get_zynr() {
            return zynr;
        } 

        /**
         * This request zyid shares its key with the zyid that the reply's Data returns.
         */
        @SerializedName( "zyid" )
        private String zyid;

        public void set_zyid(String zyid) {
            this.zyid = zyid;
        }

        public String get_zyid() {
            return zyid;
        } 

        /**
         * The fjlist list holds Fjlist_sub entities and, like the other lists, is stored by
         * reference and stays null if unset.
         */
        @SerializedName( "fjlist" )
        private ArrayList<Fjlist_sub> fjlist;

        public void set_fjlist(ArrayList<Fjlist_sub> fjlist) {
            this.fjlist = fjlist;
        }

        public ArrayList<Fjlist_sub> get_fjlist() {
            return fjlist;
        } 

    } 

    /**
    * 响应参数的实体类
    */
    public static class OutParam implements Serializable {
        /**
         * This field is null if the reply has no data object. Check get_data() before reading zylx
         * or zyid from it.
         */
        @SerializedName( "data" )
        private Data data;

        public void set_data(Data data) {
            this.data = data;
        }

        public Data get_data() {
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

        @SerializedName( "msgCode" )
        private String msgCode;

        public void set_msgCode(String msgCode) {
            this.msgCode = msgCode;
        }

        public String get_msgCode() {
            return msgCode;
        } 

    } 

    /**
    * data的内部实体类
    */
    public static class Data implements Serializable {
        /**
         * Data keeps only two reply keys, zylx and zyid; Gson drops any other keys under data.
         */
        @SerializedName( "zylx" )
        private String zylx;

        public void set_zylx(String zylx) {
            this.zylx = zylx;
        }

        public String get_zylx() {
            return zylx;
        } 

        /**
         * The returned zyid is a String, read with the same key as the request's zyid field.
         */
        @SerializedName( "zyid" )
        private String zyid;

        public void set_zyid(String zyid) {
            this.zyid = zyid;
        }

        public String get_zyid() {
            return zyid;
        } 

    } 

}
