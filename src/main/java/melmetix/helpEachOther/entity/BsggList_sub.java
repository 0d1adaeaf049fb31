/*
 * Holds one record of a JSON payload as bound by Gson, where each @SerializedName key fills the
 * field of the same name and keys the class doesn't declare are skipped. Gson writes the private
 * fields directly through reflection after calling the implicit no-argument constructor, so the
 * get_/set_ pairs serve code that reads or builds the record afterward and take no part in
 * parsing. Values are kept as the text received, with no conversion or checks, and a key absent
 * from the JSON leaves its field null. Serializable covers the whole record, lists included, since
 * every field is a String or an ArrayList of String.
 */
package melmetix.helpEachOther.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BsggList_sub implements Serializable{
    /**
     * area, areaid and areaorgcode are three separate keys, as are the city, province and school
     * groups below; nothing here ties the members of a group together, so code that sets one must
     * set the others itself to keep them consistent.
     */
    @SerializedName("area")
    private String area;
    @SerializedName("areaid")
    private String areaid;
    @SerializedName("areaorgcode")
    private String areaorgcode;
    @SerializedName("city")
    private String city;
    @SerializedName("cityid")
    private String cityid;
    @SerializedName("cityorgcode")
    private String cityorgcode;
    @SerializedName("contactway")
    private String contactway;
    @SerializedName("creatercode")
    private String creatercode;
    @SerializedName("creatername")
    private String creatername;
    /**
     * Bound to the key "createtime", not the "creatertime" used by the other records in this
     * package, so a payload with that other spelling leaves this field null.
     */
    @SerializedName("createtime")
    private String createtime;
    @SerializedName("hds")
    private String hds;
    @SerializedName("loginid")
    private String loginid;
    @SerializedName("lsjj")
    private String lsjj;
    @SerializedName("orgcode")
    private String orgcode;
    @SerializedName("orgtype")
    private String orgtype;
    /**
     * phonenum, qq and weixin are separate keys, each kept exactly as the text received, with no
     * format check.
     */
    @SerializedName("phonenum")
    private String phonenum;
    @SerializedName("picture")
    private String picture;
    @SerializedName("province")
    private String province;
    @SerializedName("provinceid")
    private String provinceid;
    @SerializedName("provinceorgcode")
    private String provinceorgcode;
    @SerializedName("qq")
    private String qq;
    /**
     * Gson fills this with an ArrayList whose elements must each be JSON strings (numbers and
     * booleans are read as their text); an object element makes the parse fail, and a missing key
     * or JSON null leaves the field null rather than an empty list.
     */
    @SerializedName("roleModelList")
    private ArrayList<String> roleModelList;
    @SerializedName("school")
    private String school;
    @SerializedName("schoolid")
    private String schoolid;
    @SerializedName("schoolorgcode")
    private String schoolorgcode;
    @SerializedName("sex")
    private String sex;
    @SerializedName("status")
    private String status;
    @SerializedName("username")
    private String username;
    @SerializedName("usertype")
    private String usertype;
    @SerializedName("weixin")
    private String weixin;
    @SerializedName("xsfzs")
    private String xsfzs;
    /**
     * Same element rules as roleModelList: string elements only, and null when the key is absent.
     */
    @SerializedName("xsjzglList")
    private ArrayList<String> xsjzglList;
    @SerializedName("zcfs")
    private String zcfs;

    /**
     * Every setter in this class assigns its argument as given, null included, and every getter
     * returns the field as stored; the underscore names don't follow the getX/setX bean pattern,
     * so tools that discover properties that way won't pair them with these fields.
     */
    public void set_area(String area){
        this.area = area;
    }
    public String get_area(){
        return this.area;
    }
    public void set_areaid(String areaid){
        this.areaid = areaid;
    }
    public String get_areaid(){
        return this.areaid;
    }
    public void set_areaorgcode(String areaorgcode){
        this.areaorgcode = areaorgcode;
    }
    public String get_areaorgcode(){
        return this.areaorgcode;
    }
    public void set_city(String city){
        this.city = city;
    }
    public String get_city(){
        return this.city;
    }
    public void set_cityid(String cityid){
        this.cityid = cityid;
    }
    public String get_cityid(){
        return this.cityid;
    }
    public void set_cityorgcode(String cityorgcode){
        this.cityorgcode = cityorgcode;
    }
    public String get_cityorgcode(){
        return this.cityorgcode;
    }
    public void set_contactway(String contactway){
        this.contactway = contactway;
    }
    public String get_contactway(){
        return this.contactway;
    }
    public void set_creatercode(String creatercode){
        this.creatercode = creatercode;
    }
    public String get_creatercode(){
        return this.creatercode;
    }
    public void set_creatername(String creatername){
        this.creatername = creatername;
    }
    public String get_creatername(){
        return this.creatername;
    }
    public void set_createtime(String createtime){
        this.createtime = createtime;
    }
    public String get_createtime(){
        return this.createtime;
    }
    public void set_hds(String hds){
        this.hds = hds;
    }
    public String get_hds(){
        return this.hds;
    }
    public void set_loginid(String loginid){
        this.loginid = loginid;
    }
    public String get_loginid(){
        return this.loginid;
    }
    public void set_lsjj(String lsjj){
        this.lsjj = lsjj;
    }
    public String get_lsjj(){
        return this.lsjj;
    }
    public void set_orgcode(String orgcode){
        this.orgcode = orgcode;
    }
    public String get_orgcode(){
        return this.orgcode;
    }
    public void set_orgtype(String orgtype){
        this.orgtype = orgtype;
    }
    public String get_orgtype(){
        return this.orgtype;
    }
    public void set_phonenum(String phonenum){
        this.phonenum = phonenum;
    }
    public String get_phonenum(){
        return this.phonenum;
    }
    public void set_picture(String picture){
        this.picture = picture;
    }
    public String get_picture(){
        return this.picture;
    }
    public void set_province(String province){
        this.province = province;
    }
    public String get_province(){
        return this.province;
    }
    public void set_provinceid(String provinceid){
        this.provinceid = provinceid;
    }
    public String get_provinceid(){
        return this.provinceid;
    }
    public void set_provinceorgcode(String provinceorgcode){
        this.provinceorgcode = provinceorgcode;
    }
    public String get_provinceorgcode(){
        return this.provinceorgcode;
    }
    public void set_qq(String qq){
        this.qq = qq;
    }
    public String get_qq(){
        return this.qq;
    }
    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through get_roleModelList.
     */
    public void set_roleModelList(ArrayList<String> roleModelList){
        this.roleModelList = roleModelList;
    }
    /**
     * Returns the stored list by reference; callers must check for null, and adding to or removing
     * from the result changes this record.
     */
    public ArrayList<String> get_roleModelList(){
        return this.roleModelList;
    }
    public void set_school(String school){
        this.school = school;
    }
    public String get_school(){
        return this.school;
    }
    public void set_schoolid(String schoolid){
        this.schoolid = schoolid;
    }
    public String get_schoolid(){
        return this.schoolid;
    }
    public void set_schoolorgcode(String schoolorgcode){
        this.schoolorgcode = schoolorgcode;
    }
    public String get_schoolorgcode(){
        return this.schoolorgcode;
    }
    public void set_sex(String sex){
        this.sex = sex;
    }
    public String get_sex(){
        return this.sex;
    }
    public void set_status(String status){
        this.status = status;
    }
    public String get_status(){
        return this.status;
    }
    public void set_username(String username){
        this.username = username;
    }
    public String get_username(){
        return this.username;
    }
    public void set_usertype(String usertype){
        this.usertype = usertype;
    }
    public String get_usertype(){
        return this.usertype;
    }
    public void set_weixin(String weixin){
        this.weixin = weixin;
    }
    public String get_weixin(){
        return this.weixin;
    }
    public void set_xsfzs(String xsfzs){
        this.xsfzs = xsfzs;
    }
    public String get_xsfzs(){
        return this.xsfzs;
    }
    public void set_xsjzglList(ArrayList<String> xsjzglList){
        this.xsjzglList = xsjzglList;
    }
    public ArrayList<String> get_xsjzglList(){
        return this.xsjzglList;
    }
    public void set_zcfs(String zcfs){
        this.zcfs = zcfs;
    }
    public String get_zcfs(){
        return this.zcfs;
    }
}
