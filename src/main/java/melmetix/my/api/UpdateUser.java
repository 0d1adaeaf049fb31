/*
 * Sends a set of user-related string fields by POST to /melmetix/my/updateUser. The caller fills
 * an InParam and passes it to execute together with a ResultListener. The reply is typed as
 * OutParam and has the same shape as in RemoveFamily: isSuccess, msgCode and a field-less Data.
 */
package melmetix.my.api;

import cn.teltevex.afframework.network.http.HttpMethod;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 修改用户信息
 */
public class UpdateUser {

    /**
     * OutParam.class here and the type argument of ResultListener must name the same class.
     * Changing the reply class therefore means changing both.
     */
    public static void execute(InParam paramObj, ResultListener listener) {
        HttpMethod.post("/melmetix/my/updateUser", paramObj, OutParam.class, listener);
    }

    public static class OutParam implements Serializable {
        @SerializedName("data") private Data data;
        /**
         * isSuccess is a String rather than a boolean, so callers test its text. Under Gson, a
         * JSON true or false still lands here as the text "true" or "false".
         */
        @SerializedName("isSuccess") private String isSuccess;
        @SerializedName("msgCode") private String msgCode;
        public void set_data(Data data) {
            this.data = data;
        }
        public Data get_data() {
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
     * Every field is a String and starts as null until its setter runs. A caller that sets only
     * some values leaves the rest null in the object passed to execute.
     */
    public static class InParam extends HttpMethod.ParamBase {
        @SerializedName("school") private String school;
        @SerializedName("province") private String province;
        @SerializedName("city") private String city;
        @SerializedName("sex") private String sex;
        @SerializedName("area") private String area;
        @SerializedName("qq") private String qq;
        @SerializedName("loginid") private String loginid;
        @SerializedName("lsjj") private String lsjj;
        @SerializedName("picture") private String picture;
        @SerializedName("username") private String username;
        @SerializedName("phonenum") private String phonenum;
        @SerializedName("weixin") private String weixin;
        public void set_school(String school) {
            this.school = school;
        }
        public String get_school() {
            return school;
        }

        public void set_province(String province) {
            this.province = province;
        }
        public String get_province() {
            return province;
        }

        public void set_city(String city) {
            this.city = city;
        }
        public String get_city() {
            return city;
        }

        public void set_sex(String sex) {
            this.sex = sex;
        }
        public String get_sex() {
            return sex;
        }

        public void set_area(String area) {
            this.area = area;
        }
        public String get_area() {
            return area;
        }

        public void set_qq(String qq) {
            this.qq = qq;
        }
        public String get_qq() {
            return qq;
        }

        public void set_loginid(String loginid) {
            this.loginid = loginid;
        }
        public String get_loginid() {
            return loginid;
        }

        public void set_lsjj(String lsjj) {
            this.lsjj = lsjj;
        }
        public String get_lsjj() {
            return lsjj;
        }

        public void set_picture(String picture) {
            this.picture = picture;
        }
        public String get_picture() {
            return picture;
        }

        public void set_username(String username) {
            this.username = username;
        }
        public String get_username() {
            return username;
        }

        public void set_phonenum(String phonenum) {
            this.phonenum = phonenum;
        }
        public String get_phonenum() {
            return phonenum;
        }

        public void set_weixin(String weixin) {
            this.weixin = weixin;
        }
        public String get_weixin() {
            return weixin;
        }
    }


    /**
     * Holds nothing, so any content the server places under data is ignored when decoded into it.
     * Serializable is needed because OutParam keeps it as a field.
     */
    public static class Data implements Serializable {
    }


    /**
     * Declares nothing of its own and only fixes the result type to this class's OutParam. A
     * RemoveFamily.ResultListener cannot be passed to execute here.
     */
    public interface ResultListener extends HttpMethod.HttpResultListener<OutParam> {
    }
}
