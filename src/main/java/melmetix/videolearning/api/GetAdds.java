/*
 * Fetches records from the getAdds endpoint. The caller sets sfggb and loginid on InParam and
 * calls execute, and the listener gets an OutParam with isSuccess, msgCode, tx and a data list of
 * Data_sub records. Every Data_sub value is a String, so any numeric, flag or time handling falls
 * to the caller. Gson fills each field by the key in its annotation and leaves it null when the
 * key is absent.
 */
package melmetix.videolearning.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取广告
 */
public class GetAdds {

    /** 出参 */
    public static class OutParam implements Serializable
    {

        /**
         * msgCode and isSuccess are read as strings. A reply that lacks either key leaves that
         * field null, so check for null before comparing.
         */
        @SerializedName("msgCode")
        private String _msgCode;

        public void set_msgCode(String _msgCode) {
            this._msgCode = _msgCode;
        }

        public String get_msgCode() {
            return _msgCode;
        }

        /**
         * tx is carried as an unparsed string next to the status fields, and nothing in this class
         * reads it.
         */
        @SerializedName("tx")
        private String _tx;

        public void set_tx(String _tx) {
            this._tx = _tx;
        }

        public String get_tx() {
            return _tx;
        }

        @SerializedName("data")
        private ArrayList<Data_sub> _data;

        public void set_data(ArrayList<Data_sub> _data) {
            this._data = _data;
        }

        /**
         * Returns the held list itself, not a copy. A reply with no data key gives null rather
         * than an empty list, so guard before iterating.
         */
        public ArrayList<Data_sub> get_data() {
            return _data;
        }

        @SerializedName("isSuccess")
        private String _isSuccess;

        public void set_isSuccess(String _isSuccess) {
            this._isSuccess = _isSuccess;
        }

        public String get_isSuccess() {
            return _isSuccess;
        }
    }


    /**
     * One record in the data array. Each field maps one JSON key to a String. The class is
     * Serializable so that OutParam, which holds a list of these records, can be serialized as a
     * whole.
     */
    public static class Data_sub implements Serializable
    {
        /**
         * creatercode, operatercode and operatername are distinct keys stored side by side, and
         * none is derived from another.
         */
        @SerializedName("creatercode")
        private String _creatercode;

        public void set_creatercode(String _creatercode) {
            this._creatercode = _creatercode;
        }

        public String get_creatercode() {
            return _creatercode;
        }

        @SerializedName("dqbh")
        private String _dqbh;

        public void set_dqbh(String _dqbh) {
            this._dqbh = _dqbh;
        }

        public String get_dqbh() {
            return _dqbh;
        }

        /**
         * delflag arrives as text and is not converted here, so callers compare its values as
         * strings.
         */
        @SerializedName("delflag")
        private String _delflag;

        public void set_delflag(String _delflag) {
            this._delflag = _delflag;
        }

        public String get_delflag() {
            return _delflag;
        }

        @SerializedName("ggsc")
        private String _ggsc;

        public void set_ggsc(String _ggsc) {
            this._ggsc = _ggsc;
        }

        public String get_ggsc() {
            return _ggsc;
        }

        @SerializedName("zhzt")
        private String _zhzt;

        public void set_zhzt(String _zhzt) {
            this._zhzt = _zhzt;
        }

        public String get_zhzt() {
            return _zhzt;
        }

        /**
         * sfggb and loginid use the same keys as InParam, but the two classes keep separate fields
         * and nothing here copies one into the other.
         */
        @SerializedName("sfggb")
        private String _sfggb;

        public void set_sfggb(String _sfggb) {
            this._sfggb = _sfggb;
        }

        public String get_sfggb() {
            return _sfggb;
        }

        @SerializedName("id")
        private String _id;

        public void set_id(String _id) {
            this._id = _id;
        }

        public String get_id() {
            return _id;
        }

        @SerializedName("ggwz")
        private String _ggwz;

        public void set_ggwz(String _ggwz) {
            this._ggwz = _ggwz;
        }

        public String get_ggwz() {
            return _ggwz;
        }

        @SerializedName("operatername")
        private String _operatername;

        public void set_operatername(String _operatername) {
            this._operatername = _operatername;
        }

        public String get_operatername() {
            return _operatername;
        }

        /**
         * startime, endtime, creatertime and operatetime are stored exactly as sent. This class
         * does no parsing or ordering on them.
         */
        @SerializedName("startime")
        private String _startime;

        public void set_startime(String _startime) {
            this._startime = _startime;
        }

        public String get_startime() {
            return _startime;
        }

        @SerializedName("ggdx")
        private String _ggdx;

        public void set_ggdx(String _ggdx) {
            this._ggdx = _ggdx;
        }

        public String get_ggdx() {
            return _ggdx;
        }

        @SerializedName("creatertime")
        private String _creatertime;

        public void set_creatertime(String _creatertime) {
            this._creatertime = _creatertime;
        }

        public String get_creatertime() {
            return _creatertime;
        }

        @SerializedName("ggmc")
        private String _ggmc;

        public void set_ggmc(String _ggmc) {
            this._ggmc = _ggmc;
        }

        public String get_ggmc() {
            return _ggmc;
        }

        @SerializedName("endtime")
        private String _endtime;

        public void set_endtime(String _endtime) {
            this._endtime = _endtime;
        }

        public String get_endtime() {
            return _endtime;
        }

        /**
         * yxkssj and yxjssj are likewise kept as raw strings with no conversion.
         */
        @SerializedName("yxkssj")
        private String _yxkssj;

        public void set_yxkssj(String _yxkssj) {
            this._yxkssj = _yxkssj;
        }

        public String get_yxkssj() {
            return _yxkssj;
        }

        /**
         * ggtp and ggwjid are separate keys, and this class does not relate one to the other.
         */
        @SerializedName("ggtp")
        private String _ggtp;

        public void set_ggtp(String _ggtp) {
            this._ggtp = _ggtp;
        }

        public String get_ggtp() {
            return _ggtp;
        }

        @SerializedName("ggwjid")
        private String _ggwjid;

        public void set_ggwjid(String _ggwjid) {
            this._ggwjid = _ggwjid;
        }

        public String get_ggwjid() {
            return _ggwjid;
        }

        @SerializedName("yxjssj")
        private String _yxjssj;

        public void set_yxjssj(String _yxjssj) {
            this._yxjssj = _yxjssj;
        }

        public String get_yxjssj() {
            return _yxjssj;
        }

        /**
         * versions is held as a single string, not a list.
         */
        @SerializedName("versions")
        private String _versions;

        public void set_versions(String _versions) {
            this._versions = _versions;
        }

        public String get_versions() {
            return _versions;
        }

        @SerializedName("loginid")
        private String _loginid;

        public void set_loginid(String _loginid) {
            this._loginid = _loginid;
        }

        public String get_loginid() {
            return _loginid;
        }

        @SerializedName("operatercode")
        private String _operatercode;

        public void set_operatercode(String _operatercode) {
            this._operatercode = _operatercode;
        }

        public String get_operatercode() {
            return _operatercode;
        }

        @SerializedName("ggzt")
        private String _ggzt;

        public void set_ggzt(String _ggzt) {
            this._ggzt = _ggzt;
        }

        public String get_ggzt() {
            return _ggzt;
        }

        /**
         * The annotation must stay exactly confrim, as the reply spells the key, for Gson to match
         * it. Any other spelling leaves this value null.
         */
        @SerializedName("confrim")
        private String _confrim;

        public void set_confrim(String _confrim) {
            this._confrim = _confrim;
        }

        public String get_confrim() {
            return _confrim;
        }

        @SerializedName("operatetime")
        private String _operatetime;

        public void set_operatetime(String _operatetime) {
            this._operatetime = _operatetime;
        }

        public String get_operatetime() {
            return _operatetime;
        }
    }

    /** 入参 */
    public static class InParam extends HttpMethod.ParamBase
    {
        /**
         * InParam adds only these two fields to HttpMethod.ParamBase, each sent under its
         * annotated key.
         */
        @SerializedName("sfggb")
        private String _sfggb;

        public void set_sfggb(String _sfggb) {
            this._sfggb = _sfggb;
        }

        public String get_sfggb() {
            return _sfggb;
        }

        @SerializedName("loginid")
        private String _loginid;

        public void set_loginid(String _loginid) {
            this._loginid = _loginid;
        }

        public String get_loginid() {
            return _loginid;
        }
    }

    /** 执行请求 */
    public static void execute(InParam inParam, ResultListener resultListener)
    {
        // The type argument of the listener is OutParam, which matches the class passed here, so
        // the reply type and the listener type must change together.
        HttpMethod.post("/melmetix/videolearning/getAdds",inParam,OutParam.class,resultListener);
    }

    /** 请求结果监听 */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam>
    {

    }
}
