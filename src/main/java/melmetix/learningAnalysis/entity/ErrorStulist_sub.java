/*
 * Represents one student in an error-book roster, with account, contact, organisation and audit
 * fields, all Strings that Gson fills from the JSON keys named in @SerializedName. Accessors only
 * assign or return and do no validation or defaulting, so any key missing from the JSON leaves its
 * field null. The class is Serializable but declares no serialVersionUID, so Java derives the
 * version id from the class shape, and adding or removing a field changes it.
 */
package melmetix.learningAnalysis.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 错题本-学生名单
 */
public class ErrorStulist_sub implements Serializable {
    @SerializedName("contactway")
    private String contactway;// 联系方式

    @SerializedName("creatercode")
    private String creatercode;// 创建人CODE

    @SerializedName("creatername")
    private String creatername;// 创建人名称

    /**
     * Timestamps such as this one and operatetime are plain text in whatever format the JSON uses;
     * nothing here parses or checks them.
     */
    @SerializedName("creatertime")
    private String creatertime;// 创建时间

    /**
     * The delete flag and status are text, so compare them with equals against the exact string
     * the JSON sends.
     */
    @SerializedName("delflag")
    private String delflag;// 删除状态

    /**
     * The id is a String, so numeric ids keep their digits as text and compare lexically, for
     * example "10" before "9".
     */
    @SerializedName("id")
    private String id;// ID

    /**
     * Ctfxlist_sub also carries a loginid key.
     */
    @SerializedName("loginid")
    private String loginid;// 登陆账号

    @SerializedName("operatercode")
    private String operatercode;// 修改人CODE

    @SerializedName("operatername")
    private String operatername;// 修改人名称

    @SerializedName("operatetime")
    private String operatetime; // 修改时间

    @SerializedName("orgcode")
    private String orgcode;// 机构CODE

    @SerializedName("orgtype")
    private String orgtype;// 机构类型

    @SerializedName("password")
    private String password;// 密码

    /**
     * Phone and QQ numbers stay text, which keeps any leading zeros a numeric type would drop.
     */
    @SerializedName("phonenum")
    private String phonenum;// 手机号码

    @SerializedName("picture")
    private String picture;// 头像

    @SerializedName("qq")
    private String qq;// QQ号

    @SerializedName("sex")
    private String sex;// 性别

    @SerializedName("status")
    private String status;// 状态

    @SerializedName("username")
    private String username;//用户名

    @SerializedName("usertype")
    private String usertype;// 用户类型

    /**
     * The version is text; nothing here compares or increments it.
     */
    @SerializedName("versions")
    private String versions;// 版本

    @SerializedName("weixin")
    private String weixin;// 微信信息

    public void set_contactway(String contactway) {
        this.contactway = contactway;
    }

    public String get_contactway() {
        return contactway;
    }

    public void set_creatercode(String creatercode) {
        this.creatercode = creatercode;
    }

    public String get_creatercode() {
        return creatercode;
    }

    public void set_creatername(String creatername) {
        this.creatername = creatername;
    }

    public String get_creatername() {
        return creatername;
    }

    public void set_creatertime(String creatertime) {
        this.creatertime = creatertime;
    }

    public String get_creatertime() {
        return creatertime;
    }

    public void set_delflag(String delflag) {
        this.delflag = delflag;
    }

    public String get_delflag() {
        return delflag;
    }

    public void set_id(String id) {
        this.id = id;
    }

    public String get_id() {
        return id;
    }

    public void set_loginid(String loginid) {
        this.loginid = loginid;
    }

    public String get_loginid() {
        return loginid;
    }

    public void set_operatercode(String operatercode) {
        this.operatercode = operatercode;
    }

    public String get_operatercode() {
        return operatercode;
    }

    public void set_operatername(String operatername) {
        this.operatername = operatername;
    }

    public String get_operatername() {
        return operatername;
    }

    public void set_operatetime(String operatetime) {
        this.operatetime = operatetime;
    }

    public String get_operatetime() {
        return operatetime;
    }

    public void set_orgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String get_orgcode() {
        return orgcode;
    }

    public void set_orgtype(String orgtype) {
        this.orgtype = orgtype;
    }

    public String get_orgtype() {
        return orgtype;
    }

    public void set_password(String password) {
        this.password = password;
    }

    public String get_password() {
        return password;
    }

    public void set_phonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String get_phonenum() {
        return phonenum;
    }

    public void set_picture(String picture) {
        this.picture = picture;
    }

    public String get_picture() {
        return picture;
    }

    public void set_qq(String qq) {
        this.qq = qq;
    }

    public String get_qq() {
        return qq;
    }

    public void set_sex(String sex) {
        this.sex = sex;
    }

    public String get_sex() {
        return sex;
    }

    public void set_status(String status) {
        this.status = status;
    }

    public String get_status() {
        return status;
    }

    public void set_username(String username) {
        this.username = username;
    }

    public String get_username() {
        return username;
    }

    public void set_usertype(String usertype) {
        this.usertype = usertype;
    }

    public String get_usertype() {
        return usertype;
    }

    public void set_versions(String versions) {
        this.versions = versions;
    }

    public String get_versions() {
        return versions;
    }

    public void set_weixin(String weixin) {
        this.weixin = weixin;
    }

    public String get_weixin() {
        return weixin;
    }
}
