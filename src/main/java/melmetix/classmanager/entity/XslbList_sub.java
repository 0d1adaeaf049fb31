/*
 * Holds one student entry built by Gson from the JSON keys in @SerializedName. Two fields are
 * lists of Strings and the rest are single Strings. Absent keys leave fields null, including the
 * lists, so callers check for null before iterating. Serializable covers the lists too, since
 * ArrayList and String are both serializable.
 */
package melmetix.classmanager.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class XslbList_sub implements Serializable {
   /**
    * 分组名称
    */
@SerializedName("fzmcList")
private ArrayList<String> fzmcList;

/**
 * 家长手机号
 */
@SerializedName("jzsjhList")
private ArrayList<String> jzsjhList;

/**
 * 登录id
 */
@SerializedName("loginid")
private String loginid;

/**
 * 手机号
 */
@SerializedName("phonenum")
private String phonenum;

/**
 * 头像
 */
@SerializedName("picture")
private String picture;

/**
 * QQ
 */
@SerializedName("qq")
private String qq;

/**
 * 性别
 */
@SerializedName("sex")
private String sex;

/**
 * 真实姓名
 */
@SerializedName("username")
private String username;

/**
 * 微信
 */
@SerializedName("weixin")
private String weixin;

/**
 * 学生状态
 */
@SerializedName("xszt")
private String xszt;

/**
 * Stores the caller's list itself, not a copy, so later changes to that list show through
 * get_fzmcList.
 */
public void set_fzmcList(ArrayList<String> fzmcList) {
      this.fzmcList = fzmcList ;
      }

      /**
       * Returns the stored list itself, so adding to it changes this object. The result is null
       * when the key was absent, and an empty list when the reply sent [].
       */
      public ArrayList<String> get_fzmcList() {
      return fzmcList;
      }

      /**
       * Stores the reference as given, like set_fzmcList; passing null clears the value.
       */
      public void set_jzsjhList(ArrayList<String> jzsjhList) {
      this.jzsjhList = jzsjhList ;
      }

      public ArrayList<String> get_jzsjhList() {
      return jzsjhList;
      }

      public void set_loginid(String loginid) {
      this.loginid = loginid ;
      }

      public String get_loginid() {
      return loginid;
      }

      /**
       * The key is "phonenum" in lowercase. Gson matches case exactly, so JSON using "phoneNum",
       * as read by BjnxsList_sub, leaves this null.
       */
      public void set_phonenum(String phonenum) {
      this.phonenum = phonenum ;
      }

      public String get_phonenum() {
      return phonenum;
      }

      public void set_picture(String picture) {
      this.picture = picture ;
      }

      public String get_picture() {
      return picture;
      }

      public void set_qq(String qq) {
      this.qq = qq ;
      }

      public String get_qq() {
      return qq;
      }

      public void set_sex(String sex) {
      this.sex = sex ;
      }

      public String get_sex() {
      return sex;
      }

      public void set_username(String username) {
      this.username = username ;
      }

      public String get_username() {
      return username;
      }

      public void set_weixin(String weixin) {
      this.weixin = weixin ;
      }

      public String get_weixin() {
      return weixin;
      }

      /**
       * xszt is stored as raw text, and no set of allowed values is enforced.
       */
      public void set_xszt(String xszt) {
      this.xszt = xszt ;
      }

      public String get_xszt() {
      return xszt;
      }

    }
