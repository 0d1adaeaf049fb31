/*
 * Holds one student entry filled by Gson from the JSON keys named in @SerializedName. Every field
 * is a String, and any key missing from the reply leaves its field null. Serializable lets whole
 * instances go through Java serialization.
 */
package melmetix.classmanager.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The phone key here is "phoneNum", while XslbList_sub uses "phonenum". Gson matches keys by exact
 * case, so the two classes cannot read each other's JSON for that field.
 */
public class BjnxsList_sub implements Serializable {
   /**
    * 登录id
    */
@SerializedName("loginid")
private String loginid;

/**
 * 手机号
 */
@SerializedName("phoneNum")
private String phoneNum;

/**
 * 头像
 */
@SerializedName("picture")
private String picture;

/**
 * 性别
 */
@SerializedName("sex")
private String sex;

/**
 * 学生姓名
 */
@SerializedName("username")
private String username;

/**
 * 学生状态
 */
@SerializedName("xszt")
private String xszt;

/**
 * The setters and getters only assign and return; they do not check or convert values.
 */
public void set_loginid(String loginid) {
      this.loginid = loginid ;
      }

      public String get_loginid() {
      return loginid;
      }

      public void set_phoneNum(String phoneNum) {
      this.phoneNum = phoneNum ;
      }

      public String get_phoneNum() {
      return phoneNum;
      }

      public void set_picture(String picture) {
      this.picture = picture ;
      }

      public String get_picture() {
      return picture;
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

      public void set_xszt(String xszt) {
      this.xszt = xszt ;
      }

      /**
       * xszt is kept as raw text, and nothing here limits which values it may hold.
       */
      public String get_xszt() {
      return xszt;
      }

    }
