/*
 * Describes one server call whose reply carries a large data object. A caller sets classid, userid
 * and usertype on an InParam, then passes it with a ResultListener to execute. execute hands both,
 * plus OutParam.class, to HttpMethod.post. The reply's data maps onto Data, a flat set of String
 * fields plus two lists whose element types come from melmetix.login.entity. Each JSON key comes
 * from @SerializedName, so the key spelling, not the Java field name or order, decides what Gson
 * fills. Keys missing from a reply leave their fields null, and this includes the two lists.
 */
package melmetix.login.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import melmetix.login.entity.RoleModelList_sub;
import melmetix.login.entity.XsjzglList_sub;

public class GetUserInfo {

    /**
     * Binds the listener's type argument to this file's OutParam; a listener built for another
     * call's OutParam cannot be passed to execute here.
     */
    public static interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }

    /**
     * <pre>
     * in
     * {
     * "classid": "",
     * "userid": "",
     * "usertype": ""
     * }
     * </pre>
     */
    public static class InParam extends HttpMethod.ParamBase {
        /**
         * The three InParam keys are all lower case (classid, userid, usertype). They differ from
         * CheckUpdate's userType, so a key string copied between files must keep its exact case.
         */
        @SerializedName("classid")
        private String _classid;

        public void set_classid(String v) {
            _classid = v;
        }

        public String get_classid() {
            return _classid;
        }

        @SerializedName("userid")
        private String _userid;

        public void set_userid(String v) {
            _userid = v;
        }

        public String get_userid() {
            return _userid;
        }

        @SerializedName("usertype")
        private String _usertype;

        public void set_usertype(String v) {
            _usertype = v;
        }

        public String get_usertype() {
            return _usertype;
        }

    }

    /**
     * <pre>
     * {
     *     "data": {
     *         "area": "",
     *         "areaid": "",
     *         "bjsrz": "",
     *         "btrz": "",
     *         "city": "",
     *         "cityid": "",
     *         "cityorgcode": "",
     *         "contactway": "",
     *         "loginid": "",
     *         "lsjj": "",
     *         "orgcode": "",
     *         "orgtype": "",
     *         "phonenum": "",
     *         "picture": "",
     *         "province": "",
     *         "provinceid": "",
     *         "qq": "",
     *         "roleModelList": [],
     *         "school": "",
     *         "schoolid": "",
     *         "schoolorgcode": "",
     *         "sex": "",
     *         "status": "",
     *         "username": "",
     *         "sfxgFlag": "",
     *         "usertype": "",
     *         "weixin": "",
     *         "xsfzs": "",
     *         "xsjzglList": []
     *     },
     *     "isSuccess": "",
     *     "msgCode": ""
     * }
     * </pre>
     */
    public static class OutParam implements Serializable {
        /**
         * Null when the reply has no data key or carries JSON null there. Check it before reading
         * any profile field.
         */
        @SerializedName("data")
        private Data _data;

        public void set_data(Data v) {
            _data = v;
        }

        public Data get_data() {
            return _data;
        }

        /**
         * Held as a String, not a boolean, so success is judged by comparing its text.
         */
        @SerializedName("isSuccess")
        private String _isSuccess;

        public void set_isSuccess(String v) {
            _isSuccess = v;
        }

        public String get_isSuccess() {
            return _isSuccess;
        }

        /**
         * msgCode is the only status detail this reply declares. It has no msgContent field,
         * unlike Login's reply, so a msgContent key here is dropped by Gson.
         */
        @SerializedName("msgCode")
        private String _msgCode;

        public void set_msgCode(String v) {
            _msgCode = v;
        }

        public String get_msgCode() {
            return _msgCode;
        }

    }

    /**
     * Java field order here does not follow the documented JSON order (city and cityid come before
     * bjsrz). Gson matches by key name, so the order has no effect on parsing and new fields can
     * go anywhere.
     */
    public static class Data implements Serializable {
        @SerializedName("area")
        private String _area;

        public void set_area(String v) {
            _area = v;
        }

        public String get_area() {
            return _area;
        }

        /**
         * Declared as String even though the name suggests an identifier. Gson's String handling
         * reads a JSON number for this key as its text, so callers compare ids as strings.
         */
        @SerializedName("areaid")
        private String _areaid;

        public void set_areaid(String v) {
            _areaid = v;
        }

        public String get_areaid() {
            return _areaid;
        }

        @SerializedName("city")
        private String _city;

        public void set_city(String v) {
            _city = v;
        }

        public String get_city() {
            return _city;
        }

        @SerializedName("cityid")
        private String _cityid;

        public void set_cityid(String v) {
            _cityid = v;
        }

        public String get_cityid() {
            return _cityid;
        }

        @SerializedName("bjsrz")
        private String _bjsrz;

        public void set_bjsrz(String v) {
            _bjsrz = v;
        }

        public String get_bjsrz() {
            return _bjsrz;
        }

        @SerializedName("btrz")
        private String _btrz;

        public void set_btrz(String v) {
            _btrz = v;
        }

        public String get_btrz() {
            return _btrz;
        }

        @SerializedName("cityorgcode")
        private String _cityorgcode;

        public void set_cityorgcode(String v) {
            _cityorgcode = v;
        }

        public String get_cityorgcode() {
            return _cityorgcode;
        }

        @SerializedName("contactway")
        private String _contactway;

        public void set_contactway(String v) {
            _contactway = v;
        }

        public String get_contactway() {
            return _contactway;
        }

        @SerializedName("loginid")
        private String _loginid;

        public void set_loginid(String v) {
            _loginid = v;
        }

        public String get_loginid() {
            return _loginid;
        }

        @SerializedName("lsjj")
        private String _lsjj;

        public void set_lsjj(String v) {
            _lsjj = v;
        }

        public String get_lsjj() {
            return _lsjj;
        }

        @SerializedName("orgcode")
        private String _orgcode;

        public void set_orgcode(String v) {
            _orgcode = v;
        }

        public String get_orgcode() {
            return _orgcode;
        }

        @SerializedName("orgtype")
        private String _orgtype;

        public void set_orgtype(String v) {
            _orgtype = v;
        }

        public String get_orgtype() {
            return _orgtype;
        }

        @SerializedName("phonenum")
        private String _phonenum;

        public void set_phonenum(String v) {
            _phonenum = v;
        }

        public String get_phonenum() {
            return _phonenum;
        }

        @SerializedName("picture")
        private String _picture;

        public void set_picture(String v) {
            _picture = v;
        }

        public String get_picture() {
            return _picture;
        }

        @SerializedName("province")
        private String _province;

        public void set_province(String v) {
            _province = v;
        }

        public String get_province() {
            return _province;
        }

        @SerializedName("provinceid")
        private String _provinceid;

        public void set_provinceid(String v) {
            _provinceid = v;
        }

        public String get_provinceid() {
            return _provinceid;
        }

        @SerializedName("qq")
        private String _qq;

        public void set_qq(String v) {
            _qq = v;
        }

        public String get_qq() {
            return _qq;
        }

        /**
         * Null, not an empty list, when the reply omits roleModelList. Callers iterating it must
         * guard against null first.
         */
        @SerializedName("roleModelList")
        private ArrayList<RoleModelList_sub> _roleModelList;

        /**
         * Stores the given list reference itself, so later changes the caller makes to that list
         * show through get_roleModelList().
         */
        public void set_roleModelList(ArrayList<RoleModelList_sub> v) {
            _roleModelList = v;
        }

        /**
         * Returns the stored list directly. Adding or removing elements through the result changes
         * this Data's contents.
         */
        public ArrayList<RoleModelList_sub> get_roleModelList() {
            return _roleModelList;
        }

        @SerializedName("school")
        private String _school;

        public void set_school(String v) {
            _school = v;
        }

        public String get_school() {
            return _school;
        }

        @SerializedName("schoolid")
        private String _schoolid;

        public void set_schoolid(String v) {
            _schoolid = v;
        }

        public String get_schoolid() {
            return _schoolid;
        }

        @SerializedName("schoolorgcode")
        private String _schoolorgcode;

        public void set_schoolorgcode(String v) {
            _schoolorgcode = v;
        }

        public String get_schoolorgcode() {
            return _schoolorgcode;
        }

        @SerializedName("sex")
        private String _sex;

        public void set_sex(String v) {
            _sex = v;
        }

        public String get_sex() {
            return _sex;
        }

        @SerializedName("status")
        private String _status;

        public void set_status(String v) {
            _status = v;
        }

        public String get_status() {
            return _status;
        }

        @SerializedName("username")
        private String _username;

        public void set_username(String v) {
            _username = v;
        }

        public String get_username() {
            return _username;
        }

        /**
         * Unlike its neighbours, this key is camel case (sfxgFlag). The annotation string must
         * keep that capital F or Gson will leave the field null.
         */
        @SerializedName("sfxgFlag")
        private String _sfxgFlag;

        public void set_sfxgFlag(String v) {
            _sfxgFlag = v;
        }

        public String get_sfxgFlag() {
            return _sfxgFlag;
        }

        /**
         * Uses the same usertype key as InParam. The two classes are separate types, so the value
         * does not pass from request to reply on its own.
         */
        @SerializedName("usertype")
        private String _usertype;

        public void set_usertype(String v) {
            _usertype = v;
        }

        public String get_usertype() {
            return _usertype;
        }

        @SerializedName("weixin")
        private String _weixin;

        public void set_weixin(String v) {
            _weixin = v;
        }

        public String get_weixin() {
            return _weixin;
        }

        @SerializedName("xsfzs")
        private String _xsfzs;

        public void set_xsfzs(String v) {
            _xsfzs = v;
        }

        public String get_xsfzs() {
            return _xsfzs;
        }

        /**
         * Same rules as roleModelList: null when absent, and elements are parsed into
         * XsjzglList_sub by Gson from each array entry.
         */
        @SerializedName("xsjzglList")
        private ArrayList<XsjzglList_sub> _xsjzglList;

        /**
         * Keeps the caller's list reference, with no copy.
         */
        public void set_xsjzglList(ArrayList<XsjzglList_sub> v) {
            _xsjzglList = v;
        }

        /**
         * Returns the live list held by this Data.
         */
        public ArrayList<XsjzglList_sub> get_xsjzglList() {
            return _xsjzglList;
        }

    }



    /**
     * Posts to /melmetix/user/getUserInfo. OutParam.class sets the type the reply is parsed into and
     * must match the listener's type argument.
     */
    public static void execute(InParam in, ResultListener resultListener) {
        HttpMethod.post("/melmetix/user/getUserInfo", in, OutParam.class, resultListener);
    }
}
