/*
 * Holds one record decoded from JSON by Gson, with one private field per key and a plain get_/set_
 * pair for each. Gson fills the fields directly by reflection through the @SerializedName keys, so
 * decoding never goes through the accessors; those serve the app's own code. The class enforces no
 * invariants: no setter checks, trims or converts its input, and any key absent from the JSON
 * leaves its field null. Two fields hold lists of strings and the rest hold single strings.
 */
package melmetix.helpEachOther.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes previously serialized instances fail to load.
 */
public class QgzjList_sub implements Serializable{

   /**
    * The annotation fixes the JSON key apart from the field name, so the Java field can be renamed
    * without changing what Gson reads or writes. The same holds for every annotated field below.
    */
   @SerializedName("area")
   private String area;
   /**
    * Gson does not call this or any other setter. App code that builds or edits a record gets null
    * and empty strings stored exactly as passed.
    */
   public void set_area(String area) {
    this.area = area;
   }
   public String get_area() {
    return area;
   }

   /**
    * Identifier values are held as text rather than numbers, so leading zeros survive. Compare
    * them with equals, not ==.
    */
   @SerializedName("areaid")
   private String areaid;
   public void set_areaid(String areaid) {
    this.areaid = areaid;
   }
   public String get_areaid() {
    return areaid;
   }

   @SerializedName("areaorgcode")
   private String areaorgcode;
   public void set_areaorgcode(String areaorgcode) {
    this.areaorgcode = areaorgcode;
   }
   public String get_areaorgcode() {
    return areaorgcode;
   }

   @SerializedName("city")
   private String city;
   public void set_city(String city) {
    this.city = city;
   }
   public String get_city() {
    return city;
   }

   @SerializedName("cityid")
   private String cityid;
   public void set_cityid(String cityid) {
    this.cityid = cityid;
   }
   public String get_cityid() {
    return cityid;
   }

   @SerializedName("cityorgcode")
   private String cityorgcode;
   public void set_cityorgcode(String cityorgcode) {
    this.cityorgcode = cityorgcode;
   }
   public String get_cityorgcode() {
    return cityorgcode;
   }

   @SerializedName("contactway")
   private String contactway;
   public void set_contactway(String contactway) {
    this.contactway = contactway;
   }
   public String get_contactway() {
    return contactway;
   }

   @SerializedName("creatercode")
   private String creatercode;
   public void set_creatercode(String creatercode) {
    this.creatercode = creatercode;
   }
   public String get_creatercode() {
    return creatercode;
   }

   @SerializedName("creatername")
   private String creatername;
   public void set_creatername(String creatername) {
    this.creatername = creatername;
   }
   public String get_creatername() {
    return creatername;
   }

   /**
    * The value stays the raw JSON text. No date parsing or time-zone handling happens here, so
    * callers must parse it themselves.
    */
   @SerializedName("createtime")
   private String createtime;
   public void set_createtime(String createtime) {
    this.createtime = createtime;
   }
   public String get_createtime() {
    return createtime;
   }

   @SerializedName("hds")
   private String hds;
   public void set_hds(String hds) {
    this.hds = hds;
   }
   public String get_hds() {
    return hds;
   }

   @SerializedName("loginid")
   private String loginid;
   public void set_loginid(String loginid) {
    this.loginid = loginid;
   }
   public String get_loginid() {
    return loginid;
   }

   @SerializedName("lsjj")
   private String lsjj;
   public void set_lsjj(String lsjj) {
    this.lsjj = lsjj;
   }
   public String get_lsjj() {
    return lsjj;
   }

   @SerializedName("orgcode")
   private String orgcode;
   public void set_orgcode(String orgcode) {
    this.orgcode = orgcode;
   }
   public String get_orgcode() {
    return orgcode;
   }

   @SerializedName("orgtype")
   private String orgtype;
   public void set_orgtype(String orgtype) {
    this.orgtype = orgtype;
   }
   public String get_orgtype() {
    return orgtype;
   }

   /**
    * Stored as text, not a number, so leading zeros or a leading plus sign are not lost in this
    * field.
    */
   @SerializedName("phonenum")
   private String phonenum;
   public void set_phonenum(String phonenum) {
    this.phonenum = phonenum;
   }
   public String get_phonenum() {
    return phonenum;
   }

   @SerializedName("picture")
   private String picture;
   public void set_picture(String picture) {
    this.picture = picture;
   }
   public String get_picture() {
    return picture;
   }

   @SerializedName("province")
   private String province;
   public void set_province(String province) {
    this.province = province;
   }
   public String get_province() {
    return province;
   }

   @SerializedName("provinceid")
   private String provinceid;
   public void set_provinceid(String provinceid) {
    this.provinceid = provinceid;
   }
   public String get_provinceid() {
    return provinceid;
   }

   @SerializedName("provinceorgcode")
   private String provinceorgcode;
   public void set_provinceorgcode(String provinceorgcode) {
    this.provinceorgcode = provinceorgcode;
   }
   public String get_provinceorgcode() {
    return provinceorgcode;
   }

   @SerializedName("qq")
   private String qq;
   public void set_qq(String qq) {
    this.qq = qq;
   }
   public String get_qq() {
    return qq;
   }

   /**
    * Gson uses the field's generic type to build an ArrayList of strings from a JSON array. A
    * missing or null key leaves the field null rather than an empty list, so callers must check
    * before iterating.
    */
   @SerializedName("roleModelList")
   private ArrayList<String> roleModelList;
   /**
    * The list is stored by reference, not copied. Later changes the caller makes to that list show
    * up in this record.
    */
   public void set_roleModelList(ArrayList<String> roleModelList) {
    this.roleModelList = roleModelList;
   }
   /**
    * Returns the very list held in the field, so edits made through the result change this
    * record's contents.
    */
   public ArrayList<String> get_roleModelList() {
    return roleModelList;
   }

   @SerializedName("school")
   private String school;
   public void set_school(String school) {
    this.school = school;
   }
   public String get_school() {
    return school;
   }

   @SerializedName("schoolid")
   private String schoolid;
   public void set_schoolid(String schoolid) {
    this.schoolid = schoolid;
   }
   public String get_schoolid() {
    return schoolid;
   }

   @SerializedName("schoolorgcode")
   private String schoolorgcode;
   public void set_schoolorgcode(String schoolorgcode) {
    this.schoolorgcode = schoolorgcode;
   }
   public String get_schoolorgcode() {
    return schoolorgcode;
   }

   @SerializedName("sex")
   private String sex;
   public void set_sex(String sex) {
    this.sex = sex;
   }
   public String get_sex() {
    return sex;
   }

   @SerializedName("status")
   private String status;
   public void set_status(String status) {
    this.status = status;
   }
   public String get_status() {
    return status;
   }

   @SerializedName("username")
   private String username;
   public void set_username(String username) {
    this.username = username;
   }
   public String get_username() {
    return username;
   }

   @SerializedName("usertype")
   private String usertype;
   public void set_usertype(String usertype) {
    this.usertype = usertype;
   }
   public String get_usertype() {
    return usertype;
   }

   @SerializedName("weixin")
   private String weixin;
   public void set_weixin(String weixin) {
    this.weixin = weixin;
   }
   public String get_weixin() {
    return weixin;
   }

   @SerializedName("xsfzs")
   private String xsfzs;
   public void set_xsfzs(String xsfzs) {
    this.xsfzs = xsfzs;
   }
   public String get_xsfzs() {
    return xsfzs;
   }

   /**
    * Follows the same rules as roleModelList: it is decoded into strings, is null when the key is
    * absent, and is shared by reference through its setter and getter.
    */
   @SerializedName("xsjzglList")
   private ArrayList<String> xsjzglList;
   public void set_xsjzglList(ArrayList<String> xsjzglList) {
    this.xsjzglList = xsjzglList;
   }
   public ArrayList<String> get_xsjzglList() {
    return xsjzglList;
   }

   /**
    * This is the last mapped key. Gson skips any JSON key not listed in this class when reading,
    * so such data is never kept or written back.
    */
   @SerializedName("zcfs")
   private String zcfs;
   public void set_zcfs(String zcfs) {
    this.zcfs = zcfs;
   }
   public String get_zcfs() {
    return zcfs;
   }

}
