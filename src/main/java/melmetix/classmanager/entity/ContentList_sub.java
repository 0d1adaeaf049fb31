/*
 * Holds one group entry built by Gson from the JSON keys in @SerializedName, with plain getters
 * and setters. All fields are Strings. classid sits next to the group's own id, so an entry can be
 * matched to a class record by comparing text. Absent keys stay null, and the values are
 * Serializable with the object.
 */
package melmetix.classmanager.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields start null and are only set by Gson or the setters; nothing here checks that classid or
 * id is present.
 */
public class ContentList_sub implements Serializable {
   /**
    * 班级ID
    */
@SerializedName("classid")
private String classid;

/**
 * 创建人编码
 */
@SerializedName("creatercode")
private String creatercode;

/**
 * 创建人名称
 */
@SerializedName("creatername")
private String creatername;

/**
 * 创建时间
 */
@SerializedName("creatertime")
private String creatertime;

/**
 * 删除标记
 */
@SerializedName("delflag")
private String delflag;

/**
 * 分组名称
 */
@SerializedName("fzmc")
private String fzmc;

/**
 * 分组内容数
 */
@SerializedName("fznrs")
private String fznrs;

/**
 * 分组ID
 */
@SerializedName("id")
private String id;

/**
 * 修改人编码
 */
@SerializedName("operatercode")
private String operatercode;

/**
 * 修改人名称
 */
@SerializedName("operatername")
private String operatername;

/**
 * 修改时间
 */
@SerializedName("operatetime")
private String operatetime;

/**
 * 版本号
 */
@SerializedName("versions")
private String versions;

/**
 * classid is compared as text; matching it to another record's id needs equals, not ==, since Gson
 * builds separate String objects.
 */
public void set_classid(String classid) {
      this.classid = classid ;
      }

      public String get_classid() {
      return classid;
      }

      public void set_creatercode(String creatercode) {
      this.creatercode = creatercode ;
      }

      public String get_creatercode() {
      return creatercode;
      }

      public void set_creatername(String creatername) {
      this.creatername = creatername ;
      }

      public String get_creatername() {
      return creatername;
      }

      public void set_creatertime(String creatertime) {
      this.creatertime = creatertime ;
      }

      public String get_creatertime() {
      return creatertime;
      }

      public void set_delflag(String delflag) {
      this.delflag = delflag ;
      }

      public String get_delflag() {
      return delflag;
      }

      public void set_fzmc(String fzmc) {
      this.fzmc = fzmc ;
      }

      public String get_fzmc() {
      return fzmc;
      }

      /**
       * fznrs is a count held as text. To show or add counts, parse it first:
       * Integer.parseInt("4") + 1 gives 5. A null or empty value makes parseInt throw.
       */
      public void set_fznrs(String fznrs) {
      this.fznrs = fznrs ;
      }

      public String get_fznrs() {
      return fznrs;
      }

      /**
       * id identifies the group while classid identifies its class, so code that swaps the two
       * setters would still compile but break any matching.
       */
      public void set_id(String id) {
      this.id = id ;
      }

      public String get_id() {
      return id;
      }

      public void set_operatercode(String operatercode) {
      this.operatercode = operatercode ;
      }

      public String get_operatercode() {
      return operatercode;
      }

      public void set_operatername(String operatername) {
      this.operatername = operatername ;
      }

      public String get_operatername() {
      return operatername;
      }

      public void set_operatetime(String operatetime) {
      this.operatetime = operatetime ;
      }

      public String get_operatetime() {
      return operatetime;
      }

      /**
       * versions is text; compare it numerically only after parsing, since "10" sorts before "9"
       * as a string.
       */
      public void set_versions(String versions) {
      this.versions = versions ;
      }

      public String get_versions() {
      return versions;
      }

    }
